/*
 * Declares fields for a secret post but no constructor or accessors, so every instance keeps the
 * defaults: 0 for the ints and doubles, null for the strings and the picture list.
 */
package com.jalvotec.pixiuquan.model.postbean;

import java.util.List;

public class PublishSecretBean {
    private int messageUser;
    private int messageVisible ;
    private int messageType;
    private double lat ;
    private double lon ;
    private String messageLocation;
    private String messageContent;
    private String  messageTopic;
    private String  messageTitle;
    private String messageLink;
    private String messageVideo;
    private List<String> messagePic;
}
