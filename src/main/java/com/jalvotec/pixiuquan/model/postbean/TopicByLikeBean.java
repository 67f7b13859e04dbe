/*
 * Holds a topic string plus page and page size, all set by the constructor with no accessors.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 获取话题列表
 */

public class TopicByLikeBean {
    /*"topic": "1",
"page": 1,
"pageSize": 10*/
    private  String  topic;
    private  int  page;
    private  int  pageSize;

    public TopicByLikeBean(String topic, int page, int pageSize) {
        this.topic = topic;
        this.page = page;
        this.pageSize = pageSize;
    }
}
