/*
 * Carousel response holding a list of picture and link pairs; data is null, not empty, when the
 * field was never filled.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 广场轮播图 /square/getSquareBanners
 */
public class BannerResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bannerPic;
        private String bannerLink;

        public String getBannerPic() {
            return bannerPic;
        }

        public String getBannerLink() {
            return bannerLink;
        }
    }
}
