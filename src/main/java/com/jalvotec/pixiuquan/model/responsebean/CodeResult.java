/*
 * Failure response; the error text sits under data, so check both levels for null before reading
 * it.
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 请求失败 (status -1) 的返回
 */
public class CodeResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
