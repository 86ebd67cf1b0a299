/*
 * Shows one picture book's detail screen and drives it through a chain of network calls. onCreate
 * reads the book, type and feed ids from the launching Intent. initData then refreshes the user's
 * VIP flag, initUserBuyRecordInfo looks up whether this book was bought, and initBookDetails loads
 * the book and fills the views; each of the first two steps starts the next whether it succeeded
 * or failed. The resulting isVip, paymentStatus and price strings are shared state that
 * updateBuyStatusUi and the read and buy click handlers test. Comments reload into the adapter's
 * list on every resume and after each post, collect or shelve action, and purchases end by
 * re-running initData.
 */
package com.project.education.wisdom.ui.panitLibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.ui.classout.ReadOutFirstPhotoActivity;
import com.project.education.wisdom.ui.classout.StudyImageActivity;
import com.project.education.wisdom.ui.my.BuyEntityBookActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.politics.MoreCommentActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.PayTypeSheetDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画库详情页面
 */
public class PaintLibraryDetailsActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call
     * and every method below relies on it having run.
     */
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;
    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    /**
     * The collection toggle icon; initBookDetails swaps its image between the not-collected and
     * collected drawables from isCollection.
     */
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    /**
     * The bookshelf toggle icon, switched the same way from isBookCollection in initBookDetails.
     */
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    /**
     * The top and bottom containers are handed together to WisdomApplication.addLayoutListener in
     * initView.
     */
    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;
    /**
     * 购买Vip状态 TextView
     */
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;
    /**
     * 付费书籍的vip标识
     */
    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;

    /**
     * Book id taken from the launching Intent. It keys the purchase-record lookup, the comment
     * list, the chapter list and the collection and bookshelf requests, and is passed to the
     * reader and the full comment screen. getStringExtra returns null when the extra is missing.
     */
    private String bookId = "";
    private String bookType = "";
    private String bookName = "";
    private String bookContent = "";
    /**
     * Re-read from shared preferences under "id" (default "") on every initData call, so a refresh
     * after a purchase uses the current stored id.
     */
    private String userId = "";
    /**
     * "1" is treated as VIP by the read check and updateBuyStatusUi, and "0" lets the VIP button
     * open MemberActivity. It stays "" until the refresh call succeeds.
     */
    private String isVip = "";
    /**
     * Feed id from the Intent; it selects the record fetched in initBookDetails and is forwarded
     * to ReadOutFirstPhotoActivity.
     */
    private String feedId = "";

    /**
     * 是不是原创绘本
     */
    private String isPaint = "";

    private String collectionId = "";
    /**
     * Sent as addType by http_collection: "1" while the book is not collected (the click adds) and
     * "2" while it is (the click removes). While it is still empty, a click reloads the details
     * instead of posting.
     */
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";
    private String isBookCollection = "";
    /**
     * Sent as addType by http_addbookrack, with "1" meaning not yet on the shelf and "2" meaning
     * already on it, derived from isBookCollection. It stays empty until the details arrive.
     */
    private String bookRack = "";
    /**
     * Id of the first chapter, captured by initSection; only the StudyImageActivity branch of
     * startToRead uses it.
     */
    private String section_defautId = "";
    /**
     * Cover image path from bookInfo, forwarded to the reader and to the entity-book order screen.
     */
    private String firstPhoto = "";

    /**
     * 购买记录的状态（是否已经购买过）
     */
    private String paymentStatus = "";

    /**
     * Shared by several branches of onViewClicked, each of which overwrites it; startToRead uses
     * local variables of the same name instead.
     */
    private Intent intent;
    private String author = "";
    private String id = "";
    /**
     * 购买电子书的价格
     */
    private String price = "";
    /**
     * 购买实体书的价格
     */
    private String entityPrice = "";
    /**
     * Display text for the collection count, derived in initBookDetails rather than copied
     * straight from the response.
     */
    private String countCollection = "";
    /**
     * Display text for the view count, derived in initBookDetails the same way as countCollection.
     */
    private String browseNumber = "";
    /**
     * 购买记录的类型
     */
    private String recordsType = "";
    /**
     * 电子书折扣
     */
    private String discount = "";
    /**
     * 实体书折扣
     */
    private String entityDiscount = "";

    /**
     * Backing list of the comment adapter. initComment only appends to it, so every caller clears
     * it first.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;


    /**
     * 绘本详情中返回的书籍ID
     */
    private String mBookId = "";


    /**
     * 页码
     */
    private int page = 1;

    /**
     * Set to this in onCreate; initBookDetails checks it for null or destroyed before starting the
     * cover image load.
     */
    private Activity activity;

    /**
     * Formats with two fixed decimals and at least one integer digit, e.g. "0" becomes "0.00" and
     * "12.5" becomes "12.50". The free-book checks compare price against "0.00" and depend on this
     * form.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    private BottomSheetDialog mBottomSheetDialog;

    private static final int SDK_PAY_FLAG = 1;

    /**
     * 购买vip请求码
     */
    private static final int REQUEST_BUY_VIP = 1;
    /**
     * 购买实体书请求码
     */
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData is called before initView, but the lifecycle always runs onResume after
        // onCreate, so the adapter created in initView exists before onResume first fills the
        // comment list.
        setContentView(R.layout.activity_book_details_simple);
        ButterKnife.bind(this);
        activity = this;
        bookId = getIntent().getStringExtra("bookId");
        Log.e("从Intent中获得的bookId", "===========" + bookId);
        bookType = getIntent().getStringExtra("bookType");
        feedId = getIntent().getStringExtra("feedId");
        Log.e("从Intent中获得的feedid", "===========" + feedId);
        initData();
        initView();

    }

    /**
     * 请求网络获取数据
     */
    private void initData() {
        // The user id must be set before the chained requests below, because all of them put it in
        // their URL or form fields.
        userId = DefaultShared.getStringValue(this, "id", "");

        // 刷新用户信息，判断是否为vip会员
        new OkHttpUtil(this).get("http://app-server.example:8888/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("个人信息返回", "========" + result);
                // Only isVip is kept from the refreshed user object. Success or failure both move
                // on to the purchase-record query, so a failed refresh leaves isVip at its
                // previous value.
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                isVip = jsonObject.getString("isVip");
                Log.e("是不是会员", "========" + isVip);
                // 查询购买记录
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String error) {
                // On failure the chain still continues, so the book details load even without
                // fresh VIP information.
                initUserBuyRecordInfo();
            }
        });
    }

    /**
     * 查询用户的购买记录
     */
    private void initUserBuyRecordInfo() {

        // Looks up this user's purchase record for bookId. The paymentStatus it returns is treated
        // as purchased only when it is "1".
        new OkHttpUtil(this).get("http://app-server.example:8888/app/order/findUserBuyRecordsInfo?userInfo.id=" + userId + "&buyRecordsId=" + bookId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                paymentStatus = jsonObject.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);
                // 绘本详情
                initBookDetails();
            }

            @Override
            public void onError(String error) {
                // A failed lookup keeps the previous paymentStatus and still continues to the
                // details request.
                initBookDetails();
            }
        });
    }


    private void initView() {

        // bookName is still "" at this point; initBookDetails sets the real title once the
        // response arrives.
        bookDetailsName.setText(bookName);


        datas = new ArrayList<JavaBean>();
        // Each comment row binds JavaBean fields filled by initComment: field 2 is the avatar
        // path, 3 the nickname, 4 the creation time and 5 the text. Field 1 holds the comment id
        // and is not displayed.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {

            @Override
            public void showData(ViewHolder holder, JavaBean item, int postion) {
                CircleImageView bookImage = (CircleImageView) holder.getView(R.id.item_comment_img_photo);
                TextView bookName = (TextView) holder.getView(R.id.item_comment_tv_name);
                TextView bookTime = (TextView) holder.getView(R.id.item_comment_tv_time);
                TextView bookText = (TextView) holder.getView(R.id.item_comment_tv_content);
                // The stored avatar value is a relative path, prefixed here with the media host
                // before it is loaded as a circular image.
                GlidLoad.CircleImage(PaintLibraryDetailsActivity.this, "http://media-storage.example/" + item.getJavabean2(), bookImage);
                bookName.setText(item.getJavabean3());
                bookTime.setText(item.getJavabean4());
                bookText.setText(item.getJavabean5());
            }
        };
        bookDetailsListview.setAdapter(adapter);

        //注册页面布局监听
        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);


        // 发表评论
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled and consumed by returning true. Any other
                // action returns false so the keyboard keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The text is trimmed first, so input made only of whitespace counts as empty
                    // and shows the error toast instead of posting.
                    String content = commentLayoutEdittext.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        http_send(content);
                    } else {
                        ToastUtils.showErrorToasty(PaintLibraryDetailsActivity.this, "发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 请求网络绘本详情
     */
    private void initBookDetails() {
        // 课外阅读 书籍详情   绘本详情
        new OkHttpUtil(this).get("http://app-server.example:8888/app/consulateInfo/findPaintInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // collectionId from this result later goes out as "ids" in the collection request,
                // alongside addType.
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                collectionId = jsonObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = jsonObject.getString("id");
                isCollection = jsonObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + jsonObject.getString("countCollection"));
                // Counts under 1000 are displayed as (n + 1024) * 3, e.g. 5 shows 3087 and 0 shows
                // 3072. Counts of 1000 or more are shown as received. A non-integer string makes
                // parseInt throw NumberFormatException out of onSuccess.
                if (Integer.parseInt(jsonObject.getString("countCollection")) < 1000) {
                    countCollection = String.valueOf((Integer.parseInt(jsonObject.getString("countCollection")) + 1024) * 3);
                } else {
                    countCollection = jsonObject.getString("countCollection");
                }

                bookDetailsCountCollectionTv.setText(countCollection);

                isBookCollection = jsonObject.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // 判断收藏
                if ("0".equals(isCollection)) {
                    // "0" means not collected: show the empty icon and set shoucang to "1" so the
                    // next click adds. "1" means collected and sets "2". Any other value leaves
                    // the icon and shoucang unchanged.
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";//未收藏的时候

                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";//已收藏的时候
                }

                //判断书架
                if ("0".equals(isBookCollection)) {
                    // Same mapping for the bookshelf: "0" gives the empty icon and bookRack "1",
                    // and "1" gives the filled icon and bookRack "2".
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }

                JSONObject bookInfo = jsonObject.getJSONObject("bookInfo");
                Log.e("浏览量", "===========" + browseNumber);
                // Views under 1000 are displayed as (n + 128) * 10, e.g. 7 shows 1350 and 0 shows
                // 1280; larger values are shown as received.
                if (Integer.parseInt(bookInfo.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(bookInfo.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = bookInfo.getString("browseNumber");

                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // mBookId is the book object's own id, distinct from the Intent's bookId. It is
                // used for e-book payment, the entity-book order, the cover-click record, the
                // StudyImageActivity reader and posting comments. initSection then fetches the
                // first chapter id.
                mBookId = bookInfo.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                // 绘本详情的 该书籍的  第一章id
                initSection(1);

                //封面图片
                firstPhoto = bookInfo.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                // Both discount strings are kept as received and passed unchanged to PayManager
                // and BuyEntityBookActivity.
                entityDiscount = bookInfo.getString("entityDiscount");
                discount = bookInfo.getString("discount");

                // "1" makes startToRead open ReadOutFirstPhotoActivity; any other value opens
                // StudyImageActivity at the first chapter.
                catelogType = bookInfo.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = bookInfo.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = bookInfo.getString("author");
                Log.e("作者名字", "===========" + author);
                // The author label is only written when the author is non-empty; otherwise the
                // view keeps its layout text.
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                // optString returns "" for a missing key, where the getString calls around it
                // would throw JSONException.
                isPaint = bookInfo.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);


                bookContent = bookInfo.getString("content");

                // An empty intro hides the view entirely, so neither the truncated text nor the
                // toggle listener is set up.
                if (bookContent != null && !bookContent.equals("")) {
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    // The intro starts collapsed and truncated, with the tag false meaning
                    // collapsed; each reload resets this state and replaces the click listener.
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    bookDetailsContentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ////用tag给按钮设置为 展开 收起 标记
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            // When the tag is true (expanded), the click collapses to three lines
                            // and re-truncates. When it is false, the click expands to unlimited
                            // lines with the full text and no ellipsis.
                            if (tag) {
                                        /*
                                            收起
                                         */
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                        /*
                                            展开
                                         */
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            // Flipping the tag after either branch makes the next click do the
                            // opposite.
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });
                } else {
                    bookDetailsContentTv.setVisibility(View.GONE);
                }


                // Unlike price, the entity price is shown exactly as received, without decimal
                // formatting.
                entityPrice = bookInfo.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                // Parsed through BigDecimal and df, so "0" becomes "0.00" and the book counts as
                // free. A non-numeric price makes the BigDecimal constructor throw
                // NumberFormatException.
                price = df.format(new BigDecimal(bookInfo.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                // Runs after price is set because its checks combine price with isVip and
                // paymentStatus from the earlier steps of the chain.
                updateBuyStatusUi();

                // The cover load is skipped once the activity is destroyed, since Glide refuses to
                // start loads for a destroyed activity.
                if (activity == null || activity.isDestroyed()) {

                } else {
                    GlidLoad.SetImagView_book(PaintLibraryDetailsActivity.this, "http://media-storage.example/" + bookInfo.getString("firstPhoto"), bookDetailsPhoto);
                }
                // Tapping the cover only posts a view record for mBookId; it does not open any
                // screen.
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击书籍封面
                        addUserRecordsInfo(mBookId);
                    }
                });
            }

            @Override
            public void onError(String error) {
                // A failed details request only shows a toast; views, prices and toggle states
                // keep their previous values.
                ToastUtils.showErrorToasty(PaintLibraryDetailsActivity.this, "网络请求失败，请稍后重试");
            }
        });
    }

    /**
     * 显示绘本简介（超出长度时截断）
     *
     * @param contentTv
     */
    private void showBookDetails(TextView contentTv, String content) {


        // A fresh Paint at 13sp approximates the intro text size, so the measured width per
        // character matches the view's text.
        Paint temporaryPaint = new Paint();
        // 设置字号（单位默认为像素px）
        temporaryPaint.setTextSize(DensityUtil.sp2px(this, 13));

// 量算单个文字的宽度（也可以是词组，但不精确）
        float wordWidth = temporaryPaint.measureText("龙");

        // Estimates how many characters fit in about two and a half lines. For example, a 1000px
        // view and 40px per character give 1000 / 40 * 2.5 = 62.5, truncated to 62. If the view is
        // not measured yet its width is 0, so any non-empty intro is cut to just the ellipsis.
        int oneLineWordsCount = (int) (contentTv.getMeasuredWidth() / wordWidth * 2.5);
        String showStr = "";
        // Content at or under the limit is shown whole without an ellipsis; longer content is cut
        // at the limit and gets "…".
        if (content.length() > oneLineWordsCount) {
            showStr = content.substring(0, oneLineWordsCount);
            showStr += "…";
        } else {
            showStr = content;
        }
        contentTv.setText("简介：" + showStr);
    }

    /**
     * 请求网络获得评论列表
     */
    private void initComment() {
        // Always requests the first page of APPUrl.PAGESIZE comments for bookId. Because results
        // are appended to datas, callers must clear the list first or rows appear twice.
        Map<String, Object> mapComment = new HashMap<>();
        mapComment.put("pageIndex", 1);
        mapComment.put("pageSize", APPUrl.PAGESIZE);
        mapComment.put("commentId", bookId);


        new OkHttpUtil(this).post("http://app-server.example:8888/app/userCommentInfo/listUserCommentInfo", mapComment, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("评论列表返回", "===========" + result);
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                String total = jsonObject.getString("total");
                // The header shows the server's total, which can be larger than the number of rows
                // loaded from this single page.
                bookDetailsTvCommentNum.setText("读后感（" + total + "）");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                // Each entry becomes one JavaBean in the field order the adapter reads, taking
                // nickname and photo from the nested userInfo object.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    JSONObject userinfo = jsonObject2.getJSONObject("userInfo");
                    String userName = userinfo.getString("nickName");
                    String userImage = userinfo.getString("photo");
                    String userTime = jsonObject2.getString("createTime");
                    String userContent = jsonObject2.getString("content");
                    JavaBean item = new JavaBean();
                    item.setJavabean1(jsonObject2.getString("commentId"));
                    item.setJavabean2(userImage);
                    item.setJavabean3(userName);
                    item.setJavabean4(userTime);
                    item.setJavabean5(userContent);
                    datas.add(item);
                }
                // The list is redrawn once after all rows are appended, rather than once per row.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before initComment keeps rows from doubling each time the screen returns, for
        // example from MoreCommentActivity.
        datas.clear();
        adapter.notifyDataSetChanged();
        initComment();
    }

    /**
     * After a successful e-book payment the whole chain is re-run, so paymentStatus updates and
     * updateBuyStatusUi hides the purchase button.
     */
    class BuyBookCallback implements PayManager.PayCallback {

        @Override
        public void onPaySuccess() {
            initData();
        }
    }


    /**
     * 跳转到阅读
     */
    private void startToRead() {
        // "1" opens the first-photo reader with the purchase and VIP state, so that screen can
        // apply its own access rules. Any other type opens the image reader at index 0.
        if ("1".equals(catelogType)) {
            Intent intent = new Intent(PaintLibraryDetailsActivity.this, ReadOutFirstPhotoActivity.class);
            intent.putExtra("out_bookId", bookId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("price", price);
            intent.putExtra("paymentStatus", paymentStatus);
            intent.putExtra("discount", discount);
            intent.putExtra("bookName", bookName);
            intent.putExtra("onlyReadType", "1");
            intent.putExtra("whereComeFrom", "PAINTLIBRARY");

            startActivity(intent);
        } else {
            // section_defautId is passed as it is; it stays "" if the chapter list has not
            // answered yet.
            Intent intent = new Intent(PaintLibraryDetailsActivity.this, StudyImageActivity.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("bookinfo_id", mBookId);
            intent.putExtra("section_id", section_defautId);
            startActivity(intent);
        }
    }

    @OnClick({R.id.book_details_readbook_tv, R.id.book_details_simple_cost_tv,
            R.id.book_entity_details_simple_cost_tv, R.id.book_details_tv_more,
            R.id.comment_layout_img_collection, R.id.comment_layout_img_bookrack,
            R.id.comment_layout_img_praise, R.id.comment_layout_img_share,
            R.id.book_title_left, R.id.book_details_simple_buyvip_tv})
    public void onViewClicked(View view) {
        // One handler serves all ten bound views and branches on the clicked view's id.
        switch (view.getId()) {
            // Reading is allowed when price is "0.00", isVip is "1" or paymentStatus is "1". For
            // example, price "9.90", isVip "0" and paymentStatus "0" show the toast and open
            // nothing. Before the details load price is "", so only VIP or purchased users pass.
            case R.id.book_details_readbook_tv:
                // 点击阅读  按钮
                if (!price.equals("0.00") && !isVip.equals("1") && !paymentStatus.equals("1")) {
                    // 收费书籍、非vip 且未购买，则不能阅读
                    ToastUtils.showErrorToasty(this, "您还未购买此书，请购买或成为VIP后阅读");
                    return;
                }
                startToRead();
                break;
            // Only isVip "0" opens MemberActivity under REQUEST_BUY_VIP. Any other value,
            // including "" before the refresh returns, hides the button instead.
            case R.id.book_details_simple_buyvip_tv:
                // 点击开通VIP会员
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(PaintLibraryDetailsActivity.this, MemberActivity.class);
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;

            case R.id.book_details_tv_more:
                // 全部评论
                intent = new Intent(PaintLibraryDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;

            // The praise icon opens the same full comment screen as the more link, keyed by
            // bookId.
            case R.id.comment_layout_img_praise:
                intent = new Intent(PaintLibraryDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;

            case R.id.book_title_left:

                finish();
                break;

            // Adds or removes the collection according to shoucang; http_collection reloads the
            // details first if shoucang is still empty.
            case R.id.comment_layout_img_collection:
                // 点击收藏
                http_collection();
                break;

            case R.id.comment_layout_img_bookrack:
                //点击书架
                http_addbookrack();
                break;

            // recordsType "1" marks an e-book purchase. The first argument selects the channel:
            // "2" for WeChat and "1" for Alipay. Both routes share BuyBookCallback, which
            // refreshes state on success.
            case R.id.book_details_simple_cost_tv:
                // 点击购买电子书Tv
                recordsType = "1";
                // Declared final so the anonymous pay-type listener below can use it.
                final PayManager manager = new PayManager(this);
                new PayTypeSheetDialog(this).popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        manager.payBuyBook("2", price, discount, mBookId, bookName, userId, recordsType, new BuyBookCallback());
                    }

                    @Override
                    public void onSelectAlipay() {
                        manager.payBuyBook("1", price, discount, mBookId, bookName, userId, recordsType, new BuyBookCallback());
                    }
                });
                break;
            // The entity-book order is completed in BuyEntityBookActivity, and its return re-runs
            // initData through onActivityResult.
            case R.id.book_entity_details_simple_cost_tv:
                // 购买实体书Tv
                recordsType = "3";
                intent = new Intent(PaintLibraryDetailsActivity.this, BuyEntityBookActivity.class);
                intent.putExtra("entityPrice", entityPrice);
                intent.putExtra("entityDiscount", entityDiscount);
                intent.putExtra("bookName", bookName);
                intent.putExtra("bookId", mBookId);
                intent.putExtra("firstPhoto", firstPhoto);
                startActivityForResult(intent, REQUEST_BUY_ENTITY_BOOK);
                break;
        }
    }

    /**
     * 获取该绘本的  第一章id
     *
     * @param index
     */
    private void initSection(int index) {
        //章节列表
        Map<String, Object> mapBook = new HashMap<>();
        // The chapter list is keyed by the Intent's bookId, with the page size sent as the string
        // "5".
        mapBook.put("bookInfo.Id", bookId);
        mapBook.put("pageIndex", index);
        mapBook.put("pageSize", "5");

        new OkHttpUtil(PaintLibraryDetailsActivity.this).post("http://app-server.example:8888/app/readClass/listBookCatalogInfo", mapBook, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("课外阅读章节返回", "========" + result);

                JSONObject jsonObject1 = new JSONObject(result);
                JSONArray result1 = jsonObject1.getJSONArray("result");
                for (int i1 = 0; i1 < result1.length(); i1++) {
                    JSONObject jsonObject = result1.getJSONObject(i1);
                    // Only the first item of the first page is kept as the default chapter; page
                    // is only ever set to 1 in this class.
                    if (page == 1 && i1 == 0) {
                        section_defautId = jsonObject.getString("id");
                        Log.e("section_defautId", "===========" + section_defautId);
                    }
                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //点击发送，调用评论接口
    private void http_send(String content) {
        Map<String, Object> map = new HashMap<>();
        // The new comment is posted under mBookId, the id taken from bookInfo.
        map.put("commentId", mBookId);
        map.put("content", content);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://app-server.example:8888/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "发送成功");
                // On success the input is cleared and the comment list reloaded from page one, so
                // the new comment appears.
                commentLayoutEdittext.setText("");

                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(PaintLibraryDetailsActivity.this, "发送失败");
            }
        });
    }

    // 点击收藏,调用收藏接口
    private void http_collection() {
        // Without a known collection state there is no valid addType to send, so the click fetches
        // the details instead, which sets shoucang.
        if (TextUtils.isEmpty(shoucang)) {
            initBookDetails();
            return;
        }
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Map<String, Object> map = new HashMap<>();
        // Sends type and classType 3 with bookId as collectionId, the details' collectionId as
        // ids, and shoucang as addType to pick add or remove.
        map.put("type", 3);
        map.put("classType", 3);
        map.put("collectionId", bookId);
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);
        map.put("ids", collectionId);
        new OkHttpUtil(this).post("http://app-server.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // shoucang still holds the value that was sent, so the toast matches the action
                // just done. The following initBookDetails call flips it and the icon.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "取消收藏");
                }
                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();
                initBookDetails();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 点击书架   要调用的接口
     */
    private void http_addbookrack() {
        Map<String, Object> map = new HashMap<>();
        map.put("classType", "1");
        map.put("collectionId", bookId);
        map.put("addType", bookRack);
        map.put("ids", bookId);
        // The user id is read from preferences again here instead of using the userId field.
        map.put("userInfo.id", DefaultShared.getStringValue(this, "id", ""));
        new OkHttpUtil(this).post("http://app-server.example:8888/app/userBookCollectionInfo/addUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {

                // bookRack still holds the sent value, so "1" reports adding to the shelf and "2"
                // removing; the details reload then updates it.
                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "删除书架");
                }
                // The page reset, list clear and reloads keep the comment list and shelf state in
                // line with the server after the change.
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();
                initBookDetails();
            }

            @Override
            public void onError(String error) {

            }

        });
    }

    /**
     * 添加  用户  查询  书籍  的记录
     *
     * @param recordId
     */
    private void addUserRecordsInfo(String recordId) {
        // Records that the user opened this book, with type and recordType both "1". Success and
        // failure are both ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("recordId", recordId);
        map.put("userInfo.id", userId);
        map.put("recordType", "1");
        new OkHttpUtil(this).post("http://app-server.example:8888/app/UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {

            }

            @Override
            public void onError(String error) {

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes re-run initData whatever the result code, so even a cancelled VIP or
        // entity purchase refetches the user and purchase state.
        switch (requestCode) {
            case REQUEST_BUY_VIP:
                initData();
                break;
            case REQUEST_BUY_ENTITY_BOOK:
                initData();
                break;
        }
    }



    private void updateBuyStatusUi() {
        // The VIP button is hidden only for isVip "1"; "0" and "" both show it.
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {
            buyVipTv.setVisibility(View.VISIBLE);
        }

        // The e-book purchase button is hidden when the user is VIP, the book is free or it is
        // already bought; otherwise it is shown.
        if (isVip.equals("1")||price.equals("0.00")||paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.GONE);
        } else {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
        }

        // The VIP badge marks any book whose formatted price is not "0.00", including while price
        // is still "".
        if (price.equals("0.00")) {
            vipLogo.setVisibility(View.GONE);
        } else {
            vipLogo.setVisibility(View.VISIBLE);
        }
    }

}
