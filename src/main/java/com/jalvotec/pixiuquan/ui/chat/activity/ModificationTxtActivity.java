/*
 * Reuses the UI kit's team property setting screen unchanged under this app's own activity class.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import com.netease.nim.uikit.business.team.activity.TeamPropertySettingActivity;

public class ModificationTxtActivity extends TeamPropertySettingActivity {

}
