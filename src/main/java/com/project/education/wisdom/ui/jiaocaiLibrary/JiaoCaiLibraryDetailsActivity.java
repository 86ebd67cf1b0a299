/*
 * Shows the details page for one teaching-material book and lets the user comment on it, collect
 * it, shelve it, buy it or open it for reading. onCreate starts a chain of requests:
 * refreshUserInfo sets isVip, then the buy-record lookup sets paymentStatus, then
 * findTeachMaterialInfo fills the book fields and views and triggers the chapter lookup. Each step
 * starts the next on success or on error, so the details request always runs after both user
 * checks have finished. isVip, paymentStatus and the formatted price are shared between
 * updateBuyStatusUi and the read button, which gate the buy buttons and reading. Collect, shelve,
 * pay and return-from-purchase actions all reload through the same chain or through
 * initBookDetails.
 */
package com.project.education.wisdom.ui.jiaocaiLibrary;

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
 * Three book ids are in play: bookId and feedId come from the launching Intent, and mBookId comes
 * from bookInfo.id in the details response. bookId keys the comment list, chapters, collection and
 * bookshelf requests. feedId keys the details request. mBookId keys payment, posting a comment and
 * the cover-click record.
 */
public class JiaoCaiLibraryDetailsActivity extends AppCompatActivity {

    private static final int SDK_PAY_FLAG = 1;

    private String bookId = "";
    private String bookType = "";
    private String bookName = "";
    private String bookContent = "";
    /**
     * Filled from the "id" preference; stays empty if no user id is stored, and the empty value is
     * then sent in every request.
     */
    private String userId = "";
    /**
     * Server flag compared against "1" (member) and "0" (not a member); it stays empty if the
     * user-info request fails.
     */
    private String isVip = "";
    private String feedId = "";
    private String isPaint = "";
    private String collectionId = "";
    /**
     * Holds the addType sent by http_collection: "1" when the book is not yet collected, "2" when
     * it is. It stays empty until the details load, or if isCollection is neither "0" nor "1".
     */
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType="";
    private String isBookCollection = "";
    /**
     * Holds the addType sent by http_addbookrack: "1" when isBookCollection is "0", "2" when it is
     * "1".
     */
    private String bookRack = "";//加入书架
    /**
     * Id of the first chapter returned by initSection; StudyImageActivity receives it and gets an
     * empty string if that request has not answered yet.
     */
    private String section_defautId = "";//默认章节id
    private String firstPhoto = "";
    private Intent intent;
    private String author = "";
    private String countCollection = "";
    private String browseNumber = "";//浏览量
    private String id = "";//书id
    /**
     * Always written through df, so a free book reads exactly "0.00", which is the string that
     * updateBuyStatusUi and the read button compare against.
     */
    private String price = "";
    private String paymentStatus = "";
    private String recordsType = "";
    private String discount = "";
    private String mBookId = "";
    /**
     * initSection records the default chapter only while this is 1, and the shown code only ever
     * assigns 1.
     */
    private int page = 1;
    /**
     * Fixed value shown as the share count; it is never read from the server.
     */
    private final int mShareNumber = 1353;
    private Activity activity;
    /**
     * Backs the comment adapter. initComment only appends, so every caller clears this list first.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    private BookBean bookBean;
    //数字精确小数点后两位
    private DecimalFormat df = new DecimalFormat("#0.00");
    private BottomSheetDialog mBottomSheetDialog;
    private CollBookBean mCollBookBean;
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;//开通会员
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;//购买电子书按钮
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;//教辅封面
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;//教辅书名
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;//教辅作者名字
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;//教辅简介
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;//收藏量
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;//分享量
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;//浏览量
    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;//书详情顶部布局
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;//书详情底部布局
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;//评论
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;//加入书架
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;//收藏图片
    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    private String entityPrice = "";
    private String entityDiscount = "";
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    /**
     * Both request codes lead onActivityResult to rerun initData, whatever result code comes back.
     */
    private static final int REQUEST_BUY_VIP = 1;//购买vip
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_simple);
        ButterKnife.bind(this);
        activity = this;

        // getStringExtra returns null when an extra is absent, and that null goes into the request
        // URLs and maps.
        bookId = getIntent().getStringExtra("bookId");
        Log.e("从Intent中获得的bookId", "===========" + bookId);
        bookType = getIntent().getStringExtra("bookType");
        feedId = getIntent().getStringExtra("feedId");
        Log.e("从Intent中获得的feedid", "===========" + feedId);
        // initData only starts asynchronous requests. The adapter that initComment fills is
        // created in initView, which runs here before onResume triggers the first comment load.
        initData();
        initView();
    }

    private void initData() {
        // The single entry point for refreshing user status and book details. onActivityResult and
        // BuyBookCallback call it again after a purchase.
        initUserInfo();
    }

    private void initUserBuyRecordInfo() {
        // Reads paymentStatus for this user and bookId. Success and error both continue to
        // initBookDetails, so the details page loads even if this lookup fails.
        new OkHttpUtil(this).get("http://api.edu-platform.example:8888/app/order/findUserBuyRecordsInfo?userInfo.id=" + userId + "&buyRecordsId=" + bookId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {

                JSONObject result = new JSONObject(response).getJSONObject("result");
                paymentStatus = result.getString("paymentStatus");//支付状态
                Log.e("是否购买", "========" + paymentStatus);
                initBookDetails();

            }

            @Override
            public void onError(String e) {
                // On failure paymentStatus keeps its previous value, which is empty on first load,
                // so the book is treated as unpaid.
                initBookDetails();
            }
        });
    }

    private void initUserInfo() {
        // The user id is re-read from preferences each time, so a reload after buying VIP uses the
        // current stored user.
        userId = DefaultShared.getStringValue(this, "id", "");
        new OkHttpUtil(this).get("http://api.edu-platform.example:8888/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("个人信息返回", "========" + response);
                JSONObject result = new JSONObject(response).getJSONObject("result");
                isVip = result.getString("isVip");
                Log.e("是不是会员", "========" + isVip);
                // Chaining here guarantees isVip is set before updateBuyStatusUi runs inside the
                // details callback.
                initUserBuyRecordInfo();

            }

            @Override
            public void onError(String e) {
                initUserBuyRecordInfo();
            }
        });
    }


    private void initView() {
        bookDetailsName.setText(bookName);
        datas = new ArrayList<>();
        // Maps JavaBean slots to the comment row: javabean2 is the avatar path appended to the
        // media host, javabean3 the nickname, javabean4 the time and javabean5 the text. javabean1
        // holds the comment id but is not displayed.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder viewHolder, JavaBean bean, int position) {
                CircleImageView photo = (CircleImageView) viewHolder.getView(R.id.item_comment_img_photo);
                TextView userName = (TextView) viewHolder.getView(R.id.item_comment_tv_name);
                TextView time = (TextView) viewHolder.getView(R.id.item_comment_tv_time);
                TextView tvContent = (TextView) viewHolder.getView(R.id.item_comment_tv_content);
                GlidLoad.CircleImage(JiaoCaiLibraryDetailsActivity.this, "http://media.edu-platform.example/" + bean.getJavabean2(), photo);
                userName.setText(bean.getJavabean3());
                time.setText(bean.getJavabean4());
                tvContent.setText(bean.getJavabean5());

            }
        };
        bookDetailsListview.setAdapter(adapter);
        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4 is the value of EditorInfo.IME_ACTION_SEND, so only the keyboard's send action
                // posts a comment.
                if (actionId == 4) {
                    String content = commentLayoutEdittext.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        http_send(content);
                    } else {
                        ToastUtils.showErrorToasty(JiaoCaiLibraryDetailsActivity.this, "发送内容不能为空");
                    }
                    // Returning true consumes the send action even when the text is empty, so the
                    // keyboard does not handle it further.
                    return true;
                }
                return false;
            }
        });
    }

    private void initBookDetails() {
        // The details are keyed by feedId and userId; the response also carries this user's
        // collection and bookshelf state.
        new OkHttpUtil(this).get("http://api.edu-platform.example:8888/app/consulateInfo/findTeachMaterialInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                collectionId = result.getString("collectionId");//JOSN中result返回的收藏ID
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = result.getString("id");
                isCollection = result.getString("isCollection");//是否收藏
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + result.getString("countCollection"));
                // Raw counts below 1000 are shown as (n + 1024) * 3, for example 5 becomes (5 +
                // 1024) * 3 = 3087. Counts of 1000 or more are shown as received.
                if (Integer.parseInt(result.getString("countCollection")) < 1000){
                    countCollection = String.valueOf((Integer.parseInt(result.getString("countCollection")) + 1024) * 3);//收藏量
                }else {
                    countCollection = result.getString("countCollection");//收藏量
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = result.getString("isBookCollection");//是否加入书架
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // Maps the server flag to the next action and the icon: "0" shows the unselected
                // icon and queues add ("1"), "1" shows the selected icon and queues remove ("2").
                if (("0").equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if (("1").equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                if (("0").equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if (("1").equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }

                JSONObject bookInfo = result.getJSONObject("bookInfo");
                // This logs browseNumber before it is reassigned below, so it prints the value
                // from the previous load, or empty on the first one.
                Log.e("浏览量", "===========" + browseNumber);
                // Raw views below 1000 are shown as (n + 128) * 10, for example 7 becomes 1350.
                // Larger values pass through unchanged.
                if (Integer.parseInt(bookInfo.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(bookInfo.getString("browseNumber")) + 128) * 10);//浏览量
                } else {
                    browseNumber = bookInfo.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(mShareNumber));//分享量
                mBookId = bookInfo.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                // Starts the chapter request as soon as mBookId is known; it runs in parallel with
                // the rest of this callback.
                initSection(1);

                firstPhoto = bookInfo.getString("firstPhoto");//图书封面照片
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = bookInfo.getString("entityDiscount");//实体书折扣
                discount = bookInfo.getString("discount");//电子书折扣
                catelogType = bookInfo.getString("catelogType");//书籍类型
                Log.e("书籍类型", "===========" + catelogType);
                bookName = bookInfo.getString("name");//书籍名字
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = bookInfo.getString("author");//作者名字
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                // optString returns an empty string instead of throwing when isPaint is absent.
                // The neighbouring getString calls throw JSONException if their key is missing.
                isPaint = bookInfo.optString("isPaint");//是不是原创本
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = bookInfo.getString("content");//简介
                if (bookContent != null && !bookContent.equals("")) {
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // The tag records whether the intro is expanded: false means collapsed. The
                    // click listener reads it and flips it on each tap.
                    bookDetailsContentTv.setTag(false);
                    bookDetailsContentTv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            // When expanded, collapse back to three lines and re-truncate. When
                            // collapsed, lift the line limit and show the full text. A fresh
                            // listener replaces the previous one on each details reload.
                            if (tag) {
                                //收起为三行
                                bookDetailsContentTv.setMaxLines(3);
                                //截断简介文字
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                //展开全部简介
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            //将状态再次取反标记
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });
                } else {
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                entityPrice = bookInfo.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                // Goes through BigDecimal so the server string is formatted without float rounding
                // into two decimals, for example "12.5" becomes "12.50" and "0" becomes "0.00".
                price = df.format(new BigDecimal(bookInfo.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);
                // Must run after price is set here; isVip and paymentStatus were already set
                // earlier in the request chain.
                updateBuyStatusUi();

                // The response can arrive after the user has left the page, and Glide should not
                // be given a destroyed activity.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(JiaoCaiLibraryDetailsActivity.this, "http://media.edu-platform.example/" + bookInfo.getString("firstPhoto"), bookDetailsPhoto);
                }

                // Tapping the cover only posts a browse record for mBookId; it does not open the
                // reader.
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //添加记录
                        addUserRecordsInfo(mBookId);
                    }
                });
            }

            @Override
            public void onError(String e) {
                // Only this request shows a failure toast. The user-info and buy-record failures
                // silently continue the chain.
                ToastUtils.showErrorToasty(JiaoCaiLibraryDetailsActivity.this, "网络请求失败，请稍后重试");
            }
        });
    }

    private void showBookDetails(TextView bookDetailsContentTv, String bookContent) {
        Paint paint = new Paint();
        //设置文字大小
        paint.setTextSize(DensityUtil.sp2px(JiaoCaiLibraryDetailsActivity.this, 13));
        // One CJK glyph at 13sp is used as the width of a single character when estimating how
        // many fit per line.
        float fontTotalWidth = paint.measureText("龙");
        //一行能显示的字数乘以2.5，作为最多显示的字数
        int showWord = (int) (bookDetailsContentTv.getMeasuredWidth() / fontTotalWidth * 2.5);
        String showText;
        String Etc = "";
        // If the view has not been measured yet its width is 0, so showWord is 0 and only the
        // label and ellipsis are shown.
        if (bookContent.length() > showWord) {
            //总结：如果书籍内容的文字长度大于显示能显示的文字数量
            //那么就对书籍内容进行切割
            //就讲一个TextView显示超过的文字进行截取
            //也就是 这个TextView所能显示的最大字数（showWord）
            showText = bookContent.substring(0, showWord);
            //然后对showText进行append后面的省略号
            Etc = "…";
        } else {
            showText = bookContent;
        }
        bookDetailsContentTv.setText("简介：" + showText + Etc);
    }

    /**
     * Always requests page 1 of size APPUrl.PAGESIZE, so the list holds at most one page; the
     * more-comments button opens the full list.
     */
    private void initComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("commentId", bookId);
        new OkHttpUtil(this).post("http://api.edu-platform.example:8888/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("评论列表返回", "===========" + response);
                JSONObject result = new JSONObject(response).getJSONObject("result");
                // The header shows the server's total count, which can exceed the number of rows
                // loaded into the list.
                String total = result.getString("total");
                bookDetailsTvCommentNum.setText("读后感（" + total + "）");

                JSONArray list = result.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObjectResult = list.getJSONObject(i);
                    JSONObject jsonObjectUserInfo = jsonObjectResult.getJSONObject("userInfo");
                    String nickName = jsonObjectUserInfo.getString("nickName");//用户名字
                    String photo = jsonObjectUserInfo.getString("photo");//用户头像
                    String createTime = jsonObjectResult.getString("createTime");//时间
                    String commentContent = jsonObjectResult.getString("content");//评论内容
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(jsonObjectResult.getString("commentId"));
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(nickName);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(commentContent);
                    // Rows are appended, so callers clear datas first to avoid showing the same
                    // comments twice.
                    datas.add(javaBean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String e) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        datas.clear();
        initComment();
    }


    @OnClick({R.id.book_details_tv_more, R.id.book_details_simple_buyvip_tv, R.id.book_details_simple_cost_tv, R.id.comment_layout_img_praise, R.id.comment_layout_img_collection, R.id.comment_layout_img_bookrack, R.id.comment_layout_img_share, R.id.book_title_left, R.id.book_details_readbook_tv, R.id.book_entity_details_simple_cost_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_details_tv_more://更多评论
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.book_details_simple_buyvip_tv://购买vip
                // Only an explicit "0" opens the membership page. Any other value, including an
                // empty one after a failed user lookup, hides the button.
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(this, MemberActivity.class);
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
            case R.id.book_details_simple_cost_tv://购买电子书
                // Records type "1" marks an e-book purchase and "3" marks a physical-book
                // purchase; the value is passed to PayManager on the e-book path.
                recordsType = "1";
                PayManager payManager = new PayManager(this);
                PayTypeSheetDialog sheetDialog = new PayTypeSheetDialog(this);
                sheetDialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        // Pay type "2" is sent from the WeChat choice and "1" from the Alipay
                        // choice. Both reload the page through BuyBookCallback on success.
                        payManager.payBuyBook("2",price,discount,mBookId,bookName,userId,recordsType,new BuyBookCallback());
                    }

                    @Override
                    public void onSelectAlipay() {
                        payManager.payBuyBook("1",price,discount,mBookId,bookName,userId,recordsType,new BuyBookCallback());
                    }
                });

                break;
            case R.id.book_entity_details_simple_cost_tv:
                // The physical-book flow runs in BuyEntityBookActivity. Its result returns through
                // onActivityResult, which reloads the page.
                recordsType = "3";
                intent = new Intent(this,BuyEntityBookActivity.class);
                intent.putExtra("entityPrice",entityPrice);
                intent.putExtra("entityDiscount",entityDiscount);
                intent.putExtra("bookName",bookName);
                intent.putExtra("bookId",mBookId);
                intent.putExtra("firstPhoto",firstPhoto);
                startActivityForResult(intent,REQUEST_BUY_ENTITY_BOOK);

                break;
            case R.id.comment_layout_img_praise://跳转到评论中
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_collection://图书收藏
                http_collection();
                break;
            case R.id.comment_layout_img_bookrack://图书加入书架
                http_addbookrack();
                break;
            case R.id.book_title_left:
                finish();
                break;
            case R.id.book_details_readbook_tv:
                // Reading is allowed for a free book, a member or a paid purchase, the same three
                // conditions that hide the e-book buy button.
                if (price.equals("0.00") || isVip.equals("1") || paymentStatus.equals("1")) {
                    startToRead();
                } else {
                    ToastUtils.showErrorToasty(JiaoCaiLibraryDetailsActivity.this, "您还未购买此书，请购买或成为VIP后阅读");
                }
                break;

        }
    }

    private void startToRead() {
        // catelogType "1" opens the picture-book reader with the full purchase context. Any other
        // value opens the image viewer at the first image of the default chapter.
        if ("1".equals(catelogType)) {
            Intent intent1 = new Intent(JiaoCaiLibraryDetailsActivity.this, ReadOutFirstPhotoActivity.class);
            intent1.putExtra("out_bookId", bookId);
            intent1.putExtra("feedId", feedId);
            intent1.putExtra("firstPhoto", firstPhoto);
            intent1.putExtra("userId", userId);
            intent1.putExtra("isVip", isVip);
            intent1.putExtra("price", price);
            intent1.putExtra("paymentStatus", paymentStatus);
            intent1.putExtra("discount", discount);
            intent1.putExtra("bookName", bookName);
            intent1.putExtra("onlyReadType", "1");
            intent1.putExtra("whereComeFrom", "JCLIBRARY");
            startActivity(intent1);
        } else {
            Intent intent = new Intent(JiaoCaiLibraryDetailsActivity.this, StudyImageActivity.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("bookinfo_id", mBookId);
            intent.putExtra("section_id", section_defautId);
            startActivity(intent);
        }
    }

    /**
     * 课外阅读章节
     */
    private void initSection(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        // Chapters are keyed by the Intent's bookId, and the page size is sent as a string.
        map.put("bookInfo.Id", bookId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", "5");
        new OkHttpUtil(this).post("http://api.edu-platform.example:8888/app/readClass/listBookCatalogInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("课外阅读章节返回", "========" + response);
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Only the first entry of the first page is used; the rest of the array is
                    // iterated but ignored.
                    if (page == 1 && i == 0) {
                        section_defautId = jsonObject1.getString("id");//默认第一章ID
                        Log.e("section_defautId", "===========" + section_defautId);
                    }
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    //评论
    private void http_send(String content) {
        Map<String, Object> map = new HashMap<>();
        // New comments are posted under mBookId, while initComment lists them under bookId.
        map.put("commentId", mBookId);
        map.put("content", content);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.edu-platform.example:8888/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                ToastUtils.showSuccessToasty(JiaoCaiLibraryDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                // The list is cleared before the reload so the new comment appears once, at the
                // position the server returns it.
                datas.clear();
                initComment();
            }

            @Override
            public void onError(String e) {
                ToastUtils.showErrorToasty(JiaoCaiLibraryDetailsActivity.this, "发送失败");
            }
        });
    }


    //收藏
    private void http_collection() {
        // With no pending action, the book details are fetched again instead of sending a request;
        // the user has to tap again once they have loaded.
        if (TextUtils.isEmpty(shoucang)) {
            initBookDetails();
            return;
        }
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Map<String, Object> map = new HashMap<>();
        // collectionId carries the book id from the Intent, and ids carries the server's
        // collection record id, which the server needs to remove an existing collection.
        map.put("type", 3);
        map.put("classType", 3);
        map.put("collectionId", bookId);
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);
        map.put("ids", collectionId);
        new OkHttpUtil(this).post("http://api.edu-platform.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // shoucang still holds the action just sent, so the toast matches the request.
                // initBookDetails then flips it for the next tap.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(JiaoCaiLibraryDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(JiaoCaiLibraryDetailsActivity.this, "取消收藏");
                }
                datas.clear();
                adapter.notifyDataSetChanged();
                initBookDetails();
                initComment();
            }

            @Override
            public void onError(String e) {

            }
        });
    }


    //加入书架
    private void http_addbookrack() {
        Map<String, Object> map = new HashMap<>();
        // For the bookshelf, both collectionId and ids are the Intent's bookId.
        map.put("classType", "1");
        map.put("collectionId", bookId);
        map.put("addType", bookRack);
        map.put("ids", bookId);
        // The user id is read from preferences here, not taken from the userId field.
        map.put("userInfo.id", DefaultShared.getStringValue(JiaoCaiLibraryDetailsActivity.this, "id", ""));
        new OkHttpUtil(this).post("http://api.edu-platform.example:8888/app/userBookCollectionInfo/addUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(JiaoCaiLibraryDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(JiaoCaiLibraryDetailsActivity.this, "删除书架");
                }
                // Reloading the details refreshes bookRack from isBookCollection, so the next tap
                // sends the opposite action.
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                initBookDetails();
                initComment();
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * 添加记录
     */
    private void addUserRecordsInfo(String mBookId) {
        Map<String, Object> map = new HashMap<>();
        // Fire-and-forget: the response and any error are ignored.
        map.put("type", "1");
        map.put("recordId", mBookId);
        map.put("userInfo.id", userId);
        map.put("recordType", "1");
        new OkHttpUtil(this).post("http://api.edu-platform.example:8888/app/UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {

            }

            @Override
            public void onError(String e) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Membership and physical-book purchases both refresh user status, payment status and
        // details, because either may change the buttons.
        if (requestCode == REQUEST_BUY_VIP) {
            // 购买vip
            initData();
        } else if (requestCode == REQUEST_BUY_ENTITY_BOOK) {
            // 购买实体书
            initData();
        }
    }

    private void updateBuyStatusUi() {
        // The open-VIP button is shown for every value other than "1", including an empty one.
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {
            buyVipTv.setVisibility(View.VISIBLE);
        }

        // The e-book button hides under the same conditions that let the read button open the
        // book.
        if (isVip.equals("1") || price.equals("0.00") || paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.GONE);
        } else {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
        }

        // The VIP badge is shown for any non-free price, whether or not the user is a member.
        if (price.equals("0.00")) {
            vipLogo.setVisibility(View.GONE);
        } else {
            vipLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passed to PayManager for e-book payments; on success it reruns the whole load chain so
     * paymentStatus and the buttons update.
     */
    class BuyBookCallback implements PayManager.PayCallback {

        @Override
        public void onPaySuccess() {
            initData();
        }
    }
}
