/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Hears taps in the message lists; set with NimUIKit.setSessionListener. */
public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);
}
