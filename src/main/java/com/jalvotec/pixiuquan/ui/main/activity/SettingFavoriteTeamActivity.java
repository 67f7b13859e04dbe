/*
 * Lets the user pick one favourite team from a six-column grid built from the list passed to show,
 * then either saves it and opens the main screen or opens the main screen without saving. The
 * click handler keeps the choice in the adapter's per-position check map and lastPosition, records
 * the chosen id in checkTeamId, and enables saving only while an item is chosen.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.FavoritTeamAdapter;
import com.jalvotec.pixiuquan.model.postbean.PutFavoritHobbyTeamBean;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.io.Serializable;
import java.util.List;

public class SettingFavoriteTeamActivity extends BaseActivity {

    @BindView(R.id.activity_favorithobby_rv_team)
    RecyclerView rvTeam;
    @BindView(R.id.btn_save)
    Button btnSave;
    private FavoritTeamAdapter favoritTeamAdapter;
    /**
     * Id sent by saveFavoritTeam; null until the first selection and "0" after the chosen item is
     * tapped again.
     */
    private String checkTeamId;
    private List<HobbyAllResult.DataBean> checkGameLis;
    private DialogUtils dialogUtils;
    /**
     * The list travels as a Serializable extra, so the cast needs a List implementation that is
     * Serializable, such as ArrayList; otherwise it throws ClassCastException here.
     */
    public static void show(Context context, List<HobbyAllResult.DataBean> checkTeamList) {
        Intent intent = new Intent(context, SettingFavoriteTeamActivity.class);
        intent.putExtra("checkTeamList", (Serializable) checkTeamList);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        Intent intent = getIntent();
        checkGameLis = (List<HobbyAllResult.DataBean>) intent.getSerializableExtra("checkTeamList");
        // An empty DataBean is inserted at index 0 before the adapter sees the list, so each
        // passed team sits one position later in the grid: the first team is at adapter position
        // 1.
        checkGameLis.add(0,new HobbyAllResult.DataBean());

        favoritTeamAdapter = new FavoritTeamAdapter(R.layout.item_recyclerview_team, checkGameLis);
        rvTeam.setLayoutManager(new GridLayoutManager(this, 6));
        rvTeam.setAdapter(favoritTeamAdapter);
    }

    @Override
    public void initListener() {
        favoritTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the chosen item deselects it and disables saving; tapping another one
                // selects it, records its id and clears and redraws the item at lastPosition.
                // Example: with lastPosition 1, tapping 3 sets 3 to true and 1 to false and
                // redraws both.
                if (favoritTeamAdapter.favoritTeamCheckList.get(position)) {
                    favoritTeamAdapter.favoritTeamCheckList.put(position, false);
                    favoritTeamAdapter.lastPosition = -1;
                    checkTeamId = "0";
                    //按钮不可点
                    btnSave.setEnabled(false);
                } else {
                    //按钮可点
                    btnSave.setEnabled(true);
                    List<HobbyAllResult.DataBean> data = adapter.getData();
                    checkTeamId = data.get(position).getId();
                    favoritTeamAdapter.favoritTeamCheckList.put(position, true);
                    if (favoritTeamAdapter.lastPosition != -1) {
                        favoritTeamAdapter.favoritTeamCheckList.put(favoritTeamAdapter.lastPosition, false);
                        favoritTeamAdapter.notifyItemChanged(favoritTeamAdapter.lastPosition);
                    }
                }
                favoritTeamAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public String setTitle() {
        return "设置你最爱的战队（2/2）";
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_favorithobby;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * btn_next opens the main screen without saving and without finishing, so back returns here;
     * only a successful save finishes this screen.
     */
    @OnClick({R.id.btn_save, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveFavoritTeam();
                break;
            case R.id.btn_next:
                MainActivity.show(SettingFavoriteTeamActivity.this);
                break;
        }
    }

    /**
     * Shows a loading dialog, posts checkTeamId wrapped in PutFavoritHobbyTeamBean as JSON and
     * dismisses the dialog in onFinish; only onSuccess shows the toast, opens MainActivity and
     * finishes.
     */
    private void saveFavoritTeam() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(SettingFavoriteTeamActivity.this, new Gson().toJson(new PutFavoritHobbyTeamBean(checkTeamId)), "https://api.example/app/user/putFavoritHobbyTeam", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(SettingFavoriteTeamActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                MainActivity.show(SettingFavoriteTeamActivity.this);
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

}
