/*
 * Holds a complaint: the complained-about id and its int type, a user id, a related message, text
 * and a raw list of pictures. Four constructors cover different subsets of these. complaintType is
 * always set. Any other field that the chosen constructor skips keeps its default: null for
 * references, 0 for ints.
 */
package com.jalvotec.pixiuquan.model.postbean;

import java.util.List;

/**
 * 项目名称：Port
 * 类描述： 投诉接口
 */
public class ComplaintBean {

    /**
     * complaintContent : {complaintContent}
     * complaintId : {complaintId}
     * complaintType : 1
     * complaintUser : {complaintUser}
     * pic : ["pic","pic","pic1","pic"]
     */
    private String id;

    private String createTime;
    private String messageId;
    private String complaintContent;
    private String complaintId;
    private int complaintType;
    private String complaintUser;
    private List pic;

    /**
     * Short form with no text or pictures, so complaintContent and pic stay null.
     */
    public ComplaintBean(String complaintId, int complaintType, String complaintUser,String messageId) {
        this.complaintId=complaintId;
        this.complaintType=complaintType;
        this.complaintUser=complaintUser;
        this.messageId=messageId;
    }

    /**
     * Leaves complaintUser null. The pic list is stored as the same reference, so later changes by
     * the caller show through here.
     */
    public ComplaintBean(String complaintContent,String complaintId,int complaintType,String messageId,List pic) {
        this.complaintContent=complaintContent;
        this.complaintId=complaintId;
        this.complaintType=complaintType;
        this.messageId=messageId;
        this.pic=pic;
    }

    /**
     * Leaves messageId null. Here the List comes before complaintUser, the reverse of the full
     * constructor.
     */
    public ComplaintBean(String complaintContent,String complaintId,int complaintType,List pic,String complaintUser) {
        this.complaintContent=complaintContent;
        this.complaintId=complaintId;
        this.complaintType=complaintType;
        this.complaintUser=complaintUser;
        this.pic=pic;
    }

    /**
     * Sets every field except id and createTime, which no constructor assigns.
     */
    public ComplaintBean(String complaintContent,String complaintId,int complaintType,String complaintUser,String messageId,List pic) {
        this.complaintContent=complaintContent;
        this.complaintId=complaintId;
        this.complaintType=complaintType;
        this.complaintUser=complaintUser;
        this.messageId=messageId;
        this.pic=pic;
    }
}
