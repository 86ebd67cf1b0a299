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

/**
 * Shows one book's details, fetched by feedId and userId, and wires up the cover, collect,
 * bookshelf and synopsis views.
 */
public class BookDetailsActivity extends AppCompatActivity {
    private DecimalFormat df;
    private Activity activity;
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.comment_layout_img_collection)   //收藏
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)   //书架
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.book_details_simple_iv)         //封面图片
            ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    private String bookRack = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String feedId = "";
    private String isPaint = "";
    private String collectionId = "";
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";
    private String firstPhoto = "";
    private String author = "";
    private String browseNumber = "";
    private String countCollection = "";
    private String id = "";
    private String price = "";
    private String entityPrice = "";
    private String discount = "";
    private String entityDiscount = "";
    private String mBookId = "";
    private String isBookCollection = "";
    private String haveVideo;
    private String bookNumber;
    private String columnId;

    /**
     * feedId and userId are appended to the query string without encoding, so their values must
     * already be valid in a URL.
     */
    private void initReadBookDetails() {
        new OkHttpUtil(this).get("http://api.example:8888/app/outside/findOutsideInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // The body "-1" is the failure signal, so the parse below is skipped and the error
                // view is shown.
                if (response.equals("-1")) {
                    loadingLayout.showError();
                    return;
                }
                JSONObject res = new JSONObject(response).getJSONObject("result");
                collectionId = res.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = res.getString("id");
                Log.e("JOSN中result返回的ID", "===========" + id);
                isCollection = res.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + res.getString("countCollection"));
                // small counts are shown scaled up
                if (!StringUtil.isNull(res.getString("countCollection"))) {
                    // Counts under 1000 are shown as 3 × (count + 1024), e.g. 5 becomes 3087. A
                    // non-numeric value throws NumberFormatException, which this callback does not
                    // catch.
                    if (Integer.parseInt(res.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf(3 * (Integer.parseInt(res.getString("countCollection")) + 1024));
                    } else {
                        countCollection = res.getString("countCollection");
                    }
                }
                // If the count was empty, the text keeps the last value of countCollection, which
                // starts as "".
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = res.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);

                // isCollection "0" maps shoucang to "1" and "1" maps it to "2". Any other value
                // leaves both the icon and shoucang unchanged.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                // Same mapping for the bookshelf: "0" gives bookRack "1" and "1" gives "2".
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }

                JSONObject res1 = res.getJSONObject("outsideColumnInfo");
                columnId = res1.getString("id");
                JSONObject res2 = res.getJSONObject("bookInfo");
                Log.e("浏览量", "===========" + browseNumber);
                // Counts under 1000 are shown as 10 × (count + 128), e.g. 5 becomes 1330. Unlike
                // the collection count there is no empty check, so a missing or empty value throws
                // here.
                if (Integer.parseInt(res2.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf(10 * (Integer.parseInt(res2.getString("browseNumber")) + 128));
                } else {
                    browseNumber = res2.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // The share count always shows 1774, whatever the response holds.
                bookDetailsShareTv.setText(String.valueOf(
                        1774
                ));

                mBookId = res2.optString("id");
                Log.e("mBookId", "===========" + mBookId);
                // mBookId is assigned before this call. The fields read below are still unset when
                // it runs.
                initSection(1);
                firstPhoto = res2.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = res2.getString("entityDiscount");
                discount = res2.getString("discount");
                catelogType = res2.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = res2.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = res2.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = res2.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = res2.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // The tag holds the expanded state and starts collapsed. The click handler
                    // unboxes it, so it must be set before the listener can fire.
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            if (tag) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                // Integer.MAX_VALUE removes the line limit so the full synopsis
                                // shows.
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                haveVideo = res2.getString("isVideo");
                // getString throws when "isVideo" is absent. Only "1" triggers the bookNumber
                // lookup.
                if (haveVideo.equals("1")) {
                    bookNumber = res2.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }


                entityPrice = res2.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                // The price string is parsed as an exact BigDecimal before formatting. A
                // non-numeric price throws NumberFormatException.
                price = df.format(new BigDecimal(res2.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();
                // The cover is loaded only while the activity field is set and not destroyed.
                // Otherwise no image request starts.
                if (activity == null || activity.isDestroyed()) {

                } else {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://images.example/" + res2.getString("firstPhoto"), bookDetailsPhoto);
                }

                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startToRead();
                    }
                });

                // The content view replaces the loading view only after every field above has been
                // filled.
                if (!StringUtil.isNull(res.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String error) {
                loadingLayout.showError();
            }
        });
    }
}
