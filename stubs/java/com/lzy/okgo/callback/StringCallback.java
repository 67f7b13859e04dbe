/* Stand-in for OkGo 3: a callback whose result is the body as a String. */
package com.lzy.okgo.callback;

import java.util.concurrent.Executor;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response, Executor mainThread) throws Throwable {
        return response.body().string();
    }
}
