package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 匹配结果 /match/checkMatchResult
 * relation -1 对方已离开 0 无 1 我已表白 2 对方已表白 3 互相表白
 */
public class CheckMatchResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int relation;

        public int getRelation() {
            return relation;
        }
    }
}
