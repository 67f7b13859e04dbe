/*
 * Holds the recharge response: the current balance plus the list of goods on sale. Each item has a
 * code, name, description, price, type and count. Every field is read-only once filled.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 充值商品 /billing/queryPayGoods
 * goodsAmount 价格(分)
 * goodsType 1 钻石
 */
public class RechargeResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int like the prices below, but this class does not state its unit.
         */
        private int balance;
        private List<BillingGoodsBean> billingGoods;

        public int getBalance() {
            return balance;
        }

        public List<BillingGoodsBean> getBillingGoods() {
            return billingGoods;
        }

        public static class BillingGoodsBean {
            private String goodsName;
            /**
             * An integer in hundredths, so 600 displays as 6.00. Divide by 100.0 rather than 100
             * to keep the fraction, since 650 / 100 gives 6 in integer math.
             */
            private int goodsAmount;
            /**
             * A string identifier for the item, kept apart from the display name and description.
             */
            private String goodsCode;
            private String goodsDesc;
            private int goodsType;
            private int goodsCount;

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsAmount() {
                return goodsAmount;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public int getGoodsCount() {
                return goodsCount;
            }
        }
    }
}
