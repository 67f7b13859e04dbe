/*
 * Holds a saved draft of a dynamic post: text, picture URL, topic, address, visibility, friend
 * field and string coordinates, plus a QUIT flag. The nine-argument constructor fills everything.
 * The empty and QUIT-only constructors leave the strings null and DYNAMIC_VISIABLE at 0. Each
 * field has a plain getter and setter.
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * @描述 动态草稿
 */
public class PublishDynamicDraftResult {

    /**
     * Starts false; only the nine-argument constructor, the QUIT-only constructor or setQUIT
     * change it.
     */
    private boolean QUIT = false;
/**
 * Coordinates are kept as strings, so any numeric use needs a parse first.
 */
private  String  latitude;
    private  String  longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Seven of the nine parameters are Strings, so swapping two of them compiles without error;
     * argument order must match the field meaning.
     */
    public PublishDynamicDraftResult(String DYNAMIC_TXT, String DYNAMIC_PIC_URL, String DYNAMIC_TOPIC, String DYNAMIC_ADDRESS, int DYNAMIC_VISIABLE, String DYNAMIC_FRIEND, String latitude, String longitude, boolean QUIT) {
        this.DYNAMIC_TXT = DYNAMIC_TXT;
        this.DYNAMIC_PIC_URL = DYNAMIC_PIC_URL;
        this.DYNAMIC_TOPIC = DYNAMIC_TOPIC;
        this.DYNAMIC_ADDRESS = DYNAMIC_ADDRESS;
        this.DYNAMIC_VISIABLE = DYNAMIC_VISIABLE;
        this.DYNAMIC_FRIEND = DYNAMIC_FRIEND;
        this.latitude = latitude;
        this.longitude = longitude;
        this.QUIT = QUIT;
    }

    public String getDYNAMIC_FRIEND() {
        return DYNAMIC_FRIEND;
    }

    public void setDYNAMIC_FRIEND(String DYNAMIC_FRIEND) {
        this.DYNAMIC_FRIEND = DYNAMIC_FRIEND;
    }

    public boolean isQUIT() {
        return QUIT;
    }

    public void setQUIT(boolean QUIT) {
        this.QUIT = QUIT;
    }

    private String DYNAMIC_TXT;
    private String DYNAMIC_PIC_URL;
    private String DYNAMIC_TOPIC;
    private String DYNAMIC_FRIEND;
    private String DYNAMIC_ADDRESS;
    /**
     * Stays 0 unless the nine-argument constructor or setDYNAMIC_VISIABLE sets it.
     */
    private int DYNAMIC_VISIABLE;

    /**
     * Leaves QUIT false, every string null and DYNAMIC_VISIABLE at 0.
     */
    public PublishDynamicDraftResult() {
    }

    /**
     * Sets only QUIT; draft content stays null and visibility stays 0.
     */
    public PublishDynamicDraftResult(boolean QUIT) {
        this.QUIT = QUIT;
    }


    public String getDYNAMIC_TXT() {
        return DYNAMIC_TXT;
    }

    public void setDYNAMIC_TXT(String DYNAMIC_TXT) {
        this.DYNAMIC_TXT = DYNAMIC_TXT;
    }

    public String getDYNAMIC_PIC_URL() {
        return DYNAMIC_PIC_URL;
    }

    public void setDYNAMIC_PIC_URL(String DYNAMIC_PIC_URL) {
        this.DYNAMIC_PIC_URL = DYNAMIC_PIC_URL;
    }

    public String getDYNAMIC_TOPIC() {
        return DYNAMIC_TOPIC;
    }

    public void setDYNAMIC_TOPIC(String DYNAMIC_TOPIC) {
        this.DYNAMIC_TOPIC = DYNAMIC_TOPIC;
    }

    public String getDYNAMIC_ADDRESS() {
        return DYNAMIC_ADDRESS;
    }

    public void setDYNAMIC_ADDRESS(String DYNAMIC_ADDRESS) {
        this.DYNAMIC_ADDRESS = DYNAMIC_ADDRESS;
    }

    public int getDYNAMIC_VISIABLE() {
        return DYNAMIC_VISIABLE;
    }

    public void setDYNAMIC_VISIABLE(int DYNAMIC_VISIABLE) {
        this.DYNAMIC_VISIABLE = DYNAMIC_VISIABLE;
    }
}
