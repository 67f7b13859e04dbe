/*
 * Shows topic strings as hashtag chips, putting # in front of each. The entry whose text equals
 * the add_topic string gets the tabCheck colour; other topics use color_b961de.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;

import java.util.List;

public class TopicsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public boolean isBlueLight =false;
    public TopicsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TopicsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The add entry is recognised by its text, so a topic named the same as add_topic also
        // gets the tabCheck colour.
        if(item.equals(mContext.getResources().getString(R.string.add_topic))){
            helper.setTextColor(R.id.tv_txt,mContext.getResources().getColor(R.color.tabCheck));
        }else{
            if(isBlueLight){
                helper.setTextColor(R.id.tv_txt,mContext.getResources().getColor(R.color.color_b961de));
            }else{
                helper.setTextColor(R.id.tv_txt,mContext.getResources().getColor(R.color.color_b961de));
            }

        }
        helper.setText(R.id.tv_txt,"#"+item );
    }
}
