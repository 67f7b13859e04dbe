/*
 * Shows and edits the user's game interests and supported teams, using one server list of hobbies
 * whose status field (1 = selected) holds all selection state. getAllHobby splits that list into
 * game hobbies for a four-column toggle grid and supported teams for a two-column grid, and
 * getFavoritHobbyTeam fills in the favorite team separately. checkSelectGame rebuilds
 * checkGameList from the game statuses, and saveHobby reads that list, so it must run first.
 * Tapping a supported team stores its index and opens a confirm dialog that cancels it on the
 * server. EventBus events from the other team screens replace the supported set or the favorite
 * team.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.LoveGameAdapter;
import com.jalvotec.pixiuquan.adapter.SupportTeamAdapter;
import com.jalvotec.pixiuquan.event.model.FavoritHobbyEventBean;
import com.jalvotec.pixiuquan.event.model.SupportTeamEventBean;
import com.jalvotec.pixiuquan.model.postbean.PutFavoritHobbyTeamBean;
import com.jalvotec.pixiuquan.model.postbean.PutHobbyBean;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的兴趣页
 */

public class InterestActivity extends BaseActivity {

    @BindView(R.id.activity_interest_rv_game)
    RecyclerView rvGame;
    @BindView(R.id.activity_interest_rv_support_team)
    RecyclerView rvSupportTeam;
    /**
     * Enabled only while at least one game hobby has status 1.
     */
    @BindView(R.id.activity_interest_tv_save_game)
    Button tvSaveGame;
    @BindView(R.id.activity_interest_iv_love_team)
    CircleImageView ivLoveTeam;
    @BindView(R.id.activity_interest_tv_love_team)
    TextView tvLoveTeam;
    @BindView(R.id.activity_interest_tv_add_support_team)
    Button btnAddSupportTeam;
    @BindView(R.id.activity_interest_tv_add_love_team)
    Button btnAddLoveTeam;

    /**
     * Game grid adapter; its items are the gameList beans, toggled in place by item clicks.
     */
    private LoveGameAdapter loveGameAdapter;
    private SupportTeamAdapter supportTeamAdapter;

    /**
     * Shows and dismisses the loading overlay around the getAllHobby, cancelTeam and saveHobby
     * requests.
     */
    private DialogUtils dialogUtils;
    /**
     * 所有兴趣
     */
    private List<HobbyAllResult.DataBean> dataBeanList;
    /**
     * 所有游戏兴趣
     */
    private List<HobbyAllResult.DataBean> gameList;
    /**
     * 打了的游戏兴趣
     */
    private List<HobbyAllResult.DataBean> checkGameList;

    /**
     * Holds only hobbies of type "3" whose status is 1. getAllHobby and getSupport rebuild it,
     * getFavorit searches it, and the add buttons test whether it is empty.
     */
    private List<HobbyAllResult.DataBean> supportTeamList;

    /**
     * Starts this screen from any context; no extras are passed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, InterestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_interest;
    }

    @Override
    public String setTitle() {
        return "我的战队";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Creates the working lists and dialog before any request callback can fill them, then sets up
     * both grids.
     */
    @Override
    public void initView() {

        gameList = new ArrayList<>();
        checkGameList = new ArrayList<>();
        supportTeamList = new ArrayList<>();
        dialogUtils = new DialogUtils(this);
        initDialog();

        loveGameAdapter = new LoveGameAdapter(R.layout.item_recyclerview_love_game);
        rvGame.setLayoutManager(new GridLayoutManager(this, 4));
        rvGame.setAdapter(loveGameAdapter);

        supportTeamAdapter = new SupportTeamAdapter(R.layout.item_recyclerview_support_team);
        rvSupportTeam.setLayoutManager(new GridLayoutManager(this, 2));
        rvSupportTeam.setAdapter(supportTeamAdapter);
        // Inflated with no parent, because the adapter attaches it as its empty view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_recyclerview_empty_text, null);
        ((TextView) emptyView.findViewById(R.id.tv_txt)).setText("你还没有设置支持的战队");

        // Placeholder text, replaced by getFavoritHobbyTeam or getFavorit once a favorite team is
        // found.
        tvLoveTeam.setText("你还没有设置最爱的战队");
        supportTeamAdapter.setEmptyView(emptyView);
        supportTeamAdapter.isUseEmpty(true);
    }

    /**
     * Index of the supported team last tapped; it must stay valid until the confirm button calls
     * cancelTeam.
     */
    private int delectPosition;

    /**
     * One builder shared by every cancel prompt; each tap sets a new message and creates a fresh
     * dialog from it.
     */
    private TipDialog.Builder builder;

    /**
     * The positive button dismisses first and then calls cancelTeam. The negative button only
     * dismisses, so nothing changes.
     */
    private void initDialog() {
        builder = new TipDialog.Builder(this);
        builder.setMessage("");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelTeam();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the id of the adapter item at delectPosition. On success it drops that item from the
     * grid, and the overlay is dismissed on finish whether the request succeeds or fails.
     */
    private void cancelTeam() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new PutFavoritHobbyTeamBean(supportTeamAdapter.getData().get(delectPosition).getId())),
                "https://api.example/app/user/cancelTeam", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // Status is cleared on the bean itself before removal, so other lists holding it
                // no longer see it as supported.
                supportTeamAdapter.getData().get(delectPosition).setStatus(0);
                supportTeamAdapter.remove(delectPosition);
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * Sends two independent requests; only getAllHobby shows the loading overlay.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getAllHobby();
        getFavoritHobbyTeam();
    }

    /**
     * Posts an empty body. The first returned item with status 1 becomes the favorite team and the
     * scan stops there. If there is none, the placeholder text stays.
     */
    private void getFavoritHobbyTeam() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "",
                "https://api.example/app/user/getFavoritHobbyTeam", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                List<HobbyAllResult.DataBean> list = new Gson().fromJson(response, HobbyAllResult.class).getData();
                for (HobbyAllResult.DataBean dataBean : list) {
                    if (dataBean.getStatus() == 1) {
                        tvLoveTeam.setVisibility(View.VISIBLE);
                        ivLoveTeam.setVisibility(View.VISIBLE);
                        tvLoveTeam.setText(dataBean.getGame());
                        GlideUtils.loadhead(InterestActivity.this, dataBean.getPic(), ivLoveTeam);
                        btnAddLoveTeam.setText("修改");
                        break;
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * Example: items typed "1", "3" with status 1, "3" with status 0, and "2" put the first in
     * gameList and the second in supportTeamList; the other two are kept only in dataBeanList.
     */
    private void getAllHobby() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "",
                "https://api.example/app/user/getHobbAll", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                HobbyAllResult hobbyAllResult = new Gson().fromJson(response, HobbyAllResult.class);
                dataBeanList = hobbyAllResult.getData();
                for (HobbyAllResult.DataBean dataBean : dataBeanList) {
                    if (dataBean.getHobbyType().equals("1")) {
                        gameList.add(dataBean);
                    } else {
                        if (dataBean.getHobbyType().equals("3")) {
                            if (dataBean.getStatus() == 1)
                                supportTeamList.add(dataBean);
                        }
                    }
                }
                // Relabels the add-support button once any team is already supported.
                if (supportTeamList.size() > 0)
                    btnAddSupportTeam.setText("修改");

                loveGameAdapter.setNewData(gameList);
                supportTeamAdapter.setNewData(supportTeamList);
                // Sets the save button's first state from the statuses the server returned.
                tvSaveGame.setEnabled(checkSelectGame());
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    @Override
    public void initListener() {
        loveGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Flips status 1 to 0 and any other value to 1.
                gameList.get(position).setStatus(gameList.get(position).getStatus() == 1 ? 0 : 1);
                loveGameAdapter.notifyItemChanged(position);

                // A new selection enables saving at once. A deselection rescans, which also
                // refreshes checkGameList, and disables saving only when no game is left selected.
                if (gameList.get(position).getStatus() == 1) {
                    tvSaveGame.setEnabled(true);
                } else {
                    if (!checkSelectGame())
                        tvSaveGame.setEnabled(false);
                }
            }
        });

        supportTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                delectPosition = position;
                // Reads the team name from supportTeamList at the tapped position.
                builder.setMessage("取消支持" + supportTeamList.get(position).getHobby() + "战队").create().show();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.activity_interest_tv_save_game, R.id.activity_interest_tv_add_love_team, R.id.activity_interest_tv_add_support_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_interest_tv_add_love_team:
                // With teams already supported, this opens the favorite picker with those teams.
                // Otherwise it goes to team selection, which needs a selected game first.
                if (supportTeamList.size() > 0) {
                    FavoritHobbyActivity.show(this, supportTeamList, dataBeanList);
                } else {
                    if (checkSelectGame()) {
                        SupportTeamActivity.show(this, dataBeanList);
                    } else {
                        Toast.makeText(this, "请选择一款游戏", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.activity_interest_tv_add_support_team:
                if (checkSelectGame()) {
                    SupportTeamActivity.show(this, dataBeanList);
                } else {
                    Toast.makeText(this, "请选择一款游戏", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_interest_tv_save_game:
                // checkSelectGame runs here to refresh checkGameList, which saveHobby sends.
                if (checkSelectGame()) {
                    saveHobby();
                } else {
                    Toast.makeText(this, "请选择一款游戏", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    /**
     * Sends the ids in checkGameList with the first argument 1; a success shows a toast, and the
     * overlay closes either way.
     */
    private void saveHobby() {
        List<String> stringList = new ArrayList<>();
        for (HobbyAllResult.DataBean dataBean : checkGameList) {
            stringList.add(dataBean.getId());
        }
        dialogUtils.showLoadProgress("保存中...");
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new PutHobbyBean(1, stringList)),
                "https://api.example/app/user/putHobby", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(InterestActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * Has a side effect: it clears and refills checkGameList with every game whose status is 1,
     * and returns whether any exist.
     */
    private boolean checkSelectGame() {
        checkGameList.clear();
        for (HobbyAllResult.DataBean dataBean : gameList) {
            if (dataBean.getStatus() == 1) {
                checkGameList.add(dataBean);
            }
        }
        return checkGameList.size() > 0;
    }

    /**
     * Runs on the main thread. Example: event ids ["a"] with type-3 hobbies a (status 0) and b
     * (status 1) set a to 1 and add it, and set b to 0. Every type-3 status is reset before
     * matching, so only the ids in the event stay supported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSupport(SupportTeamEventBean supportTeamEventBean) {
        supportTeamList.clear();
        List<String> dataList = supportTeamEventBean.getData();
        for (int i = 0; i < dataBeanList.size(); i++) {
            HobbyAllResult.DataBean outDataBean = dataBeanList.get(i);
            if (outDataBean.getHobbyType().equals("3")) {
                if (dataBeanList.get(i).getStatus() == 1)
                    dataBeanList.get(i).setStatus(0);
                for (String id : dataList) {
                    if (id.equals(outDataBean.getId())) {
                        dataBeanList.get(i).setStatus(1);
                        supportTeamList.add(outDataBean);
                        break;
                    }
                }
            }
        }
        supportTeamAdapter.notifyDataSetChanged();
    }

    /**
     * Matches the event's team id only among supported teams; an id not found there leaves the
     * favorite views unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFavorit(FavoritHobbyEventBean favoritHobbyEventBean) {
        for (HobbyAllResult.DataBean outDataBean : supportTeamList) {
            if (outDataBean.getId().equals(favoritHobbyEventBean.getTeamId())) {
                tvLoveTeam.setVisibility(View.VISIBLE);
                ivLoveTeam.setVisibility(View.VISIBLE);
                tvLoveTeam.setText(outDataBean.getGame());
                GlideUtils.loadhead(this, outDataBean.getPic(), ivLoveTeam);
                break;
            }
        }
    }
}
