package com.fenlerex.thbao.utils.aop.click;

import com.orhanobut.logger.Logger;

import org.aspectj.lang.JoinPoint;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

/**
 * Aspect (woven by hand): before a method that may start the same screen again, records that
 * the repeat is allowed.
 */
public class ClickFilterOnClick {

    private static final ClickFilterOnClick INSTANCE = new ClickFilterOnClick();

    public static ClickFilterOnClick aspectOf() {
        return INSTANCE;
    }

    public void beforeEnableMultipleStart(JoinPoint joinPoint) {
        Logger.d("multiple start allowed: %s", joinPoint.getSignature());
        MultipleClick = true;
    }

    // The click filter's state, read and written by the hand-woven listeners through the
    // accessors below: the next click passes when MultipleClick is set or FILTER_TIMEM ms have
    // passed since sLastclick.
    private static final long FILTER_TIMEM = 500;
    private static long sLastclick;
    private boolean MultipleClick;

    /** The names of the clicked method's parameters (the woven code ignores them). */
    public String[] getMethodParameterNamesByAnnotation(Method method) {
        Parameter[] parameters = method.getParameters();
        String[] names = new String[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            names[i] = parameters[i].getName();
        }
        return names;
    }

    public static boolean ajc$inlineAccessFieldGet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$MultipleClick(ClickFilterOnClick aspect) {
        return aspect.MultipleClick;
    }

    public static void ajc$inlineAccessFieldSet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$MultipleClick(ClickFilterOnClick aspect, boolean value) {
        aspect.MultipleClick = value;
    }

    public static long ajc$inlineAccessFieldGet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$sLastclick() {
        return sLastclick;
    }

    public static void ajc$inlineAccessFieldSet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$sLastclick(long value) {
        sLastclick = value;
    }

    public static long ajc$inlineAccessFieldGet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$FILTER_TIMEM() {
        return FILTER_TIMEM;
    }
}
