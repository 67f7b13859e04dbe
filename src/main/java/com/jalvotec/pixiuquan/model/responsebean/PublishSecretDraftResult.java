/*
 * Holds a saved draft of a secret post: text, title, picture URL, label, address and string
 * coordinates, plus a QUIT flag. The eight-argument constructor sets them all, and the empty one
 * leaves the strings null and QUIT false. Each field has a plain getter and setter. Unlike the
 * dynamic draft, it has no visibility or friend field and no QUIT-only constructor.
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * @描述 秘密草稿
 */
public class PublishSecretDraftResult {

    /**
     * Starts false; only the eight-argument constructor or setQUIT change it.
     */
    private boolean QUIT = false;

    private String SECRET_TXT;
    private String SECRET_TITLE;
    private String SECRET_PIC_URL;
    private String SECRET_LABLE;
    private String SECRET_ADDRESS;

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
     * Latitude and longitude are strings, so numeric use needs parsing first.
     */
    private String latitude;
    private String longitude;
    /**
     * All seven parameters before QUIT are Strings, so swapping any two compiles silently;
     * argument order must match the field meaning.
     */
    public PublishSecretDraftResult(String SECRET_TXT, String SECRET_TITLE, String SECRET_PIC_URL, String SECRET_LABLE, String SECRET_ADDRESS, String latitude,String longitude,boolean QUIT) {
        this.SECRET_TXT = SECRET_TXT;
        this.SECRET_TITLE = SECRET_TITLE;
        this.SECRET_PIC_URL = SECRET_PIC_URL;
        this.SECRET_LABLE = SECRET_LABLE;
        this.SECRET_ADDRESS = SECRET_ADDRESS;
        this.latitude = latitude;
        this.longitude = longitude;
        this.QUIT=QUIT;
    }

    /**
     * Leaves every field at its default: strings null and QUIT false.
     */
    public PublishSecretDraftResult() {

    }

    public boolean isQUIT() {
        return QUIT;
    }

    public void setQUIT(boolean QUIT) {
        this.QUIT = QUIT;
    }

    public String getSECRET_TXT() {
        return SECRET_TXT;
    }

    public void setSECRET_TXT(String SECRET_TXT) {
        this.SECRET_TXT = SECRET_TXT;
    }

    public String getSECRET_TITLE() {
        return SECRET_TITLE;
    }

    public void setSECRET_TITLE(String SECRET_TITLE) {
        this.SECRET_TITLE = SECRET_TITLE;
    }

    public String getSECRET_PIC_URL() {
        return SECRET_PIC_URL;
    }

    public void setSECRET_PIC_URL(String SECRET_PIC_URL) {
        this.SECRET_PIC_URL = SECRET_PIC_URL;
    }

    public String getSECRET_LABLE() {
        return SECRET_LABLE;
    }

    public void setSECRET_LABLE(String SECRET_LABLE) {
        this.SECRET_LABLE = SECRET_LABLE;
    }

    public String getSECRET_ADDRESS() {
        return SECRET_ADDRESS;
    }

    public void setSECRET_ADDRESS(String SECRET_ADDRESS) {
        this.SECRET_ADDRESS = SECRET_ADDRESS;
    }
}
