/*
 * Holds one barrage message: its content and the head value used for the avatar. Both are set once
 * by the constructor and read through getters, with no setters.
 */
package com.jalvotec.pixiuquan.model.bean;

import java.io.Serializable;

public class BarrageBean implements Serializable {

    /**
     * 消息的内容
     */
    private String content;

    /**
     * 消息的头部(主要是用来显示头像的)
     */
    private String head;

    public BarrageBean(String content, String head){
        this.content=content;
        this.head=head;
    }

    public String getContent() {
        return content;
    }

    public String getHead() {
        return head;
    }
}
