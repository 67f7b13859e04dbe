/*
 * Lets the user choose one favourite team from the teams they support, and saves that choice to
 * the server. show() passes the supported-team list and the full team list as serializable intent
 * extras. initView puts an empty entry at index 0 of the supported list and hands that list to a
 * six-column grid adapter. Item clicks toggle checks in the adapter's favoritTeamCheckList, keep
 * the chosen id in checkTeamId and enable the save button. Saving posts that id, broadcasts a
 * FavoritHobbyEventBean and closes the screen, while a SupportTeamEventBean rebuilds the grid list
 * from allTeamList.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.jalvotec.pixiuquan.adapter.FavoritTeamAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.FavoritHobbyEventBean;
import com.jalvotec.pixiuquan.event.model.SupportTeamEventBean;
import com.jalvotec.pixiuquan.model.postbean.PutFavoritHobbyTeamBean;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoritHobbyActivity extends BaseActivity {
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.activity_favorithobby_rv_team)
    RecyclerView rvTeam;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private FavoritTeamAdapter favoritTeamAdapter;
    /**
     * Teams shown in the grid. After initView and after every getSupport, index 0 holds an empty
     * DataBean, so real teams start at position 1.
     */
    private List<HobbyAllResult.DataBean> checkGameLis;
    private DialogUtils dialogUtils;
    /**
     * The full team list from the intent. getSupport rewrites its status flags, and it is passed
     * on unchanged when the user opens SupportTeamActivity.
     */
    private List<HobbyAllResult.DataBean> allTeamList;
    /**
     * The last clicked grid position. It stays 0 until the first click, which the save handler
     * treats as nothing to save.
     */
    private int iPosition;
    /**
     * The id sent on save. It holds the clicked team's id, or "0" after the checked item is
     * clicked again to uncheck it.
     */
    private String checkTeamId;

    /**
     * Both lists are cast to Serializable before putExtra, so they must be Serializable
     * implementations such as ArrayList, or the cast throws ClassCastException.
     */
    public static void show(Context context, List<HobbyAllResult.DataBean> favoritTeamList, List<HobbyAllResult.DataBean> allTeamList) {
        Intent intent = new Intent(context, FavoritHobbyActivity.class);
        intent.putExtra("checkTeamList", (Serializable) favoritTeamList);
        intent.putExtra("allTeamList", (Serializable) allTeamList);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_favorithobby;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("我最爱的战队");
        dialogUtils = new DialogUtils(this);

        checkGameLis = (List<HobbyAllResult.DataBean>) getIntent().getSerializableExtra("checkTeamList");
        allTeamList = (List<HobbyAllResult.DataBean>) getIntent().getSerializableExtra("allTeamList");
        // Inserts the leading empty entry into the list received from the intent, which moves
        // every supported team one position to the right.
        checkGameLis.add(0, new HobbyAllResult.DataBean());
        favoritTeamAdapter = new FavoritTeamAdapter(R.layout.item_recyclerview_game_40, checkGameLis);
        rvTeam.setLayoutManager(new GridLayoutManager(this, 6));
        rvTeam.setAdapter(favoritTeamAdapter);
    }

    @Override
    public void initListener() {
        favoritTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                iPosition = position;
                // favoritTeamCheckList is keyed by adapter position. Clicking an item that is
                // already checked clears its check, forgets the previous position and disables
                // save.
                if (favoritTeamAdapter.favoritTeamCheckList.get(position)) {
                    favoritTeamAdapter.favoritTeamCheckList.put(position, false);
                    favoritTeamAdapter.lastPosition = -1;
                    checkTeamId = "0";
                    btnSave.setEnabled(false);
                    favoritTeamAdapter.notifyItemChanged(position);
                } else {
                    btnSave.setEnabled(true);
                    checkTeamId = ((HobbyAllResult.DataBean) adapter.getData().get(position)).getId();
                    favoritTeamAdapter.favoritTeamCheckList.put(position, true);
                    favoritTeamAdapter.notifyItemChanged(position);
                    // Clears the check on the position the adapter recorded last, so the earlier
                    // choice is redrawn unselected. A value of -1 means there is no earlier
                    // choice.
                    if (favoritTeamAdapter.lastPosition != -1) {
                        favoritTeamAdapter.favoritTeamCheckList.put(favoritTeamAdapter.lastPosition, false);
                        favoritTeamAdapter.notifyItemChanged(favoritTeamAdapter.lastPosition);
                    }
                }
            }
        });
    }

    @Override
    public String setTitle() {
        return "我最爱的战队";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_set_other_team, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set_other_team:
                SupportTeamActivity.show(this, allTeamList);
                break;
            case R.id.btn_save:
                // Position 0 is the empty leading entry and also the default before any click, so
                // the screen closes without a request.
                if (iPosition == 0) {
                    finish();
                    return;
                }
                saveFavoritTeam();
                break;
        }
    }

    /**
     * Shows the loading dialog and posts checkTeamId as JSON. On success it broadcasts the same id
     * before finishing, and onFinish dismisses the dialog.
     */
    private void saveFavoritTeam() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        String json = new Gson().toJson(new PutFavoritHobbyTeamBean(checkTeamId));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(FavoritHobbyActivity.this, json, "https://prod.api.app.example/app/user/putFavoritHobbyTeam", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                EventBusUtils.sendEvent(new FavoritHobbyEventBean(checkTeamId));
                Toast.makeText(FavoritHobbyActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * Runs on the main thread. It rebuilds the grid list as the empty entry followed by every
     * allTeamList entry of hobby type "3" whose id is in the event's list, kept in allTeamList
     * order. Type-"3" teams get status 0 unless matched, in which case they get 1, so allTeamList
     * stays in step for the next SupportTeamActivity launch. Example: ids ["7"] with type-"3"
     * teams 5 and 7 gives [empty, team 7], with team 5 at status 0 and team 7 at status 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSupport(SupportTeamEventBean event) {
        checkGameLis.clear();
        checkGameLis.add(0, new HobbyAllResult.DataBean());

        List<String> supprtTeamId = event.getData();
        for (int i = 0; i < allTeamList.size(); i++) {
            HobbyAllResult.DataBean bean = allTeamList.get(i);
            if (bean.getHobbyType().equals("3")) {
                if (allTeamList.get(i).getStatus() == 1) {
                    allTeamList.get(i).setStatus(0);
                }
                // Stops at the first matching id, so a duplicate id in the event still adds the
                // team only once.
                for (String teamId : supprtTeamId) {
                    if (teamId.equals(bean.getId())) {
                        allTeamList.get(i).setStatus(1);
                        checkGameLis.add(bean);
                        break;
                    }
                }
            }
        }
        favoritTeamAdapter.setNewData(checkGameLis);
    }
}
