/*
 * Builds a tabbed pager whose pages only exist after a server reply. The "type" extra is posted,
 * and the "result" array in the reply yields one DelayFragment and one tab title per entry. Only
 * then is an adapter set on the pager that the tab bar was linked to in onCreate.
 */
package com.project.education.wisdom.ui.classin;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.DelayFragment;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课堂资源：extra "title" 为学段名，"type" 为学段代码。按学段取年级学科，每个一页DelayFragment
 */
public class DelayActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay);
        ((TextView) findViewById(R.id.title_context)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.delay_tablayout);
        viewPager = (ViewPager) findViewById(R.id.delay_viewpager);
        // Linking before any adapter exists works because TabLayout rebuilds its tabs when the
        // pager's adapter is set later in onSuccess.
        tabLayout.setupWithViewPager(viewPager);
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", getIntent().getStringExtra("type"));
        new OkHttpUtil(this).post("http://edu-server.example:8888/app/readClass/listGradeSubjectInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                // getJSONArray throws when "result" is missing, so no adapter is set and the
                // screen stays empty.
                JSONArray array = new JSONObject(json).getJSONArray("result");
                List<Fragment> fragments = new ArrayList<>();
                // final so the anonymous adapter can read it; both lists are filled in the same
                // loop, so index i in each refers to the same entry.
                final List<String> names = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    fragments.add(DelayFragment.newInstance(array.getJSONObject(i).getString("id")));
                    names.add(array.getJSONObject(i).getString("name"));
                }
                viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments) {
                    @Override
                    public CharSequence getPageTitle(int position) {
                        return names.get(position);
                    }
                });
                // Keeps every page alive, so swiping never destroys a DelayFragment; an empty
                // result gives 0, which ViewPager raises to its minimum of 1.
                viewPager.setOffscreenPageLimit(fragments.size());
            }

            // Errors are ignored, leaving the pager without pages or tabs.
            @Override
            public void onError(String error) {
            }
        });
    }
}
