/*
 * Shows the user's cashback balances and links to the withdraw, detail, QR code, rules and FAQ
 * screens. The "balance" extra seeds both the total and the withdrawable figure. initData then
 * fetches totals for the stored user id and overwrites the withdrawn amount and, when the server
 * sends a money value, both balances. initData runs in onCreate and again in every onResume, so
 * the figures refresh after returning from another screen. The withdraw screen receives whatever
 * balance was last shown.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FanXianActivity extends AppCompatActivity {
    private LinearLayout backLiner;
    private TextView balanceTv;
    private TextView couldCashOutTv;
    private TextView cashOutedTv;
    private TextView rulesTv;
    private RelativeLayout tixianRelative;
    private RelativeLayout mingxiRelative;
    private RelativeLayout ewmRelative;
    private RelativeLayout wtRelative;
    /**
     * Starts from the intent extra and is replaced by server data; it is passed to TiXianActivity
     * as "money".
     */
    String balance = "";
    /**
     * Always set equal to balance in this class, but kept separately for its own label.
     */
    String couldCashOutBalance = "";
    String cashOutedBalance = "";
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_xian);
        userId = DefaultShared.getStringValue(this, "id", "");
        balance = getIntent().getStringExtra("balance");
        // The withdrawable amount is the full balance; nothing is deducted.
        couldCashOutBalance = balance;
        initData();
        initView();
    }

    private void initData() {
        // The user id goes into the userInfo.id query parameter; an empty id still sends the
        // request.
        new OkHttpUtil(this).get("http://api.example:8888/app/MoneyDetailInfo/findTotalMoneyByUserId" + "?userInfo.id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject object = new JSONObject(json);
                JSONObject result = object.getJSONObject("result");
                // totalexpenditure is shown as the amount already withdrawn, prefixed with the
                // yuan sign.
                cashOutedBalance = result.getString("totalexpenditure");
                cashOutedTv.setText("¥" + cashOutedBalance);
                JSONObject object1 = result.getJSONObject("userInfo");
                String money = object1.getString("money");
                // When StringUtil.isNull rejects money, the earlier balance stays on screen. For
                // example, an extra of "12.50" is kept until the server sends a value.
                if (!StringUtil.isNull(money)) {
                    balance = money;
                    couldCashOutBalance = balance;
                    balanceTv.setText("¥" + balance);
                    couldCashOutTv.setText("¥" + couldCashOutBalance);
                }
            }

            // Failures are ignored, so the last shown figures remain.
            @Override
            public void onError(String e) {

            }
        });
    }

    private void initView() {
        backLiner = (LinearLayout) findViewById(R.id.title_left);
        balanceTv = (TextView) findViewById(R.id.fanxian_balance);
        couldCashOutTv = (TextView) findViewById(R.id.fanxian_couldcashout);
        cashOutedTv = (TextView) findViewById(R.id.fanxian_cashouted);
        rulesTv = (TextView) findViewById(R.id.fanxian_rules_tv);
        tixianRelative = (RelativeLayout) findViewById(R.id.fanxian_tixian_rl);
        mingxiRelative = (RelativeLayout) findViewById(R.id.fanxian_mignxi_rl);
        ewmRelative = (RelativeLayout) findViewById(R.id.fanxian_ewm_rl);
        wtRelative = (RelativeLayout) findViewById(R.id.fanxian_wt_rl);
        backLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tixianRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tixianIntent = new Intent(FanXianActivity.this, TiXianActivity.class);
                // Passes the balance as it stands at tap time, which reflects the most recent
                // successful fetch.
                tixianIntent.putExtra("money", balance);
                startActivity(tixianIntent);
            }
        });
        mingxiRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mingxiIntent = new Intent(FanXianActivity.this, MingXiActivity.class);
                startActivity(mingxiIntent);
            }
        });
        ewmRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ewmIntent = new Intent(FanXianActivity.this, EWMActivity.class);
                startActivity(ewmIntent);
            }
        });
        // Shows the intent value straight away; string concatenation turns a missing extra into
        // the text null until a fetch replaces it.
        balanceTv.setText("¥" + balance);
        couldCashOutTv.setText("¥" + couldCashOutBalance);
        rulesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rulesIntent = new Intent(FanXianActivity.this, FanXianRulesActivity.class);
                // The webType extra selects which page FanXianRulesActivity loads; this listener
                // and the one below use two of its three cases.
                rulesIntent.putExtra("webType", "FanXianRules");
                startActivity(rulesIntent);
            }
        });
        wtRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent wtIntent = new Intent(FanXianActivity.this, FanXianRulesActivity.class);
                wtIntent.putExtra("webType", "FanXianQuestion");
                startActivity(wtIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start right after onCreate, so opening the screen issues two
        // requests.
        initData();
    }
}
