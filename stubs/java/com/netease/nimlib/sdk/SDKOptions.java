/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk;

/** Options of NIMClient.init; the stand-in has none. */
public class SDKOptions {
}
