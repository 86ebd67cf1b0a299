/*
 * Presents a full-screen, two-column grid of nine education stages, each with an icon and a label,
 * and opens DelayActivity for the one tapped. initView builds the menu list from two parallel
 * arrays. The click handler maps each grid position to a title and a type code, which it passes as
 * intent extras. The grid position, the array index and the switch case must all stay in the same
 * order.
 */
package com.project.education.wisdom.ui.jiaofuLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.MenuBean;
import com.project.education.wisdom.ui.classin.DelayActivity;

import java.util.ArrayList;
import java.util.List;

public class JiaoFuCustomActivity extends AppCompatActivity {

    private RecyclerView jiaoFuMenuRecycleview;
    private ImageView backIv;


    /**
     * Paired by index with menu_names. The loop takes its length from this array, so menu_names
     * needs at least as many entries.
     */
    private int[] menu_icons = new int[]{R.mipmap.icon_youxiaoxianjie, R.mipmap.icon_xiaoxue,
            R.mipmap.icon_xiaokao, R.mipmap.icon_zhongxue, R.mipmap.zhongkao,R.mipmap.icon_gaozhong,
            R.mipmap.icon_gaokao, R.mipmap.icon_zhigao, R.mipmap.icon_jiuyezhidao};
    private String[] menu_names = new String[]{"幼小衔接", "小学", "小考", "初中", "中考", "高中", "高考", "职高","就业指导"};
    private AbsReAdapter<MenuBean> menuAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls have to stay
        // ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_jiaofu_custom);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        jiaoFuMenuRecycleview = (RecyclerView) findViewById(R.id.jiaofu_menu_recycleview);
        backIv = (ImageView) findViewById(R.id.jiaofu_custom_back_iv);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Two spans in vertical orientation lay the nine items out in five rows, and the last row
        // holds one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        jiaoFuMenuRecycleview.setHasFixedSize(true);
        jiaoFuMenuRecycleview.setLayoutManager(gridLayoutManager);

        List<MenuBean> beans = new ArrayList<>();
        for (int i = 0; i < menu_icons.length; i++) {
            MenuBean bean = new MenuBean();
            bean.setIcon(menu_icons[i]);
            bean.setName(menu_names[i]);
            beans.add(bean);
        }
        menuAdapter = new AbsReAdapter<MenuBean>(jiaoFuMenuRecycleview, beans, R.layout.classin_menu_item) {
            @Override
            public void showData(ViewHolder holder, MenuBean data, int position, boolean isScrolling) {
                ImageView simpleDraweeView = (ImageView) holder.getView(R.id.classin_menu_item_image);
                TextView textView = (TextView) holder.getView(R.id.classin_menu_item_text);
                simpleDraweeView.setImageResource(data.getIcon());
                textView.setText(data.getName());
            }
        };
        jiaoFuMenuRecycleview.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View ItemView, int position) {
                Intent intent = new Intent(JiaoFuCustomActivity.this, DelayActivity.class);
                // The type codes do not follow the position order: positions 0 to 8 send 6, 1, 7,
                // 2, 8, 3, 9, 5 and 10. A position with no case starts nothing, so each new menu
                // entry needs its own case here.
                switch (position) {
                    case 0:
                        // The titles repeat the entries of menu_names. If one is changed without
                        // the other, the next screen's title differs from the label that was
                        // tapped.
                        intent.putExtra("title", "幼小衔接");
                        intent.putExtra("type","6");
                        startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("title", "小学");
                        intent.putExtra("type","1");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("title", "小考");
                        intent.putExtra("type","7");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("title", "初中");
                        intent.putExtra("type","2");
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("title", "中考");
                        intent.putExtra("type","8");
                        startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("title", "高中");
                        intent.putExtra("type","3");
                        startActivity(intent);
                        break;
                    case 6:
                        intent.putExtra("title","高考");
                        intent.putExtra("type","9");
                        startActivity(intent);
                        break;
                    case 7:
                        intent.putExtra("title", "职高");
                        intent.putExtra("type","5");
                        startActivity(intent);
                        break;
                    case 8:
                        intent.putExtra("title","就业指导");
                        intent.putExtra("type","10");
                        startActivity(intent);
                        break;
                }
            }
        });


    }

    private void initData() {

    }
}
