/*
 * Builds the home feed as one list in which each row is a section: its JavaBean carries a section
 * type in Javabean21 and child items in getList1(). getItemViewType reads that type, getLayoutId
 * maps it to a row layout, and showData dispatches to a binder. Each binder fills the title, wires
 * the header click and installs a fresh nested adapter over the children. Types 2 and 4 and
 * unknown types use a grid, types 1, 3 and 6 use horizontal RecyclerViews, and type 5 uses a
 * vertical one.
 */
package com.project.education.wisdom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.demo.CardBookListActivity2;
import com.project.education.wisdom.fragment.SetBookActivity;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.ui.shake.ShakeListActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.StatisticsUtils;
import com.project.education.wisdom.view.MyGridView;

import java.util.List;

/**
 * 首页大的adapter,里面由六部分组成：推荐，九宫格，比读，书的九宫格，喜爱，shake
 * 全部都加了监听
 */
public class HomeInfoAdapter extends AbsAdapter<JavaBean> {

    public HomeInfoAdapter(Context context, List<JavaBean> list) {

        super(context, list, 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Javabean21 is used directly as the view type, so it must lie between 0 and 9 to fit the
        // ten types declared below; a value outside that range breaks the list's view recycling.
        JavaBean javaBean = getItem(position);
        return javaBean.getJavabean21();
    }

    @Override
    public int getViewTypeCount() {
        // Ten types are declared although only 1 to 6 have their own bindings; types 0 and 7 to 9
        // fall through to the nine-grid layout and binder.
        return 10;
    }

    @Override
    public int getLayoutId(int type) {
        // Types 3 and 6 share the bidu layout, which is why bindShakeData looks up the bidu view
        // ids. Type 2 and every unlisted type take the default grid layout, matching the default
        // branch in showData.
        switch (type) {
            case 1:
                return R.layout.fg_class_home_item_recommend;
            case 3:
                return R.layout.fg_class_home_item_bidu;
            case 4:
                return R.layout.fg_class_home_iteme_gridbook;
            case 5:
                return R.layout.fg_class_home_item_like;
            case 6:
                return R.layout.fg_class_home_item_bidu;
            default:
                return R.layout.fg_class_home_item_grid;
        }
    }

    @Override
    public void showData(ViewHolder holder, JavaBean javaBean, int position) {

        // The type is re-read from the row's bean, so the layout chosen for a position and the
        // binder run on it come from the same value.
        int type = getItemViewType(position);

        switch (type) {

            case 1:

                bindRecommendData(holder, javaBean);
                break;

            case 2:
                bindGridData(holder, javaBean);
                break;

            case 3:
                //这里3是比读
                bindBiduData(holder, javaBean);
                break;

            case 4:

                bindGridBookData(holder, javaBean);
                break;

            case 5:

                bindLikeData(holder, javaBean);
                break;

            case 6:
                bindShakeData(holder, javaBean);
                break;

            default:
                bindGridData(holder, javaBean);
        }
    }

    /**
     * 绑定多宫格数据
     */
    private void bindGridBookData(final ViewHolder holder, final JavaBean javaBean ) {

        TextView home_item_gridbook_tv_name = holder.getView(R.id.home_item_gridbook_tv_name);

        if (javaBean.getJavabean2() != null) {
            home_item_gridbook_tv_name.setText(javaBean.getJavabean2());
        } else {
            home_item_gridbook_tv_name.setText("");
        }

        MyGridView gridView = holder.getView(R.id.home_item_gridbookview);

        // Anything thrown while reading the child list or installing the grid adapter and its
        // listener is logged and printed, and the row then keeps only its title.
        try {
            final List<JavaBean> grid_datas = javaBean.getList1();
            // Each bind creates a fresh inner adapter over this row's children. A child's cover
            // and name are written only when the matching field is non-null.
            gridView.setAdapter(new AbsAdapter<JavaBean>(context, grid_datas, R.layout.quelity_item_gridbook_item) {
                @Override
                public void showData(ViewHolder holder, JavaBean javaBean, int position) {

                    ImageView imageView = holder.getView(R.id.home_item_gridbook_item_image);

                    if (javaBean.getJavabean5() != null) {
                        GlidLoad.loadPortraitBookCover(context, "http://files.example/" + javaBean.getJavabean5(), imageView, 3, 60);
                    }

                    TextView home_item_gridbook_item_tv_name = holder.getView(R.id.home_item_gridbook_item_tv_name);

                    if (javaBean.getJavabean4() != null) {
                        home_item_gridbook_item_tv_name.setText(javaBean.getJavabean4());
                    }
                }
            });

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    Log.e("点击bookgrid单一项","=======");
                    // Navigation happens only when context is an Activity, since the intent sets
                    // no new-task flag for starting from another kind of context.
                    if (context instanceof Activity) {


                        // A grid book tap counts a browse under category "2" and then opens
                        // BookDetailsActivity, with Javabean6 as both bookId and bookInfoId,
                        // Javabean8 as bookType and TYPE "4".
                        StatisticsUtils.addBrowseNumber(context, grid_datas.get(position).getJavabean6(), "2");

                        String feedId = grid_datas.get(position).getJavabean1();
                            Intent intent = new Intent(context, BookDetailsActivity.class);
                            intent.putExtra("whereComeFrom", "HOME");
                            intent.putExtra("bookId", grid_datas.get(position).getJavabean6());
                            intent.putExtra("feedId", feedId);
                            intent.putExtra("bookInfoId", grid_datas.get(position).getJavabean6());
                            intent.putExtra("bookType", grid_datas.get(position).getJavabean8());
                            intent.putExtra("TYPE","4");
                            context.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("数组越界", "==========bindGridBookData");
            e.printStackTrace();
        }
    }

    /**
     * 绑定九宫格数据
     */
    private void bindGridData(ViewHolder holder, JavaBean javaBean) {

        TextView home_item_tv_name = holder.getView(R.id.home_item_tv_name);
        home_item_tv_name.setText(javaBean.getJavabean2());

        MyGridView gridView = holder.getView(R.id.home_item_gridview);

        try {

            // feedList is final so the click listener indexes the same children the inner adapter
            // draws; the position from onItemClick maps straight into it.
            final List<JavaBean> feedList = javaBean.getList1();
            gridView.setAdapter(new AbsAdapter<JavaBean>(context, feedList, R.layout.quality_item_grid_item) {
                @Override
                public void showData(ViewHolder holder, JavaBean javaBean, int position) {

                    ImageView imageView = holder.getView(R.id.home_item_grid_item_image);

                    TextView home_item_grid_item_tv_name = holder.getView(R.id.home_item_grid_item_tv_name);

                    // Child covers go through loadVideoCover with the file host prefix, and names
                    // are set unconditionally, so each bind overwrites the recycled cell.
                    GlidLoad.loadVideoCover(context, "http://files.example/" + javaBean.getJavabean5(), imageView, 2, 45);

                    home_item_grid_item_tv_name.setText(javaBean.getJavabean4());
                }
            });

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    if (context instanceof Activity) {

                        // feedId is read once per tap from the clicked child and is sent as "Id"
                        // in every branch.
                        final String feedId = feedList.get(position).getJavabean1();

                        // Nine-grid clicks count under category "4". A null Javabean3 is
                        // switched on as "null" and takes the default branch.
                        StatisticsUtils.addBrowseNumber(context, feedList.get(position).getJavabean6(), "4");

                        // Type "1" opens VideoDetailsActivity with videoType "4". "2", "3" and
                        // every other value open ImagePagerActivity with identical extras, so only
                        // the video case differs.
                        switch (String.valueOf(feedList.get(position).getJavabean3())) {

                            case "1":

                                Intent intent = new Intent(context, VideoDetailsActivity.class);
                                intent.putExtra("videoId", feedList.get(position).getJavabean6());
                                intent.putExtra("Id", feedId);
                                intent.putExtra("whereComeFrom", "HOME");
                                intent.putExtra("videoType", "4");
                                context.startActivity(intent);
                                break;

                            case "2":

                                Intent intent1 = new Intent(context, ImagePagerActivity.class);
                                intent1.putExtra("Id", feedId);
                                intent1.putExtra("photo_id", feedList.get(position).getJavabean6());
                                intent1.putExtra("TYPE","4");
                                context.startActivity(intent1);
                                break;

                            case "3":

                                Intent intent2 = new Intent(context, ImagePagerActivity.class);
                                intent2.putExtra("Id", feedId);
                                intent2.putExtra("photo_id", feedList.get(position).getJavabean6());
                                intent2.putExtra("TYPE","4");
                                context.startActivity(intent2);
                                break;

                            default:
                                Intent intent3 = new Intent(context, ImagePagerActivity.class);
                                intent3.putExtra("Id", feedId);
                                intent3.putExtra("photo_id", feedList.get(position).getJavabean6());
                                intent3.putExtra("TYPE","4");
                                context.startActivity(intent3);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定推荐数据
     */
    private void bindRecommendData(ViewHolder holder, final JavaBean cardBean) {

        TextView titleTv = holder.getView(R.id.home_item_recommed_titletv);

        if (cardBean.getJavabean2() != null) {
            titleTv.setText(cardBean.getJavabean2());
        } else{
            titleTv.setText("");
        }

        RelativeLayout more = holder.getView(R.id.item_zhuti_title);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header opens CardBookListActivity2 with this section's title, id and
                // bookType, taken from the captured cardBean rather than from a position lookup.
                Intent intent=new Intent(context, CardBookListActivity2.class);
                intent.putExtra("title",cardBean.getJavabean2());
                intent.putExtra("id",cardBean.getJavabean1());
                intent.putExtra("bookType",cardBean.getJavabean8());
                context.startActivity(intent);
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.home_item_recommend_recycle);

        try {

            List<JavaBean> list1 = cardBean.getList1();

            // A new LinearLayoutManager is set on each bind, and setLayoutManager replaces any
            // manager the reused RecyclerView already held.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(new HomeRecommendAdapter(list1, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定比读数据
     */
    private void bindBiduData(ViewHolder holder, JavaBean javaBean) {

        TextView titleTv = holder.getView(R.id.home_item_bidu_titletv);

        if (javaBean.getJavabean2() != null) {
            titleTv.setText(javaBean.getJavabean2());
        }else {
            titleTv.setText("");
        }

        RelativeLayout more = holder.getView(R.id.item_bidu_title);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bidu header ignores the row's bean and opens SetBookActivity with no extras.
                Intent intent = new Intent(context, SetBookActivity.class);
                context.startActivity(intent);


            }
        });

        RecyclerView recyclerView = holder.getView(R.id.home_item_bidu_recycle);

        try {

            List<JavaBean> list1 = javaBean.getList1();

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            // The children go to HomeBiduAdapter, which counts browses under "2" and opens book
            // details for each card.
            recyclerView.setAdapter(new HomeBiduAdapter(list1, context));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定我的喜爱书籍数据
     */
    private void bindLikeData(ViewHolder holder, final JavaBean cardBean) {

        TextView titleTv = holder.getView(R.id.home_item_like_titletv);

        if (cardBean.getJavabean2() != null) {
            titleTv.setText(cardBean.getJavabean2());
        }else {
            titleTv.setText("");
        }

        RelativeLayout more = holder.getView(R.id.item_like_title);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(context, CardBookListActivity2.class);
                intent.putExtra("title",cardBean.getJavabean2());
                intent.putExtra("id",cardBean.getJavabean1());
                intent.putExtra("bookType",cardBean.getJavabean8());
                context.startActivity(intent);
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.home_item_like_recycle);

        try {

            List<JavaBean> list1 = cardBean.getList1();

            LinearLayoutManager manager = new LinearLayoutManager(context);
            // The like section stacks its children vertically through HomeLikeAdapter, unlike the
            // horizontal strips of the other sections.
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(new HomeLikeAdapter(list1, context));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *绑定shake的数据，使用比读的布局
     */
    private void bindShakeData(ViewHolder holder, final JavaBean cardBean) {

        // Type 6 rows are inflated from the bidu layout, so the same ids resolve here; only the
        // header target and the child adapter differ from bindBiduData.
        TextView titleTv = holder.getView(R.id.home_item_bidu_titletv);

        if (cardBean.getJavabean2() != null) {
            titleTv.setText(cardBean.getJavabean2());
        }else {
            titleTv.setText("");
        }

        RelativeLayout more = holder.getView(R.id.item_bidu_title);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ShakeListActivity.class);
                // The whole section bean is passed as the "bean" extra, which compiles only
                // because JavaBean is Serializable or Parcelable, as putExtra accepts objects only
                // in those forms.
                intent.putExtra("bean", cardBean);
                context.startActivity(intent);
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.home_item_bidu_recycle);

        try {

            List<JavaBean> list1 = cardBean.getList1();

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            // The children are shown by HomeShakeAdapter in a horizontal strip.
            recyclerView.setAdapter(new HomeShakeAdapter(list1, context));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
