/*
 * Empty defaults for start and error callbacks, so subclasses need only implement onFinish and
 * onSuccess.
 */
package com.jalvotec.pixiuquan.network;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsPostJsonStringCb implements IPostJsonStringCb{
    @Override
    public void onStart(Request<String, ? extends Request> request) {

    }

    @Override
    public void onError(Response<String> response) {

    }
}
