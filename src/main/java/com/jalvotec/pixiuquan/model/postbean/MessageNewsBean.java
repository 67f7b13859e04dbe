/*
 * Carries the fields of a post submission, with three constructors that each fill a different
 * subset and leave the rest at Java defaults. The first two differ only by the picture list. The
 * third is the secret variant, which adds a title and a label but drops visibility, topic and the
 * at-field. There are no getters or setters, so nothing in this class reads the fields back after
 * construction.
 */
package com.jalvotec.pixiuquan.model.postbean;

import java.util.List;

/**
 * @描述 发布动态、发状态、发分享 公用Bean类<br>
 *   1、 messageContent   内容<br>
 *   2、 messageType    消息类型<br>
 *   3、 messageUser    用户ID<br>
 *   4、 messageVisible   何种属性<br>
 *   5、 messageLocation 发布位置<br>
 *   6、 messagePic     发布图片(可传可不传)<br>
 *   7、 messageTopic   话题(用&号分割)<br>
 *   8、 lat and lon  经纬度<br>
 *   9、 messageTitle 秘事的标题<br>
 *   10、messageLabel 秘事的标签<br>
 */
public class MessageNewsBean {
    /**
     *  内容
     */
    private String  messageContent ;
    private  int messageType ;
    private String messageUser ;
    private  int messageVisible ;
    private String messageLocation ;
    private String messageTopic ;
    private double lat ;
    private double lon ;
    private String messageAt;
    /**
     * Raw List, so the element type is unchecked; it stays null after the first constructor.
     */
    private List messagePic ;

    private  String messageTitle ;
    private  String messageLabel ;

    /**
     * Text-only variant: messagePic, messageTitle and messageLabel stay null.
     */
    public MessageNewsBean(String messageContent, int messageType, String messageUser, int messageVisible, String messageLocation, String messageTopic, double lat, double lon, String messageAt) {
        this.messageContent = messageContent;
        this.messageType = messageType;
        this.messageUser = messageUser;
        this.messageVisible = messageVisible;
        this.messageLocation = messageLocation;
        this.messageTopic = messageTopic;
        this.lat = lat;
        this.lon = lon;
        this.messageAt = messageAt;
    }

    /**
     * Same as the text-only constructor plus messagePic, stored as the same list reference, so
     * later edits the caller makes to that list show up here.
     */
    public MessageNewsBean(String messageContent, int messageType, String messageUser, int messageVisible, String messageLocation, List  messagePic, String messageTopic, double lat, double lon, String messageAt) {
        this.messageContent = messageContent;
        this.messageType = messageType;
        this.messageUser = messageUser;
        this.messageVisible = messageVisible;
        this.messageLocation = messageLocation;
        this.messagePic = messagePic;
        this.messageTopic = messageTopic;
        this.lat = lat;
        this.lon = lon;
        this.messageAt = messageAt;
    }
    // 秘密
    public MessageNewsBean(String messageContent, int messageType, String messageUser, String messageLocation, List messagePic ,  double lat, double lon, String messageTitle, String messageLabel) {
        // Only this variant sets messageTitle and messageLabel; messageVisible stays 0 and
        // messageTopic and messageAt stay null.
        this.messageContent = messageContent;
        this.messageType = messageType;
        this.messageUser = messageUser;
        this.messageLocation = messageLocation;
        this.messagePic = messagePic;
        this.lat = lat;
        this.lon = lon;
        this.messageTitle = messageTitle;
        this.messageLabel = messageLabel;

    }
}
