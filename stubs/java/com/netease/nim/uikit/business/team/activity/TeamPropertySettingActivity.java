/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.team.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.jalvotec.pixiuquan.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

/**
 * Edits one text property of a team. Extras: EXTRA_TID (team id), EXTRA_FIELD (TeamFieldEnum
 * Name or Introduce) and EXTRA_DATA (the current text). On save the result is RESULT_OK with the
 * new text under EXTRA_DATA.
 */
public class TeamPropertySettingActivity extends AppCompatActivity {
    public static final String EXTRA_TID = "EXTRA_TID";
    public static final String EXTRA_FIELD = "EXTRA_FIELD";
    public static final String EXTRA_DATA = "EXTRA_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_team_property_setting);
        final String teamId = getIntent().getStringExtra(EXTRA_TID);
        final TeamFieldEnum field = (TeamFieldEnum) getIntent().getSerializableExtra(EXTRA_FIELD);
        setTitle(field == TeamFieldEnum.Introduce ? R.string.nim_team_introduce : R.string.nim_team_name);
        final EditText edit = findViewById(R.id.nim_team_property_edit);
        edit.setText(getIntent().getStringExtra(EXTRA_DATA));
        findViewById(R.id.nim_team_property_save).setOnClickListener(v -> {
            final String text = edit.getText().toString().trim();
            DialogMaker.showProgressDialog(this, getString(R.string.nim_saving));
            NIMClient.getService(TeamService.class).updateTeam(teamId, field, text).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    DialogMaker.dismissProgressDialog();
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, text));
                    finish();
                }

                @Override
                public void onFailed(int code) {
                    DialogMaker.dismissProgressDialog();
                    ToastHelper.showToast(TeamPropertySettingActivity.this, getString(R.string.nim_update_failed, code));
                }

                @Override
                public void onException(Throwable exception) {
                    DialogMaker.dismissProgressDialog();
                }
            });
        });
    }
}
