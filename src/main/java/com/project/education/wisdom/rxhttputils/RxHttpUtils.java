package com.project.education.wisdom.rxhttputils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of running requests together.
 */
public class RxHttpUtils {
    private static final CompositeDisposable disposables = new CompositeDisposable();

    public static void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
