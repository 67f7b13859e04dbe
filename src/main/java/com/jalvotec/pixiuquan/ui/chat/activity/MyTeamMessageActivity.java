/*
 * Opens and runs a team chat screen built on TeamMessageActivity. The two static start methods put
 * the contact id, customization, back-to class and an optional anchor message into an Intent; only
 * the second also adds a share payload under "isShare". fragment() turns those extras into the
 * arguments of a MyMessageFragment with the session type set to Team. onDestroy posts an
 * AttentionEventBean event before normal teardown.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.SecretDetailResult;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.preference.UserPreferences;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.AttentionEventBean;
import com.jalvotec.pixiuquan.im.helper.SessionHelper;
import com.jalvotec.pixiuquan.ui.chat.fragment.MyMessageFragment;

public class MyTeamMessageActivity extends TeamMessageActivity {


  /**
   * 聊天界面的启动入口
   *
   * @param contactId 聊天对象的id，如果是P2P，则为对方账号，如果是Team，则是群id
   */
  public static void start(Context context, String contactId, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor) {

    // Only this overload sets the static head-click flag and stores the current time under the
    // contact id; the share overload skips both.
    SessionHelper.isClickHeadImg = true;
    UserPreferences.putHashMapData(contactId, TimeUtil.currentTimeMillis());
    Intent intent = new Intent();
    intent.putExtra("account", contactId);
    intent.putExtra("customization", customization);
    intent.putExtra("backToClass", backToClass);
    // The anchor extra is added only when non-null.
    if (anchor != null) {
      intent.putExtra("anchor", anchor);
    }
    intent.setClass(context, MyTeamMessageActivity.class);
    // If this activity is already in the task, activities above it are cleared and that instance
    // receives the intent instead of a new one being created.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  /**
   * Same Intent as the overload above, plus resultJ under "isShare".
   */
  public static void start(Context context, String contactId, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor, SecretDetailResult.DataBean resultJ) {
    Intent intent = new Intent();
    intent.putExtra("account", contactId);
    intent.putExtra("customization", customization);
    intent.putExtra("backToClass", backToClass);
    intent.putExtra("isShare", resultJ);
    if (anchor != null) {
      intent.putExtra("anchor", anchor);
    }
    intent.setClass(context, MyTeamMessageActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  @Override
  protected MessageFragment fragment() {
    // Relies on the intent carrying extras, which both start methods ensure.
    Bundle arguments = getIntent().getExtras();
    arguments.putSerializable("type", SessionTypeEnum.Team);
    // When the first start overload was used there is no "isShare" extra, so null is stored and
    // the fragment must handle it.
    arguments.putSerializable("isShare", (SecretDetailResult.DataBean) getIntent().getExtras().get("isShare"));
    MyMessageFragment messageFragment = new MyMessageFragment();
    messageFragment.setArguments(arguments);
    messageFragment.setContainerId(R.id.message_fragment_container);
    return messageFragment;
  }

  @Override
  protected void onDestroy() {
    // Posted before super.onDestroy, while this activity still exists.
    EventBusUtils.sendEvent(new AttentionEventBean(4));
    super.onDestroy();
  }
}
