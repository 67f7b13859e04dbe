/*
 * Holds the gift shop response as one data object that wraps the list of gifts. Each gift has an
 * id, a name, an integer price and a picture, and every field is read-only.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 礼物商城 /billing/querGiftShop
 */
public class QueryGiftShopResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GiftShopsBean> giftShops;

        public List<GiftShopsBean> getGiftShops() {
            return giftShops;
        }

        public static class GiftShopsBean {
            private String giftId;
            private String giftName;
            /**
             * A whole number whose unit this class does not state.
             */
            private int giftPrice;
            private String pic;

            public String getGiftId() {
                return giftId;
            }

            public String getGiftName() {
                return giftName;
            }

            public int getGiftPrice() {
                return giftPrice;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
