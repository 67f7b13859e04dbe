/*
 * Defers a fragment's data loading until its view exists and it has been reported visible, running
 * initLazyData at most once per instance. onCreateView inflates and binds the layout, runs
 * initView and initListener, then tries to load. setUserVisibleHint(true) tries again, so
 * whichever of the two comes last does the load. The flags isVisible, isInitView and isFirstLoad
 * gate it, event-bus registration happens at that moment, and unregistration happens in onDestroy.
 */
package com.jalvotec.pixiuquan.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unused")
public abstract class LazyFragment extends BaseFragment {

    protected final String TAG = this.getClass().getSimpleName();
    private Unbinder mUnbinder;
    private View convertView;
    protected Context mContext;

    /**
     * Starts false and becomes true only through setUserVisibleHint(true), so loading waits for
     * that call.
     */
    public boolean isVisible = false;
    private boolean isInitView = false;
    /**
     * Never reset, so a view recreated later gets initView again but not initLazyData.
     */
    private boolean isFirstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {
            // An id of 0 skips inflation and binding; onCreateView then returns null, while
            // initView and initListener still run.
            int layoutId = initLayout(savedInstanceState);//检测layoutId是否有效, 即初始化布局文件id

            if (layoutId != 0) {
                convertView = inflater.inflate(layoutId, container, false);
                mUnbinder = ButterKnife.bind(this, convertView);
            }
        } catch (Exception e) {
            if (e instanceof InflateException) throw e;
            else e.printStackTrace();
        }

        initView();
        // Set before lazyLoadData so a fragment already marked visible loads right away.
        isInitView = true;
        initListener();
        lazyLoadData();

        return convertView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisible = true;
            // The flag is updated before super is called, so a load triggered here already sees
            // isVisible true.
            lazyLoadData();
        } else isVisible = false;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        mUnbinder = null;
        if (isRegisterEventBus()) EventBusUtils.unregister(this);
    }

    private void lazyLoadData() {
        // All three conditions must hold at once; isFirstLoad is cleared only after initLazyData
        // returns.
        if (isFirstLoad && isVisible && isInitView) {

            if (isRegisterEventBus()) EventBusUtils.register(this);
            initLazyData();
            isFirstLoad = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        if (event != null) receiveEvent(event);
    }

    protected abstract int initLayout(@Nullable Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initLazyData();

    protected boolean isRegisterEventBus () {
        return false;
    }

    protected void receiveEvent(Event event) {    }
}
