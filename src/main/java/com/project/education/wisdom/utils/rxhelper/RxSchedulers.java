/*
 * Gives a transformer for compose() that subscribes the Flowable on the IO scheduler and delivers
 * its items on the Android main thread.
 */
package com.project.education.wisdom.utils.rxhelper;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Flowable 线程调度
 */
public class RxSchedulers {
    public static <T> FlowableTransformer<T, T> io_main() {
        return flowable -> flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
