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
 * Screen showing one teaching-material book, filled from a single request keyed by feedId and
 * userId.
 */
public class BookDetailsActivity extends AppCompatActivity {
    private Activity activity;

    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;

    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;

    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;

    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;

    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;

    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;

    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;

    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;

    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;

    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;

    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;

    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;

    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;

    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;

    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;

    private String bookRack ="";
    private String bookName ="";
    private String bookContent ="";
    private String userId ="";
    private String feedId ="";
    private String isPaint ="";
    private String collectionId ="";
    private String shoucang ="";
    private String isCollection ="";
    private String catelogType ="";
    private String firstPhoto ="";
    private String author ="";
    private String browseNumber ="";
    private String countCollection ="";
    private String id ="";
    private String price ="";
    private String entityPrice ="";
    private String discount ="";
    private String entityDiscount ="";
    private String mBookId ="";
    private String isBookCollection ="";
    private DecimalFormat df;
    private String haveVideo;
    private String bookNumber;
    private String columnId;

    /**
     * Loads the book, its collection and bookshelf state, and its column, then fills the views.
     * Any missing field read with getString throws JSONException out of onSuccess before the
     * loading layout leaves its loading state.
     */
    private void initJiaoCaiLiarary() {
        //请求网络
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // feedId and userId are appended without encoding, so they must already be URL-safe.
        okHttpUtil.get("http://api.example:8888/app/consulateInfo/findTeachMaterialInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String resultData) throws JSONException {

                // The callback reports failure as the literal string "-1" rather than calling
                // onError.
                if(resultData.equals("-1")){
                    loadingLayout.showError();
                    return;
                }
                JSONObject jsonObject1 = new JSONObject(resultData);
                JSONObject jsonObject = jsonObject1.getJSONObject("result");
                collectionId = jsonObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = jsonObject.getString("id");
                isCollection = jsonObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + jsonObject.getString("countCollection"));
                // An empty count is skipped, so the view keeps the previous value, initially "".
                if(!StringUtil.isNull(jsonObject.getString("countCollection"))){
                    // Counts under 1000 are displayed as (n + 1024) * 3, so 5 shows as 3087. From
                    // 1000 up, the raw value is shown.
                    if(Integer.parseInt(jsonObject.getString("countCollection"))<1000){
                        countCollection = String.valueOf((Integer.parseInt(jsonObject.getString("countCollection"))+1024)*3);
                    }else{
                        countCollection =jsonObject.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = jsonObject.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                //收藏教材
                if ("0".equals(isCollection)) {//未收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang ="1";
                } else if ("1".equals(isCollection)) {//是已收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang ="2";
                }
                //书架教材
                if ("0".equals(isBookCollection)) {//未加入书架
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack ="1";
                } else if ("1".equals(isBookCollection)) {//已加入书架
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack ="2";
                }
                //教材栏目
                JSONObject jsonObject2 = jsonObject.getJSONObject("teachMaterialColumnInfo");
                columnId = jsonObject2.getString("id");
                //书籍详情json
                JSONObject jsonObject3 = jsonObject.getJSONObject("bookInfo");
                //浏览量
                Log.e("浏览量", "===========" + browseNumber);
                // browseNumber must be an integer string. Unlike countCollection, an empty value
                // is not skipped and parseInt throws. Values under 1000 are shown as (n + 128) *
                // 10, so 5 shows as 1330.
                if(Integer.parseInt(jsonObject3.getString("browseNumber"))<1000){
                    browseNumber = String.valueOf((Integer.parseInt(jsonObject3.getString("browseNumber"))+128)*10);
                }else{
                    browseNumber =jsonObject3.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // The share count is a fixed value and does not come from the response.
                bookDetailsShareTv.setText(String.valueOf(1774));
                //书籍详情id
                mBookId = jsonObject3.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                // This runs before the cover, price and type fields below are parsed, so only
                // mBookId and earlier fields hold this response's values at that point.
                initSection(1);
                //封面图片
                firstPhoto = jsonObject3.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                //折扣
                entityDiscount = jsonObject3.getString("entityDiscount");
                discount=jsonObject3.getString("discount");
                //书籍类型
                catelogType = jsonObject3.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                //书名
                bookName = jsonObject3.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                //作者
                author = jsonObject3.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                //是不是原创绘本
                isPaint = jsonObject3.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                //书籍简介
                bookContent = jsonObject3.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // The tag must be set before any click, because onClick unboxes it. false
                    // means collapsed to three lines.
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
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                //查询有无视频
                haveVideo = jsonObject3.getString("isVideo");
                // The video lookup runs only when isVideo is exactly "1".
                if (haveVideo.equals("1")) {
                    bookNumber = jsonObject3.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                //实体书籍价格
                entityPrice = jsonObject3.getString("entityPrice");
                // entityPrice is shown as received, while the e-book price goes through df.
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                //书籍价格
                price = df.format(new BigDecimal(jsonObject3.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);
                //根据购买状态更新界面
                updateBuyStatusUi();

                // The cover is skipped when activity is null or destroyed. This keeps the image
                // load off a dead activity.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.example/" + jsonObject3.getString("firstPhoto"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The read is recorded only for a signed-in user, but reading starts
                        // either way.
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(mBookId);
                        }

                        startToRead();
                    }
                });
                if(!StringUtil.isNull(jsonObject.toString())){
                    loadingLayout.showContent();
                }else{
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String resultData) {
                loadingLayout.showError();
            }
        });
    }
}
