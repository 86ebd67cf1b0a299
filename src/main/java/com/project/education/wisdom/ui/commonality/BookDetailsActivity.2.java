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
 * Book detail screen. Fields hold the last values read from the periodical detail response and
 * start as empty strings until that response arrives.
 */
public class BookDetailsActivity extends AppCompatActivity {

    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;

    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;

    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;

    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;

    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;

    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;

    private String bookRack = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String feedId = "";
    private String isPaint = "";
    private String collectionId = ""; //接口返回的收藏id
    private String shoucang = ""; //判断收藏的全局变量
    private String isCollection = "";//是否收藏
    private String catelogType = "";//书刊类型
    private String firstPhoto = "";//封面图片
    private String author = "";//作者名字
    private String browseNumber = "";//浏览量
    private String countCollection = "";//收藏量
    private String id = "";//悦享书刊的ID
    private String price = ""; //电子书籍的价格
    private String entityPrice = "";

    //读取视频相关的变量start
    /**
     * 刊例ID
     */
    private String columnId;
    /**
     * 是否拥有视频
     */
    private String haveVideo;
    /**
     * 当前刊例的订阅数
     */
    private String bookNumber;
    //读取视频相关的变量end

    private String discount = "";
    private String entityDiscount = "";
    private String mBookId = "";
    private Activity activity;
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;

    private DecimalFormat df;
    private String isBookCollection = "";

    /**
     * 读取当前悦享刊详情
     */
    private void initPeriodicalLibraryDetails() {
        // Loads the periodical detail once and fills every view from it. A missing key in result,
        // periodicalColumnInfo or bookInfo makes getString/getJSONObject throw JSONException,
        // which skips every later step, including showContent.
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // feedId and userId go into the query unescaped, so they must not contain characters that
        // need URL encoding.
        okHttpUtil.get("http://api.example:8888/app/consulateInfo/findPeriodicalInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String body) throws JSONException {

                //  判断请求返回数据是否为-1
                if (body.equals("-1")) {
                    loadingLayout.showError();
                }

                //  result返回结果值
                JSONObject jsonObject = new JSONObject(body).getJSONObject("result");

                //4  获取收藏id
                collectionId = jsonObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);

                id = jsonObject.getString("id");

                //5  获取是否收藏
                isCollection = jsonObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);

                //6  获取收藏数量
                Log.e("JOSN中countCollection", "===========" + jsonObject.getString("countCollection"));
                if (!StringUtil.isNull(jsonObject.getString("countCollection"))) {
                    //7  收藏数量
                    if (Integer.parseInt(jsonObject.getString("countCollection")) < 1000) {
                        // Counts below 1000 are shown scaled, for example 10 becomes (10 + 1024) *
                        // 3 = 3102. Counts of 1000 or more are shown as returned. A non-numeric
                        // value throws NumberFormatException.
                        countCollection = String.valueOf((Integer.parseInt(jsonObject.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = jsonObject.getString("countCollection");
                    }
                }
                // When the check above rejects the value, the earlier countCollection is shown,
                // which is "" on the first load.
                bookDetailsCountCollectionTv.setText(countCollection);

                //8 是否加入书架
                isBookCollection = jsonObject.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);

                //9  判断有无收藏(跟据收藏返回:0-未收藏，1-已收藏)
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    // shoucang is "1" when not collected and "2" when collected. Values other than
                    // "0" or "1" leave both the icon and the flag unchanged.
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                //10 判断是否加入书架
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    // bookRack uses the same encoding: "1" means not on the shelf and "2" means on
                    // the shelf.
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }

                //获取当前刊例的ID
                JSONObject periodicalColumnInfo = jsonObject.getJSONObject("periodicalColumnInfo");
                columnId = periodicalColumnInfo.getString("id");

                //11  获取list,悦享刊详细内容
                JSONObject list = jsonObject.getJSONObject("bookInfo");
                //查看是否拥有视频并读取视频信息
                haveVideo = list.getString("isVideo");
                //如果有视频则获取订阅数并对其进行操作
                if (haveVideo.equals("1")) {
                    bookNumber = list.getString("bookNumber");
                    // Runs only when isVideo is "1". Otherwise bookNumber keeps its previous
                    // value, which starts as null.
                    findVideoBuyBookNumber(bookNumber);//查询订阅数
                }
                //浏览数
                Log.e("浏览量", "===========" + browseNumber);
                if (Integer.parseInt(list.getString("browseNumber")) < 1000) {
                    // Browse counts below 1000 are shown scaled, for example 5 becomes (5 + 128) *
                    // 10 = 1330. Counts of 1000 or more are shown as returned.
                    browseNumber = String.valueOf((Integer.parseInt(list.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = list.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // The share count is a fixed number and does not depend on the response.
                bookDetailsShareTv.setText(String.valueOf(1774));
                mBookId = list.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                //加载当前所在小节
                initSection(1);

                //封面图片
                {
                    firstPhoto = list.getString("firstPhoto");
                    Log.e("封面图片", "===========" + firstPhoto);
                }

                //实体书和电子书籍的价格折扣
                {
                    entityDiscount = list.getString("entityDiscount");
                    discount = list.getString("discount");
                }

                //书籍类型
                {
                    catelogType = list.getString("catelogType");
                    Log.e("书籍类型", "===========" + catelogType);
                }

                //书籍名字
                {
                    bookName = list.getString("name");
                    Log.e("书籍名字", "===========" + bookName);
                    bookDetailsName.setText(bookName);
                }

                //作者
                {
                    author = list.getString("author");
                    Log.e("作者名字", "===========" + author);
                    // An empty author leaves the author view with its layout text.
                    if (author != null && !author.equals("")) {
                        bookDetailsAuthor.setText("作者： " + author);
                    }
                }

                //是否为原创绘本
                {
                    // optString returns "" when isPaint is absent, so this key is optional. The
                    // other bookInfo keys are read with getString and are required.
                    isPaint = list.optString("isPaint");
                    Log.e("是不是原创绘本", "===========" + isPaint);
                }

                //简介
                {
                    bookContent = list.getString("content");//简介
                    if (!StringUtil.isNull(bookContent)) {
                        mContentLinear.setVisibility(View.VISIBLE);
                        bookDetailsContentTv.setVisibility(View.VISIBLE);
                        showBookDetails(bookDetailsContentTv, bookContent);
                        // The tag must be set before the listener can run, because the listener
                        // unboxes it. false means collapsed.
                        bookDetailsContentTv.setTag(false);//tag 为 false 表示简介处于收起状态
                        mContentLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                                // Collapsed shows at most 3 lines through showBookDetails.
                                // Expanded lifts the line limit and prefixes the text with "简介：".
                                // The tag flips after each click.
                                if (tag) {
                                    mContentTv.setText("展开");
                                    mContentIv.animate().rotation(0f).setDuration(200);
                                    bookDetailsContentTv.setMaxLines(3);
                                    showBookDetails(bookDetailsContentTv, bookContent);
                                } else {
                                    mContentTv.setText("收回");
                                    mContentIv.animate().rotation(180f).setDuration(200);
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
                }

                //实体书籍价格
                {
                    entityPrice = list.getString("entityPrice");
                    // The entity price is shown as returned, without going through df.
                    entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                    Log.e("实体书籍价格", "===========" + entityPrice);
                }

                //电子书籍价格
                {
                    // df must already be set when this callback runs. BigDecimal parses the price
                    // string without float rounding. A non-numeric price throws
                    // NumberFormatException.
                    price = df.format(new BigDecimal(list.getString("price")));
                    bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                    Log.e("书籍价格", "===========" + price);
                }

                //  更新购买状态界面
                updateBuyStatusUi();

                //封面图片
                if (activity != null && !activity.isDestroyed()) {
                    String photoUrl = "http://images.example/" + list.getString("firstPhoto");
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, photoUrl, bookDetailsPhoto);
                }

                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A browse record is added only for a known user. Reading starts either
                        // way.
                        if (!StringUtil.isNull(userId)) {
                            //添加浏览记录
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });
                //是否加载正确
                if (StringUtil.isNull(jsonObject.toString())) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }

            @Override
            public void onError(String error) {
                loadingLayout.showError();
            }
        });
    }

}
