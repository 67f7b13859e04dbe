/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * The content of a custom message. The stand-in sends its class name and its Gson JSON, and
 * rebuilds it with Gson on the other side, so an attachment class needs no registration.
 */
public interface MsgAttachment extends Serializable {
}
