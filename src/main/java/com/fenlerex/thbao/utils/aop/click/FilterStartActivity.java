package com.fenlerex.thbao.utils.aop.click;

import com.orhanobut.logger.Logger;

import org.aspectj.lang.JoinPoint;

/**
 * Aspect (woven by hand): before a method that may start the same screen again, records that
 * the repeat is allowed.
 */
public class FilterStartActivity {

    private static final FilterStartActivity INSTANCE = new FilterStartActivity();

    public static FilterStartActivity aspectOf() {
        return INSTANCE;
    }

    public void beforeEnableMultipleStart(JoinPoint joinPoint) {
        Logger.d("multiple start allowed: %s", joinPoint.getSignature());
    }
}
