/*
 * Lets the user choose which teams they support, starting from a list passed in the launching
 * Intent. initData splits that list into areas (hobby type "2") and teams whose parent is one of
 * those areas, and collects teams with status 1 as the current selection. Picking an area refills
 * the team grid, and tapping a team flips its status and adds it to or removes it from the
 * selection. Save posts the selected ids and, on success, publishes them through EventBusUtils and
 * closes the screen. initData and initListener use the adapters that initView creates.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.AreaAdapter;
import com.jalvotec.pixiuquan.adapter.MyTeamAdapter;
import com.jalvotec.pixiuquan.adapter.SelectTeamAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.SupportTeamEventBean;
import com.jalvotec.pixiuquan.model.postbean.PutHobbyBean;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupportTeamActivity extends BaseActivity {
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * The area adapter lists areas vertically, the team adapter shows one area's teams in a
     * three-column grid, and the select adapter shows the chosen teams in a horizontal row.
     */
    private AreaAdapter areaAdapter;
    private MyTeamAdapter teamAdapter;
    private SelectTeamAdapter selectTeamAdapter;
    @BindView(R.id.activity_support_team_rv_select_team)
    RecyclerView rvSelectTeam;
    @BindView(R.id.activity_support_team_rv_area)
    RecyclerView rvArea;
    @BindView(R.id.activity_support_team_rv_team)
    RecyclerView rvTeam;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * areaList and teamList are filled once in initData, showList is rebuilt by showTeam for the
     * current area, and selectList holds the chosen teams, which saveHobby sends.
     */
    private List<HobbyAllResult.DataBean> areaList = new ArrayList<>();
    private List<HobbyAllResult.DataBean> teamList = new ArrayList<>();
    private List<HobbyAllResult.DataBean> showList = new ArrayList<>();
    private List<HobbyAllResult.DataBean> selectList = new ArrayList<>();
    private DialogUtils dialogUtils;

    /**
     * The list is cast to Serializable for the Intent, so it must itself be serializable (an
     * ArrayList is), or the cast throws; initData reads it back under the same "allList" key.
     */
    public static void show(Context context,List<HobbyAllResult.DataBean> list) {
        Intent intent = new Intent(context, SupportTeamActivity.class);
        intent.putExtra("allList", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("我支持的战队");
        dialogUtils = new DialogUtils(this);
        areaAdapter = new AreaAdapter(R.layout.item_recyclerview_select_area);
        rvArea.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvArea.setAdapter(areaAdapter);

        teamAdapter = new MyTeamAdapter(R.layout.item_recyclerview_game_40);
        rvTeam.setLayoutManager(new GridLayoutManager(this, 3));
        rvTeam.setAdapter(teamAdapter);

        selectTeamAdapter = new SelectTeamAdapter(R.layout.item_recyclerview_team);
        rvSelectTeam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSelectTeam.setAdapter(selectTeamAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initData iterates this list directly, so the activity relies on being started through
        // show() with the extra present.
        List<HobbyAllResult.DataBean> list = (List<HobbyAllResult.DataBean>) getIntent().getSerializableExtra("allList");
        for (HobbyAllResult.DataBean bean : list) {
            // Only entries whose hobby type is "2" become rows in the area column.
            if (bean.getHobbyType().equals("2")) {
                areaList.add(bean);
            }
        }

        // A team is any entry whose parentId equals an area's id. For example, with areas A and B,
        // an entry whose parent is B goes into teamList, while one whose parent is some other id
        // is dropped. Teams already at status 1 start out selected.
        for (HobbyAllResult.DataBean bean : list) {
            for (HobbyAllResult.DataBean areaBean : areaList) {
                if (bean.getParentId().equals(areaBean.getId())) {
                    teamList.add(bean);
                    if (bean.getStatus() == 1) {
                        selectList.add(bean);
                    }
                }
            }
        }
        //设置区域数据
        areaAdapter.setNewData(areaList);
        //设置已选中的战队
        selectTeamAdapter.setNewData(selectList);
        //展示第一个区域的战队
        if (areaList.size()>0){
            // Only the first area's teams are shown at first; with no areas, the grid stays empty.
            showTeam(areaList.get(0).getId());
        }
    }

    @Override
    public void initListener() {
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the area that is already checked does nothing. Otherwise the tapped row
                // is checked, the row at lastPosition is unchecked (-1 means there is none), both
                // rows are redrawn, and the grid switches to the tapped area's teams.
                if (!areaAdapter.checkList.get(position)) {
                    areaAdapter.checkList.put(position, true);
                    if (areaAdapter.lastPosition != -1) {
                        areaAdapter.checkList.put(areaAdapter.lastPosition, false);
                        areaAdapter.notifyItemChanged(areaAdapter.lastPosition);
                    }
                    areaAdapter.notifyItemChanged(position);
                    showTeam(((HobbyAllResult.DataBean) adapter.getData().get(position)).getId());
                }
            }
        });

        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HobbyAllResult.DataBean item = (HobbyAllResult.DataBean) adapter.getData().get(position);
                // Status 1 means selected. Deselecting removes the team and disables Save once
                // none are left; selecting adds the team and enables Save. For example, with one
                // team selected, tapping it empties selectList and disables the button.
                if (item.getStatus() == 1) {
                    selectList.remove(item);
                    if (selectList.size() == 0) {
                        btnSave.setEnabled(false);
                    } else {
                        btnSave.setEnabled(true);
                    }
                } else {
                    selectList.add(item);
                    btnSave.setEnabled(true);
                }
                // The selection row is handed the same list object again after each change.
                selectTeamAdapter.setNewData(selectList);
                // The status is flipped only after the list update, because the branch above reads
                // the old value.
                item.setStatus(item.getStatus() == 1 ? 0 : 1);
                teamAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * showList is reused: it is cleared, refilled with teams whose parentId matches the given area
     * id, and handed to teamAdapter again.
     */
    private void showTeam(String id) {
        showList.clear();
        for (HobbyAllResult.DataBean bean : teamList) {
            if (bean.getParentId().equals(id)) {
                showList.add(bean);
            }
        }
        teamAdapter.setNewData(showList);
    }


    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        // Both ids reach this method through the debounced listeners set up by the binding class.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                saveHobby();
                break;
        }
    }


    private void saveHobby() {
        // Only the ids are sent, in the order the teams were selected.
        List<String> list = new ArrayList<>();
        for (HobbyAllResult.DataBean bean : selectList) {
            list.add(bean.getId());
        }

        dialogUtils.showLoadProgress("保存中...");
        // The ids are wrapped in a PutHobbyBean with the value 3, serialized with Gson and posted
        // as a JSON string.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new PutHobbyBean(3, list)),
                "https://prod.api.example/app/user/putHobby",
                new AbsPostJsonStringCb() {


                    @Override
                    public void onSuccess(String response) {
                        // The saved ids are published as a SupportTeamEventBean for any
                        // subscribers; then a toast confirms the save and the activity closes.
                        SupportTeamEventBean bean = new SupportTeamEventBean(list);
                        EventBusUtils.sendEvent(bean);
                        Toast.makeText(SupportTeamActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        SupportTeamActivity.this.finish();
                    }

                    @Override
                    public void onFinish() {
                        // Closes the progress dialog that was opened just before the post.
                        dialogUtils.dismissLoadProgress();
                    }
                }));

    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_support_team;
    }

    @Override
    public String setTitle() {
        return "我支持的战队";
    }
}
