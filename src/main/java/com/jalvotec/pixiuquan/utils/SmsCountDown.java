/*
 * Drives a get-code button through a countdown on an RxJava interval and sends one SMS code
 * request when the countdown starts. start subscribes to a timer of 61 ticks mapped to the seconds
 * left. onSubscribe disables and greys the button, hooks a detach listener that disposes the
 * timer, and calls getCodeFromService. Each tick writes the seconds into the button text on the
 * main thread. Completion or error unhooks the detach listener and turns the button back into an
 * enabled resend button.
 */
package com.jalvotec.pixiuquan.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.postbean.GetCodeBean;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 获取验证码按钮的 60 秒倒计时（同 AccountRegistActivity）：开始时向 phone 请求一次验证码，结束前按钮不可用。
 */
public class SmsCountDown {

    /**
     * onSubscribe runs on the calling thread and touches the views, so start must be called on the
     * main thread.
     */
    public static void start(final Context context, final Button btnGetCode, final TextView tvStatus, final String phone) {
        // interval(0, ...) emits 0 at once and then once a second; take(61) keeps 0 to 60, which
        // the map turns into 60 down to 0, so the label runs from (60S) to (0S) over 60 seconds
        // before completing.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60 + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private View.OnAttachStateChangeListener detachListener;

                    @Override
                    public void onSubscribe(final Disposable p1) {
                        detachListener = new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                // Disposing when the button leaves the window keeps ticks from
                                // reaching a closed screen; a disposed timer never calls
                                // onComplete.
                                p1.dispose();
                                v.removeOnAttachStateChangeListener(this);
                            }
                        };
                        btnGetCode.addOnAttachStateChangeListener(detachListener);
                        btnGetCode.setEnabled(false);
                        btnGetCode.setBackgroundResource(R.drawable.shape_f3f3f3_radius_12);
                        getCodeFromService(context, tvStatus, phone);
                    }

                    @Override
                    public void onNext(Long p1) {
                        btnGetCode.setText("(" + p1 + "S)");
                    }

                    @Override
                    public void onError(Throwable p1) {
                        // An error ends the countdown the same way as completion, so the button is
                        // usable again.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        btnGetCode.removeOnAttachStateChangeListener(detachListener);
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText("重新发送");
                        btnGetCode.setBackgroundResource(R.drawable.shape_blue_radius_12);
                    }
                });
    }

    /**
     * OkGoUtils hands on only status-0 replies and toasts a refusal itself.
     */
    private static void getCodeFromService(final Context context, final TextView tvStatus, final String phone) {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(context, new Gson().toJson(new GetCodeBean(phone)), UrlsManager.sendSmsToUser, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                tvStatus.setText("已发送验证码至" + phone);
                Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        }));
    }
}
