/*
 * Holds the list of users who liked something, each with an avatar, a nickname and a creation time
 * kept as text.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 点赞的人 /comment/agreeCrowd
 * createTime 毫秒数的字符串
 */
public class PraiseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headIcon;
        private String nickName;
        /**
         * Long.parseLong is needed before this can be used as a time. A null or non-numeric value
         * makes that call throw NumberFormatException.
         */
        private String createTime;

        public String getHeadIcon() {
            return headIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
