/*
 * Turns each response's error code into a call to onSuccess or onError. On completion or on error,
 * it hides the loading dialog when that is enabled and removes the subscription from RxHttpUtils,
 * after doOnSubscribe has added it there.
 */
package com.project.education.wisdom.utils.rxhelper;

import com.project.education.wisdom.rxhttputils.RxHttpUtils;
import com.project.education.wisdom.rxhttputils.base.BaseDataObserver;
import com.project.education.wisdom.rxhttputils.bean.BaseData;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.book.utils.LoadingHelper;

import io.reactivex.disposables.Disposable;

/**
 * 描述：Rx订阅者  error状态回调
 */
public abstract class RxObserver<T> extends BaseDataObserver<T> {

    /**
     * When true, doOnError and doOnCompleted hide the shared LoadingHelper dialog; the no-argument
     * constructor leaves it false.
     */
    boolean isLoading = false;//是否需要显示加载框
    private Disposable disposable;

    public RxObserver() {
    }

    public RxObserver(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public void doOnSubscribe(Disposable d) {
        // Hands the subscription to RxHttpUtils so it is tracked there along with other requests, until
        // this request ends.
        disposable = d;
        RxHttpUtils.addDisposable(d);
    }

    @Override
    public void doOnError(String s) {
        // Cleanup comes first, so the dialog and the tracked subscription are already released
        // even if the subclass onError throws.
        dismissLoading();
        RxHttpUtils.removeDisposable(disposable);
        ToastUtils.showErrorToasty(WisdomApplication.getAppContext(), s);
        onError(s);
    }

    @Override
    public void doOnNext(BaseData<T> t) {
        // Code 0 passes the result to onSuccess, -1 shows a toast and then calls onError, and any
        // other code calls onError with no toast. The loading dialog stays up here and is hidden
        // only on completion or error.
        switch (t.getErrorCode()) {
            case 0:     // 0   请求成功
                onSuccess(t.getResult());
                break;
            case -1:    // -1   请求失败
                ToastUtils.showErrorToasty(WisdomApplication.getAppContext(), t.getErrorMsg());
                onError(t.getErrorMsg());
                break;
            default:
                onError(t.getErrorMsg());
                break;
        }
    }

    @Override
    public void doOnCompleted() {
        dismissLoading();
        RxHttpUtils.removeDisposable(disposable);
    }

    private void dismissLoading() {
        if (isLoading) {
            LoadingHelper.getInstance().hideLoading();
        }
    }

    /**
     * 其它请求返回错误时
     *
     * @param str
     */
    protected abstract void onError(String str);

    /**
     * 请求成功回调
     *
     * @param result
     */
    protected abstract void onSuccess(T result);
}
