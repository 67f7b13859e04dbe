/*
 * Sends JSON POST requests through OkGo and routes the outcome back to the caller's
 * AbsPostJsonStringCb. When a user is logged in, the request body is rebuilt: the session fields
 * accessToken, userId, platform and appVersion are added, and the caller's own fields are merged
 * over them. On success, RequestOption.isNormalDeal decides whether the body is first checked by
 * unifiedProcessingCode, which shows error toasts and may send the user to login, or is handed
 * back raw. Start, finish and error events are forwarded to the same callback.
 */
package com.jalvotec.pixiuquan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.CloseMainEventBean;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.responsebean.CodeResult;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.main.activity.login.LoginPhoneActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OKGo的工具类
 */
public class OkGoUtils {

    /**
     * Json形式的字符串请求 回调
     *
     * @param requestOption
     */
    public static void postJsonStringCallback(final RequestOption requestOption) {
        // temp is put after the defaults, so a caller field with the same key, such as userId,
        // overrides the session value.
        if (LoginInfoManager.getInstance().isLogin()) {//如果用户已经登陆那么添加这四个默认参数 避免代码出现重复的情况
            HashMap<String, Object> map = new HashMap<>();
            // params must be a JSON object string. A null or empty string yields a null map, which
            // is skipped below; a non-object string makes Gson throw before any request is sent.
            HashMap<String, Object> temp = new Gson().fromJson(requestOption.params, new TypeToken<HashMap<String, Object>>() {
            }.getType());

            //添加默认参数
            RegistAndLoginResult.DataBean bean = LoginInfoManager.getInstance().getUserInfoBean();
            map.put("accessToken", bean.getAccessToken());
            map.put("userId", bean.getUserId());
            // platform is always sent as the integer 1, and appVersion as the numeric version
            // code.
            map.put("platform", 1);
            map.put("appVersion", AppUtils.getAppVersionCode());

            if (temp != null) {
                map.putAll(temp);
            }
            // The merged JSON overwrites requestOption.params in place, so reusing the same option
            // object sends the already-merged body.
            requestOption.params = new Gson().toJson(map);
        }
        // upJson sends params as the JSON request body; when no user is logged in, it goes out
        // exactly as the caller passed it.
        final PostRequest postRequest = OkGo.post(requestOption.url).upJson(requestOption.params);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //请求成功 处理的代码
                final String result = response.body().toString();
                // With isNormalDeal false, the body reaches the callback whatever its status field
                // holds.
                if (requestOption.isNormalDeal) {
                    // The callback receives the body only when status is 0, or, for the one
                    // hard-coded URL, regardless of status. unifiedProcessingCode still runs first
                    // for that URL, so its toasts still appear. Any other non-zero status is
                    // dropped, with a toast shown only for status -1.
                    if (unifiedProcessingCode(result, requestOption)||requestOption.url.equals("https://api.app.example/app/user/public/judgeAccountExist")) {
                        backToSuccessNormal(result, requestOption);
                    }

                } else {
                    backToSuccessOriginal(result, requestOption);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Every network failure shows a generic toast before the caller's onError runs.
                Toast.makeText(requestOption.context, "请求失败，请稍后在试", Toast.LENGTH_SHORT).show();
                LogUtils.e(response.code() + "==" + response.getException());
                if (response.body() != null)
                    response.body().toString();
                // The callback is optional. Without one, the request still runs, and only the
                // toasts and logging happen.
                if (requestOption.iPostJsonStringCb != null) {
                    requestOption.iPostJsonStringCb.onError(response);
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (requestOption.iPostJsonStringCb != null) {
                    requestOption.iPostJsonStringCb.onStart(request);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (requestOption.iPostJsonStringCb != null) {
                    requestOption.iPostJsonStringCb.onFinish();
                }
            }
        });
    }


    private static void gotoLogin(RequestOption requestOption, String result) {
    }

    /**
     * 原始的返回Json 处理
     *
     * @param result
     * @param requestOption
     */
    private static void backToSuccessOriginal(String result, RequestOption requestOption) {
        if (requestOption.iPostJsonStringCb != null) {
            requestOption.iPostJsonStringCb.onSuccess(result);
        }
    }

    /**
     * 正常返回Json处理
     *
     * @param result
     * @param requestOption
     */
    private static void backToSuccessNormal(String result, RequestOption requestOption) {
        // Exceptions thrown by the caller's onSuccess are caught and printed here, so they do not
        // propagate back into OkGo. The raw path in backToSuccessOriginal has no such catch.
        if (requestOption.iPostJsonStringCb != null) {
            try {
                requestOption.iPostJsonStringCb.onSuccess(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 统一处理Json
     *
     * @param json
     */
    private static boolean unifiedProcessingCode(String json, RequestOption requestOption) {
        // Returns true only when the body is a JSON object whose status reads as 0. Because optInt
        // falls back to 0, a missing or non-numeric status also counts as success, while an empty
        // or unparseable body yields false.
        boolean dealResult = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.optInt("status");
                if (code == 0) {
                    dealResult = true;
                } else if (code == -1) {
                    Gson gson = new Gson();
                    CodeResult codeResult = gson.fromJson(json, CodeResult.class);
                    // The account-exists message is not toasted; every other -1 message is shown.
                    if(!codeResult.getData().getErrorMessage().equals("账号已存在")){
                        Toast.makeText(requestOption.context, codeResult.getData().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // The invalid-accessToken message opens the login screen and posts
                    // CloseMainEventBean over the event bus, after the toast above.
                    if(codeResult.getData().getErrorMessage().equals("accessToken无效")){
                        LoginPhoneActivity.show(requestOption.context);
                        EventBusUtils.sendEvent(new CloseMainEventBean());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dealResult;
    }

    /**
     * Mutable holder for one request; postJsonStringCallback overwrites its params field when a
     * user is logged in. isNormalDeal defaults to true, so a caller must set it to false to
     * receive bodies with a non-zero status.
     */
    public static class RequestOption {
        public String url;
        public String params;
        public Context context;
        public AbsPostJsonStringCb iPostJsonStringCb;

        //是否正常处理 如果正常处理就只返回正常的ok的Json
        public boolean isNormalDeal = true;

        public RequestOption() {
        }

        /**
         * Leaves isNormalDeal at its default of true.
         */
        public RequestOption(Context context, String paramsStr, String url, AbsPostJsonStringCb iPostJsonStringCb) {
            this.context = context;
            this.params = paramsStr;
            this.url = url;
            this.iPostJsonStringCb = iPostJsonStringCb;
        }
    }
}
