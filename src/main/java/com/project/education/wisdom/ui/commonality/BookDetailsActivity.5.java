package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailsActivity extends AppCompatActivity {


    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;

    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;

    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;

    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;

    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;

    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;


    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;

    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;

    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;

    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;

    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;

    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;

    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;

    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;

    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;

    private String haveVideo;
    private String bookNumber;
    private DecimalFormat df;
    private void initJiaoFuLibrary() {
        OkHttpUtil okHttpUtillibrary = new OkHttpUtil(this);
        okHttpUtillibrary.get("http://api.example:8888/app/readClass/findCoursewareInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                if (s.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject js = new JSONObject(s);
                JSONObject js1 = js.getJSONObject("result");

                collectionId = js1.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);

                id = js1.getString("id");

                isCollection = js1.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);

                Log.e("JOSN中countCollection", "===========" + js1.getString("countCollection"));
                if (!StringUtil.isNull(js1.getString("countCollection"))) {
                    if (Integer.parseInt(js1.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(js1.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = js1.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                isBookCollection = js1.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);

                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }
                JSONObject js2 = js1.getJSONObject("bookInfo");

                Log.e("浏览量", "===========" + browseNumber);
                if (Integer.parseInt(js2.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(js2.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = js2.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);

                bookDetailsShareTv.setText(String.valueOf(1774));


                mBookId = js2.getString("id");
                Log.e("mBookId", "===========" + mBookId);

                /**调用章节列表查询方法*/
                initSection(1);

                firstPhoto = js2.getString("firstPhoto");

                Log.e("封面图片", "===========" + firstPhoto);

                entityDiscount = js2.getString("entityDiscount");

                discount = js2.getString("discount");

                catelogType = js2.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);

                bookName = js2.getString("name");
                Log.e("书籍名字", "===========" + bookName);

                bookDetailsName.setText(bookName);

                author = js2.getString("author");
                Log.e("作者名字", "===========" + author);

                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                isPaint = js2.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                bookContent = js2.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            if (tag) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介："+bookContent);
                            }
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                haveVideo = js2.getString("isVideo");
                if (haveVideo.equals("1")) {
                    bookNumber = js2.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }

                entityPrice = js2.getString("entityPrice");
                entityBookCostTv.setText("\u00A5" + entityPrice  + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                price = df.format(new BigDecimal(js2.getString("price")));
                bookDetailsCostTv.setText("\u00A5" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();

                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.example/" + js2.getString("firstPhoto"),
                            bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });

                if (!StringUtil.isNull(js1.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }


            }

            @Override
            public void onError(String errorMsg) {
                loadingLayout.showError();
            }
        });
    }

    private Activity activity;
    private String bookRack = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String feedId = "";
    private String isPaint = "";// 是否原创绘本
    private String collectionId = "";
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";//书籍类型
    private String firstPhoto = "";// 封面图片
    private String author = "";//作者名字
    private String browseNumber = "";//浏览量
    private String countCollection = "";//收藏数量
    private String id = "";
    private String price = "";// 电子书籍价格
    private String entityPrice = "";//实体书籍价格
    private String discount = "";//电子书打折价格
    private String entityDiscount = "";//实体书打折价格
    private String mBookId = "";//书籍ID
    private String isBookCollection = "";// 判断是不是被加入书架 1 加入 0 没有加入

}
