/*
 * Shows the user's head photo and a menu list of production entries. Rows 0 to 2 open
 * ProductionBrowseActivity, each with a different title string in the "title" extra, and row 3
 * shows a test toast. The head photo is built from the shared "photo" value and drawn as a circle,
 * or the bundled default is shown when none is stored.
 */
package com.project.education.wisdom.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ProductionAdapter;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.ToastUtils;

public class ProductionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.listview)
    ListView listView;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        title.setText(R.string.pro_title);
        // An empty value (the "" default) means no photo is stored, so the default photo is
        // shown rather than a load run against the bare base address.
        String photo = DefaultShared.getStringValue(this, "photo", "");
        if (photo != null && !photo.isEmpty()) {
            // The stored value is a path appended to a fixed base address, and GlidLoad draws the
            // result cropped to a circle into headIv.
            GlidLoad.CircleImage(this, "http://app-storage.example/" + photo, headIv);
        } else {
            headIv.setImageResource(R.mipmap.default_photo);
        }
        listView.setAdapter(new ProductionAdapter(this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_production;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Positions follow ProductionAdapter's row order, and any position other than 0 to 3 does
        // nothing.
        switch (position) {
            case 0:
                intent = new Intent(this, ProductionBrowseActivity.class);
                intent.putExtra("title", getResources().getString(R.string.pro_me));
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(this, ProductionBrowseActivity.class);
                intent.putExtra("title", getResources().getString(R.string.pro_draft));
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(this, ProductionBrowseActivity.class);
                intent.putExtra("title", getResources().getString(R.string.pro_history));
                startActivity(intent);
                break;
            case 3:
                ToastUtils.testShow(this);
                break;
        }
    }
}
