/*
 * Holds a response whose data is a plain list of topic strings, read back through getData.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.ArrayList;

/**
 * 话题 /square/getTopics、/square/getHotSearch、/square/getTopicByLike
 */
public class TopicsResult {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
