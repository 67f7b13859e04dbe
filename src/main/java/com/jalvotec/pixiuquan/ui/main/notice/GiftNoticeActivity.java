/*
 * Shows the gift notices fetched from the server as a list, and lets the user open a sender's
 * profile or clear every notice. initView builds the adapter and the empty placeholder, and
 * initListener and initData both use that adapter, so they need initView to have run first.
 * initData posts a paged request and hands the parsed list to setData. When page 1 arrives,
 * setData also calls checkModRed, whose reply is broadcast as a NoticeStatusEventBean.
 * MessageNotificationActivity's subscriber uses that event to redraw its red dots. Clearing asks
 * for confirmation, posts the first item's modType and noticeType, and empties the list on
 * success.
 */
package com.jalvotec.pixiuquan.ui.main.notice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.NoticeGiftAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.NoticeStatusEventBean;
import com.jalvotec.pixiuquan.model.postbean.ClearNoticeBean;
import com.jalvotec.pixiuquan.model.postbean.GetNoticeByTypeBean;
import com.jalvotec.pixiuquan.model.responsebean.CheckModResult;
import com.jalvotec.pixiuquan.model.responsebean.GiftNoticeResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftNoticeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    /**
     * The single adapter shared by the load, the clear request and the child-click listener, so
     * all three act on the same list.
     */
    private NoticeGiftAdapter commentPraiseAiteNoticeAdapter;
    private DialogUtils dialogUtils;
    /**
     * A 1-based page index sent with each request; setData treats page 1 as a full reload rather
     * than an append.
     */
    private int page=1;
    /**
     * The batch size sent to the server; a reply shorter than this marks the end of the list.
     */
    private int pageSize=10;
    /**
     * Starts the screen from any Context with no extras, because initData builds its whole request
     * from fields.
     */
    public static void show(Context context) {
        Intent intent =new Intent(context, GiftNoticeActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        dialogUtils=new DialogUtils(this);
        commentPraiseAiteNoticeAdapter=new NoticeGiftAdapter(R.layout.item_notice_comment_praise_aite);
        // Inflated with no parent, because the adapter attaches it itself when the list is empty.
        View itemEmpty=LayoutInflater.from(this).inflate(R.layout.item_layout_no_data,null,false);
        TextView tvRefresh=itemEmpty.findViewById(R.id.tv_refresh);
        tvRefresh.setText("暂无通知");
        commentPraiseAiteNoticeAdapter.setEmptyView(itemEmpty);
        // The placeholder stays off until setData handles page 1, so an empty list is not labelled
        // as having no notices while the first request is still running.
        commentPraiseAiteNoticeAdapter.isUseEmpty(false);
        rvGift.setLayoutManager(new LinearLayoutManager(this));
        rvGift.setAdapter(commentPraiseAiteNoticeAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This progress dialog is dismissed in onFinish of the callback below.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        // The first two constructor arguments are passed through as given; page and pageSize come
        // from the fields above.
        GetNoticeByTypeBean clecrNoticeBean=new GetNoticeByTypeBean(1,7,page,pageSize);
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(clecrNoticeBean), "https://api.app.example/app/user/getNoticeByType", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
              // getData may return null, and setData counts that as zero items.
              GiftNoticeResult giftNoticeResult=new Gson().fromJson(result,GiftNoticeResult.class);
                setData(giftNoticeResult.getData());
            }

            @Override
            public void onFinish() {
               dialogUtils.dismissLoadProgress();
            }
        }));
    }
    private void setData(List<GiftNoticeResult.DataBean> data) {
        // A null list counts as zero, so a missing data field ends paging instead of throwing.
        int size = data == null ? 0 : data.size();
        // Page 1 replaces the whole list and refreshes the red-dot state; a later page is appended
        // only when it has items.
        if (page == 1) {
            checkModRed();
            commentPraiseAiteNoticeAdapter.isUseEmpty(true);
            commentPraiseAiteNoticeAdapter.setNewData(data);
        } else if (size > 0) {
            commentPraiseAiteNoticeAdapter.addData(data);
        }
         // With pageSize 10, a reply of 7 items calls loadMoreEnd(true), while a reply of exactly
         // 10 calls loadMoreComplete, so another page may still be requested.
         if (size < pageSize) {
            commentPraiseAiteNoticeAdapter.loadMoreEnd(true);
        } else {
            commentPraiseAiteNoticeAdapter.loadMoreComplete();
        }
    }
    /**
     * Posts an empty body and sends the returned status to EventBus subscribers, so the tab dots
     * in MessageNotificationActivity match the server after the list is reloaded.
     */
    private void checkModRed() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", "https://api.app.example/app/user/checkModRed", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
                CheckModResult checkModResult=new Gson().fromJson(result,CheckModResult.class);
                EventBusUtils.sendEvent(new NoticeStatusEventBean(checkModResult.getData()));
            }

            @Override
            public void onFinish() {

            }
        }));
    }
    @Override
    public void initListener() {
        // Only child views of an item react, not the whole row; the sender id is turned into a
        // String by concatenating it with "".
        commentPraiseAiteNoticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalManagementActivity.show(GiftNoticeActivity.this,commentPraiseAiteNoticeAdapter.getData().get(position).getFromUid()+"");
            }
        });
    }
    /**
     * The back and clear buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.iv_back,R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
               // Captured as final so the dialog callback can read it; it is the adapter's live
               // list at the time of the click.
               final List<GiftNoticeResult.DataBean>  data=commentPraiseAiteNoticeAdapter.getData();
               // With nothing to clear, no dialog is shown and no request is sent.
               if(data==null||data.size()<=0){
                   return;
               }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("清空后不可恢复，请确认。");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first item's modType and noticeType stand for the whole list in the
                        // clear request.
                        clecrNoticeEvent(new ClearNoticeBean(data.get(0).getModType(),data.get(0).getNoticeType()));
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }
    /**
     * Shows progress while the clear request runs; onFinish dismisses it.
     */
    private void clecrNoticeEvent(ClearNoticeBean clecrNoticeBean) {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(clecrNoticeBean), "https://api.app.example/app/user/clearNoticeEvent", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
                // Replaces the list with an empty one rather than refetching it; the placeholder
                // appears only if page 1 has already switched it on.
                commentPraiseAiteNoticeAdapter.setNewData(new ArrayList<GiftNoticeResult.DataBean>());
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gift_notice;
    }

    @Override
    public String setTitle() {
        return "礼物";
    }
}
