/*
 * Match-page barrage response: a list of name and picture pairs, left null when the list was never
 * filled.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 匹配页弹幕 /match/getBarrage
 */
public class BarrageResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String popName;
        private String popPic;

        public String getPopName() {
            return popName;
        }

        public String getPopPic() {
            return popPic;
        }
    }
}
