/*
 * Renders notices about comments, likes and mentions. Each row shows the notice text with emoji
 * decoded, the sender name, a relative time and the head icon. It then fills in a quoted source
 * from one of three beans, chosen by item type: 1 for a dynamic post, 3 for a reply to a comment
 * and 2 for a comment. The user head and name are registered as child clicks.
 */
package com.jalvotec.pixiuquan.adapter;

import android.text.TextUtils;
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

public class CommentPraiseAiteNoticeAdapter extends BaseQuickAdapter<CommentAndPraiseAndAiteResult.DataBean,BaseViewHolder> {

    public CommentPraiseAiteNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentAndPraiseAndAiteResult.DataBean result) {

        // The thumbnail is shown only when the dynamic post's picture field is not empty, "[]" or
        // "null". These literal strings are checked because the field holds JSON text.
        helper.setText(R.id.item_notice_comment_tv_content, StringUtils.acceptEmoji(result.getNoticeContent()))
                .setText(R.id.item_notice_comment_tv_name,result.getNickName())
                .setText(R.id.item_notice_comment_tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(result.getNoticeTime()))
                .addOnClickListener(R.id.item_notice_comment_iv_user)
                .addOnClickListener(R.id.item_notice_comment_tv_name)
                .setGone(R.id.civ_head,result.getDynamicNews() != null && !TextUtils.isEmpty(result.getDynamicNews().getMessagePic()) && !result.getDynamicNews().getMessagePic().equals("[]") && !result.getDynamicNews().getMessagePic().equals("null"));

        ImageView iv = helper.getView(R.id.item_notice_comment_iv_user);
        GlideUtils.loadhead(mContext,result.getHeadIcon(),iv);

        // Each branch needs both the bean to be present and the matching item type. When none
        // matches, the quoted name and content are not set in this call.
        if (result.getDynamicNews() != null && result.getItemType() == 1){  //来自动态
            // Only this branch registers the notice content as a child click.
            helper.setText(R.id.item_notice_dynamic_tv_name,"@"+result.getDynamicNews().getNickName())
            .setText(R.id.item_notice_comment_tv_dynamic_content,StringUtils.acceptEmoji(result.getDynamicNews().getMessageContent()))
                    .addOnClickListener(R.id.item_notice_comment_tv_content);

            if (!TextUtils.isEmpty(result.getDynamicNews().getMessagePic()) && !result.getDynamicNews().getMessagePic().equals("[]") && !result.getDynamicNews().getMessagePic().equals("null")){
                // The picture field is parsed with Gson as a JSON array of strings, and only the
                // first entry is loaded; for example, ["a.jpg","b.jpg"] shows a.jpg.
                List<String> picList = new Gson().fromJson(result.getDynamicNews().getMessagePic(), new TypeToken<List<String>>() {
                }.getType());
                ImageView iv2 = helper.getView(R.id.civ_head);
                GlideUtils.loadTransform(mContext,picList.get(0),iv2);
            }

        }else if (result.getUserReplycommnet() != null && result.getItemType() == 3){  //来自评论
            // Type 3 quotes the replied comment's author and text.
            helper.setText(R.id.item_notice_dynamic_tv_name,"@"+result.getUserReplycommnet().getNickName())
            .setText(R.id.item_notice_comment_tv_dynamic_content,StringUtils.acceptEmoji(result.getUserReplycommnet().getContent()));
        }else if (result.getUserComment() != null && result.getItemType() == 2){
            // Type 2 quotes the original comment's author and text.
            helper.setText(R.id.item_notice_dynamic_tv_name,"@"+result.getUserComment().getNickName())
                    .setText(R.id.item_notice_comment_tv_dynamic_content,StringUtils.acceptEmoji(result.getUserComment().getContent()));
        }

    }
}
