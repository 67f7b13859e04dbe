package com.jalvotec.pixiuquan.utils;

import android.widget.Button;

import com.jalvotec.pixiuquan.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 获取验证码按钮的 60 秒倒计时（同 AccountRegistActivity）：开始时请求一次验证码，结束前按钮不可用。
 */
public class SmsCountDown {

    public static void start(final Button btnGetCode, final Runnable getCodeFromService) {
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
                    @Override
                    public void onSubscribe(Disposable p1) {
                        btnGetCode.setEnabled(false);
                        btnGetCode.setBackgroundResource(R.drawable.shape_f3f3f3_radius_12);
                        getCodeFromService.run();
                    }

                    @Override
                    public void onNext(Long p1) {
                        btnGetCode.setText("(" + p1 + "S)");
                    }

                    @Override
                    public void onError(Throwable p1) {
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText("重新发送");
                        btnGetCode.setBackgroundResource(R.drawable.shape_blue_radius_12);
                    }
                });
    }
}
