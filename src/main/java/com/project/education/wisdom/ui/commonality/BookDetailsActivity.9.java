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

    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;                   //封面图片
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;                     //图书名字
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;                   //图书价格
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;                    //实体书价格
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;                   //图书作者
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;           //浏览量
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;        //收藏数量
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;                  //分享数
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;                //内容简介（简介）
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;                          //展开/收回
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;                         //展开/收回图片
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;

    private Activity activity;
    private String bookRack = "";
    private String bookName = "";                 //图书名字
    private String bookContent = "";
    private String userId = "";
    private String feedId = "";
    private String isPaint = "";                  //是否原创绘本
    private String collectionId = "";             //收藏id
    private String shoucang = "";                 //收藏
    private String isCollection = "";
    private String catelogType = "";              //书籍类型
    private String firstPhoto = "";               //封面图片
    private String author = "";                   //图书作者
    private String browseNumber = "";             //浏览量
    private String countCollection = "";          //收藏量
    private String id = "";
    private String price = "";                    //图书价格
    private String entityPrice = "";              //实体书价格
    private String discount = "";                 //电子书折扣
    private String entityDiscount = "";           //实体书折扣
    private String mBookId = "";
    private String isBookCollection = "";         //图书是否加入书架
    private String haveVideo;
    private String bookNumber;
    private String columnId;
    private DecimalFormat df;
    /**
    * 初始化信息
    * */
    private void initLibraryDetails() {
        new OkHttpUtil(this).get("http://api.example:8888/app/libraryInfo/findLibraryInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if(data.equals("-1")) {
                    loadingLayout.showError();
                    return;
                }
                JSONObject jsonObj = new JSONObject(data);
                JSONObject resultObject = jsonObj.getJSONObject("result");
                collectionId = resultObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = resultObject.getString("id");
                isCollection = resultObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + resultObject.getString("countCollection"));
                if (!StringUtil.isNull(resultObject.getString("countCollection"))) {
                    if (Integer.parseInt(resultObject.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(resultObject.getString("countCollection"))+1024)*3);
                    } else {
                        countCollection = resultObject.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = resultObject.getString("isBookCollection");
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
                JSONObject obj_0 = resultObject.getJSONObject("libraryColumnInfo");
                columnId = obj_0.getString("id");
                JSONObject book_info = resultObject.getJSONObject("bookInfo");
               //浏览量
                Log.e("浏览量", "===========" + browseNumber);
                if (Integer.parseInt(book_info.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(book_info.getString("browseNumber"))+128)*10);
                } else {
                    browseNumber = book_info.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(1774));
                mBookId = book_info.getString("id");
                Log.e("mBookId", "===========" + mBookId);

                initSection(1);
                //封面图片
                firstPhoto = book_info.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = book_info.getString("entityDiscount");
                discount =  book_info.getString("discount");
                catelogType = book_info.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = book_info.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = book_info.getString("author");
                Log.e("作者名字", "===========" + author);
                if(author != null && !author.equals("")){
                    bookDetailsAuthor.setText("作者： "+author);
                }
                isPaint = book_info.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = book_info.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isExpand = (boolean) bookDetailsContentTv.getTag();
                            if (isExpand) {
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
                            bookDetailsContentTv.setTag(!isExpand);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                haveVideo = book_info.getString("isVideo");
                if(haveVideo.equals("1")) {
                    bookNumber = book_info.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                entityPrice = book_info.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                price = df.format(new BigDecimal(book_info.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);
                //图书购买情况
                updateBuyStatusUi();
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://static.example/" + book_info.getString("firstPhoto"), bookDetailsPhoto);

                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });
                if(!StringUtil.isNull(resultObject.toString())) {
                    loadingLayout.showContent();
                } else{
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
