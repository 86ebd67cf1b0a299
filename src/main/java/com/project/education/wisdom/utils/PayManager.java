/*
 * Runs an in-app purchase as a chain of asynchronous steps. It builds an order request for an
 * e-book, video, entity book or commodity, creates the order over HTTP, asks the payment service
 * for an order string for the returned order id, and hands that string to the Alipay SDK. Each
 * public entry point first stores its PayCallback in mCallback and then starts the chain. Every
 * later step runs inside the previous request's success callback, so an error or unparsable
 * response at any step stops the rest. The SDK call runs on a worker thread and posts its result
 * to mHandler on the main looper, which shows a toast and, on status 9000, calls mCallback.
 */
package com.project.education.wisdom.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.project.education.wisdom.alipay.PayResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {

    /**
     * Pay-type codes sent as the Paytype field; the order-string step hands the result to the SDK
     * only for the "1" value.
     */
    public static final String PAY_TYPE_ALIPAY="1";
    public static final String PAY_TYPE_WECHAT="2";

    /**
     * Selector passed to payBuyRecordsInfo and payBuyRecordsInfo1 that decides which product keys
     * go into the create-order request.
     */
    private static final int RES_TYPE_EBOOK=1;
    private static final int RES_TYPE_VIDEO=2;
    private static final int RES_TYPE_ENTITY_BOOK=3;

    /**
     * Argument bundle for the PayParam entry points. itemId becomes bookInfo.id, price and
     * discount are read only for e-books and videos, and entityPrice, entityDiscount and
     * firstPhoto only for entity books.
     */
    public static class PayParam{
        public String payType;
        public String price;
        public String discount;
        public String itemId;
        public String name;
        public String recordsType;
        public String userId;
        public String entityPrice;
        public String entityDiscount;
        public String bookId;
        public String firstPhoto;
    }

    public interface PayCallback{
        void onPaySuccess();
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Static callback returned by getGlobalCallback and cleared by resetPayState; it is separate
     * from the per-instance mCallback that the handler invokes.
     */
    private static PayCallback sGlobalCallback;

    private Context mContext;

    /**
     * Callback of the latest purchase started on this instance; each entry point overwrites it,
     * and the handler calls it only on status 9000.
     */
    private PayCallback mCallback;

    public static PayCallback getGlobalCallback() {
        return sGlobalCallback;
    }

    public static void resetPayState() {
        sGlobalCallback=null;
    }

    /**
     * The context feeds the HTTP helper and the toasts, and it must be an Activity for the SDK
     * step to run at all.
     */
    public PayManager(Context context) {
        mContext=context;

    }

    /**
     * Maps the positional arguments onto payBuyRecordsInfo and passes null for the entity-book
     * fields; the e-book and video branches never read those fields, so no null entity keys reach
     * the request.
     */
    public void payBuyBook(String payType,
                           String price,
                           String discount,
                           String bookId,
                           String name,
                           String userId,
                           String recordsType,PayCallback callback){
        mCallback=callback;
        payBuyRecordsInfo(payType,RES_TYPE_EBOOK,bookId,price,discount,null
        ,null,name,null,userId,recordsType);
    }

    public void payBuyVideo(String payType,
                            String price,
                            String discount,
                            String videoId,
                            String name,
                            String userId,
                            String recordsType,PayCallback callback){
        mCallback=callback;
        payBuyRecordsInfo(payType,RES_TYPE_VIDEO,videoId,price,discount,null
                ,null,name,null,userId,recordsType);
    }

    /**
     * commodityOrder is sent unchanged as a JSON body rather than as form fields, and payType only
     * comes into play once the order id returns.
     */
    public void payBuyCommodity(String payType,String commodityOrder,PayCallback callback){
        mCallback=callback;
        payBuyCommodityRecordsInfo(payType,commodityOrder);
    }

    /**
     * Passes null for price and discount; the RES_TYPE_ENTITY_BOOK branch sends entityPrice,
     * entityDiscount, bookId and firstPhoto instead.
     */
    public void payBuyEntityBook1(String payType,
                                  String entityPrice,
                                  String entityDiscount,
                                  String bookId,
                                  String name,
                                  String firstPhoto,
                                  String userId,
                                  String recordsType,PayCallback callback){
        mCallback=callback;
        payBuyRecordsInfo(payType,RES_TYPE_ENTITY_BOOK,bookId,null,null,entityPrice
                ,entityDiscount,name,firstPhoto,userId,recordsType);
    }

    /**
     * Unlike the positional variants, the pay type is read later from param.payType, after the
     * order has been created.
     */
    public void payBuyBook1(
            final PayParam param,
            PayCallback callback){
        mCallback=callback;
        payBuyRecordsInfo1(param,RES_TYPE_EBOOK);
    }

    public void payBuyEntityBook(
            final PayParam param,
            PayCallback callback){
        mCallback=callback;
        payBuyRecordsInfo1(param,RES_TYPE_ENTITY_BOOK);
    }

    /**
     * Builds the create-order form from the three common keys plus the flag's product keys; an
     * unknown flag adds no product keys. Example: RES_TYPE_EBOOK with itemId "42" and price "9.9"
     * adds bookInfo.price=9.9, bookInfo.id=42 and bookInfo.discount, with no entity or video keys.
     */
    private void payBuyRecordsInfo1(final PayParam param,int flag){
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("userInfo.id",param.userId);
        map.put("buyRecordsName",param.name);
        map.put("buyRecordsType",param.recordsType);
        switch(flag) {
            case RES_TYPE_EBOOK:
                map.put("bookInfo.price",param.price);
                map.put("bookInfo.id", param.itemId);
                map.put("bookInfo.discount", param.discount);
                break;
            case RES_TYPE_VIDEO:
                map.put("videoInfo.price", param.price);
                map.put("videoInfo.id", param.itemId);
                map.put("videoInfo.discount", param.discount);
                break;
            case RES_TYPE_ENTITY_BOOK:
                map.put("bookInfo.entityPrice",param.entityPrice);
                map.put("bookInfo.entityDiscount",param.entityDiscount);
                map.put("bookInfo.id",param.itemId);
                map.put("firstPhoto",param.firstPhoto);
                break;
        }

        new OkHttpUtil(mContext).post("http://edu.example:8888/app/order/addUserBuyRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // The new order id is taken from result.id. If either field is missing, a
                // JSONException leaves onSuccess and no order string is requested.
                JSONObject jsonObject=new JSONObject(response);
                JSONObject jsonResult=jsonObject.getJSONObject("result");
                String orderId =jsonResult.getString("id");
                payGetOrderStr(orderId,param.payType);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(mContext, "创建订单失败");
            }
        });

    }

    /**
     * Builds the same request as payBuyRecordsInfo1 from positional arguments. type is captured by
     * the callback and forwarded as the pay type once the order id arrives.
     */
    private void payBuyRecordsInfo(String type,int flag,String itemId,
                                   String price,String discount,
                                   String entityPrice,String entityDiscount,
                                   String name,
                                   String firstPhoto,
                                   String userId,String recordsType)
    {
        Map<String,Object> map=new HashMap<String,Object>();

        map.put("userInfo.id",userId);
        map.put("buyRecordsName",name);
        map.put("buyRecordsType",recordsType);

        switch(flag) {
            case RES_TYPE_EBOOK:
                map.put("bookInfo.price",price);
                map.put("bookInfo.id", itemId);
                map.put("bookInfo.discount", discount);
                break;
            case RES_TYPE_VIDEO:
                map.put("videoInfo.price", price);
                map.put("videoInfo.id", itemId);
                map.put("videoInfo.discount", discount);
                break;
            case RES_TYPE_ENTITY_BOOK:
                map.put("bookInfo.entityPrice",entityPrice);
                map.put("bookInfo.entityDiscount",entityDiscount);
                map.put("bookInfo.id",itemId);
                map.put("firstPhoto",firstPhoto);
                break;
        }

        new OkHttpUtil(mContext).post("http://edu.example:8888/app/order/addUserBuyRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject jsonObject=new JSONObject(response);
                JSONObject jsonResult=jsonObject.getJSONObject("result");
                String orderId =jsonResult.getString("id");
                payGetOrderStr(orderId,type);
            }

            @Override
            public void onError(String error) {
                // Logs the error text before the toast, which the PayParam variant does not do.
                Log.e("addUserBuyRecordsInfo失败","=========="+error);
                ToastUtils.showErrorToasty(mContext, "创建订单失败");
            }
        });

    }

    /**
     * Creates a commodity order from the JSON string, then continues through
     * payCommodityGetOrderStr instead of payGetOrderStr.
     */
    private void payBuyCommodityRecordsInfo(String type,String commodityOrder)
    {
        new OkHttpUtil(mContext).postJson("http://edu.example:8888/app/commodity/addCommodityOrderInfo",commodityOrder,
                new OkHttpUtil.HttpCallback(){
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject object=new JSONObject(response);
                JSONObject orderObject=object.getJSONObject("result");
                String orderId = orderObject.getString("id");
                payCommodityGetOrderStr(orderId,type);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(mContext, "创建订单失败");
            }
        });
    }

    /**
     * The second request in the chain posts the order id, a fixed type of "3" and the pay type
     * under the key Paytype, and expects the order string back in result.result.
     */
    private void payGetOrderStr(String orderId,final String paytype){
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("id",orderId);
        map.put("type","3");
        map.put("Paytype",paytype);
        new OkHttpUtil(mContext).post("http://pay.edu.example/payment/getOrderStr", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject jsonObject=new JSONObject(response);
                JSONObject jsonObject1=jsonObject.getJSONObject("result");
                // The order string is read and handed to the SDK only when paytype is "1", the
                // PAY_TYPE_ALIPAY value.
                if (paytype.equals("1")){
                    String result =jsonObject1.getString("result");
                    Log.e("调取支付返回","=========="+response);
                    Log.e("result","=========="+result);
                    payAliFinally(result);

                }
            }

            @Override
            public void onError(String error) {
                Log.e("getOrderStr失败","==========");
            }

            @Override
            public void onStart() {

            }
        });

    }


    /**
     * Differs from payGetOrderStr only in the fixed type value "1" and in being reached from the
     * commodity order flow.
     */
    private void payCommodityGetOrderStr(String orderId,final String paytype){
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("id",orderId);
        map.put("type","1");
        map.put("Paytype",paytype);
        new OkHttpUtil(mContext).post("http://pay.edu.example/payment/getOrderStr", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject jsonObject=new JSONObject(response);
                JSONObject jsonObject1=jsonObject.getJSONObject("result");
                if (paytype.equals("1")){
                    String result =jsonObject1.getString("result");
                    Log.e("调取支付返回","=========="+response);
                    Log.e("result","=========="+result);
                    payAliFinally(result);

                }
            }

            @Override
            public void onError(String error) {
                Log.e("getOrderStr失败","==========");
            }

            @Override
            public void onStart() {

            }
        });

    }


    /**
     * Returns without paying when mContext is not an Activity, because PayTask is built from an
     * Activity.
     */
    private void payAliFinally(final String payInfo){
        if (!(mContext instanceof Activity)) return;
        final Activity activity=(Activity)mContext;
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // pay blocks until the payment flow ends and returns the raw result string, which
                // is why this runs on its own thread instead of the UI thread.
                String result = alipay.pay(payInfo, true);
                Log.e("调用支付接口获取支付结果","=========="+result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through mHandler, so the toasts and the callback run on the
                // main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Bound explicitly to the main looper, so it delivers there even if this instance was created
     * off the UI thread; it acts only on SDK_PAY_FLAG messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw SDK string, and its resultStatus alone picks the
                    // branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showSuccessToasty(mContext, "支付成功");
                        if (mCallback!=null) {
                            mCallback.onPaySuccess();
                        }
                    } else {
                        // Status 8000 shows a still-confirming toast without calling mCallback, so
                        // the caller gets no success signal in that case.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showSuccessToasty(mContext, "支付结果确认中");
                        } else {
                            // 其他值按交易取消处理
                            ToastUtils.showSuccessToasty(mContext, "交易已取消");
                        }
                    }
                }
                break;
                default:
                    break;
            }
        };
    };
}
