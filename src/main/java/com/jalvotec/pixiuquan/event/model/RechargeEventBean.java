package com.jalvotec.pixiuquan.event.model;

/**
 * 充值完成
 */
public class RechargeEventBean {
}
