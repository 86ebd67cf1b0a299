/*
 * Shows one library book's detail page (cover, author, intro, counters, prices and reader
 * comments) and handles reading, buying, collecting and adding to the bookshelf. onCreate reads
 * bookId, bookType and feedId from the Intent, then starts a fixed chain: user info sets isVip,
 * the buy record sets paymentStatus, and only then the details request fills the page and calls
 * updateBuyStatusUi. Each step goes on to the next even when it fails. Comments share the datas
 * list, which every reload clears before refilling. Collect, bookshelf and payment actions re-run
 * the details request or the whole chain to refresh their state.
 */
package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
 * 简单版Activity 书籍详情
 */

public class BookLibraryDetailsActivity extends AppCompatActivity {
    /**
     * Request code passed when opening MemberActivity from the buy-VIP button.
     */
    private static final int REQUEST_BUY_VIP = 1;
    /**
     * Request code passed when opening BuyEntityBookActivity for the printed edition.
     */
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Kept so the details callback can test isDestroyed() before loading the cover image.
     */
    private Activity activity;

    /**
     * Id taken from the Intent. It is used for comment lists, collection, bookshelf and catalog
     * requests, while mBookId (from the details response) is used for payment, commenting and the
     * study reader.
     */
    private String bookId = "";
    private String bookType = "";
    private String bookName = "";
    private String bookContent = "";
    /**
     * Read from shared preferences in initUserInfo. Until then it is empty, and every request URL
     * built earlier would carry an empty user id.
     */
    private String userId = "";
    /**
     * Server flag, "1" meaning member. It stays empty if the user-info request fails, so every
     * check of the form isVip.equals("1") then treats the user as a non-member.
     */
    private String isVip = "";

    // 电子书的价格
    private String price = "";
    // 实体书的价格
    private String entityPrice = "";
    /**
     * Library entry id from the Intent. It is the id sent to findLibraryInfo, and it differs from
     * the book ids above.
     */
    private String feedId = "";

    /**
     * "1" once the buy-record request reports the book as bought. Together with isVip and a "0.00"
     * price it decides whether reading is allowed.
     */
    private String paymentStatus = "";
    /**
     * Set to "1" for an e-book purchase and "3" for a printed-book purchase just before the
     * matching flow starts. The e-book value is handed to PayManager.
     */
    private String recordsType = "";
    private String discount = "";
    private String entityDiscount = "";

    // 书籍的ID
    private String mBookId = "";
    /**
     * Read by initSection's callback, which takes the first catalog entry only while this is 1.
     * The bookshelf callback resets it to 1.
     */
    private int page = 1;

    /**
     * Backing list of the comment adapter. It is created in initView, which runs in onCreate, so
     * it already exists when onResume clears it.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;
    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;
    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;

    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;

    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;

    // 判断收藏和书架的变量
    private String collectionId = "", shoucang = "", isCollection = "";
    /**
     * "1" selects ReadOutFirstPhotoActivity in startToRead; any other value opens
     * StudyImageActivity.
     */
    private String catelogType = "";
    /**
     * bookRack is the addType for the next bookshelf request ("1" add, "2" remove), derived from
     * isBookCollection. section_defautId holds the first catalog section id, or stays empty until
     * initSection returns.
     */
    private String isBookCollection = "", bookRack = "", section_defautId = "";


    // 封面图片
    private String firstPhoto = "";
    // 作者名字
    private String author = "";
    // 收藏量
    private String countCollection = "";
    // 浏览量
    private String browseNumber = "";
    // 对应 结果中的id属性
    private String id = "";

    /**
     * Shared by several click branches. Each branch overwrites it before use.
     */
    private Intent intent;

    // 是否原创绘本
    private String isPaint = "";

    /**
     * Share count shown as-is. Unlike the collection and browse counts, no server value is
     * involved.
     */
    private final int mShareNumber = 1024;

    /**
     * Formats prices with exactly two decimals, so a free book always reads "0.00". Several checks
     * compare against that exact string: "0" becomes "0.00" and "12.5" becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, otherwise the @BindView fields stay null.
        setContentView(R.layout.activity_book_details_simple);
        ButterKnife.bind(this);
        activity = this;
        bookId = getIntent().getStringExtra("bookId");
        Log.e("从Intent中获得的bookId", "===========" + bookId);
        bookType = getIntent().getStringExtra("bookType");
        feedId = getIntent().getStringExtra("feedId");
        Log.e("从Intent中获得的feedid", "===========" + feedId);

        // initData only starts the request chain. initView runs right after, so the adapter and
        // editor listener are set up independently of when the responses arrive.
        initData();

        initView();
    }


    /**
     * Entry point of the refresh chain, also called after a successful payment so isVip and
     * paymentStatus are fetched again before the page is redrawn.
     */
    private void initData() {
        initUserInfo();
    }

    private void initUserBuyRecordInfo() {
        // Asks whether this user bought the book with the Intent's bookId. Both success and error
        // continue to initBookDetails, so a failed lookup leaves paymentStatus at its previous
        // value.
        String url = "http://api.example:8888/app/order/findUserBuyRecordsInfo?" + "userInfo.id=" + userId + "&buyRecordsId="+bookId;
        new OkHttpUtil(this).get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject resultObject = jsonObject.getJSONObject("result");
                paymentStatus = resultObject.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);
                initBookDetails();
            }

            @Override
            public void onError(String responseMsg) {
                initBookDetails();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * First link of the chain. The user id is read here, so the later requests in the chain see
     * it.
     */
    private void initUserInfo() {
        userId = DefaultShared.getStringValue(this, "id", "");
        String url = "http://api.example:8888/app/user/refreshUserInfo?" + "id=" + userId;
        new OkHttpUtil(this).get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("个人信息返回", "========" + result);
                JSONObject jsonObject = new JSONObject(result);
                JSONObject resultObject = jsonObject.getJSONObject("result");
                isVip = resultObject.getString("isVip");
                Log.e("是不是会员", "========" + isVip);
                // Called only after isVip is stored, so the details step that follows can use both
                // flags when setting button visibility.
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String responseMsg) {
                initUserBuyRecordInfo();
            }

            @Override
            public void onStart() {
            }
        });

    }

    private void initView() {
        bookDetailsName.setText(bookName);
        datas = new ArrayList<>();
        // Row binding for comments. Javabean2 is a photo path appended to the image host; 3, 4 and
        // 5 are nickname, time and content, matching how initComment fills them.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder holder, JavaBean bean, int position) {
                CircleImageView photo = (CircleImageView) holder.getView(R.id.item_comment_img_photo);
                TextView name = (TextView) holder.getView(R.id.item_comment_tv_name);
                TextView time = (TextView) holder.getView(R.id.item_comment_tv_time);
                TextView content = (TextView) holder.getView(R.id.item_comment_tv_content);
                GlidLoad.CircleImage(BookLibraryDetailsActivity.this, "http://images.example/" + bean.getJavabean2(), photo);
                name.setText(bean.getJavabean3());
                time.setText(bean.getJavabean4());
                content.setText(bean.getJavabean5());
            }
        };
        bookDetailsListview.setAdapter(adapter);
        //  输入框软键盘出现时的键盘在上部，布局在下部
        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action posts a comment. Returning true consumes it even when
                // the text is blank, so blank input shows a toast instead of being sent.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String s = commentLayoutEdittext.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        http_send(s);
                    } else {
                        ToastUtils.show(BookLibraryDetailsActivity.this, "发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Loads the library entry for feedId and fills almost the whole page. It also re-derives the
     * collect and bookshelf toggle values, which is why the toggle actions call it again after
     * each change.
     */
    private void initBookDetails() {
        String url = "http://api.example:8888/app/libraryInfo/findLibraryInfo?" +
                "id=" + feedId + "&" + "userId=" + userId;
        new OkHttpUtil(BookLibraryDetailsActivity.this).get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject resultObject = jsonObject.getJSONObject("result");
                collectionId = resultObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = resultObject.getString("id");

                isCollection = resultObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + resultObject.getString("countCollection"));

                // Counts below 1000 are shown scaled rather than raw. For example, a count of 5 is
                // shown as (5 + 1024) * 3 = 3087, while 1500 is shown unchanged. A non-numeric
                // value makes parseInt throw.
                if (Integer.parseInt(resultObject.getString("countCollection")) < 1000) {
                    countCollection = String.valueOf((Integer.parseInt(resultObject.getString("countCollection")) + 1024) * 3);
                } else {
                    countCollection = resultObject.getString("countCollection");
                }

                bookDetailsCountCollectionTv.setText(countCollection);

                isBookCollection = resultObject.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);

                // Maps the server's state to the next action: not collected ("0") means the next
                // tap sends addType "1" (add), and collected ("1") sends "2" (remove). Any other
                // value leaves shoucang unchanged.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                // Same mapping for the bookshelf: "0" makes the next tap add ("1") and "1" makes
                // it remove ("2").
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }
                JSONObject bookObject = resultObject.getJSONObject("bookInfo");
                Log.e("浏览量", "===========" + browseNumber);
                // Browse counts below 1000 are scaled the same way with other constants. For
                // example, 20 becomes (20 + 128) * 10 = 1480, and 2000 is shown unchanged.
                if (Integer.parseInt(bookObject.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(bookObject.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = bookObject.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(mShareNumber));

                mBookId = bookObject.getString("id");
                Log.e("mBookId", "===========" + mBookId);

                // The catalog request starts as soon as mBookId is read. It still sends the
                // Intent's bookId, and its result is needed only by the non-type-"1" reader.
                initSection(1);

                firstPhoto = bookObject.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);

                entityDiscount = bookObject.getString("entityDiscount");
                discount = bookObject.getString("discount");

                catelogType = bookObject.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);

                bookName = bookObject.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);

                author = bookObject.getString("author");
                Log.e("作者名字", "===========" + author);
                if (null != author && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                isPaint = bookObject.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                bookContent = bookObject.getString("content");
                if (null != bookContent && !bookContent.equals("")) {
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // The tag is the expanded flag, starting collapsed (false). Each click flips
                    // it between the truncated three-line intro and the full text with unlimited
                    // lines.
                    bookDetailsContentTv.setTag(false);
                    bookDetailsContentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean flag = (Boolean) bookDetailsContentTv.getTag();
                            if (flag) {
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!flag);
                        }
                    });
                } else {
                    bookDetailsContentTv.setVisibility(View.GONE);
                }


                entityPrice = bookObject.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                // BigDecimal parses the raw price string exactly before formatting. A non-numeric
                // price throws NumberFormatException and the rest of this callback is skipped.
                price = df.format(new BigDecimal(bookObject.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                // Runs only after price is formatted and the two earlier chain steps have run,
                // because it reads isVip, paymentStatus and price together.
                updateBuyStatusUi();

                // Skips the cover load once the activity is destroyed, since the image loader is
                // tied to this activity.
                if (null != activity && !activity.isDestroyed()) {
                    // 图片
                    GlidLoad.SetImagView_book(BookLibraryDetailsActivity.this, "http://images.example/" +
                            bookObject.getString("firstPhoto"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the cover only records a view for this book. The response is
                        // ignored.
                        addUserRecordsInfo(mBookId);
                    }
                });
            }

            @Override
            public void onError(String responseMsg) {
                ToastUtils.showErrorToasty(BookLibraryDetailsActivity.this, "网络请求失败，请稍后重试");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Shows roughly two and a half lines of intro. The width of one wide glyph at 13sp is taken as
     * a character's width, and the view's measured width divided by it and times 2.5 gives the
     * character limit. For example, 1000px wide with 40px glyphs gives 62 characters plus "…". If
     * the view has not been measured yet, its width is 0, so MAX is 0 and any non-empty text shows
     * only the prefix and "…".
     */
    private void showBookDetails(TextView contentTv, String bookContent) {
        float textSize = 13;
        Paint textPaint = new Paint();
        textPaint.setTextSize(DensityUtil.sp2px(this, textSize));
        float itemWidth = textPaint.measureText("龙");
        int MAX = (int) (contentTv.getMeasuredWidth() / itemWidth * 2.5);
        String showString = "";
        if (bookContent.length() > MAX) {
            showString = bookContent.substring(0, MAX);
            bookContent = showString;
            showString = "…";
        }
        contentTv.setText("简介：" + bookContent + showString);
    }

    /**
     * Always fetches the first 15 comments for bookId. Rows are appended to datas, so callers
     * clear the list first to avoid duplicates.
     */
    private void initComment() {
        Map map = new HashMap();
        int pageIndex = 1;
        int pageSize = 15;
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("commentId", bookId);
        String url = "http://api.example:8888/app/userCommentInfo/listUserCommentInfo";
        new OkHttpUtil(BookLibraryDetailsActivity.this).post(url, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("评论列表返回", "===========" + result);
                JSONObject jsonObject = new JSONObject(result);
                JSONObject resultObject = jsonObject.getJSONObject("result");
                String n = resultObject.getString("total");
                bookDetailsTvCommentNum.setText("读后感（" + n + "）");
                JSONArray array = resultObject.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    JSONObject object1 = object.getJSONObject("userInfo");
                    String name = object1.getString("nickName");
                    String photo = object1.getString("photo");

                    String time = object.getString("createTime");
                    String content = object.getString("content");

                    JavaBean bean = new JavaBean();
                    bean.setJavabean1(object.getString("commentId"));
                    bean.setJavabean2(photo);
                    bean.setJavabean3(name);
                    bean.setJavabean4(time);
                    bean.setJavabean5(content);
                    datas.add(bean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String responseMsg) {
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before reloading keeps comments from being listed twice each time the page
        // returns to the foreground.
        datas.clear();
        initComment();
    }

    @OnClick({R.id.book_details_readbook_tv, R.id.book_details_tv_more, R.id.book_title_left
            , R.id.comment_layout_img_collection, R.id.comment_layout_img_share, R.id.comment_layout_img_praise, R.id.comment_layout_img_bookrack,
            R.id.book_details_simple_cost_tv, R.id.book_entity_details_simple_cost_tv, R.id.book_details_simple_buyvip_tv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // 开始阅读
            case R.id.book_details_readbook_tv:
                // Reading is allowed when any one holds: the formatted price is "0.00", the user
                // is a VIP, or the book was bought. This matches the cases in which
                // updateBuyStatusUi hides the e-book price button.
                if (price.equals("0.00") || isVip.equals("1") || paymentStatus.equals("1")) {
                    startToRead();
                } else {
                    ToastUtils.showErrorToasty(this, "您还未购买此书，请购买或成为VIP后阅读");
                }
                break;
            case R.id.book_details_simple_buyvip_tv:
                // Only an explicit "0" opens the membership page. Any other value, including an
                // empty one after a failed user-info request, just hides the button.
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(this, MemberActivity.class);
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
            // E-book purchase: the chosen payment type picks the first argument ("2" for WeChat,
            // "1" for Alipay). BuyBookCallback re-runs the whole chain on success.
            case R.id.book_details_simple_cost_tv:
                recordsType = "1";
                final PayManager manager = new PayManager(this);
                PayTypeSheetDialog payTypeSheetDialog = new PayTypeSheetDialog(this);
                payTypeSheetDialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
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
            // Printed books are bought on a separate screen, which receives the price, discount,
            // name, id and cover from the details response.
            case R.id.book_entity_details_simple_cost_tv:
                recordsType = "3";
                intent = new Intent(this, BuyEntityBookActivity.class);
                intent.putExtra("entityPrice", entityPrice);
                intent.putExtra("entityDiscount", entityDiscount);
                intent.putExtra("bookName", bookName);
                intent.putExtra("bookId", mBookId);
                intent.putExtra("firstPhoto", firstPhoto);
                startActivityForResult(intent, REQUEST_BUY_ENTITY_BOOK);
                break;
            case R.id.book_details_tv_more:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            // 关闭
            case R.id.book_title_left:
                finish();
                break;
            // 点赞
            case R.id.comment_layout_img_praise:
                intent = new Intent(BookLibraryDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            // 收藏   shoucang
            case R.id.comment_layout_img_collection:
                http_collection();
                break;
            case R.id.comment_layout_img_bookrack:
                http_addbookrack();
                break;
        }
    }

    /**
     * Type "1" books open the photo reader keyed by the Intent's bookId and feedId. Other books
     * open the image study view at index 0, with the first section id from initSection, which is
     * still empty if that request has not returned.
     */
    private void startToRead() {
        if ("1".equals(catelogType)) {
            Intent intent = new Intent(this, ReadOutFirstPhotoActivity.class);
            intent.putExtra("out_bookId", bookId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, StudyImageActivity.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("bookinfo_id", mBookId);
            intent.putExtra("section_id", section_defautId);
            startActivity(intent);
        }
    }


    /**
     * Fetches the first page of five catalog entries. The callback tests the field page, not this
     * parameter, and only entry 0 on page 1 sets the default section id.
     */
    private void initSection(int page) {
        Map map = new HashMap();
        map.put("bookInfo.Id", bookId);
        map.put("pageIndex", page);
        map.put("pageSize", "5");
        String url = "http://api.example:8888/app/readClass/listBookCatalogInfo";
        new OkHttpUtil(BookLibraryDetailsActivity.this).post(url, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("课外阅读章节返回", "========" + result);
                JSONObject jsonObject = new JSONObject(result);
                JSONArray array = jsonObject.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (BookLibraryDetailsActivity.this.page == 1 && i == 0) {
                        section_defautId = object.getString("id");
                        Log.e("section_defautId", "===========" + section_defautId);
                    }
                }
            }

            @Override
            public void onError(String responseMsg) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Posts the comment under mBookId. On success it clears the input and reloads the comment list
     * from the start.
     */
    private void http_send(String s) {
        Map map = new HashMap();
        String commentId = mBookId;
        map.put("commentId", commentId);
        map.put("content", s);
        map.put("userInfo.id", userId);
        String url = "http://api.example:8888/app/userCommentInfo/addUserCommentInfo";
        new OkHttpUtil(BookLibraryDetailsActivity.this).post(url, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                datas.clear();
                initComment();
            }

            @Override
            public void onError(String responseMsg) {
                ToastUtils.showErrorToasty(BookLibraryDetailsActivity.this, "发送失败");
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void http_collection() {
        // An empty shoucang means the details response has not yet set the toggle. The tap then
        // reloads details instead of sending an undefined addType.
        if (TextUtils.isEmpty(shoucang)) {
            initBookDetails();
            return;
        }
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);

        Map map = new HashMap();
        // 书籍收藏的 type 与 classType 均为 3
        map.put("type", 3);
        map.put("classType", 3);
        map.put("collectionId", bookId);
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);
        // collectionId from the details response is passed as "ids" alongside the add or remove
        // flag.
        map.put("ids", collectionId);
        String url = "http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo";
        new OkHttpUtil(BookLibraryDetailsActivity.this).post(url, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // shoucang still holds the value sent, so "1" means the item was just added.
                // Reloading details afterwards flips shoucang for the next tap.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "取消收藏");
                }
                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();
                initBookDetails();
            }

            @Override
            public void onError(String responseMsg) {
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Unlike collection, there is no guard for an empty bookRack, so a tap before details load
     * sends an empty addType. The user id is read fresh from preferences rather than from userId.
     */
    private void http_addbookrack() {
        Map map = new HashMap();
        map.put("classType", "1");
        map.put("collectionId", bookId);
        map.put("addType", bookRack);
        map.put("ids", bookId);
        map.put("userInfo.id", DefaultShared.getStringValue(this, "id", ""));
        String url = "http://api.example:8888/app/userBookCollectionInfo/addUserBookCollectionInfo";
        new OkHttpUtil(BookLibraryDetailsActivity.this).post(url, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "删除书架");
                }
                // Resets paging, empties and redraws the list, then reloads comments and details.
                // The details reload flips bookRack and the icon for the next tap.
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();
                initBookDetails();
            }

            @Override
            public void onError(String responseMsg) {
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void addUserRecordsInfo(String recordId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("recordId", recordId);
        map.put("userInfo.id", userId);
        map.put("recordType", "1");
        String url = "http://api.example:8888/app/UserRecordsInfo/addUserRecordsInfo";
        new OkHttpUtil(BookLibraryDetailsActivity.this).post(url, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
            }

            @Override
            public void onError(String responseMsg) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Payment callback for the e-book purchase. On success it repeats the full chain so the new
     * paymentStatus hides the price button and allows reading.
     */
    class BuyBookCallback implements PayManager.PayCallback {

        @Override
        public void onPaySuccess() {
            initData();
        }
    }

    /**
     * 购买电子书 或者是VIP , 刷新用户购买状态
     */
    private void updateBuyStatusUi() {
        // The buy-VIP button shows for anyone whose isVip is not exactly "1", including an empty
        // value.
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {
            buyVipTv.setVisibility(View.VISIBLE);
        }

        // The e-book price button is hidden in the same three cases that allow reading in
        // onViewClicked.
        if (isVip.equals("1") || price.equals("0.00") || paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.GONE);
        } else {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
        }

        // 免费书籍不显示价格标识
        if (price.equals("0.00")) {
            vipLogo.setVisibility(View.GONE);
        } else {
            vipLogo.setVisibility(View.VISIBLE);
        }
    }

}
