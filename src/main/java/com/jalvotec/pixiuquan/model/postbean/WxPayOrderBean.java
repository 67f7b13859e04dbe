/*
 * Holds an order's amount, goods code, count, description and name, all set by the five-argument
 * constructor. Amount is an int and is stored exactly as passed, with no check or conversion.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 描述  微信支付订单Bean类
 */

public class WxPayOrderBean {

    private int amount;
    private String goodsCode;
    private int goodsCount;
    private String goodsDesc;
    private String goodsName;

    public WxPayOrderBean(int amount, String goodsCode, int goodsCount, String goodsDesc, String goodsName) {
        this.amount = amount;
        this.goodsCode = goodsCode;
        this.goodsCount = goodsCount;
        this.goodsDesc = goodsDesc;
        this.goodsName = goodsName;
    }
}
