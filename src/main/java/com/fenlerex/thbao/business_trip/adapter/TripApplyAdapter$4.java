/*
 * Raises a trip row's departure car headcount by one when the attached control (tvPlusGo) is
 * tapped, then shows the number and asks the host to refresh. onClick first calls
 * ClickFilterOnClick's beforeEnableMultipleStart and then the shared duplicate-click check in
 * onClickAdvice. Only accepted taps reach onClickBody, which changes the bean's carDepart entry
 * and the bound text view directly.
 */
package com.fenlerex.thbao.business_trip.adapter;

import android.view.View;

import com.orhanobut.logger.Logger;
import com.fenlerex.thbao.business_trip.bean.TripApplyListBean;
import com.fenlerex.thbao.databinding.ItemTripBinding;
import com.fenlerex.thbao.utils.aop.click.ClickFilterOnClick;
import com.fenlerex.thbao.utils.aop.click.FilterStartActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class TripApplyAdapter$4 implements View.OnClickListener {
    /**
     * Set once in the static block and reused by every instance.
     */
    private static JoinPoint.StaticPart onClickPart = null;
    final TripApplyAdapter adapter;
    final TripApplyListBean item;
    /**
     * Kept so the body can update tvCountGo without waiting for a rebind.
     */
    final ItemTripBinding binder;

    static {
        initJoinPoints();
    }

    TripApplyAdapter$4(TripApplyAdapter adapter, TripApplyListBean item, ItemTripBinding binder) {
        this.adapter = adapter;
        this.item = item;
        this.binder = binder;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TripApplyAdapter.java", TripApplyAdapter$4.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.fenlerex.thbao.business_trip.adapter.TripApplyAdapter$4",
                        "android.view.View", "v", "", "void"), 152);
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
        // Runs before the duplicate check reads the aspect's state, so its effect is visible to
        // that check.
        ClickFilterOnClick.aspectOf().beforeEnableMultipleStart(point);
        onClickAdvice(this, v, point, ClickFilterOnClick.aspectOf(), (ProceedingJoinPoint) point);
    }

    //过滤短时间内的重复点击
    private static void onClickAdvice(TripApplyAdapter$4 listener, View view, JoinPoint point,
            ClickFilterOnClick click, ProceedingJoinPoint proceedingPoint) {
        Method method = ((MethodSignature) proceedingPoint.getSignature()).getMethod();
        method.getAnnotations();
        click.getMethodParameterNamesByAnnotation(method);
        // For example, if FILTER_TIMEM were 500, two taps 100 ms apart add only one, unless
        // MultipleClick is true.
        if (!ClickFilterOnClick.ajc$inlineAccessFieldGet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$MultipleClick(click)
                && System.currentTimeMillis()
                - ClickFilterOnClick.ajc$inlineAccessFieldGet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$sLastclick()
                < ClickFilterOnClick.ajc$inlineAccessFieldGet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$FILTER_TIMEM()) {
            // A dropped tap leaves the count and the timestamp unchanged.
            Logger.e("aspectj\uff1a\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4");
        } else {
            // Stamped first, so a throwing body still starts the window.
            ClickFilterOnClick.ajc$inlineAccessFieldSet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$sLastclick(System.currentTimeMillis());
            try {
                onClickBody(listener, view, proceedingPoint);
                // Not reached if onClickBody throws.
                ClickFilterOnClick.ajc$inlineAccessFieldSet$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$com_fenlerex_thbao_utils_aop_click_ClickFilterOnClick$MultipleClick(click,
                        false);
            } catch (Throwable e) {
                // Printed and swallowed; a null carDepart lands here and the count is not changed.
                e.printStackTrace();
            }
        }
    }

    private static void onClickBody(TripApplyAdapter$4 listener, View view, JoinPoint point) {
        // Called on each accepted tap before the bean changes.
        FilterStartActivity.aspectOf().beforeEnableMultipleStart(point);
        // There is no upper bound: 2 becomes 3, 3 becomes 4, and so on.
        int countGo = listener.item.getCarDepart().getApplyCount() + 1;
        // Stored on the bean, so the next bind reads it back into tvCountGo.
        listener.item.getCarDepart().setApplyCount(countGo);
        // Kept as plain digits because the cbCar listener parses this text with Integer.parseInt.
        listener.binder.tvCountGo.setText("" + countGo);
        // Lets the host react to the new count.
        listener.adapter.onAdapterEventListener.onRefresh();
    }
}
