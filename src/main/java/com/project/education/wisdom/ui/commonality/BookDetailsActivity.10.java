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

    private String bookRack = "";

    private String bookName = "";

    private String bookContent = "";

    private String userId = "";

    private String feedId = "";

    private String isPaint = "";

    private String collectionId = "";

    private String shoucang = "";

    private String isCollection = "";

    private Activity activity;

    private String catelogType = "";

    private String firstPhoto = "";

    private String author = "";

    private String browseNumber = "";

    private String countCollection = "";

    private String id = "";

    private String price = "";

    private String entityPrice = "";

    private String discount = "";

    private DecimalFormat df;

    private String entityDiscount = "";

    private String mBookId = "";

    private String isBookCollection = "";

    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;

    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;

    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;

    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;

    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;

    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;

    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;

    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;

    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;

    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;

    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;

    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;

    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;

    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;

    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;

    private String haveVideo;

    private String bookNumber;

    private void initPeriodicalBoutiqueDetails() {

        Log.e("JOSNffff", "===========" + collectionId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(BookDetailsActivity.this);
        okHttpUtil.get("http://api.example:8888/app/articleInfo/qualityArticleDetail?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                if (result.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject act = new JSONObject(result).getJSONObject("result");
                collectionId = act.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = act.getString("id");
                Log.e("JOSN中result返回的ID", "===========" + id);
                isCollection = act.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);


                Log.e("JOSN中countCollection", "===========" + act.getString("countCollection"));
                // Small counts are shown scaled up
                if (!StringUtil.isNull(act.getString("countCollection"))) {
                    if (Integer.parseInt(act.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(act.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = act.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                bookDetailsShareTv.setText(String.valueOf(1774));
                isBookCollection = act.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                Log.e("888888888", "===========" + isCollection);
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }
                Log.e("dddd", "===========" + isBookCollection);
                JSONObject bookInfo = act.getJSONObject("bookInfo");
                haveVideo = bookInfo.getString("isVideo");

                Log.e("33333", "===========" + haveVideo);
                if (haveVideo.equals("1")) {
                    bookNumber=bookInfo.getString("bookNumber");
                    Log.e("44444", "===========" + bookNumber);
                    findVideoBuyBookNumber(bookNumber);
                }
                // Small counts are shown scaled up
                if (Integer.parseInt(bookInfo.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(bookInfo.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = bookInfo.getString("browseNumber");

                }
                Log.e("5555", "===========" + bookNumber);
                bookDetailsBrowseNumberTv.setText(browseNumber);
                mBookId = bookInfo.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                initSection(1);
                firstPhoto = bookInfo.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = bookInfo.getString("entityDiscount");
                discount = bookInfo.getString("discount");
                catelogType = bookInfo.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = bookInfo.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = bookInfo.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = bookInfo.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = bookInfo.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // Tag holds whether the description is expanded
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean flag = (Boolean) bookDetailsContentTv.getTag();
                            if (flag) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0.0F).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180.0F).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!flag);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                entityPrice = bookInfo.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                price = df.format(new BigDecimal(bookInfo.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();

                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.example/" + bookInfo.getString("photo"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();

                    }
                });
                if (!StringUtil.isNull(act.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }

            }

            @Override
            public void onError(String error_msg) {
                loadingLayout.showError();
            }
        });
    }
}
