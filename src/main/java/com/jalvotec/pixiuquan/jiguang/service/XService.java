/*
 * Subclasses JPush's JCommonService without adding any behaviour of its own.
 */
package com.jalvotec.pixiuquan.jiguang.service;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {

}
