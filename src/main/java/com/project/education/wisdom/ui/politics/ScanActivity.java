/*
 * Runs a QR-code scanner screen and acts on each decoded string according to what it contains. The
 * scanner view is bound in onCreate and set to report back to this activity. Its camera runs
 * between onStart and onStop. A successful scan vibrates and then takes one of four paths: posting
 * a parsed JSON record with the stored user id, asking the user to authorize a login and posting
 * the stored phone number, opening the string in VideoWebviewActivity, or showing an error toast.
 * Server replies arrive through OkHttpUtil callbacks.
 */
package com.project.education.wisdom.ui.politics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.VideoWebviewActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Binding must follow setContentView so that mZXingView exists before initView uses it.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {

        tv_title = findViewById(R.id.title_context);
        tv_title.setText("扫一扫");

        // Registers this activity to receive decode results, brightness changes and camera-open
        // errors.
        mZXingView.setDelegate(this);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera starts each time the screen becomes visible and is paired with stopCamera in
        // onStop.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stops the camera before the superclass call, releasing it whenever the screen is hidden.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources when the activity is torn down.
        mZXingView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        Log.e("扫描结果", "====================================" + result);
        vibrate();
        // The checks run in order and match substrings, so any result containing "agentInfo" is
        // handled as JSON even if it also contains one of the later markers.
        if (result.contains("agentInfo")) {
            JSONObject jsonObject;
            try {
                // Expects a JSON array whose first element holds id, flag and agentInfo as
                // strings. A non-array string, an empty array or a missing key throws
                // JSONException and ends in the error toast in the catch block.
                JSONArray array = new JSONArray(result);
                jsonObject = array.getJSONObject(0);

                String id = jsonObject.getString("id");
                Log.e("扫描结果id", "====================================" + id);
                String flag = jsonObject.getString("flag");
                String agentInfo = jsonObject.getString("agentInfo");

                // An empty id skips the request and shows no message.
                if (!id.equals("")) {
                    // Reads the signed-in user's id from shared preferences, falling back to an
                    // empty string if none was stored.
                    String userId = DefaultShared.getStringValue(this, "id", "");

                    Map<String, Object> map = new HashMap<>();
                    map.put("userInfo.id", userId);
                    map.put("id", id);
                    map.put("flag", flag);
                    map.put("agentInfo", agentInfo);

                    OkHttpUtil okhttp = new OkHttpUtil(ScanActivity.this);
                    okhttp.post("http://service.example:8888/app/vipQr/updateQrCodeInfoVip", map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String result) throws JSONException {
                            Log.e("onSuccess", "====================================" + result);
                            //-1代表错误
                            if (!"-1".equals(result)) {
                                //服务器返回数据
                                JSONObject json = new JSONObject(result);
                                String resultInfo = json.getString("result");
                                Toasty.success(ScanActivity.this, resultInfo, Toast.LENGTH_LONG, false).show();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // Any transport error shows the same fixed error toast.
                            Toasty.error(ScanActivity.this, "更新失败，请检查网络后重试", Toast.LENGTH_LONG, false).show();

                        }

                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toasty.error(ScanActivity.this, "二维码信息无法识别", Toast.LENGTH_LONG, false).show();
            }


        } else if (result.contains("zhiqinLibrary")) {
            // For login-authorization codes, a request is sent only if the user presses the
            // positive button of this dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("示例公司提示您:");
            builder.setMessage("一台设备正在请求用您的账号登录，是否授权");

            builder.setPositiveButton("授权登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sends the stored phone number, which is empty if none was saved; the reply
                    // and any error are ignored.
                    String user_phone = DefaultShared.getStringValue(ScanActivity.this, "phone", "");

                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", user_phone);

                    OkHttpUtil okhttp = new OkHttpUtil(ScanActivity.this);
                    okhttp.post("http://pad.service.example/app/user/saomaLoginInfo", map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String result) throws JSONException {

                        }

                        @Override
                        public void onError(String error) {

                        }

                    });
                }
            });
            builder.setNegativeButton("取消授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

        } else if (result.contains("media.service.example")) {
            // The whole scanned string is passed on as the url extra.
            Intent intent = new Intent(ScanActivity.this, VideoWebviewActivity.class);
            intent.putExtra("url", result);
            startActivity(intent);
        } else {
            // A result matching none of the three markers is rejected with an error toast.
            Toasty.error(this, "抱歉，扫一扫功能仅支持示例公司旗下产品", Toast.LENGTH_LONG, false).show();
        }

    }

    /**
     * 手机振动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Called by the scanner view when the camera can't be opened.
        ToastUtils.showErrorToasty(this, "打开相机出错");
    }
}
