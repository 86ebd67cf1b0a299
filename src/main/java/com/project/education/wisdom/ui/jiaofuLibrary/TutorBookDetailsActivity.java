/*
 * Shows the details page of one tutoring book and lets the user read it, buy it, favourite it, add
 * it to a bookshelf and post or browse comments. Loading runs as a chain of callbacks: the
 * user-info request sets isVip, then the purchase-record request sets paymentStatus, then the
 * courseware request fills the book fields and the views. Each step goes on to the next on success
 * or error, so the details request runs once both earlier requests have finished. The buy and read
 * buttons depend on isVip, price and paymentStatus from that chain. Comments are loaded separately
 * on every resume. Payments, VIP purchase and physical-book purchase re-run the whole chain when
 * they return.
 */
package com.project.education.wisdom.ui.jiaofuLibrary;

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

public class TutorBookDetailsActivity extends AppCompatActivity {
    private Intent intent;
    private String bookId = "";
    private String bookType = "";
    private String bookName = "";
    private String bookContent = "";//获取书籍详情
    private static final int SDK_PAY_FLAG = 1;
    private String userId = "";
    private String isVip = "";//是不是会员
    private String feedId = "";
    private String isPaint = "";//是不是原创绘本
    private String collectionId = "";//书籍详情返回的收藏ID
    /**
     * Next addType to send for the favourite toggle: "1" adds, "2" removes. It is derived from
     * isCollection in the details response and stays empty until that response arrives.
     */
    private String shoucang = "";//是否收藏-收藏方法
    private String isCollection = "";//是否书籍收藏，隐式返回字段（0 未收藏，1 收藏）
    private String catelogType = "";//书本类型
    private String isBookCollection = "";//是否加入书架（0 未收藏，1 收藏）
    /**
     * Next addType for the bookshelf toggle, derived from isBookCollection the same way as
     * shoucang.
     */
    private String bookRack = "";//加入书架
    /**
     * Id of the first catalogue entry from the first page, passed to StudyImageActivity as the
     * section to open.
     */
    private String section_defautId = "";
    private String firstPhoto = "";//图片url
    private String author = "";//作者
    private String id = "";
    private String price = "";//电子书价格
    private String entityPrice = "";//实体书价格（元）
    private String countCollection = "";//收藏量
    private String browseNumber = "";//浏览量
    /**
     * Compared with "1" by the read button and updateBuyStatusUi; it stays "" if the
     * purchase-record request fails.
     */
    private String paymentStatus = "";// 支付状态 1 已支付  0 未支付
    private String recordsType = "";//支付记录类型
    private String discount = "";//线上（可购买电子书）
    private String entityDiscount = "";//线下（可购买实体书）
    /**
     * Id of the bookInfo object inside the details response, distinct from the intent's bookId.
     * Purchase, physical-book purchase, posting comments and browse records all use this id.
     */
    private String mBookId = "";

    /**
     * Request codes for onActivityResult. Both lead to the same reload, so they only need to
     * differ from each other.
     */
    private static final int REQUEST_BUY_VIP = 1;
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;

    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;

    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;//浏览量
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;//分享量
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;//收藏量
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;//书名
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;//作者
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;//价格--电子版
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;//介绍
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;//书籍图片
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;
    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;

     private Activity activity;

    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;

    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;



    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;

    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;//实体书价格

    /**
     * Catalogue page index. initSection stores the default section only while this is 1, and the
     * bookshelf toggle resets it to 1.
     */
    private int page = 1;//默认页数为1

    /**
     * The share count shown is this fixed number and is not read from the server.
     */
    private final int mShareNumber = 1685;//分享量

    private BottomSheetDialog mBottomSheetDialog;


    /**
     * Payment result hook. A successful payment re-runs the whole load chain, so paymentStatus is
     * fetched again and the buy button and read access update.
     */
    class BuyBookCallback implements PayManager.PayCallback {
        @Override
        public void onPaySuccess() {
            initData();
        }
    }


    /**
     * Formats prices with two decimals, so a server price of "0" becomes "0.00" and "12.5" becomes
     * "12.50". The free-book checks compare against that exact string.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * Reads bookId, bookType and feedId from the launching intent, then starts the asynchronous
     * load chain before the adapter exists. initView runs at once and creates datas, so the list
     * is ready before onResume and before any network callback.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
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
     * Entry point of the load chain, also used to refresh after payments and returning activities.
     */
    private void initData() {
        initUserInfo();
    }

    /**
     * Second link of the chain: asks whether this user has bought the book with the intent's
     * bookId. On failure paymentStatus keeps its previous value, "" on first load, and the details
     * still load.
     */
    private void initUserBuyRecordInfo() {
        OkHttpUtil mOkHttpUtil = new OkHttpUtil(this);
        mOkHttpUtil.get("http://api.example:8888/app/order/findUserBuyRecordsInfo?userInfo.id="
                + userId + "&buyRecordsId=" + bookId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject json1 = new JSONObject(result);
                JSONObject data  = json1.getJSONObject("result");
                // getString throws JSONException if "result" or "paymentStatus" is missing. In
                // that case initBookDetails is not reached from this callback.
                paymentStatus = data.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);
                initBookDetails();
            }

            @Override
            public void onError(String error) {
                initBookDetails();
            }
        });
    }

    /**
     * First link of the chain. The user id comes from shared preferences, default "", and every
     * later request reuses it.
     */
    private void initUserInfo() {
        userId = DefaultShared.getStringValue(this, "id", "");
        OkHttpUtil mOkHttpUtil = new OkHttpUtil(this);
        mOkHttpUtil.get("http://api.example:8888/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("个人信息返回", "========" + result);
                JSONObject json1 = new JSONObject(result);
                JSONObject json2 = json1.getJSONObject("result");
                isVip = json2.getString("isVip");
                Log.e("是不是会员", "========" + isVip);

                // The purchase lookup runs only after isVip is known, so updateBuyStatusUi at the
                // end of the chain sees both values.
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String error) {
                initUserBuyRecordInfo();
            }
        });
    }

    private void initView() {
        bookDetailsName.setText(bookName);
        datas = new ArrayList<>();
        // Each comment row maps fields of the generic bean: javabean2 is the avatar path, appended
        // to the media host, javabean3 the nickname, javabean4 the time and javabean5 the text.
        // javabean1 holds the comment id and is not shown.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int position) {

                CircleImageView photo = (CircleImageView) holder.getView(R.id.item_comment_img_photo);
                TextView userName = (TextView) holder.getView(R.id.item_comment_tv_name);
                TextView time = (TextView) holder.getView(R.id.item_comment_tv_time);
                TextView content = (TextView) holder.getView(R.id.item_comment_tv_content);

                GlidLoad.CircleImage(TutorBookDetailsActivity.this,
                        "http://media.example/" + data.getJavabean2(), photo);
                userName.setText(data.getJavabean3());
                time.setText(data.getJavabean4());
                content.setText(data.getJavabean5());
            }
        };
        bookDetailsListview.setAdapter(adapter);

        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled. Returning true consumes it whether
                // the text was sent or rejected as blank. Other actions return false so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Trimming means input of only spaces counts as empty and triggers the error
                    // toast instead of a post.
                    String content = commentLayoutEdittext.getText().toString().trim();

                    if (!TextUtils.isEmpty(content)) {
                        http_send(content);
                    } else {
                        ToastUtils.showErrorToasty(TutorBookDetailsActivity.this, "发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Last link of the chain: loads courseware details by feedId and fills counters, favourite and
     * bookshelf icons, title, author, intro, prices and cover. It also starts the catalogue
     * request and applies the buy-state visibility.
     */
    private void initBookDetails() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.example:8888/app/readClass/findCoursewareInfo?id="
                + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject json1 = new JSONObject(result);
                JSONObject data = json1.getJSONObject("result");
                collectionId = data.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = data.getString("id");
                isCollection = data.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + data.getString("countCollection"));
                // Collection counts under 1000 are shown as (n + 1024) * 3; for example 5 displays
                // as 3087. Counts of 1000 or more show as returned. parseInt needs a plain integer
                // string.
                if (Integer.parseInt(data.getString("countCollection"))<1000){
                    countCollection = String.valueOf((Integer.parseInt(data.getString("countCollection"))+1024)*3);
                }else {
                    countCollection = data.getString("countCollection");
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = data.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // The icon and the next action come from the same flag. Not favourited ("0") shows
                // the unselected icon and makes the next tap add ("1"). Favourited ("1") does the
                // reverse. Any other value leaves both unchanged.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";//1 新增，2 删除
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);//加入书架
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);//加入书架
                    bookRack = "2";
                }
                JSONObject data1 = data.getJSONObject("bookInfo");
                Log.e("浏览量", "===========" + browseNumber);
                // Browse counts under 1000 are shown as (n + 128) * 10; for example 20 displays as
                // 1480. Larger counts show unchanged.
                if (Integer.parseInt(data1.getString("browseNumber"))<1000) {
                    browseNumber = String.valueOf((Integer.parseInt(data1.getString("browseNumber"))+128)*10);
                }else {
                    browseNumber = data1.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);//浏览量
                bookDetailsShareTv.setText(String.valueOf(mShareNumber));//分享量
                mBookId = data1.getString("id");

                // Next, catalogue page 1 is requested so section_defautId is known before the user
                // reads. It is requested by the intent's bookId, not mBookId.
                Log.e("mBookId", "===========" + mBookId);

                //获取试读章节截取第一章
                initSection(1);

                firstPhoto = data1.getString("firstPhoto");

                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = data1.getString("entityDiscount");
                discount = data1.getString("discount");

                catelogType = data1.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = data1.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = data1.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                // optString returns "" when isPaint is absent, unlike the getString calls, which
                // throw.
                isPaint = data1.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                bookContent = data1.getString("content");
                // A non-empty intro starts collapsed. The view's tag holds a Boolean expanded flag
                // that the click listener flips on each tap.
                if (bookContent != null && !bookContent.equals("")) {
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv,bookContent);
                    bookDetailsContentTv.setTag(false);//默认收起
                    bookDetailsContentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When expanded, collapse to three lines and re-truncate. Otherwise
                            // lift the line limit and show the full text.
                            Boolean flag = (Boolean) bookDetailsContentTv.getTag();//获取TextView状态，如果是false就在后面的里面将它修改为true
                            if (flag) {
                                // 当前isCheck返回true,说明已经展开，要收起来
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv,bookContent);
                            } else {
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            // 将TextView的isCheck状态切换。
                            bookDetailsContentTv.setTag(!flag);//点击一次给TextView设置一下tag
                        }
                    });
                } else {
                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                entityPrice = data1.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice+"元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                String s = data1.getString("price");
                // BigDecimal parses the price text exactly before formatting, so "9.9" becomes
                // "9.90". A non-numeric value throws NumberFormatException.
                price = df.format(new BigDecimal(s));
                bookDetailsCostTv.setText("¥" + price+"元购买电子书");
                Log.e("书籍价格", "===========" + price);

                // Runs only here, once isVip, paymentStatus and price are all set for this load.
                updateBuyStatusUi();

                // The response can arrive after the activity has been destroyed, and loading an
                // image into a destroyed activity's context is skipped by this check.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(TutorBookDetailsActivity.this,
                            "http://media.example/"+data1.getString("firstPhoto"),
                            bookDetailsPhoto);
                }
                // Tapping the cover records a browse entry for mBookId and does nothing else.
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addUserRecordsInfo(mBookId);// 添加书籍游览记录
                    }
                });
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(TutorBookDetailsActivity.this, "网络请求失败，请稍后重试");
            }
        });
    }

    /**根据TextView的宽度来截取字符长度*/
    private void showBookDetails(TextView textView, String value) {
        // The width of one CJK glyph at 13sp serves as the unit for how many characters fit on a
        // line.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this,13));
        float textMetrices = paint.measureText("龙");
        int textViewWidth = textView.getMeasuredWidth();
        // Allows about two and a half lines of characters. Example: a 600px view with a 30px glyph
        // gives 600 / 30 * 2.5 = 50 characters. An unmeasured view has width 0, so count is 0 and
        // only the prefix and an ellipsis appear for any non-empty intro.
        int count = (int) (textViewWidth/textMetrices*2.5);
        String flag = "";
        // Text longer than the limit is cut to count characters and gets a trailing ellipsis.
        // Shorter text is shown whole.
        if(value.length()>count){
            value = value.substring(0,count);
            flag = "…";
        }
        textView.setText("简介："+value+flag);
    }

    /**
     * Always fetches the first page of comments for the intent's bookId and appends them to datas.
     * Callers clear datas first so rows are not doubled. On error the list keeps whatever it had.
     */
    private void initComment() {

        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("commentId", bookId);

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example:8888/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("评论列表返回", "===========" + result);

                JSONObject json = new JSONObject(result);

                JSONObject result1 = json.getJSONObject("result");
                String total = result1.getString("total");
                // The header shows the server's total count, which can exceed the number of rows
                // loaded on this single page.
                bookDetailsTvCommentNum.setText("读后感（" + total + "）");
                JSONArray list = result1.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject array = list.getJSONObject(i);

                    JSONObject userInfo1 = array.getJSONObject("userInfo");
                    String nickName = userInfo1.getString("nickName");
                    String photo = userInfo1.getString("photo");

                    String createTime = array.getString("createTime");
                    String content = array.getString("content");
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(array.getString("commentId"));//commentId
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(nickName);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(content);
                    datas.add(javaBean);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String error) {
            }
        });


    }

    /**
     * Comments reload on every resume, including the first after onCreate and after returning from
     * the more-comments page. The list is cleared first because initComment only appends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        datas.clear();
        initComment();//做评论

    }


    /**
     * One handler serves every clickable view on the page and dispatches on view id. The praise
     * icon and the "more" link open the same comment list.
     */
    @OnClick({R.id.comment_layout_img_praise, R.id.book_details_tv_more,R.id.comment_layout_img_collection,
            R.id.comment_layout_img_share, R.id.comment_layout_img_bookrack,
             R.id.book_details_readbook_tv,
            R.id.book_details_simple_buyvip_tv,R.id.book_details_simple_cost_tv,R.id.book_entity_details_simple_cost_tv,R.id.book_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_layout_img_collection://点击-图片变化-收藏
                http_collection();
                break;
            case R.id.comment_layout_img_share:
                break;
            case R.id.comment_layout_img_praise://更多评论
                intent = new Intent(TutorBookDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_bookrack:
                http_addbookrack();//书架
                break;
            case R.id.book_title_left:
                finish();
                break;

            case R.id.book_details_readbook_tv:
                // Reading is allowed when the formatted price is "0.00", the user is a VIP ("1")
                // or the book is paid ("1"). Before the chain finishes, price and isVip are still
                // "", so a tap shows the purchase toast.
                if (price.equals("0.00") || isVip.equals("1") ||
                        paymentStatus.equals("1")) {
                    startToRead();
                } else {
                    ToastUtils.showErrorToasty(this, "您还未购买此书，请购买或成为VIP后阅读");
                }

                break;

            case R.id.book_details_tv_more:
                intent = new Intent(TutorBookDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.book_details_simple_buyvip_tv:
                // Only an explicit "0" opens the membership page. Any other value, including ""
                // before loading, hides the button.
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(TutorBookDetailsActivity.this, MemberActivity.class);
                    startActivityForResult(intent,REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
            case R.id.book_details_simple_cost_tv:
                // "1" marks an e-book purchase and "3" a physical-book purchase. The value is
                // passed to PayManager here and only stored for the physical book.
                recordsType = "1";
                // 购买书籍
                PayManager payManager = new PayManager(this);
                PayTypeSheetDialog payTypeSheetDialog = new PayTypeSheetDialog(this);
                payTypeSheetDialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {

                    @Override
                    public void onSelectWechat() {
                        // The first argument selects the channel as the dialog reports it: "2" for
                        // WeChat Pay and "1" for Alipay. Both share the same price, discount and
                        // success callback.
                        payManager.payBuyBook("2", price, discount, mBookId,
                                bookName, userId, recordsType, new BuyBookCallback());
                    }

                    @Override
                    public void onSelectAlipay() {
                        payManager.payBuyBook("1", price, discount, mBookId,
                                bookName, userId, recordsType, new BuyBookCallback());
                    }
                });
                break;
            case R.id.book_entity_details_simple_cost_tv:
                // The physical-book purchase gets price, discount, name, book id and cover, and
                // returns through onActivityResult to reload.
                recordsType = "3";
                intent = new Intent(TutorBookDetailsActivity.this, BuyEntityBookActivity.class);
                intent.putExtra("entityPrice",entityPrice);
                intent.putExtra("entityDiscount",entityDiscount);
                intent.putExtra("bookName",bookName);
                intent.putExtra("bookId",mBookId);
                intent.putExtra("firstPhoto",firstPhoto);
                startActivityForResult(intent,REQUEST_BUY_ENTITY_BOOK);
                break;
        }
    }


    /**
     * Catalogue type "1" opens the ReadOutFirstPhotoActivity reader with the intent ids and cover.
     * Any other type opens the image reader at the first image of the default section.
     */
    private void startToRead() {
        if ("1".equals(catelogType)) {
            Intent intent = new Intent(TutorBookDetailsActivity.this, ReadOutFirstPhotoActivity.class);
            intent.putExtra("out_bookId", bookId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(TutorBookDetailsActivity.this, StudyImageActivity.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("bookinfo_id",mBookId);
            // section_defautId is "" if the catalogue response has not arrived or the catalogue
            // was empty.
            intent.putExtra("section_id",section_defautId);
            startActivity(intent);
        }
    }

    /**
     * The pageSize is fixed at 5. Only the first entry of page 1 is kept, and other entries and
     * pages are ignored.
     */
    private void initSection(int i) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookInfo.Id",bookId);//传参是id不是--bookinfo_id
        map.put("pageIndex", i);//1
        map.put("pageSize", "5");
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example:8888/app/readClass/listBookCatalogInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("课外阅读章节返回", "========" + result);
                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("result");
                for (int j = 0; j < array.length(); j++) {
                    JSONObject object = array.getJSONObject(j);
                    // Both conditions must hold, so a later page, or a state where page is not 1,
                    // never changes the default section.
                    if (page == 1 && j == 0) {
                        section_defautId = object.getString("id");
                        Log.e("section_defautId", "===========" + section_defautId);
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Posts a comment under mBookId with the current user id. On success it clears the input and
     * reloads the first page of comments. On failure the typed text stays.
     */
    private void http_send(final String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", mBookId);
        map.put("content", content);
        map.put("userInfo.id", userId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(TutorBookDetailsActivity.this);
        okHttpUtil.post("http://api.example:8888/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                datas.clear();
                initComment();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(TutorBookDetailsActivity.this, "发送失败");
            }
        });
    }

    /**
     * With no toggle value yet (details not loaded or failed), the tap only retries loading
     * details and sends nothing. Otherwise it posts the add or remove chosen by shoucang.
     */
    private void http_collection() {
        if (TextUtils.isEmpty(shoucang)) {
            initBookDetails();
            return;
        }
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Map<String, Object> map = new HashMap<>();
        // The favourite is keyed by the intent's bookId. The ids field carries the collectionId
        // returned with the details, and addType decides add or remove.
        map.put("type", 3);
        map.put("classType", 3);
        map.put("collectionId", bookId);
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);
        map.put("ids", collectionId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(TutorBookDetailsActivity.this);
        okHttpUtil.post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // The toast reads shoucang before the reload, so it reports the action just
                // performed. initBookDetails then flips shoucang and the icon from the new server
                // state.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "取消收藏");
                }
                datas.clear();
                adapter.notifyDataSetChanged();
                initBookDetails();
                initComment();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Toggles the bookshelf entry by bookRack ("1" add, "2" remove). The user id is read again
     * from shared preferences instead of from userId.
     */
    private void http_addbookrack() {
        Map<String, Object> map = new HashMap<>();
        map.put("classType", "1");
        map.put("collectionId", bookId);
        map.put("addType", bookRack);
        map.put("ids", bookId);
        map.put("userInfo.id", DefaultShared.getStringValue(TutorBookDetailsActivity.this, "id", ""));

        OkHttpUtil okHttpUtil = new OkHttpUtil(TutorBookDetailsActivity.this);
        okHttpUtil.post("http://api.example:8888/app/userBookCollectionInfo/addUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "删除书架");
                }
                // After a change, the catalogue page resets, the comment list is emptied at once,
                // and details and comments are reloaded so the icon and bookRack match the server.
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                initBookDetails();
                initComment();
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    /**
     * Posts a browse record of type "1" for the given book. The response and errors are ignored.
     */
    private void addUserRecordsInfo(String mBookId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("recordId", mBookId);
        map.put("userInfo.id", userId);
        map.put("recordType", "1");

        OkHttpUtil okHttpUtil = new OkHttpUtil(TutorBookDetailsActivity.this);
        okHttpUtil.post("http://api.example:8888/app/UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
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


    /**
     * Result codes are not checked. Returning from the membership page or the physical-book
     * purchase always reloads user state, purchase state and details.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_BUY_VIP:
                initData();
                break;
            case REQUEST_BUY_ENTITY_BOOK:
                initData();
                break;
        }
    }

    /**
     * The VIP button shows unless the user is a VIP. The e-book price button hides for VIPs, free
     * books and paid books. The VIP badge shows only for books that cost money.
     */
    private void updateBuyStatusUi(){
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        }else {
            buyVipTv.setVisibility(View.VISIBLE);
        }
        // The same three conditions as the read button, so the buy button is hidden exactly when
        // reading is allowed.
        if (isVip.equals("1") || price.equals("0.00") ||
                paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.GONE);
        }else {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
        }
        // The comparison works on the formatted string, so a server price of "0" or "0.0" both
        // count as free.
        if (price.equals("0.00")){
            vipLogo.setVisibility(View.GONE);
        }else {
            vipLogo.setVisibility(View.VISIBLE);
        }

    }
}
