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
    LoadingLayout loadingLayout;//状态页
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    //书籍详情
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;          //分享量
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;//收藏量
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;   //浏览量
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;             //书籍名称
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;           //作者名字
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;        //書藉內容
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;           //電子書價格
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;            //實體書藉價格
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;//封面图片
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    private Activity activity;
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

    private DecimalFormat df;
    private String haveVideo;
    private String bookNumber;
    private String columnId;

    private void initPaintLibraryDetails() {

        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo/findPaintInfo?id=" + feedId + "&userId=" + userId,
                new OkHttpUtil.HttpCallback() {
                    //请求开始
                    @Override
                    public void onStart() {
                        loadingLayout.showLoading();
                    }
                    @Override
                    public void onSuccess(String json) throws JSONException {
                        //请求成功

                        if (json.equals("-1")) {
                            //请求数据失败
                            loadingLayout.showError();
                        }

                        JSONObject contentJson = new JSONObject(json);
                        JSONObject result = contentJson.getJSONObject("result");   //取result里的内容

                        collectionId = result.getString("collectionId");
                        Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);

                        id = result.getString("id");

                        isCollection = result.getString("isCollection");        //是否收藏
                        Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);

                        //获取收藏数
                        Log.e("JOSN中countCollection", "===========" + result.getString("countCollection"));
                        if (!StringUtil.isNull(result.getString("countCollection"))) {  //收藏数
                            if (Integer.parseInt(result.getString("countCollection")) < 1000) {
                                countCollection = String.valueOf((Integer.parseInt(result.getString("countCollection")) + 1024) * 3);

                            } else {
                                countCollection = result.getString("countCollection");
                            }
                        }
                        bookDetailsCountCollectionTv.setText(countCollection);
                        //是否加入书架
                        isBookCollection = result.getString("isBookCollection");
                        Log.e("JOSN中result返回的是否加入书架","==========="+isBookCollection);

                        if ("0".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                            shoucang = "1";
                        } else if ("1".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                            shoucang = "2";
                        }

                        if ("0".equals(isBookCollection)) {
                            //未加入
                            commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                            bookRack = "1";
                        } else if ("1".equals(isBookCollection)) {
                            //已加入
                            commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                            bookRack = "2";
                        }

                        JSONObject paintColumnInfo = result.getJSONObject("paintColumnInfo");//原创绘本
                        columnId = paintColumnInfo.getString("id");                       //栏目ID

                        JSONObject jsonObject = result.getJSONObject("bookInfo");

                        Log.e("浏览量", "===========" + browseNumber);
                        if (Integer.parseInt(jsonObject.getString("browseNumber")) < 1000) {

                            browseNumber = String.valueOf((Integer.parseInt(jsonObject.getString("browseNumber")) + 128) * 10);

                        } else {
                            browseNumber = jsonObject.getString("browseNumber");
                        }

                        //浏览量
                        bookDetailsBrowseNumberTv.setText(browseNumber);

                        //分享量
                        bookDetailsShareTv.setText(String.valueOf(1774));

                        mBookId = jsonObject.getString("id");
                        Log.e("mBookId", "===========" + mBookId);

                        initSection(1);
                        //封面图片
                        firstPhoto = jsonObject.getString("firstPhoto");
                        Log.e("封面图片", "===========" + firstPhoto);

                        //书籍实体折扣
                        entityDiscount = jsonObject.getString("entityDiscount");
                        //书籍电子折扣
                        discount = jsonObject.getString("discount");

                        //书籍类型
                        catelogType = jsonObject.getString("catelogType");
                        Log.e("书籍类型", "===========" + catelogType);

                        //书籍名字
                        bookName = jsonObject.getString("name");
                        Log.e("书籍名字", "===========" + bookName);
                        bookDetailsName.setText(bookName);

                        //作者名字
                        author = jsonObject.getString("author");
                        Log.e("作者名字", "===========" + author);
                        if (author != null && !author.equals("")) {
                            bookDetailsAuthor.setText("作者： " + author);
                        }

                        isPaint = jsonObject.optString("isPaint");

                        Log.e("是不是原创绘本", "===========" + isPaint);

                        //書籍簡介
                        bookContent = jsonObject.getString("content");
                        if (bookContent != null && !bookContent.equals("")) {
                            mContentLinear.setVisibility(View.VISIBLE);
                            bookDetailsContentTv.setVisibility(View.VISIBLE);
                            showBookDetails(bookDetailsContentTv, bookContent);
                            bookDetailsContentTv.setTag(false);
                            mContentLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Boolean flag = (Boolean) bookDetailsContentTv.getTag();

                                    if (flag) {
                                        mContentTv.setText("展开");
                                        mContentIv.animate().rotation(0).setDuration(200);
                                        bookDetailsContentTv.setMaxLines(3);

                                        showBookDetails(bookDetailsContentTv, bookContent);
                                    } else {
                                        mContentTv.setText("收回");
                                        mContentIv.animate().rotation(180).setDuration(200);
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

                        haveVideo = jsonObject.getString("isVideo");
                        if (haveVideo.equals("1")) {
                            bookNumber = jsonObject.getString("bookNumber");
                            findVideoBuyBookNumber(bookNumber);
                        }

                        //書藉實體价格
                        entityPrice = jsonObject.getString("entityPrice");
                        entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                        Log.e("实体书籍价格", "===========" + entityPrice);

                        //書籍價格
                        price = df.format(new BigDecimal(jsonObject.getString("price")));
                        bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                        Log.e("书籍价格", "===========" + price);

                        updateBuyStatusUi();

                        if (activity != null && !activity.isDestroyed()) {
                            GlidLoad.SetImagView_book(BookDetailsActivity.this, ("http://images.example/" + jsonObject.getString("firstPhoto")), bookDetailsPhoto);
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
                        if (StringUtil.isNull(result.toString())) {
                            //请求数据为空
                            loadingLayout.showEmpty();
                        } else {
                            //请求数据成功
                            loadingLayout.showContent();
                        }
                    }
                    @Override
                    public void onError(String e) {
                        //请求数据失败
                        loadingLayout.showError();
                    }
                });
    }

}
