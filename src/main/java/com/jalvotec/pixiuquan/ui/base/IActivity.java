package com.jalvotec.pixiuquan.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * BaseActivity calls these in this order: initLayout, setTitle (during toolbar setup), initView,
 * initListener, initData.
 */
public interface IActivity {

    /*
     * 初始化根布局, return 根布局Id, return 0 则不在初始化
     * */
    int initLayout(@Nullable Bundle savedInstanceState);

    /*
     * 设置toolBar的Title
     * */
    String setTitle();

    /*
     * 初始化View ,findViewById()
     * */
    void initView();

    /*
     * 初始化监听, 比如setOnClicklistener
     * */
    void initListener();

    /*
     * 初始化网络数据, 为view 设置数据
     * */
    void initData(@Nullable Bundle savedInstanceState);
}
