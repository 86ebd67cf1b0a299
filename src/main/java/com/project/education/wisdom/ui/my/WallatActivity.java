/*
 * Shows the user's money and integral balances and opens the related screens. Fields are bound in
 * onCreate, and onResume depends on that. Each time the screen resumes, it reads the stored user
 * id, requests the user's info and writes the returned money and integral values into two text
 * views. One click handler either closes the screen or starts the money details, top-up or
 * integral activity.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class WallatActivity extends AppCompatActivity {

    @BindView(R.id.wallat_ll_back)
    LinearLayout wallatLlBack;
    @BindView(R.id.wallat_tv_zb_num)
    TextView wallatTvZbNum;
    @BindView(R.id.wallat_tv_zb_detail)
    TextView wallatTvZbDetail;
    @BindView(R.id.wallat_tv_zb_buy)
    TextView wallatTvZbBuy;
    @BindView(R.id.wallat_tv_jifen)
    TextView wallatTvJifen;
    @BindView(R.id.wallat_tv_jifen_details)
    TextView wallatTvJifenDetails;
    /**
     * Shared by every branch of onViewClicked, so it holds only the intent started most recently.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallat);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // Binding must come before initView and before any callback that sets text, or the view
        // fields are still null.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Falls back to an empty string when no id is stored, and the request is still sent with
        // that empty value.
        String userid = DefaultShared.getStringValue(WallatActivity.this, "id", "");
        OkHttpUtil okHttpUtil = new OkHttpUtil(WallatActivity.this);
        String refreshMoney = "http://edu-app.example:8888/app/user/refreshUserInfo?id=" + userid;
        // Runs on every resume rather than once in onCreate, so balances are read again after a
        // child screen such as top-up finishes.
        okHttpUtil.get(refreshMoney, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Expects a JSON object whose "result" object holds "money" and "integral". Either
                // key missing makes getString throw JSONException, which leaves onSuccess.
                JSONObject obj = new JSONObject(data);
                JSONObject res = obj.getJSONObject("result");
                wallatTvZbNum.setText(res.getString("money"));
                wallatTvJifen.setText(res.getString("integral"));
            }

            // On error both text views keep whatever they showed before.
            @Override
            public void onError(String error) {

            }
        });
    }

    private void initView() {

    }

    /**
     * Only the four listed ids reach this handler, and each switch case matches one of them.
     */
    @OnClick({R.id.wallat_ll_back, R.id.wallat_tv_zb_detail, R.id.wallat_tv_zb_buy, R.id.wallat_tv_jifen_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallat_ll_back:
                finish();
                break;
            case R.id.wallat_tv_zb_detail:
                intent = new Intent(WallatActivity.this, MoneyDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.wallat_tv_zb_buy:
                intent = new Intent(WallatActivity.this, TopUpActivity.class);

                startActivity(intent);
                break;
            case R.id.wallat_tv_jifen_details:
                intent = new Intent(WallatActivity.this, IntegralActivity.class);
                startActivity(intent);
                break;
        }
    }
}
