/*
 * Search request whose id and type can be read back through the two getters, while search has no
 * getter.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 搜索用户或群 /user/getUserGroupSearch
 * id 用户id或群id，"0" 表示按 search 关键词搜索
 * type 1 用户 2 群
 */
public class UserGroupSearchBean {
    private String id;
    private String search;
    private int type;

    public UserGroupSearchBean(String id, String search, int type) {
        this.id = id;
        this.search = search;
        this.type = type;
    }

    /**
     * Leaves search null, so this form suits a real id; the "0" keyword case needs the
     * three-argument form.
     */
    public UserGroupSearchBean(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
