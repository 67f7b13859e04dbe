/*
 * Received-gifts response: a giftScore int plus a list of gifts, each with a name, count and
 * picture.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 收到的礼物 /user/getUserGifts
 */
public class GiftShowResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * giftScore is kept apart from the list; nothing here sums giftCount into it, so the two
         * values need not agree.
         */
        private int giftScore;
        private List<UserGiftsBean> userGifts;

        public int getGiftScore() {
            return giftScore;
        }

        public List<UserGiftsBean> getUserGifts() {
            return userGifts;
        }

        public static class UserGiftsBean {
            private String giftName;
            private int giftCount;
            private String pic;

            public String getGiftName() {
                return giftName;
            }

            public int getGiftCount() {
                return giftCount;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
