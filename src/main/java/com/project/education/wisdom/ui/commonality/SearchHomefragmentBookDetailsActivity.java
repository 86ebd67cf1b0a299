/*
 * Shows a book's details page opened from search: cover, author, synopsis, inflated counters,
 * prices, a comment list, and buttons for favourite, bookshelf, buying, VIP and reading. Loading
 * is a chain of callbacks: initUserInfo stores isVip, then initUserBuyRecordInfo stores
 * paymentStatus, then initBookDetails fills the views, starts initSection and calls
 * updateBuyStatusUi. Each next step also runs when the previous request fails, so the page still
 * loads with default flags. Most actions share the string fields as state, and after a purchase, a
 * VIP signup or returning from a child screen the whole chain is rerun through initData to refresh
 * the buy state.
 */
package com.project.education.wisdom.ui.commonality;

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
import com.project.education.wisdom.utils.book.bean.BookBean;
import com.project.education.wisdom.utils.book.db.entity.CollBookBean;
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
 * 搜索页面中的课外阅读图书详情
 */


public class SearchHomefragmentBookDetailsActivity extends AppCompatActivity {

    /**
     * Base address that every API request in this class is built on; avatar and cover images come
     * from a separate media host written inline.
     */
    private static final String URL = "http://api.books.example:8888/app/";

    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor; // 作者

    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;
    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;

    /**
     * Comment list adapter bound to datas; both are created in initView, so onResume and the
     * request callbacks that clear or fill datas depend on initView having run in onCreate.
     */
    private AbsAdapter<JavaBean> adapter;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv; //图书价格
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv; //收藏数量
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv; //浏览次数
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv; //分享次数
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv; //实体书价格
    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;//vip标志
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;//vip权限
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;//阅读
    /**
     * Book id passed in the "bookId" extra; used for the details, comments, sections, favourite
     * and bookshelf requests.
     */
    private String bookId = "";
    private String bookType = "";
    private String bookName = "";    //传到PayManager
    private String bookContent = "";
    private String userId = "";
    /**
     * "1" means the user is a VIP and "0" means not; it stays empty when the user info request
     * fails.
     */
    private String isVip = "";
    private String isPaint = ""; //判断是不是原创绘本
    private String collectionId = "";
    /**
     * addType sent by http_collection: "1" adds the favourite and "2" removes it, chosen from
     * isCollection in initBookDetails.
     */
    private String shoucang = "";
    private String isCollection = ""; //是否收藏
    private String catelogType = "";//判断是绘本还是图书
    private String isBookCollection = ""; //判断该本图书是否加入书架
    /**
     * addType sent by http_addbookrack: "1" adds to the bookshelf and "2" removes, chosen from
     * isBookCollection.
     */
    private String bookRack = ""; //书架的添加类型
    /**
     * Id of the first catalog entry, filled by initSection and passed to StudyImageActivity when a
     * non-picture book is opened.
     */
    private String section_defautId = ""; //默认章节ID
    private String firstPhoto = ""; //图片封面
    private String author = ""; //作者
    private String id = "";
    /**
     * Ebook price formatted with df, so a free book reads exactly "0.00"; both the read check and
     * updateBuyStatusUi rely on that string.
     */
    private String price = ""; //书籍价格
    private String entityPrice = ""; //实体书价格
    private String countCollection = ""; //收藏数量
    private String browseNumber = ""; //浏览次数
    /**
     * "1" when the buy record request reports the book as bought.
     */
    private String paymentStatus = ""; //用户是否购买书籍
    /**
     * Set to "1" before an ebook payment and to "3" before the entity book screen opens.
     */
    private String recordsType = ""; //购买记录类型
    private String discount = "";
    private String entityDiscount = "";

    private List<JavaBean> datas;
    /**
     * Fixed value shown as the share count; it does not come from the server.
     */
    private final int mShareNumber = 1998; //分享次数
    private BottomSheetDialog mBottomSheetDialog;
    private CollBookBean mCollBookBean;
    private BookBean bookBean;
    /**
     * Book id taken from the details response ("id"); payment, posting comments and the entity
     * book screen use it rather than bookId.
     */
    private String mBookId = "";
    /**
     * Read by initSection's callback: the default section is recorded only while this field is 1.
     */
    private int page = 1;
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_simple);

        // Views must be bound before initData and initView, because the request callbacks and
        // initView write to the bound views.
        ButterKnife.bind(this);
        activity = this;
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");

        // Starts the user info, buy record and details chain; initView below runs right after the
        // first request is issued.
        initData();

        initView();
    }

    private void initData() {
        initUserInfo();
    }

    /**
     * Fetches whether the user bought this book into paymentStatus. initBookDetails runs on
     * success and on error, so the page always continues loading; after a failure paymentStatus
     * keeps its old value.
     */
    private void initUserBuyRecordInfo() {
        new OkHttpUtil(this).get(URL + "order/findUserBuyRecordsInfo?userInfo.id=" + userId + "&buyRecordsId=" + bookId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                JSONObject result = jsonObject.getJSONObject("result");
                paymentStatus = result.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);
                initBookDetails();
            }

            @Override
            public void onError(String s) {
                initBookDetails();
            }
        });
    }

    /**
     * Reads the saved user id, then refreshes the user from the server to get isVip. Either way it
     * continues to initUserBuyRecordInfo, which keeps the load order user, then purchase, then
     * details.
     */
    private void initUserInfo() {
        userId = DefaultShared.getStringValue(this, "id", "");
        new OkHttpUtil(this).get(URL + "user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                Log.e("个人信息返回", "========" + s);
                JSONObject jsonObject = new JSONObject(s);
                JSONObject result = jsonObject.getJSONObject("result");
                isVip = result.getString("isVip");
                Log.e("是不是会员", "========" + isVip);
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String s) {
                initUserBuyRecordInfo();
            }
        });

    }

    /**
     * Sets up the comment adapter, the layout listener for the top and bottom bars, and sending
     * comments from the keyboard.
     */
    private void initView() {

        bookDetailsName.setText(bookName);

        datas = new ArrayList<>();

        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            // JavaBean slots used here: 2 is the avatar path appended to the media host, 3 the
            // nickname, 4 the time and 5 the text; slot 1 holds the comment id set in initComment.
            @Override
            public void showData(ViewHolder viewHolder, JavaBean javaBean, int i) {
                CircleImageView circleImageView = (CircleImageView) viewHolder.getView(R.id.item_comment_img_photo);
                TextView itemName = (TextView) viewHolder.getView(R.id.item_comment_tv_name);
                TextView itemTime = (TextView) viewHolder.getView(R.id.item_comment_tv_time);
                TextView itemContent = (TextView) viewHolder.getView(R.id.item_comment_tv_content);

                GlidLoad.CircleImage(SearchHomefragmentBookDetailsActivity.this, "http://media.books.example/" + javaBean.getJavabean2(), circleImageView);
                itemName.setText(javaBean.getJavabean3());
                itemTime.setText(javaBean.getJavabean4());
                itemContent.setText(javaBean.getJavabean5());
            }
        };
        bookDetailsListview.setAdapter(adapter);

        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard send action is consumed (returns true), even when the text is
                // blank and only a toast shows; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String string = commentLayoutEdittext.getText().toString().trim();
                    if (!TextUtils.isEmpty(string)) {
                        http_send(string);
                    } else {
                        ToastUtils.showErrorToasty(SearchHomefragmentBookDetailsActivity.this, "发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Loads the book itself and fills the page. It also records the favourite and bookshelf flags,
     * starts initSection(1), formats the price and finally calls updateBuyStatusUi, so it must run
     * after isVip and paymentStatus are known. Any missing key other than isBookCollection and
     * isPaint throws JSONException inside onSuccess.
     */
    private void initBookDetails() {
        new OkHttpUtil(this).get(URL + "/readClass/findBookInfo?id=" + bookId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                JSONObject result = jsonObject.getJSONObject("result");

                collectionId = result.getString("collectionId");  //收藏ID
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = result.getString("id");
                Log.e("JOSN中result id", "===========" + id);
                isCollection = result.getString("isCollection"); //是否收藏
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);

                Log.e("JOSN中countCollection", "===========" + result.getString("countCollection"));
                // Counts under 1000 are shown as (n + 1024) * 3; for example 5 favourites display
                // as 3087, while 1500 displays as 1500.
                if (Integer.parseInt(result.getString("countCollection")) < 1000) {
                    countCollection = String.valueOf((Integer.parseInt(result.getString("countCollection")) + 1024) * 3);
                } else {
                    countCollection = result.getString("countCollection");
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                // Same rule for views with (n + 128) * 10; for example 0 views display as 1280.
                if (Integer.parseInt(result.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(result.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = result.getString("browseNumber");
                }
                Log.e("浏览量", "===========" + result.getString("browseNumber"));
                bookDetailsBrowseNumberTv.setText(browseNumber);

                bookDetailsShareTv.setText(String.valueOf(mShareNumber));

                // The bookshelf flag is optional in the response; when absent isBookCollection
                // keeps its last value and bookRack may stay empty.
                if (result.has("isBookCollection")) {
                    isBookCollection = result.getString("isBookCollection");
                    Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                }

                // Icon and next action flip together: not favourited shows the empty icon and sets
                // addType "1" (add); favourited shows the filled icon and sets "2" (remove). Any
                // other value leaves shoucang unchanged.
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

                mBookId = result.getString("id"); //获取该书的ID
                Log.e("mBookId", "===========" + mBookId);

                // Requests the catalog's first page so section_defautId is ready before the user
                // taps read.
                initSection(1);

                firstPhoto = result.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);

                entityDiscount = result.getString("entityDiscount");
                discount = result.getString("discount");

                catelogType = result.getString("catelogType");//获取书籍类型
                Log.e("书籍类型", "===========" + catelogType);
                bookName = result.getString("name");
                Log.e("书籍名字", "===========" + bookName);

                bookDetailsName.setText(bookName);

                author = result.getString("author"); //作者
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                isPaint = result.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                bookContent = result.getString("content");

                // The tag holds the expanded state: false shows the shortened text from
                // showBookDetails, true shows the full synopsis with no line limit. Each tap
                // switches between them.
                if (bookContent != null && !bookContent.equals("")) {

                    bookDetailsContentTv.setVisibility(View.VISIBLE);

                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);

                    bookDetailsContentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean select = (boolean) bookDetailsContentTv.getTag();
                            if (select) {
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);

                            }
                            bookDetailsContentTv.setTag(!select);
                        }
                    });
                } else {
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                entityPrice = result.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                // The price goes through BigDecimal and "#0.00", so "0" becomes "0.00" and "12.5"
                // becomes "12.50"; a value that is not a number throws NumberFormatException here.
                price = df.format(new BigDecimal(result.getString("price")));

                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();

                // The cover is loaded only while the activity is alive, because this callback can
                // arrive after the screen is destroyed and the image loader is given this
                // activity.
                if (activity!=null&&!activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(SearchHomefragmentBookDetailsActivity.this, "http://media.books.example/" + result.getString("photo"), bookDetailsPhoto);
                }


                // Tapping the cover posts a record for the book through addUserRecordsInfo; it
                // does not open a viewer.
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addUserRecordsInfo(bookId);
                    }
                });

            }

            @Override
            public void onError(String s) {
                ToastUtils.showErrorToasty(SearchHomefragmentBookDetailsActivity.this, "网络请求失败，请稍后重试");
            }
        });//获取收藏ID
    }

    /**
     * Two-decimal format used for price, giving the "0.00" value that the free-book checks compare
     * against.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");


    /**
     * Cuts the synopsis to about two and a half lines. maxLength is the view width divided by the
     * width of one wide character at 13sp, times 2.5; for example 1000 px / 40 px * 2.5 = 62
     * characters, then "…" is appended. A view that has not been measured has width 0, giving
     * maxLength 0, so only the prefix and the ellipsis show.
     */
    private void showBookDetails(TextView textView, String text) {
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 13));
        float fontWidth = paint.measureText("龙");
        int textViewWidth = textView.getMeasuredWidth();
        int maxLength = (int) (textViewWidth / fontWidth * 2.5);

        String etc = "";

        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            etc = "…";
        }
        textView.setText("简介：" + text + etc);
    }

    /**
     * Loads only page 1 of comments and appends them to datas, so every caller clears datas first
     * to avoid duplicates. The count label shows the server's total, not the number of rows
     * loaded.
     */
    private void initComment() {

        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("commentId", bookId);

        new OkHttpUtil(this).post(URL + "userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                Log.e("评论列表返回", "===========" + s);
                JSONObject jsonObject = new JSONObject(s);
                JSONObject result = jsonObject.getJSONObject("result");
                String total = result.getString("total");
                bookDetailsTvCommentNum.setText("读后感（" + total + "）");

                JSONArray list = result.getJSONArray("list");
                // Each comment is packed into a JavaBean in the slot order the adapter reads; a
                // comment without userInfo throws and stops the loop.
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject1 = list.getJSONObject(i);
                    JSONObject userinfo = jsonObject1.getJSONObject("userInfo");
                    String name = userinfo.getString("nickName");
                    String photo = userinfo.getString("photo");
                    String time = jsonObject1.getString("createTime");
                    String content = jsonObject1.getString("content");
                    String commentId = jsonObject1.getString("commentId");

                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(commentId);
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(name);
                    javaBean.setJavabean4(time);
                    javaBean.setJavabean5(content);

                    datas.add(javaBean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String s) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Comments are reloaded on every resume, including the first one after onCreate, so a
        // comment added on MoreCommentActivity appears when the user returns.
        datas.clear();

        initComment();


    }

    /**
     * One handler for all buttons on the page. The two comment entries both open
     * MoreCommentActivity for this book. Buying opens a pay type sheet or the entity book screen,
     * and reading is gated on price, VIP or purchase.
     */
    @OnClick({R.id.book_title_left, R.id.comment_layout_img_bookrack, R.id.comment_layout_img_praise,
            R.id.book_details_tv_more, R.id.book_entity_details_simple_cost_tv, R.id.book_details_simple_cost_tv, R.id.book_details_simple_buyvip_tv,
            R.id.comment_layout_img_collection, R.id.book_details_readbook_tv, R.id.comment_layout_img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_title_left:
                this.finish();
                break;
            case R.id.comment_layout_img_collection:
                http_collection();
                break;
            case R.id.comment_layout_img_praise:
                intent = new Intent(SearchHomefragmentBookDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.book_details_tv_more:
                intent = new Intent(SearchHomefragmentBookDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_bookrack:
                http_addbookrack();
                break;

            case R.id.book_details_simple_buyvip_tv:
                // Only an explicit "0" opens the membership screen; any other value, including
                // empty after a failed user request, just hides the button. The result returns
                // through onActivityResult with REQUEST_BUY_VIP.
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(SearchHomefragmentBookDetailsActivity.this, MemberActivity.class);
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
            case R.id.book_details_simple_cost_tv:
                recordsType = "1";
                // The pay type sheet maps WeChat to "2" and Alipay to "1"; both pay the formatted
                // price with the discount, the server book id and recordsType "1". On success
                // BuyBookCallback reloads the buy state.
                final PayManager manager = new PayManager(this);
                PayTypeSheetDialog dialog = new PayTypeSheetDialog(this);
                dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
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

            case R.id.book_entity_details_simple_cost_tv:
                recordsType = "3";
                intent = new Intent(SearchHomefragmentBookDetailsActivity.this, BuyEntityBookActivity.class);
                intent.putExtra("entityPrice", entityPrice);
                intent.putExtra("entityDiscount", entityDiscount);
                intent.putExtra("bookName", bookName);
                intent.putExtra("bookId", mBookId);
                intent.putExtra("firstPhoto", firstPhoto);
                startActivityForResult(intent, REQUEST_BUY_ENTITY_BOOK);
                break;

            case R.id.book_details_readbook_tv:
                // Reading is allowed when the book is free, the user is a VIP or the book is
                // bought; updateBuyStatusUi hides the ebook buy button under the same three
                // conditions.
                if (price.equals("0.00") || isVip.equals("1") || paymentStatus.equals("1")) {
                    startToRead();
                } else {
                    ToastUtils.showErrorToasty(this, "您还未购买此书，请购买或成为VIP后阅读");
                }
                break;

        }
    }

    /**
     * Picture books (catelogType "1") open ReadOutFirstPhotoActivity with bookId as both the book
     * and feed id plus the cover. Other books open StudyImageActivity at image 0 with the server
     * book id and the default section, which is empty if initSection has not answered yet.
     */
    private void startToRead() {
        if ("1".equals(catelogType)) {//绘本
            Intent intent = new Intent(SearchHomefragmentBookDetailsActivity.this, ReadOutFirstPhotoActivity.class);
            intent.putExtra("out_bookId", bookId);
            intent.putExtra("feedId", bookId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            startActivity(intent);
        } else {//图书无需传firstPhoto
            Intent mIntent = new Intent(SearchHomefragmentBookDetailsActivity.this, StudyImageActivity.class);
            mIntent.putExtra("image_index", 0);
            mIntent.putExtra("bookinfo_id", mBookId);
            mIntent.putExtra("section_id", section_defautId);
            startActivity(mIntent);
        }
    }

    /**
     * Fetches a page of five catalog entries and keeps the first entry's id as the default
     * section. The check reads the field page, not the parameter, so the parameter only selects
     * which page is requested.
     */
    private void initSection(int page) {

        Map<String, Object> map = new HashMap<>();
        map.put("bookInfo.Id", bookId);
        map.put("pageIndex", page);
        map.put("pageSize", "5");

        new OkHttpUtil(this).post(URL + "readClass/listBookCatalogInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                Log.e("课外阅读章节返回", "========" + s);
                JSONObject jsonObject = new JSONObject(s);
                JSONArray result = jsonObject.getJSONArray("result");

                for (int i = 0; i < result.length(); i++) {
                    JSONObject jsonObject1 = result.getJSONObject(i);
                    if (SearchHomefragmentBookDetailsActivity.this.page == 1 && i == 0) {
                        section_defautId = jsonObject1.getString("id");
                        Log.e("section_defautId", "===========" + section_defautId);
                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });

    }


    /**
     * Posts a comment under the server book id; on success it empties the input and reloads the
     * comment list from page 1.
     */
    private void http_send(String string) {

        Map<String, Object> map = new HashMap<>();
        map.put("commentId", mBookId);
        map.put("content", string);
        map.put("userInfo.id", userId);

        new OkHttpUtil(this).post(URL + "userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                ToastUtils.showSuccessToasty(SearchHomefragmentBookDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                datas.clear();
                initComment();
            }

            @Override
            public void onError(String s) {
                ToastUtils.showErrorToasty(SearchHomefragmentBookDetailsActivity.this, "发送失败");
            }
        });
    }

    /**
     * Toggles the favourite using shoucang as addType and collectionId as ids. If the details have
     * not set shoucang yet, it reloads them instead of posting. On success the comments and
     * details are reloaded, which sets the new icon and the next addType.
     */
    private void http_collection() {
        if (TextUtils.isEmpty(shoucang)) {
            initBookDetails();
            return;
        }

        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);


        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);
        map.put("classType", 3);
        map.put("collectionId", bookId);
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);
        map.put("ids", collectionId);

        new OkHttpUtil(this).post(URL + "userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {

                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(SearchHomefragmentBookDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(SearchHomefragmentBookDetailsActivity.this, "取消收藏");
                }
                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();
                initBookDetails();

            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Toggles the bookshelf with bookRack as addType and bookId as both collectionId and ids,
     * using the user id read again from preferences. On success it resets page to 1 and reloads
     * comments and details to refresh the icon.
     */
    private void http_addbookrack() {

        Map<String, Object> map = new HashMap<>();
        map.put("classType", "1");
        map.put("collectionId", bookId);
        map.put("addType", bookRack);
        map.put("ids", bookId);
        map.put("userInfo.id", DefaultShared.getStringValue(SearchHomefragmentBookDetailsActivity.this, "id", ""));

        new OkHttpUtil(this).post(URL + "userBookCollectionInfo/addUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(SearchHomefragmentBookDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(SearchHomefragmentBookDetailsActivity.this, "删除书架");
                }
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();
                initBookDetails();
            }

            @Override
            public void onError(String s) {

            }
        });

    }

    /**
     * Posts a record for the given book with type and recordType "1"; the response is not used and
     * failures are ignored.
     */
    private void addUserRecordsInfo(String bookId) {

        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("recordId", bookId);
        map.put("userInfo.id", userId);
        map.put("recordType", "1");

        new OkHttpUtil(this).post(URL + "UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {

            }

            @Override
            public void onError(String s) {

            }
        });


    }

    //==========================================================================================购买套餐

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Request codes for the two child screens; onActivityResult handles both the same way.
     */
    private static final int REQUEST_BUY_VIP = 1;
    /**
     * Set to this in onCreate so the details callback can check isDestroyed before loading the
     * cover.
     */
    private Activity activity;
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;

    /**
     * Reruns the whole load chain after the membership or entity book screen returns, whatever the
     * resultCode, so the VIP and buy state are refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BUY_VIP://vip
                initData();
                break;
            case REQUEST_BUY_ENTITY_BOOK://购买实体书
                initData();
                break;
        }

    }

    /**
     * After a successful ebook payment, rerunning initData fetches the new paymentStatus, and
     * updateBuyStatusUi then hides the buy button.
     */
    class BuyBookCallback implements PayManager.PayCallback {
        @Override
        public void onPaySuccess() {
            initData();
        }
    }

    /**
     * Called at the end of initBookDetails, after isVip, paymentStatus and price are set. The VIP
     * offer shows unless the user is a VIP; the ebook buy button hides for VIPs, free books or
     * bought books; the VIP logo shows only for paid books.
     */
    private void updateBuyStatusUi() {
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {
            buyVipTv.setVisibility(View.VISIBLE);
        }

        if (isVip.equals("1") || price.equals("0.00") || paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.GONE);
        } else {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
        }

        if (price.equals("0.00")) {
            vipLogo.setVisibility(View.GONE);
        } else {
            vipLogo.setVisibility(View.VISIBLE);
        }
    }
}
