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
    @BindView(R.id.book_details_loading)                        LoadingLayout loadingLayout;

    @BindView(R.id.book_details_simple_name)                    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)                  TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_content)                 TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_cost_tv)                 TextView bookDetailsCostTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)          TextView entityBookCostTv;

    @BindView(R.id.book_details_simple_browseNumber_tv)         TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_countcollection_tv)      TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_share_tv)                TextView bookDetailsShareTv;

    @BindView(R.id.book_details_simple_iv)                      ImageView bookDetailsPhoto;

    @BindView(R.id.book_details_simple_content_linear)          LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_content_tv)              TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)              ImageView mContentIv;

    @BindView(R.id.comment_layout_img_collection)               ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)                 ImageView commentLayoutImgBookRack;

    private String bookId = "",bookRack = "",bookName = "",bookContent = "",userId = "",
            isPaint = "",collectionId = "",shoucang= "",isCollection = "",catelogType = "",
            firstPhoto = "",author = "",browseNumber = "",
            countCollection = "", id = "",price="",entityPrice = "",discount = "";
    private String entityDiscount = "";
    private String mBookId = "";
    private String isBookCollection = "";
    private DecimalFormat df ;
    private String haveVideo;
    private String bookNumber;

    private void initHomeSearchHome() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.example:8888/app//readClass/findBookInfo?id=" + bookId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                if (json.equals("-1")) {
                    loadingLayout.showError();
                    return;
                }
                JSONObject jsonObject = new JSONObject(json).getJSONObject("result");

                collectionId = jsonObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "==========="+collectionId);
                id = jsonObject.getString("id");
                Log.e("JOSN中result id", "==========="+id);
                isCollection = jsonObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "==========="+isCollection);
                Log.e("JOSN中countCollection", "==========="+jsonObject.getString("countCollection"));
                if(!StringUtil.isNull(jsonObject.getString("countCollection"))){
                    if (Integer.parseInt(jsonObject.getString("countCollection")) < 1000){
                        countCollection = String.valueOf((1024 + Integer.parseInt(jsonObject.getString("countCollection")))*3);

                    }else {
                        countCollection = jsonObject.getString("countCollection");

                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                if (Integer.parseInt(jsonObject.getString("browseNumber")) < 1000){
                    browseNumber = String.valueOf((128 + Integer.parseInt(jsonObject.getString("browseNumber")))* 10) ;
                }else {
                    browseNumber = jsonObject.getString("browseNumber");
                }
                Log.e("浏览量", "==========="+jsonObject.getString("browseNumber"));
                bookDetailsBrowseNumberTv.setText(browseNumber);

                bookDetailsShareTv.setText(String.valueOf(1774));

                if(jsonObject.optString("isBookCollection") != null){
                    isBookCollection = jsonObject.getString("isBookCollection");
                    Log.e("JOSN中result返回的是否加入书架", "==========="+isBookCollection);
                }
                if("0".equals(isCollection)){
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang ="1";
                }else if("1".equals(isCollection)){
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                if("0".equals(isBookCollection)){
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                }else if("1".equals(isBookCollection)){
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }
                mBookId = jsonObject.getString("id");
                Log.e("mBookId", "==========="+mBookId);
                initSection(1);

                firstPhoto = jsonObject.getString("firstPhoto");
                Log.e("封面图片", "==========="+firstPhoto);
                entityDiscount = jsonObject.getString("entityDiscount");
                discount = jsonObject.getString("discount");
                catelogType = jsonObject.getString("catelogType");
                Log.e("书籍类型", "==========="+catelogType);
                bookName = jsonObject.getString("name");
                Log.e("书籍名字", "==========="+bookName);
                bookDetailsName.setText(bookName);

                author = jsonObject.getString("author");
                Log.e("作者名字", "==========="+author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = jsonObject.optString("isPaint");
                Log.e("是不是原创绘本", "==========="+isPaint);

                bookContent = jsonObject.getString("content");

                if (bookContent != null && !bookContent.equals("")){
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    // Toggles the description between collapsed and fully expanded
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            if (tag){
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0.0f).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            }else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180.0f).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });
                }else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                haveVideo = jsonObject.getString("isVideo");
                if(haveVideo.equals("1")) {
                    bookNumber = jsonObject.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                entityPrice = jsonObject.getString("entityPrice");

                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "==========="+entityPrice);
                price = df.format(new BigDecimal(jsonObject.getString("price")));

                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "==========="+price);

                updateBuyStatusUi();

                if(activity != null && !activity.isDestroyed()){
                    GlidLoad.SetImagView_book(BookDetailsActivity.this,"http://images.example/"+jsonObject.getString("photo"),bookDetailsPhoto);
                }

                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isNull(userId)){
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });
                if (!StringUtil.isNull(jsonObject.toString())) {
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
