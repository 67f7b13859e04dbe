/*
 * A gift-sending dialog pinned to the bottom of the screen at full width. It lists giftData's
 * gifts in a four-column grid, where tapping a cell makes that gift the only checked one. The
 * minus and plus controls change a quantity that cannot drop below 1. Send posts the chosen gift's
 * id, the quantity and targetUid as JSON. The selection lives in the adapter's checkList and
 * lastPosition, which sendGift reads back, and a successful response shows a toast and closes the
 * dialog.
 */
package com.jalvotec.pixiuquan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.GiftListAdapter;
import com.jalvotec.pixiuquan.model.postbean.QueryGoodsBean;
import com.jalvotec.pixiuquan.model.responsebean.QueryGiftShopResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

/**
 * 送礼物：选一个礼物和数量，送给 targetUid。
 */
public class ShopCartDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private QueryGiftShopResult.DataBean giftData;
    private String targetUid;

    private GiftListAdapter giftListAdapter;
    private TextView tvCount;
    /**
     * Quantity to send. It starts at 1, the minus button never takes it lower, and nothing here
     * caps the plus button.
     */
    private int count = 1;

    public ShopCartDialog(Context context, QueryGiftShopResult.DataBean giftData, int theme, String targetUid) {
        super(context, theme);
        this.context = context;
        this.giftData = giftData;
        this.targetUid = targetUid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_shop_cart);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is changed through getAttributes and setAttributes after setContentView, so
        // the window spans the screen instead of wrapping its content.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);

        RecyclerView rvGift = findViewById(R.id.dialog_shop_cart_rv_gift);
        rvGift.setLayoutManager(new GridLayoutManager(context, 4));
        // giftData must be non-null here, or this line throws before the grid is built.
        giftListAdapter = new GiftListAdapter(R.layout.item_recyclerview_gift, giftData.getGiftShops());
        giftListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 单选：取消上一个，选中当前
                for (int i = 0; i < giftListAdapter.getData().size(); i++) {
                    // Every index is rewritten, so only the tapped one stays true: with five
                    // gifts, tapping position 2 leaves index 2 checked and 0, 1, 3 and 4
                    // unchecked.
                    giftListAdapter.checkList.put(i, i == position);
                }
                giftListAdapter.lastPosition = position;
                // A full refresh is used because the previously checked cell has to redraw
                // unchecked as well as the new one.
                giftListAdapter.notifyDataSetChanged();
            }
        });
        rvGift.setAdapter(giftListAdapter);

        tvCount = findViewById(R.id.dialog_shop_cart_tv_count);
        tvCount.setText(String.valueOf(count));
        findViewById(R.id.dialog_shop_cart_tv_less).setOnClickListener(this);
        findViewById(R.id.dialog_shop_cart_tv_more).setOnClickListener(this);
        findViewById(R.id.dialog_shop_cart_btn_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_shop_cart_tv_less:
                // At 1 the minus press is ignored, so the count shown and the count sent stay at
                // least 1.
                if (count > 1) {
                    count--;
                    tvCount.setText(String.valueOf(count));
                }
                break;
            case R.id.dialog_shop_cart_tv_more:
                count++;
                tvCount.setText(String.valueOf(count));
                break;
            case R.id.dialog_shop_cart_btn_send:
                sendGift();
                break;
        }
    }

    /**
     * 赠送礼物，余额不足等错误由服务器返回提示
     */
    private void sendGift() {
        int position = giftListAdapter.lastPosition;
        // The short-circuit || stops checkList from being read with a negative position, and a
        // position whose flag is false also counts as "nothing chosen".
        if (position < 0 || !giftListAdapter.checkList.get(position)) {
            Toast.makeText(context, "请选择礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        String giftId = giftListAdapter.getData().get(position).getGiftId();
        // For example, choosing the gift at position 1 with the count at 3 posts count 3, that
        // gift's id and targetUid to UrlsManager.queryGoods.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(context, new Gson().toJson(new QueryGoodsBean(count, giftId, targetUid)), UrlsManager.queryGoods, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(context, "赠送成功", Toast.LENGTH_SHORT).show();
                dismiss();
            }

            @Override
            public void onFinish() {

            }
        }));
    }
}
