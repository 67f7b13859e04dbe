/*
 * Wraps a single picture string, set once by the constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 隐私管理 换背景
 */

public class PriMangerBackGroundBean {
    /*"pic": "图片链接"*/
    private  String  pic;

    public PriMangerBackGroundBean(String pic) {
        this.pic = pic;
    }
}
