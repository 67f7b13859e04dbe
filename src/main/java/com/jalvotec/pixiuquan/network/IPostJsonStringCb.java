/*
 * Callback contract for string-response requests: start, error, finish, and success with the body
 * string.
 */
package com.jalvotec.pixiuquan.network;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface IPostJsonStringCb {

    void onStart(Request<String, ? extends Request> request);

    void onError(Response<String> response);

    void onFinish();

    void onSuccess(String val);
}
