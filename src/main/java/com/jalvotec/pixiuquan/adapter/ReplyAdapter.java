/*
 * Lists reply texts that all belong to one author, prefixing every row with the nickname given to
 * the constructor followed by ": ".
 */
package com.jalvotec.pixiuquan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, since nothing reassigns it.
     */
    private String nickName;

    public ReplyAdapter(int layoutResId, @Nullable List<String> data,String nickName) {
        super(layoutResId, data);
        this.nickName = nickName;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_nickname,nickName+": ").setText(R.id.tv_content,item);
    }
}
