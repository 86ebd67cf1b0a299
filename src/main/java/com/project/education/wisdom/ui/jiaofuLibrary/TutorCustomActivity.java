/*
 * Shows a grid of nine education-level menu entries, each an icon with a label, and opens
 * DelayActivity with that entry's title and a type code when one is tapped. onCreate runs initView
 * first, which creates the list, the adapter and the click handler, and then initData, which fills
 * the list from two parallel arrays and refreshes the adapter. Each grid icon is sized to a third
 * of the screen width less a fixed margin.
 */
package com.project.education.wisdom.ui.jiaofuLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.MenuBean;
import com.project.education.wisdom.ui.classin.DelayActivity;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TutorCustomActivity extends BaseActivity {

    private GridView mTutorGrid;
    private List<MenuBean> datas;
    private AbsAdapter<MenuBean> adapter;
    /**
     * Parallel to menu_names. initData walks this array's length and indexes menu_names with the
     * same index, so both arrays must keep the same length and order.
     */
    private int[] menu_icons = {R.mipmap.icon_xiaoxue, R.mipmap.icon_zhongxue, R.mipmap.icon_gaozhong,
            R.mipmap.icon_zhigao, R.mipmap.icon_youxiaoxianjie, R.mipmap.icon_xiaokao, R.mipmap.icon_zhongkao, R.mipmap.icon_gaokao, R.mipmap.icon_jiuyezhidao};
    private String[] menu_names = {"小学", "初中", "高中", "职高", "幼小衔接", "小考", "中考", "高考", "就业指导"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because that method looks up views in it.
        setContentView(R.layout.activity_tutor_custom);
        initView();
        initData();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title_context);
        // The screen title comes from the "title" extra of the launching intent.
        title.setText(getIntent().getStringExtra("title"));
        mTutorGrid = (GridView) findViewById(R.id.tutor_custom_gridview);
        datas = new ArrayList<>();
        adapter = new AbsAdapter<MenuBean>(TutorCustomActivity.this, datas, R.layout.tutor_btngrid_item) {

            @Override
            public void showData(ViewHolder holder, MenuBean bean, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.tutor_btngrid_item_img);
                TextView textView = (TextView) holder.getView(R.id.tutor_btngrid_item_tv_name);
                textView.setText(bean.getName());
                imageView.setImageResource(bean.getIcon());
                // Recomputed on every bind. For example, if dip2px turns 40dp into 120px on a
                // 1080px-wide screen, each icon becomes (1080 − 120) / 3 = 320px square.
                int[] widthAndHeight = DensityUtil.getScreenWidthAndHeight(context);
                int itemWidth = (widthAndHeight[0] - DensityUtil.dip2px(context, 40.0F)) / 3;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = itemWidth;
                layoutParams.width = itemWidth;
                imageView.setLayoutParams(layoutParams);
            }
        };
        mTutorGrid.setAdapter(adapter);
        mTutorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TutorCustomActivity.this, DelayActivity.class);
                switch (position) {
                    case 0:
                        intent.putExtra("title", "小学");
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("title", "初中");
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("title", "高中");
                        intent.putExtra("type", "3");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("title", "职高");
                        intent.putExtra("type", "5");
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("title", "幼小衔接");
                        intent.putExtra("type", "6");
                        startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("title", "小考");
                        intent.putExtra("type", "7");
                        startActivity(intent);
                        break;
                    case 6:
                        intent.putExtra("title", "中考");
                        intent.putExtra("type", "8");
                        startActivity(intent);
                        break;
                    case 7:
                        intent.putExtra("title", "高考");
                        intent.putExtra("type", "9");
                        startActivity(intent);
                        break;
                    case 8:
                        intent.putExtra("title", "就业指导");
                        intent.putExtra("type", "10");
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Relies on initView having created datas and adapter. Reversing the calls in onCreate would
     * hit null here.
     */
    private void initData() {
        for (int i = 0; i < menu_icons.length; i++) {
            MenuBean bean = new MenuBean();
            bean.setIcon(menu_icons[i]);
            bean.setName(menu_names[i]);
            datas.add(bean);
        }
        // The adapter was given datas before it was filled, so it must be notified for the grid to
        // show the nine entries.
        adapter.notifyDataSetChanged();
    }
}
