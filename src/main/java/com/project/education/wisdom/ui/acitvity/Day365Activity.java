/*
 * Shows the 365 challenge landing screen, with two lists filled from string arrays for details and
 * rules and one action button whose target depends on the stored login and join state. initView
 * sets up the header and lists once. onResume rereads the user id and join flag each time, and the
 * click handler routes by the values from the latest resume.
 */
package com.project.education.wisdom.ui.acitvity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.Day365MainAdapter;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.my.EWMActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.utils.DefaultShared;

public class Day365Activity extends BaseActivity {

    @BindView(R.id.listContent1)
    ListView listContent1;
    @BindView(R.id.listContent2)
    ListView listContent2;
    @BindView(R.id.goTv)
    TextView goTv;
    private String userId;
    /**
     * Joined flag read in onResume; false when the preference is absent.
     */
    private boolean join365;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        rightIv.setImageResource(R.mipmap.fenxiang_365);
        rightIv.setVisibility(View.VISIBLE);
        title.setText("365挑战赛");
        listContent1.setAdapter(new Day365MainAdapter(this,R.array.day365_details));
        listContent2.setAdapter(new Day365MainAdapter(this,R.array.day365_rule));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so that coming back from the login screen picks up a new id
        // without recreating this screen.
        userId = DefaultShared.getStringValue(this, "id", "");
        join365 = DefaultShared.getBooleanValue(this, "join365", false);
        // Only the joined case changes the button label; otherwise the layout's own text stays.
        if (join365){
            goTv.setText("查看活动详情");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_365day;
    }

    @Override
    protected void menu() {//分享
       startActivity(new Intent(this, EWMActivity.class));
    }

    @OnClick(R.id.goTv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.goTv) {
            // An empty id means not logged in; this screen stays open, so the next onResume
            // refreshes the state.
            if (TextUtils.isEmpty(userId)) {
                startActivity(new Intent(this,LoginActivity.class));
            } else {
                // Joined users go to the details screen and others to the membership screen; both
                // paths close this screen so the two do not stack.
                if (join365){
                    startActivity(new Intent(this, Day365DetailsActivity.class));
                    finish();
                }else{
                    startActivity(new Intent(this, MemberActivity.class));
                    finish();
                }
            }
        }
    }
}
