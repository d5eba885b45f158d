/*
 * Wraps RxJava's schedulers: io() for background I/O work and ui() for delivery on the Android
 * main thread.
 */
package com.fenlerex.thbao.utils.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
