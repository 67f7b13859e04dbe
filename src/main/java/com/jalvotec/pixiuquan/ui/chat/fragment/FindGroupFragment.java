/*
 * Finds groups near the device's location and lists only those the user has not joined. initView
 * starts an asynchronous NIM query for the user's advanced teams and keeps the result in teamList.
 * initLazyData and pull-to-refresh get an AMap location, then post its coordinates to the location
 * endpoint. Groups in the reply whose ID matches a joined team are removed before the adapter gets
 * the list. Because teamList starts empty, the filter removes nothing until the team query has
 * answered.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.FindGroupAdapter;
import com.jalvotec.pixiuquan.model.postbean.GroupCountByLocationBean;
import com.jalvotec.pixiuquan.model.responsebean.FindGroupInfoResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GDLocationUtil;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

public class FindGroupFragment extends LazyFragment {

    @BindView(R.id.rv_find_group)
    RecyclerView rvFindGroup;
    @BindView(R.id.swip_layout)
    SwipeRefreshLayout swipLayout;
    private FindGroupAdapter findGroupAdapter;
    private DialogUtils dialogUtils;
    /**
     * Starts empty and is replaced only by a non-empty query result, so it is never null when the
     * filter loop reads it.
     */
    private List<Team> teamList = new ArrayList<>();

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_find_group;
    }

    @Override
    protected void initView() {
        dialogUtils = new DialogUtils(getActivity());
        //先获取加入的群，就不显示在在这里
        getJoinGroup();
        findGroupAdapter = new FindGroupAdapter(R.layout.item_recyclerview_find_group);
        rvFindGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFindGroup.setAdapter(findGroupAdapter);
    }

    private void getJoinGroup() {
        NIMClient.getService(TeamService.class).queryTeamListByType(TeamTypeEnum.Advanced).setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> param) {
                // A null or empty result keeps the previous list.
                if (param != null && param.size() > 0) {
                    teamList = param;
                }
            }

            // Failures and exceptions leave teamList unchanged, so no groups are filtered out.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    protected void initListener() {
        swipLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initLazyData();
            }
        });
    }

    @Override
    protected void initLazyData() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // The location's coordinates are passed on unchanged as the search point.
                getFindGroupData(location.getLatitude(), location.getLongitude());
            }
        });
    }

    /**
     * 搜索附近有新群
     *
     * @param latitude
     * @param longitude
     */
    private void getFindGroupData(double latitude, double longitude) {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        String url = "https://api.app.example/app/group/getGroupInfoByLocation";
        // GroupCountByLocationBean carries only the two coordinates as the request body.
        String requestJson = new Gson().toJson(new GroupCountByLocationBean(latitude, longitude));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), requestJson, url, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                FindGroupInfoResult findGroupInfoResult = new Gson().fromJson(response, FindGroupInfoResult.class);
                List<FindGroupInfoResult.DataBean> data = findGroupInfoResult.getData();
                // A null or empty reply leaves the adapter's current list in place, so a refresh
                // that finds nothing keeps the earlier results on screen.
                if (data != null && data.size() > 0) {
                    // Walks backwards so that removing index i does not shift the entries still to
                    // be checked. Example: removing index 3 of 5 leaves indexes 0 to 2 where they
                    // were. The break ends the team loop after the first match, since an entry can
                    // only be removed once.
                    for (int i = data.size() - 1; i >= 0; i--) {
                        for (Team team : teamList) {
                            if (team.getId().equals(data.get(i).getGroupId())) {
                                data.remove(i);
                                break;
                            }
                        }
                    }
                    // Gets the filtered list. If every group was already joined, that list is
                    // empty.
                    findGroupAdapter.setNewData(data);
                }
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
                // Stops the spinner only when a pull-to-refresh started it, and after both success
                // and failure.
                if (swipLayout.isRefreshing()) {
                    swipLayout.setRefreshing(false);
                }
            }
        }));
    }
}
