/*
 * Pairs a field code with its new value; receivers use the code to choose which field to update.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 个人信息修改：code 1 头像，2 昵称，3 简介；name 新值
 */
public class NameEventBean {
    private int code;
    private String name;

    public NameEventBean(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
