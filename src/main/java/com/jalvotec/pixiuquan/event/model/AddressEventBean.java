/*
 * Carries a place name, set once by the constructor and read through getAddress.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 按地点查看动态 (粘性事件)：type 2，address 地点
 */
public class AddressEventBean {
    private String address;

    public AddressEventBean(int type, String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
