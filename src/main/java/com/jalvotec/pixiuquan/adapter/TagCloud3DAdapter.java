/*
 * Supplies the views for a 3D tag cloud built from a list of matched users. For each position it
 * inflates a new tag with a coloured note background, hobby text, gender icon, avatar and delete
 * button. A click on the delete button is passed, with the tag's position, to the listener set
 * through setOnItemDelectClickListener; nothing is removed from the list here. Every tag reports
 * the same popularity.
 */
package com.jalvotec.pixiuquan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.moxun.tagcloudlib.view.TagsAdapter;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.MatchUserResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

import java.util.List;

public class TagCloud3DAdapter extends TagsAdapter {

    /**
     * Held by reference, so getCount and getItem follow whatever the caller's list contains.
     */
    private List<MatchUserResult.DataBean> mList;
    /**
     * Backgrounds cycle through these five in order: position 7 takes 7 % 5 = 2, the orange note.
     */
    private int[] bitmaps = new int[]{
            R.drawable.blue_note_bg,
            R.drawable.green_note_bg,
            R.drawable.orange_note_bg,
            R.drawable.pink_note_bg,
            R.drawable.red_note_bg};

    public TagCloud3DAdapter(List<MatchUserResult.DataBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(final Context context, final int position, ViewGroup parent) {

        // A new view is inflated on every call; no view is reused.
        View root = LayoutInflater.from(context).inflate(R.layout.item_tag_layout, parent, false);
        ImageView ivBg = root.findViewById(R.id.iv_bg);
        ivBg.setImageResource(bitmaps[position % bitmaps.length]);

        TextView tv = root.findViewById(R.id.tv_name);
        tv.setText(TextUtils.isEmpty(getItem(position).getHobby()) ? "" :getItem(position).getHobby());
        ImageView iv = root.findViewById(R.id.iv_sex);
        CircleImageView civ = root.findViewById(R.id.civ_head);
        ImageView ivDelect = root.findViewById(R.id.iv_delect);
        ivDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check allows tags to be shown before a listener is set. The position
                // passed on is the one this tag was built for.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDelectClick(v, position);
                }
            }
        });
        // Gender 1 shows the man icon; any other value shows the woman icon.
        iv.setImageResource(getItem(position).getGender() == 1 ? R.drawable.man : R.drawable.woman);
        GlideUtils.loadhead(context, getItem(position).getHeadIcon(), civ);
        return root;
    }

    @Override
    public MatchUserResult.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Every tag returns the same value, so popularity does not tell the tags apart.
        return 1;
    }


    @Override
    public void onThemeColorChanged(View view, int themeColor) {


    }

    private OnItemDelectClickListener mOnItemClickListener;

    public void setOnItemDelectClickListener(OnItemDelectClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemDelectClickListener {
        void onItemDelectClick(View view, int position);
    }

}
