package com.project.education.wisdom.yuanchuang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.ProductionActivity;
import com.project.education.wisdom.ui.CopyrightAddInfofActivity;
import com.project.education.wisdom.ui.CopyrightBrowseActivity;
import com.project.education.wisdom.ui.CopyrightReviewActivity;

/**
 * 原创区的版权：作品登记、新增信息、确权审核、作品浏览的入口
 */
public class CopyrightActivity extends AppCompatActivity {
    /**
     * Row labels in list order. Each index must line up with the class at the same index in PAGES,
     * and the two arrays need the same length, or a tap would start the wrong screen or run past
     * PAGES.
     */
    private static final String[] NAMES = {"作品登记", "新增信息", "确权审核", "作品浏览"};
    private static final Class<?>[] PAGES = {ProductionActivity.class, CopyrightAddInfofActivity.class,
            CopyrightReviewActivity.class, CopyrightBrowseActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuanchuang_copyright);
        ((TextView) findViewById(R.id.title_context)).setText("版权");
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only closes this screen, which returns to whatever started it.
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.copyright_listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(CopyrightActivity.this, PAGES[position]));
            }
        });
    }
}
