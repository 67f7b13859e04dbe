/*
 * Carries a topic string, set once by the constructor and read through getTopic.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 按话题查看动态 (粘性事件)：type 1，topic 话题
 */
public class TopicEventBean {
    private String topic;

    public TopicEventBean(int type, String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }
}
