package com.project.education.wisdom.rxhttputils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of running requests together, until each request ends.
 */
public class RxHttpUtils {
    private static final CompositeDisposable disposables = new CompositeDisposable();

    public static void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Disposes a finished request's subscription and stops holding it. */
    public static void removeDisposable(Disposable disposable) {
        disposables.remove(disposable);
    }
}
