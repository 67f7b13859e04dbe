package com.jalvotec.pixiuquan.utils;

import android.view.View;

/**
 * 实现类传入 RecyclerView 需要检测的子项 View，检测到 View 进入屏幕（真正可见）时，回调该 View 的 position
 * 例如：子项 item A 高度 200px，距离父控件上边距 100px，传入父控件高度 300 ，或传入父控件 y 值 < 100
 */

public interface RealVisibleInterface {

    // 计算真实可见状态
    void calculateRealVisible();

    // 清空已可见 item 的 view ，并返回信息
    void clearRealVisibleTag();

    // 注册父 RecyclerView
    void registerParentView(View parentView, OnRealVisibleListener onRealVisibleListener);

    // 注册子 RecyclerView
    void registerView(View view, OnRealVisibleListener onRealVisibleListener);

    // 当 item 状态变为真实可见状态时的回调接口
    interface OnRealVisibleListener {
        // position：item 的 position
        void onRealVisible(int position);
    }
}
