/*
 * Holds one ad-type string, preset to "1" until setAdtype replaces it.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 *  请求图片
 */

public class PBannerImages {
    private  String adtype="1";

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }
}
