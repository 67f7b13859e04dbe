/*
 * Binds notices of posts the current user praised or commented on. An item type of 1 gives the
 * praise text, and any other type gives the comment text. The content and the "@name" come from
 * the first non-null source in this order: dynamicNews, userComment, userReplycommnet. Only a
 * dynamic source can show a thumbnail, taken from the first entry of its picture list.
 */
package com.jalvotec.pixiuquan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.CommentAndPraiseAndAiteResult;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;

import java.util.List;

public class MyPraiseCommentNoticeAdapter extends BaseQuickAdapter<CommentAndPraiseAndAiteResult.DataBean, BaseViewHolder> {
    public MyPraiseCommentNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentAndPraiseAndAiteResult.DataBean item) {
        ImageView pic = helper.getView(R.id.item_notice_my_praise_comment_iv_pic);
        helper.setText(R.id.tv_status, item.getItemType() == 1 ?
                "我赞了这条动态" : "我评论了这条动态")
                .setText(R.id.item_notice_my_praise_comment_tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(item.getNoticeTime()));
        if (item.getDynamicNews() != null) {
            helper.setText(R.id.item_notice_my_praise_comment_tv_content, StringUtils.acceptEmoji(item.getDynamicNews().getMessageContent()))
                    .setText(R.id.item_notice_my_praise_comment_tv_name, "@" + item.getDynamicNews().getNickName());
            Gson gson = new Gson();
            // messagePic holds a JSON array of URL strings. A null or empty result hides the
            // thumbnail.
            List<String> contents = gson.fromJson(item.getDynamicNews().getMessagePic(), new TypeToken<List<String>>() {
            }.getType());
            if (contents != null && contents.size() > 0) {
                pic.setVisibility(View.VISIBLE);
                GlideUtils.loadTransform(mContext, contents.get(0), pic);
            } else {
                pic.setVisibility(View.GONE);
            }
        } else if (item.getUserComment() != null) {
            // Hidden explicitly because a recycled row may still show a picture from a dynamic
            // notice.
            pic.setVisibility(View.GONE);
            helper.setText(R.id.item_notice_my_praise_comment_tv_content, StringUtils.acceptEmoji(item.getUserComment().getContent()))
                    .setText(R.id.item_notice_my_praise_comment_tv_name, "@" + item.getUserComment().getNickName());
        } else {
            // This last branch reads userReplycommnet without a null check, so one of the three
            // sources must be present.
            pic.setVisibility(View.GONE);
            helper.setText(R.id.item_notice_my_praise_comment_tv_content, StringUtils.acceptEmoji(item.getUserReplycommnet().getContent()))
                    .setText(R.id.item_notice_my_praise_comment_tv_name, "@" + item.getUserReplycommnet().getNickName());
        }
    }
}
