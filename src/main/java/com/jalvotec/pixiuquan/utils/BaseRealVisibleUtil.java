package com.jalvotec.pixiuquan.utils;

/**
 * Base of ViewVisibleUtils. Nothing registers views for exposure tracking yet, so it holds no
 * state or behaviour.
 */
public class BaseRealVisibleUtil {
}
