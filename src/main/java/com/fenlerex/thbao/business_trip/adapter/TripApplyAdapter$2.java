/*
 * Forwards a tap on the add-trip control, which bindData attaches only to the last row, to the
 * host's onAddItem callback, behind the shared duplicate-click check. The static part is prepared
 * once when the class loads. Each tap builds a join point and goes through onClickAdvice, whose
 * decision depends on ClickFilterOnClick's MultipleClick flag and a last-accepted time shared
 * through static accessors. No row data is captured, so the callback takes no arguments.
 */
package com.fenlerex.thbao.business_trip.adapter;

import android.view.View;

import com.orhanobut.logger.Logger;
import com.fenlerex.thbao.utils.aop.click.ClickFilterOnClick;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class TripApplyAdapter$2 implements View.OnClickListener {
    /**
     * Filled by the static block and used by every tap.
     */
    private static JoinPoint.StaticPart onClickPart = null;
    final TripApplyAdapter adapter;

    static {
        initJoinPoints();
    }

    TripApplyAdapter$2(TripApplyAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TripApplyAdapter.java", TripApplyAdapter$2.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.fenlerex.thbao.business_trip.adapter.TripApplyAdapter$2",
                        "android.view.View", "v", "", "void"), 115);
    }

    @Override
    public void onClick(View v) {
        // Per-tap join point: this listener as this and target, the view as argument.
        JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
        onClickAdvice(this, v, point, ClickFilterOnClick.aspectOf(), (ProceedingJoinPoint) point);
    }

    //过滤短时间内的重复点击
    private static void onClickAdvice(TripApplyAdapter$2 listener, View view, JoinPoint point,
            ClickFilterOnClick click, ProceedingJoinPoint proceedingPoint) {
        Method method = ((MethodSignature) proceedingPoint.getSignature()).getMethod();
        method.getAnnotations();
        click.getMethodParameterNamesByAnnotation(method);
        // For example, if the window were 500 ms, a tap 200 ms after any accepted filtered tap is
        // dropped, even one on a different row's control.
        if (!ClickFilterOnClick.ajc$inlineAccessFieldGet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$MultipleClick(click)
                && System.currentTimeMillis()
                - ClickFilterOnClick.ajc$inlineAccessFieldGet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$sLastclick()
                < ClickFilterOnClick.ajc$inlineAccessFieldGet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$FILTER_TIMEM()) {
            // Dropped taps leave the timestamp alone.
            Logger.e("aspectj\uff1a\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4");
        } else {
            // Stamped before the body runs, so a throw still opens the window.
            ClickFilterOnClick.ajc$inlineAccessFieldSet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$sLastclick(System.currentTimeMillis());
            try {
                onClickBody(listener, view, proceedingPoint);
                // Skipped if onAddItem throws.
                ClickFilterOnClick.ajc$inlineAccessFieldSet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$MultipleClick(click,
                        false);
            } catch (Throwable e) {
                // Printed and swallowed.
                e.printStackTrace();
            }
        }
    }

    private static void onClickBody(TripApplyAdapter$2 listener, View view, JoinPoint point) {
        // The host decides where and how the new trip is added; this class only signals the tap.
        listener.adapter.onAdapterEventListener.onAddItem();
    }
}
