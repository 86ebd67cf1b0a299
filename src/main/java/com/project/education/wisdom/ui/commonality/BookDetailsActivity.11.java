package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailsActivity extends AppCompatActivity {

    private Activity activity;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    private String bookId = "";
    private String bookRack = ""; //加入书架
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String feedId = "";
    private String isPaint = "";
    private String collectionId = "";
    private String shoucang = "";    //已收藏 或者 未收藏
    private String isCollection = "";    //是否收藏
    private String catelogType = ""; //书目类型
    private String firstPhoto = ""; //封面图片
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


    /**
     * 请求首页书籍详情
     */
    private void initHomeDetails() {
        // feedId and userId are joined into the query string as they are, with no encoding.
        new OkHttpUtil(this).get("http://books.example:8888/app/qualityEducationInfo/findQualityEducationInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
                //显示加载
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if (data.equals("-1")) {
                    //返回-1时显示错误
                    loadingLayout.showError();
                }
                JSONObject result = new JSONObject(data);
                JSONObject object = result.getJSONObject("result");
                collectionId = object.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = object.getString("id");
                Log.e("JOSN中result返回的ID", "===========" + id);
                isCollection = object.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + object.getString("countCollection"));
                // When the count is null the field keeps its previous value, which is "" on the
                // first load.
                if (StringUtil.isNull(object.getString("countCollection"))) {

                } else {
                    if (Integer.parseInt(object.getString("countCollection")) < 1000) {
                        // Collection counts below 1000 are shown as (n + 1024) * 3, so 5 becomes
                        // 3087; counts of 1000 or more are shown unchanged. A non-numeric value
                        // throws NumberFormatException out of onSuccess.
                        countCollection = String.valueOf((Integer.parseInt(object.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = object.getString("countCollection");
                    }
                }

                bookDetailsCountCollectionTv.setText(countCollection);
                // The share count is always 1774 and is never read from the response.
                bookDetailsShareTv.setText(String.valueOf(1774));
                isBookCollection = object.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // shoucang becomes "1" when the book is not collected and "2" when it is. Any
                // other value leaves both the icon and shoucang unchanged.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                // bookRack follows the same rule: "1" when the book is not on the shelf, "2" when
                // it is.
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }

                JSONObject mQuality = object.getJSONObject("qualityEducationColumnInfo");
                columnId = mQuality.getString("id");


                JSONObject book = object.getJSONObject("bookInfo");
                haveVideo = book.getString("isVideo");


                // The video purchase lookup runs only when isVideo is exactly "1". Otherwise
                // bookNumber stays null.
                if (haveVideo.equals("1")) {
                    bookNumber = book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);//查询视频是否购买
                }


                Log.e("浏览量", "===========" + browseNumber);
                if (Integer.parseInt(book.getString("browseNumber")) < 1000) {
                    // Browse counts below 1000 are shown as (n + 128) * 10, so 40 becomes 1680;
                    // counts of 1000 or more are shown unchanged.
                    browseNumber = String.valueOf((Integer.parseInt(book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = book.getString("browseNumber");
                }

                bookDetailsBrowseNumberTv.setText(browseNumber);
                mBookId = book.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                // The section request starts here, once mBookId is set, before the rest of the
                // book fields are read.
                initSection(1);//默认第一页

                firstPhoto = book.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = book.getString("entityDiscount");
                discount = book.getString("discount");
                catelogType = book.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = book.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = book.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                // optString returns "" for a missing key, while the getString calls around it
                // throw JSONException.
                isPaint = book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);


                bookContent = book.getString("content");

                // Empty content hides both the clickable row and the text, so no toggle listener
                // is attached.
                if (bookContent == null || bookContent.equals("")) {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                } else {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // The tag holds the expanded state: false means collapsed to about 2.5 lines,
                    // true means the full text. The click handler reads the tag before flipping
                    // it, so the tag must be set here before any click.
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean isSelected = (Boolean) bookDetailsContentTv.getTag();
                            if (isSelected) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                // Three lines leaves room for the truncated text and the "…" from
                                // showBookDetails.
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!isSelected);
                        }
                    });
                }


                entityPrice = book.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                // BigDecimal parses the price string exactly before df formats it. df must be set
                // before this response arrives.
                price = df.format(new BigDecimal(book.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);
                updateBuyStatusUi();
                // The cover is loaded only while the activity field is set and not destroyed.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://book-media.example/" + book.getString("firstPhoto"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A reading record is added only when userId is non-empty. Reading always
                        // starts.
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();

                    }
                });
                if (!StringUtil.isNull(object.toString())) {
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

    private void showBookDetails(TextView mTextsView, String details) {
        Paint mPaint = new Paint();
        mPaint.setTextSize(DensityUtil.sp2px(this, 13));
        float width = mPaint.measureText("龙");
        // This is how many 13sp CJK glyphs fit on one line. At a width of 1080 px with a 39 px
        // glyph that gives about 27.7, so maxLenght is 69, about 2.5 lines. Before layout the
        // measured width is 0, so maxLenght is 0 and only "…" follows the label.
        float maxTextViewWidth = mTextsView.getMeasuredWidth() / width;
        int maxLenght = (int) (2.5 * (maxTextViewWidth));
        if (details.length() > maxLenght) {
            String s = details.substring(0, maxLenght);
            s += "…";

            mTextsView.setText("简介：" + s);
        } else {
            mTextsView.setText("简介：" + details);

        }
    }

    private void initComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 15);
        map.put("commentId", bookId);
        // This requests only the first page, 15 comments, keyed by bookId as commentId.
        new OkHttpUtil(this).post("http://books.example:8888/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("评论列表返回", "===========" + data);
                JSONObject jsonObject = new JSONObject(data).getJSONObject("result");
                String mTvNum = jsonObject.getString("total");
                bookDetailsTvCommentNum.setText("读后感（" + mTvNum + "）");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                List<JavaBean> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // A comment with a missing field is skipped on its own, so one bad entry does
                    // not drop the rest.
                    try {
                        JSONObject userInfo = jsonObject1.getJSONObject("userInfo");
                        String userName = userInfo.getString("nickName");
                        String userPhoto = userInfo.getString("photo");
                        String userTime = jsonObject1.getString("createTime");
                        String converContent = jsonObject1.getString("content");
                        JavaBean mJavaBean = new JavaBean();
                        mJavaBean.setJavabean1(jsonObject1.getString("commentId"));
                        mJavaBean.setJavabean2(userPhoto);
                        mJavaBean.setJavabean3(userName);
                        mJavaBean.setJavabean4(userTime);
                        mJavaBean.setJavabean5(converContent);
                        list.add(mJavaBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The adapter list is replaced in place, so the adapter keeps seeing the same
                // datas instance.
                datas.clear();
                datas.addAll(list);
                adapter.notifyDataSetChanged();

            }

            // On error the comment list and the count keep their previous contents.
            @Override
            public void onError(String error) {
            }
        });
    }

}
