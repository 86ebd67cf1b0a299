package com.project.education.wisdom.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.fragment.InfringementActivity;
import com.project.education.wisdom.fragment.LargeFileActivity;

/**
 * 区块链版权：版权认证、版权浏览、侵权监测、大文件存证的入口
 */
public class CopyrightInfoActivity extends BaseActivity {
    /**
     * NAMES and PAGES are parallel arrays: the row at index i opens PAGES[i], so both must keep
     * the same length and order.
     */
    private static final String[] NAMES = {"版权认证", "版权浏览", "侵权监测", "大文件存证"};
    private static final Class<?>[] PAGES = {CopyrightProofActivity.class, CopyrightBrowseActivity.class,
            InfringementActivity.class, LargeFileActivity.class};

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        title.setText("区块链版权");
        ListView listView = (ListView) findViewById(R.id.copyright_listview);
        // Each name is shown with the platform's one-line list item layout.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the index of the tapped row, so for example position 2 opens
                // InfringementActivity; a row with no matching PAGES entry would throw
                // ArrayIndexOutOfBoundsException.
                startActivity(new Intent(CopyrightInfoActivity.this, PAGES[position]));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_copyright_info;
    }
}
