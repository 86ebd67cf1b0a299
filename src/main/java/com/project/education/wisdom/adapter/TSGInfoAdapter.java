/*
 * Feeds the library home list, where each JavaBean picks its row layout through getJavabean21():
 * type 2 is one wide cover image, and every other type is a grid of square covers built from
 * getList1(). getItemViewType, getLayoutId and showData all branch on that same value, so they
 * must be changed together. Tapping the wide image or any grid cell opens LibraryCustomActivity
 * with that entry's getJavabean1() as "id" and getJavabean2() as "title".
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.library.LibraryCustomActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.view.MyGridView;

import java.util.List;

/**
 * @function 图书馆首页适配器
 */
public class TSGInfoAdapter extends AbsAdapter<JavaBean> {

    /**
     * Shrinks a touched view to 92% on press and restores it on release, calling performClick on
     * release so the view's click listener still fires.
     */
    private class SelectorTouchListener implements View.OnTouchListener {
        final float PRESSED_SCALE = 0.92f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(10).start();
                    break;
                case MotionEvent.ACTION_UP:
                    v.performClick();
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
            }
            // Returning true consumes every event of the gesture, so the view's own touch handling
            // never runs; the performClick above stands in for its click.
            return true;
        }
    }

    /**
     * TSGInfoAdapter的构造函数
     *
     * @param context 上下文对象
     * @param datas   数据容器
     */
    public TSGInfoAdapter(Context context, List<JavaBean> datas) {
        super(context, datas, 0);
    }

    /**
     * 判断是哪一种界面
     *
     * @param position 当前位置
     * @return 布局类型
     */
    @Override
    public int getItemViewType(int position) {//prodType
        JavaBean jb = getItem(position);
        // The raw value is used as the view type, so it must lie between 0 and getViewTypeCount()
        // - 1, that is 0 to 2, as ListView requires for recycling by type.
        int prodType = jb.getJavabean21();
        return prodType;
    }

    @Override
    public void showData(ViewHolder holder, JavaBean data, int position) {
        // Reuses getItemViewType so binding agrees with getLayoutId: 2 binds the wide image, while
        // 0, 1 or any other value binds the grid.
        int prodType = getItemViewType(position);
        switch (prodType) {
            case 2://大长条
                bindSingleChangIvData(holder, data);
                break;
            default:
                bindGridSquareIvData(holder, data);
                break;
        }
    }

    /**
     * 绑定大长条数据
     *
     * @param holder 控件加载对象
     * @param data   数据源
     */
    private void bindSingleChangIvData(ViewHolder holder, final JavaBean data) {
        // 单个长形大图
        ImageView singleIv = (ImageView) holder.getView(R.id.tsg_grid_item_chang_iv);
        // The full cover address is the media host prefix plus getJavabean3().
        String imgUrl = "http://media.example/" + data.getJavabean3();
        GlidLoad.loadPortraitRectangleCover(context, imgUrl, singleIv, 1, 40);
        // data is final so the listener opens the entry that was bound; a reused row gets a new
        // listener on its next bind.
        singleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LibraryCustomActivity.class);
                intent.putExtra("id", data.getJavabean1());
                intent.putExtra("title", data.getJavabean2());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 绑定正方形数据
     *
     * @param holder 控件加载对象
     * @param data   数据源
     */
    private void bindGridSquareIvData(ViewHolder holder, final JavaBean data) {
        // 正方形图片网格
        MyGridView gridView = (MyGridView) holder.getView(R.id.tsg_item_fang_grid);
        List<JavaBean> dataList = data.getList1();
        // A fresh inner AbsAdapter is set on every bind, each cell showing the media prefix plus
        // getJavabean3() of one child; inside it, data and position refer to the child, not the
        // row's JavaBean.
        gridView.setAdapter(new AbsAdapter<JavaBean>(context, dataList, R.layout.tsg_item_fang_layout) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int position) {
                ImageView squareGridLv = (ImageView) holder.getView(R.id.tsg_grid_item_fang_iv);
                String imgUrl = "http://media.example/" + data.getJavabean3();
                GlidLoad.loadPortraitSquareCover(context, imgUrl, squareGridLv, 3, 65);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, LibraryCustomActivity.class);
                // Here data is the outer row's JavaBean again and position indexes its getList1();
                // tapping the third cell opens getList1().get(2).
                intent.putExtra("id", data.getList1().get(position).getJavabean1());
                intent.putExtra("title", data.getList1().get(position).getJavabean2());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 获取布局
     *
     * @param prodType 当前界面
     * @return 布局容器
     */
    @Override
    public int getLayoutId(int prodType) {
        // The square grid layout is the default, and only type 2 switches to the wide layout,
        // matching showData.
        int layoutId = R.layout.tsg_item_gridfang;
        switch (prodType) {
            case 2:
                layoutId = R.layout.tsg_item_chang_layout;
                break;
        }
        return layoutId;
    }

    /**
     * 获取布局数量
     *
     * @return 布局个数
     */
    @Override
    public int getViewTypeCount() {
        // Three types cover values 0, 1 and 2; only 2 has its own layout, and the other two share
        // the grid layout.
        return 3;
    }
}
