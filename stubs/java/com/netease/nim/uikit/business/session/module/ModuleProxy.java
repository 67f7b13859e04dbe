/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** What the parts of a chat screen may ask of it. */
public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);
}
