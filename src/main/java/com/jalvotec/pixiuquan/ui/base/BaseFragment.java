package com.jalvotec.pixiuquan.ui.base;

import android.support.v4.app.Fragment;

/**
 * @Description 尽量不用, 类似setUserVisibilityHint的方法会被无限制重写覆盖掉
 * {@link com.jalvotec.pixiuquan.ui.base.LazyFragment}
 */
public class BaseFragment extends Fragment {}
