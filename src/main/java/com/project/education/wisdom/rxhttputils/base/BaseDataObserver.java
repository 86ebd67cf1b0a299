package com.project.education.wisdom.rxhttputils.base;

import com.project.education.wisdom.rxhttputils.bean.BaseData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of BaseData replies that hands each event to a do* method; a failure arrives as its
 * message.
 */
public abstract class BaseDataObserver<T> implements Observer<BaseData<T>> {

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(BaseData<T> t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        doOnError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }

    public abstract void doOnSubscribe(Disposable d);

    public abstract void doOnError(String errorMsg);

    public abstract void doOnNext(BaseData<T> t);

    public abstract void doOnCompleted();
}
