/*
 * A process-wide singleton holding one PayCallback, so a payment result reported elsewhere reaches
 * whichever screen registered last: setCallback replaces it, payResultSuccess and payResultFail
 * forward to it only when it is set, and payRelease drops it.
 */
package com.project.education.wisdom.utils;

public class PayResultUtil {

    public interface PayCallback{
        void onPaySuccess();
        void onPayfail();
    }

    private static PayResultUtil mPayResultUtil;
    private PayCallback mCallback;

    /**
     * Created lazily with double-checked locking on the class object.
     */
    public static PayResultUtil getInstance() {
        if (mPayResultUtil==null){
            synchronized (PayResultUtil.class){
                if (mPayResultUtil==null){
                    mPayResultUtil=new PayResultUtil();
                }
            }
        }
        return mPayResultUtil;
    }

    public void setCallback(PayCallback callback) {
        mCallback = callback;
    }

    public void payResultSuccess() {
        if (mCallback!=null){
            mCallback.onPaySuccess();
        }
    }

    public void payResultFail() {
        if (mCallback!=null){
            mCallback.onPayfail();
        }
    }

    public void payRelease(){
        if (mCallback!=null){
            mCallback=null;
        }
    }
}
