/*
 * Lists the current user's group-join applications and lets the user delete one or reapply. The
 * lazy data hook posts an empty body to the application-list endpoint, parses the reply with Gson
 * and gives the list to the adapter; pull-to-refresh reruns that same hook. Deleting takes two
 * taps, and the confirm state is kept in the row's own label text. After the second tap, a request
 * removes the entry on the server and, on success, from the adapter's list. Both requests share
 * one loading dialog: each shows it first and dismisses it in its onFinish.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.ApplyGroupAdapter;
import com.jalvotec.pixiuquan.model.postbean.DelApplyGroupBean;
import com.jalvotec.pixiuquan.model.responsebean.ApplyGroupResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.chat.activity.ApplyGroupActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.List;

public class ApplyGroupFragment extends LazyFragment {

    @BindView(R.id.rv_apply_group)
    RecyclerView rvApplyGroup;
    @BindView(R.id.swip_layout)
    SwipeRefreshLayout swipLayout;
    /**
     * Assigned in initView; initListener registers a click listener on it, so initView has to run
     * before initListener.
     */
    private ApplyGroupAdapter applyGroupAdapter;
    /**
     * Shared by the list load and the delete request, both of which open and close the same
     * progress dialog.
     */
    private DialogUtils dialogUtils;

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_apply_group;
    }

    @Override
    protected void initView() {
        dialogUtils = new DialogUtils(getActivity());
        applyGroupAdapter = new ApplyGroupAdapter(R.layout.item_recyclerview_apply_group);
        rvApplyGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvApplyGroup.setAdapter(applyGroupAdapter);
    }

    @Override
    protected void initListener() {
        swipLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initLazyData();
            }
        });
        applyGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete label and the reapply button are handled; any other child ID
                // does nothing.
                switch (view.getId()) {
                    case R.id.delect:
                        TextView tvDelect = (TextView) view;
                        // The first tap swaps the delete text for the confirm text; a tap while
                        // the label shows anything else sends the delete request.
                        if (tvDelect.getText().toString().equals(getString(R.string.delete))) {
                            tvDelect.setText(getString(R.string.true_delete));
                        } else {
                            List<ApplyGroupResult.DataBean> data = adapter.getData();
                            delectApplyGroup(position, data);
                        }
                        break;
                    case R.id.tv_reapply:
                        // Opens the application screen for the group ID of the tapped row.
                        ApplyGroupActivity.start(mContext, applyGroupAdapter.getData().get(position).getGroupId());
                        break;
                }
            }
        });
    }

    @Override
    protected void initLazyData() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        String url = "https://api.app.example/app/group/applyGroupListByUser";
        // Empty body: the list request carries no filter fields.
        String requestJson = "";
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), requestJson, url, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                ApplyGroupResult applyGroupResult = new Gson().fromJson(response, ApplyGroupResult.class);
                List<ApplyGroupResult.DataBean> data = applyGroupResult.getData();
                // setNewData replaces the adapter's list, so repeated refreshes do not append
                // duplicates.
                applyGroupAdapter.setNewData(data);
            }

            @Override
            public void onFinish() {
                // Only a pull-to-refresh starts the spinner, so it is stopped only when it is
                // running.
                if (swipLayout.isRefreshing()) {
                    swipLayout.setRefreshing(false);
                }
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * 删除申请入群消息
     *
     * @param position
     * @param data
     */
    private void delectApplyGroup(int position, List<ApplyGroupResult.DataBean> data) {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        String url = "https://api.app.example/app/group/delApplayGroup";
        // The body holds only the ID of the application at the tapped position, read from the
        // adapter's list at confirm time.
        String requestJson = new Gson().toJson(new DelApplyGroupBean(data.get(position).getId()));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext, requestJson, url, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(mContext, getString(R.string.true_delete), Toast.LENGTH_SHORT).show();
                // The row is removed locally only after the server reports success, so a failed
                // request leaves it in place; notifyDataSetChanged then redraws the whole list.
                data.remove(position);
                applyGroupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Runs after success and failure alike, so the dialog never stays open.
                dialogUtils.dismissLoadProgress();
            }
        }));
    }
}
