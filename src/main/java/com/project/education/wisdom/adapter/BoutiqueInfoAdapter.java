/*
 * List adapter for a page of recommendation cards: each JavaBean row is a titled card whose
 * getList1() items appear in a nested grid. Tapping the card header opens CardBookListActivity
 * with the card's title, id and book type. Tapping a grid item records a browse through
 * StatisticsUtils and then opens a video, book or image-pager screen, chosen by the item's
 * javabean3 code. Each row reports its javabean21 value as its view type, but every type is bound
 * the same way with the same layout.
 */
package com.project.education.wisdom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.demo.CardBookListActivity;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.StatisticsUtils;
import com.project.education.wisdom.view.MyGridView;

import java.text.DecimalFormat;
import java.util.List;

public class BoutiqueInfoAdapter extends AbsAdapter<JavaBean> {
    public BoutiqueInfoAdapter(Context context, List<JavaBean> datas) {
        super(context, datas, 0);
    }

    @Override
    public void showData(ViewHolder holder, JavaBean data, final int position) {
        // Every branch, default included, calls bindGridData, so the view type does not change how
        // a row is bound. A type of 0 or above 16 ends in default with the same result.
        int index = getItemViewType(position);

        switch (index) {
            case 1:
                bindGridData(holder, data);
                break;
            case 2:
                bindGridData(holder, data);
                break;
            case 3:
                bindGridData(holder, data);
                break;
            case 4:
                bindGridData(holder, data);
                break;
            case 5:
                bindGridData(holder, data);
                break;
            case 6:
                bindGridData(holder, data);
                break;
            case 7:
                bindGridData(holder, data);
                break;
            case 8:
                bindGridData(holder, data);

                break;
            case 9:
                bindGridData(holder, data);

                break;
            case 10:
                bindGridData(holder, data);

                break;
            case 11:
                bindGridData(holder, data);

                break;
            case 12:
                bindGridData(holder, data);

                break;
            case 13:
                bindGridData(holder, data);

                break;
            case 14:
                bindGridData(holder, data);

                break;
            case 15:
                bindGridData(holder, data);

                break;
            case 16:
                bindGridData(holder, data);

                break;
            default:
                bindGridData(holder, data);

                break;
        }

    }

    private DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * GirdView的数据绑定
     */

    private void bindGridData(ViewHolder holder, final JavaBean cardBean) {
        TextView txt_name;

        RelativeLayout fg_boutipue_rela;

        txt_name = (TextView) holder.getView(R.id.home_item_tv_name2);
        fg_boutipue_rela = (RelativeLayout) holder.getView(R.id.fg_boutipue_rela2);
        // A new listener is set on each bind and captures this row's bean, so a recycled view
        // opens the card it currently shows.
        fg_boutipue_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CardBookListActivity.class);
                intent.putExtra("title", cardBean.getJavabean2());
                intent.putExtra("id", cardBean.getJavabean1());
                intent.putExtra("bookType", cardBean.getJavabean8());
                context.startActivity(intent);

            }
        });
        txt_name.setText(cardBean.getJavabean2());

        com.project.education.wisdom.view.MyGridView home_item_gridview;
        home_item_gridview = (com.project.education.wisdom.view.MyGridView) holder.getView(R.id.home_item_gridview2);
        // The try only covers building the grid adapter and setting its listeners. Exceptions
        // thrown later inside the tap handler run outside it and are not caught here.
        try {
            final List<JavaBean> feedList = cardBean.getList1();

            // A new grid adapter is built on every bind of the row, using quality_item_grid_item
            // for each cell.
            AbsAdapter Adapter = new AbsAdapter<JavaBean>(context, feedList, R.layout.quality_item_grid_item) {
                @Override
                public void showData(ViewHolder holder, final JavaBean cardBean, int position) {
                    ImageView home_item_grid_item_image;
                    TextView home_item_grid_item_tv_name;
                    home_item_grid_item_image = (ImageView) holder.getView(R.id.home_item_grid_item_image);
                    home_item_grid_item_tv_name = (TextView) holder.getView(R.id.home_item_grid_item_tv_name);

                    // The cover URL is the fixed media host joined with the item's javabean5 path;
                    // javabean4 is the caption.
                    GlidLoad.loadPortraitBookCover(context, "http://media-bucket.example/" + cardBean.getJavabean5(), home_item_grid_item_image, 3f, 60);

                    home_item_grid_item_tv_name.setText(cardBean.getJavabean4());

                }
            };

            home_item_gridview.setAdapter(Adapter);

            home_item_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only with an Activity context does a tap do anything. With any other
                    // context, no browse is recorded and nothing opens.
                    if (context instanceof Activity) {
                        String feedId = feedList.get(position).getJavabean1();
                        Log.e("数组越界35","=========="+feedId);
                        // The browse is counted with javabean6 and category "4" before any screen
                        // opens.
                        StatisticsUtils.addBrowseNumber(context, feedList.get(position).getJavabean6(), "4");
                        Log.e("数组越界34","=========="+feedList.get(position).getJavabean3());
                        // javabean3 must not be null, since a String switch on null throws. For
                        // example, "1" opens VideoDetailsActivity, "3" opens BookDetailsActivity,
                        // and anything else, such as "2", opens ImagePagerActivity.
                        switch (feedList.get(position).getJavabean3()) {
                            case "1"://视频详情
                                Intent intentVideo = new Intent(context, VideoDetailsActivity.class);
                                intentVideo.putExtra("videoId", feedList.get(position).getJavabean6());//videoId
                                intentVideo.putExtra("Id", feedId);
                                intentVideo.putExtra("whereComeFrom", "BOUTIQUE");//精品推荐
                                intentVideo.putExtra("videoType", "4");//精品推荐
                                context.startActivity(intentVideo);
                                Log.e("数组越界34","==========bindGridData");
                                break;
                            case "3"://图书详情页
                                // bookId here holds the feed id from javabean1, while the extras
                                // named bookId and bookInfoId both get javabean6.
                                String bookId = feedId;
                                Intent intent_book = new Intent(context, BookDetailsActivity.class);
                                intent_book.putExtra("whereComeFrom", "BOUTIQUE");//精品推荐
                                intent_book.putExtra("bookId", feedList.get(position).getJavabean6());//bookId
                                intent_book.putExtra("feedId", bookId);
                                intent_book.putExtra("bookInfoId", feedList.get(position).getJavabean6());
                                context.startActivity(intent_book);
                                Log.e("数组越界3","==========bindGridData");
                                break;
                            default:
                                // The fallback passes the feed id, javabean6 as photo_id, and type
                                // "4".
                                Intent intent_default = new Intent(context, ImagePagerActivity.class);
                                intent_default.putExtra("Id", feedId);//feedId
                                intent_default.putExtra("photo_id", feedList.get(position).getJavabean6());
                                intent_default.putExtra("TYPE", "4");//精品推荐
                                context.startActivity(intent_default);
                                break;
                        }
                    }

                }
            });

        } catch (Exception e) {
            Log.e("数组越界","==========bindGridData");
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutId(int position) {
        // One layout serves every position, whatever its view type.
        return R.layout.fg_class_home_item_grid2;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires each getItemViewType result to lie in 0 to 19 here. A javabean21 that
        // is negative, or 20 or more, breaks view recycling.
        return 20;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getJavabean21();
    }

}
