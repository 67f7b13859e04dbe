/*
 * Holds paging query values for a list that is looked up either by location or by topic. type
 * picks which of the two applies, and orderType picks time or post-count order. page and pageSize
 * select the slice. All six values are fixed by the single constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class AddressAndTopicBean {
    /**
     * location  地点
     * orderType 排序方式  1.按时间排序 2.发言数排序
     * page 页码
     * pageSize 一页的数据条数
     * topic 话题
     * type  1 按地点查询 2 按话题查询
     */
    private String location;
    private int orderType;
    private int page;
    private int pageSize;
    private String topic;
    private int type;

    public AddressAndTopicBean(String location, int orderType, int page, int pageSize, String topic, int type) {
        this.location = location;
        this.orderType = orderType;
        this.page = page;
        this.pageSize = pageSize;
        this.topic = topic;
        this.type = type;
    }

    /**
     * Wraps the two string fields in single quotes, so a null prints as 'null' with the quotes.
     */
    @Override
    public String toString() {
        return "AddressAndTopicBean{" +
                "location='" + location + '\'' +
                ", orderType=" + orderType +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", topic='" + topic + '\'' +
                ", type=" + type +
                '}';
    }
}
