/*
 * Lets the user pick teams, grouped by area, from a list handed in through show, then saves the
 * chosen ids to the server. initData splits the incoming list into areas and teams, and showTeam
 * fills the team grid for one area. The two click listeners keep the area highlight, each team's
 * status flag and selectList in step. Team beans are shared between teamList, showList and
 * selectList, so a status set while one area is shown survives switching areas. On success, saving
 * opens SettingFavoriteTeamActivity with the same selection.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.AreaAdapter;
import com.jalvotec.pixiuquan.adapter.SelectTeamAdapter;
import com.jalvotec.pixiuquan.adapter.TeamAdapter;
import com.jalvotec.pixiuquan.model.postbean.PutHobbyBean;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettingSupportTeamActivity extends BaseActivity {

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.activity_support_team_rv_select_team)
    RecyclerView rvSelectTeam;
    @BindView(R.id.activity_support_team_rv_area)
    RecyclerView rvArea;
    @BindView(R.id.activity_support_team_rv_team)
    RecyclerView rvTeam;
    private int checkPosition = 0;

    private AreaAdapter areaAdapter;
    private TeamAdapter teamAdapter;
    private SelectTeamAdapter selectTeamAdapter;


    /**
     * areaList holds the entries whose hobbyType is "2"; teamList holds the entries whose parentId
     * equals the id of one of those areas.
     */
    private List<HobbyAllResult.DataBean> areaList = new ArrayList<>();
    private List<HobbyAllResult.DataBean> teamList = new ArrayList<>();
    /**
     * A single list instance that showTeam clears and refills on every area change and hands to
     * teamAdapter.
     */
    private List<HobbyAllResult.DataBean> showList = new ArrayList<>();
    /**
     * Teams the user has toggled on, in tap order; their ids are what saveHobby sends.
     */
    private List<HobbyAllResult.DataBean> selectList = new ArrayList<>();

    private DialogUtils dialogUtils;

    /**
     * The list travels as a Serializable extra. The cast throws ClassCastException if the List
     * implementation passed in is not Serializable, so callers should pass something like an
     * ArrayList.
     */
    public static void show(Context context, List<HobbyAllResult.DataBean> list) {
        Intent intent = new Intent(context, SettingSupportTeamActivity.class);
        intent.putExtra("allList", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        areaAdapter = new AreaAdapter(R.layout.item_recyclerview_select_area);
        rvArea.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rvArea.setAdapter(areaAdapter);

        teamAdapter = new TeamAdapter(R.layout.item_recyclerview_team);
        rvTeam.setLayoutManager(new GridLayoutManager(this, 3));
        rvTeam.setAdapter(teamAdapter);

        selectTeamAdapter = new SelectTeamAdapter(R.layout.item_recyclerview_team);
        rvSelectTeam.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        rvSelectTeam.setAdapter(selectTeamAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The activity must be started through show: a missing extra leaves allList null, and the
        // loop below then throws.
        List<HobbyAllResult.DataBean> allList = (List<HobbyAllResult.DataBean>) getIntent().getSerializableExtra("allList");
        for (HobbyAllResult.DataBean sbean : allList) {
            if (sbean.getHobbyType().equals("2")) {
                areaList.add(sbean);
            }
        }

        // An entry counts as a team when its parentId equals the id of any area. Every entry is
        // checked, areas included, so each needs a non-null parentId. If two areas shared an id, a
        // matching team would be added twice.
        for (HobbyAllResult.DataBean sbean : allList) {
            for (HobbyAllResult.DataBean areaBean : areaList) {
                if (sbean.getParentId().equals(areaBean.getId())) {
                    teamList.add(sbean);
                }
            }
        }
        areaAdapter.setNewData(areaList);
        // Shows the first area's teams at startup; with no areas the team grid stays empty.
        if (areaList.size() > 0) {
            showTeam(areaList.get(0).getId());
        }

    }

    @Override
    public void initListener() {
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reacts only to an area that is not already checked, so tapping the current area
                // does not rebuild the grid.
                if (!areaAdapter.checkList.get(position)) {
                    checkPosition = position;
                    areaAdapter.checkList.put(position, true);

                    // Clears the highlight of the previously checked row, if there is one, and
                    // redraws both changed rows.
                    if (areaAdapter.lastPosition != -1) {
                        areaAdapter.checkList.put(areaAdapter.lastPosition, false);
                        areaAdapter.notifyItemChanged(areaAdapter.lastPosition);
                    }
                    areaAdapter.notifyItemChanged(position);
                    showTeam(((HobbyAllResult.DataBean) (adapter.getData().get(position))).getId());
                }
            }
        });

        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HobbyAllResult.DataBean dataBean = (HobbyAllResult.DataBean) adapter.getData().get(position);
                // Example: tapping an unselected team adds it, enables save and sets its status to
                // 1. Tapping it again removes it; with selectList now empty, save is disabled and
                // the status returns to 0.
                if (dataBean.getStatus() == 1) { //选中状态
                    selectList.remove(dataBean);
                    if (selectList.size() == 0) {
                        btnSave.setEnabled(false);
                    } else {
                        btnSave.setEnabled(true);
                    }
                } else {
                    selectList.add(dataBean);
                    btnSave.setEnabled(true);
                }

                // Passes the same selectList instance again so the horizontal strip shows the add
                // or remove.
                selectTeamAdapter.setNewData(selectList);
                // The flag is flipped after the list update, so the branch above reads the status
                // from before this tap.
                dataBean.setStatus(dataBean.getStatus() != 1 ? 1 : 0);
                teamAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Rebuilds showList from the teams whose parentId equals id. It reuses the same bean objects,
     * so their status flags carry over between areas.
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

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_support_team;
    }

    @Override
    public String setTitle() {
        return "选择你支持的战队（1/2）";
    }

    /**
     * Save posts the selection. Next opens MainActivity without saving and closes this screen.
     */
    @OnClick({R.id.btn_next, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveHobby();
                break;
            case R.id.btn_next:
                MainActivity.show(this);
                finish();
                break;
        }
    }

    private void saveHobby() {
        List<String> ids = new ArrayList<>();
        // Ids are sent in the order the teams were selected.
        for (HobbyAllResult.DataBean bean : selectList) {
            ids.add(bean.getId());
        }

        dialogUtils.showLoadProgress("保存中...");

        // The value 3 goes in as the first PutHobbyBean argument alongside the ids. The progress
        // dialog shown above is dismissed in onFinish.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new PutHobbyBean(3, ids)), "https://prod.api.sample.example/app/user/putHobby", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(SettingSupportTeamActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                // Forwards the same selection to the next screen and finishes this one, so it is
                // removed from the back stack.
                SettingFavoriteTeamActivity.show(SettingSupportTeamActivity.this, selectList);
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * Empty override that does not call super, so the back key is ignored on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
