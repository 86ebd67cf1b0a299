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
    private Activity activity;
    private String bookRack = "";//书架
    private String bookName = "";//标题
    private String bookContent = "";
    private String userId = "";//用户
    private String feedId = "";
    private String isPaint = "";
    private String collectionId = "";//收藏
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";//书籍类型
    private String firstPhoto = "";
    private String author = "";//作者
    private String browseNumber = ""; //浏览量
    private String countCollection = ""; //收藏数量
    private String id = "";
    private String price = "";
    private String entityPrice = "";
    private String discount = "";
    private String entityDiscount = "";
    private String mBookId = "";
    private String isBookCollection = "";
    private DecimalFormat df;//金额精确到小数点
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;       //书本封面图片
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;      //书本描述
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;       //实体书价格
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;       //电子书本价格
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;       //作者
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;  //浏览量
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;  //收藏量
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;  //分享量
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;  //书名
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;//收藏
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;//书架
    private String haveVideo;
    private String bookNumber;
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    private String columnId;

    /**
     * 名家文库：获取书的详细信息
     */
    private void initMingJiaLibraryDetails() {
        new OkHttpUtil(this).get("http://books-api.example:8888/app/consulateInfo/findAuthorInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                if (response.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject mObject = new JSONObject(response).getJSONObject("result");
                collectionId = mObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = mObject.getString("id");
                isCollection = mObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                String count = mObject.getString("countCollection");
                Log.e("JOSN中countCollection", "===========" + count);
                if (!StringUtil.isNull(mObject.getString("countCollection"))) {
                    if (Integer.parseInt(mObject.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((3 * (Integer.parseInt(mObject.getString("countCollection")) + 1024)));
                    } else {
                        countCollection = mObject.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                isBookCollection = mObject.getString("isBookCollection");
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
                JSONObject authorColumn = mObject.getJSONObject("authorColumnInfo");
                columnId = authorColumn.getString("id");
                JSONObject mArray = mObject.getJSONObject("bookInfo");
                Log.e("浏览量", "===========" + browseNumber);
                if (Integer.parseInt(mArray.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((10 * (128 + Integer.parseInt(mArray.getString("browseNumber")))));
                } else {
                    browseNumber = mArray.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(1500 + 274));
                mBookId = mArray.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                initSection(1);
                firstPhoto = mArray.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);

                entityDiscount = mArray.getString("entityDiscount");
                discount = mArray.getString("discount");
                catelogType = mArray.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = mArray.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = mArray.getString("author");
                Log.e("作者名字", "===========" + author);
                if (!(author == null || author.equals(""))) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = mArray.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                //书本简介
                bookContent = mArray.getString("content");
                if (bookContent == null || bookContent.equals("")) {
                    bookDetailsContentTv.setVisibility(View.GONE);
                } else {
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    //书籍简介的过长省略
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            if (tag) {
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv,bookContent);
                            } else {
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });

                }

                //是否拥有视频
                haveVideo = mArray.getString("isVideo");
                if (haveVideo.equals("1")) {
                    bookNumber = mArray.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                //实体书价格
                entityPrice = mArray.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                //电子书价格
                price = df.format(new BigDecimal(mArray.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);
                updateBuyStatusUi();
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://cover-images.example/" + mArray.getString("firstPhoto"), bookDetailsPhoto);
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

                if (!StringUtil.isNull(mObject.toString())) {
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
