/*
 * Interest list response shared by two endpoints. Entries are games, regions or teams, told apart
 * by hobbyType. Only status can be changed after the object is filled.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.io.Serializable;
import java.util.List;

/**
 * 兴趣 /user/getHobbAll、/user/getFavoritHobbyTeam
 * hobbyType "1" 游戏 "2" 赛区 "3" 战队
 * parentId 战队所属赛区
 * status 1 已选
 */
public class HobbyAllResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String hobby;
        private String game;
        private String pic;
        private int status;
        /**
         * hobbyType is a String, so compare with "1".equals(hobbyType); == on strings compares
         * references, not text.
         */
        private String hobbyType;
        private String parentId;

        public String getId() {
            return id;
        }

        public String getHobby() {
            return hobby;
        }

        public String getGame() {
            return game;
        }

        public String getPic() {
            return pic;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Changes the chosen flag in place only; nothing here sends the change anywhere.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getHobbyType() {
            return hobbyType;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
