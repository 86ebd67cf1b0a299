/*
 * Shows the detail page for an extracurricular book, with its cover, author, counts, synopsis,
 * prices and comments, plus actions to read, buy, favorite, shelve or comment on it. Loading runs
 * as a chain. The profile request sets isVip, then the purchase-record request sets paymentStatus,
 * then the detail request fills the views and calls updateBuyStatusUi. Each step starts the next
 * on both success and error, so details load even when an earlier step fails. The String fields
 * hold server flags as "0"/"1" text; the callbacks write them and the click handler reads them to
 * decide whether reading is allowed. A completed payment or a return from the VIP or physical-book
 * screens reruns the whole chain through initData.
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
 * 课外阅读详情界面
 *
 */

public class BookOutSideDetailsActivity extends AppCompatActivity {
    /**
     * Fixed value written into the share count view by initBookDetails; it does not come from the
     * server.
     */
    private final int mShareNumber = 1267;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;//藏书量
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;//浏览数量
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;

    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;//简介
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;//电子书籍订阅价格
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;

    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;
    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;
    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    /**
     * Kept so initBookDetails can check isDestroyed() before loading the cover image, because the
     * response may arrive after the screen has closed.
     */
    private Activity activity;
    private String bookId = "";//数据库书籍ID
    private String bookType = "";//书籍类型
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    /**
     * Holds "1" for a member. It stays "" if the profile request fails, and then neither the read
     * gate nor the buy-VIP branch treats the user as a member.
     */
    private String isVip = "";//是否是VIP
    private String feedId = "";//feedID
    private String isPaint = "";//是否原创绘本
    private String collectionId = "";//收藏ID
    /**
     * Holds the addType for the next favorite request: "1" (add) when the server reported
     * isCollection "0", and "2" (remove) when it reported "1". It stays "" until details load, and
     * http_collection uses that to reload instead of posting.
     */
    private String shoucang = "";//是否收藏
    private String isCollection = "";//请求得到的是否收藏
    private String catelogType = "";//请求得到的书籍类型
    private String isBookCollection = "";
    /**
     * Holds the addType for the next bookshelf request, derived from isBookCollection the same way
     * shoucang is derived from isCollection.
     */
    private String bookRack = "";
    /**
     * Id of the first catalog entry, set by initSection; startToRead passes it to the image
     * reader. It is "" until that request returns.
     */
    private String section_defautId = "";
    private String firstPhoto= "";
    /**
     * The bookInfo id from the detail response, used as the record id when logging a read. It can
     * differ from bookId, which comes from the Intent.
     */
    private String mBookId = "";

    private AbsAdapter<JavaBean> adapter;
    /**
     * Backing list of the comment adapter. initComment only appends, so every caller clears it
     * first to avoid duplicate rows.
     */
    private List<JavaBean> datas;

    private String author = "";//书籍作者
    private String countCollection = "";//书籍收藏量数量
    private String browseNumber = "";//浏览量
    /**
     * Formats prices to two decimals, e.g. 12 → "12.00" and 0 → "0.00", so the free-book checks
     * can compare against the exact string "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    private String id = "";//书籍Id
    private String price = "";//电子书籍购买价格优惠价
    private String entityPrice = "", entityDiscount = "";  // 实体书购买价格原价和优惠价
    /**
     * "1" means the user already bought the e-book. It stays "" if the purchase-record request
     * fails.
     */
    private String paymentStatus = "";//是否购买
    private Intent intent;
    private String recordsType = "";//1 电子书种 2语音 3实体书
    private String discount = "";
    /**
     * Only initSection reads this, and it is only reset to 1 here and in http_addbookrack. So the
     * first catalog entry is always the one kept.
     */
    private int page = 1;
    private static final int REQUEST_BUY_VIP        = 1;    // 进入购买会员界面请求码
    //购买实体书  请求码
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;
    /**
     * Reads bookId, bookType and feedId from the Intent. It then starts the load chain, builds the
     * comment list and fetches the first catalog page. initView must run here because onResume,
     * which runs after onCreate, clears the datas list that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_simple);
        ButterKnife.bind(this);
        activity = this;

        bookId = getIntent().getStringExtra("bookId");
        Log.e("intent获得bookId","==========="+bookId);
        bookType = getIntent().getStringExtra("bookType");
        Log.e("从Intent中获得的书籍类型","==========="+bookType);
        feedId = getIntent().getStringExtra("feedId");
        Log.e("intent获得feedid","==========="+feedId);

        initData();
        initView();
        initSection(1);
    }
    /**
     * Entry point of the load chain, also rerun after a payment or a return from another screen so
     * VIP and purchase state are fetched again.
     */
    private void initData() {
        initUserInfo();
    }
    //请求判断是否购买
    private void initUserBuyRecordInfo() {
        // Second link of the chain: reads paymentStatus from result and then loads details. The
        // error path also continues, so a failure leaves paymentStatus unchanged and the read gate
        // and buy button treat the book as not bought unless it was previously set.
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.example:8888/app/order/findUserBuyRecordsInfo?userInfo.id="+userId+"&buyRecordsId="+bookId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                paymentStatus = result.getString("paymentStatus");
                Log.e("是否购买","========"+paymentStatus);
                initBookDetails();
            }

            @Override
            public void onError(String error) {
                initBookDetails();
            }
        });
    }
    /**
     * First link of the chain: takes the saved user id from shared preferences, refreshes the
     * profile to get isVip, then hands off to the purchase check whether or not the refresh
     * succeeded.
     */
    private void initUserInfo() {
        userId = DefaultShared.getStringValue(this, "id", "");
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.example:8888/app/user/refreshUserInfo?id="+userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("个人信息返回","========"+response);
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                isVip = result.getString("isVip");
                Log.e("是不是会员","========"+isVip);
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String error) {
                initUserBuyRecordInfo();
            }
        });
    }
    /**
     * Builds the comment adapter over an initially empty list and wires the keyboard Send action.
     * Each row maps bean fields 2 to 5 to avatar path, nickname, time and text, matching how
     * initComment fills them.
     */
    private void initView() {
        bookDetailsName.setText(bookName);
        //评论列表
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(BookOutSideDetailsActivity.this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder holder, JavaBean javaBean, int position) {
                //获得控件
                CircleImageView photo = (CircleImageView) holder.getView(R.id.item_comment_img_photo);
                TextView name = (TextView) holder.getView(R.id.item_comment_tv_name);
                TextView time = (TextView) holder.getView(R.id.item_comment_tv_time);
                TextView content = (TextView) holder.getView(R.id.item_comment_tv_content);

                //赋值
                GlidLoad.CircleImage(BookOutSideDetailsActivity.this, "http://media.example/"+javaBean.getJavabean2(), photo);
                name.setText(javaBean.getJavabean3());
                time.setText(javaBean.getJavabean4());
                content.setText(javaBean.getJavabean5());

            }
        };
        bookDetailsListview.setAdapter(adapter);

        //布局监听
        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);

        //输入框监听
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Send action is consumed (returns true). Other IME actions return false
                // so the default handling still runs. A blank or whitespace-only entry shows an
                // error instead of posting.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String comment = commentLayoutEdittext.getText().toString().trim();
                    if (!TextUtils.isEmpty(comment)) {
                        //发送
                        http_send(comment);
                    } else {
                        ToastUtils.showErrorToasty(BookOutSideDetailsActivity.this, "发送内容不能为空");
                    }

                    return true;
                }

                return false;
            }
        });

    }
    /**
     * Last link of the chain: loads the book by feedId and fills every detail view. It sets the
     * favorite and bookshelf icons along with the shoucang and bookRack flags, the synopsis toggle
     * and both prices, then refreshes purchase-dependent visibility. It also reruns after favorite
     * and bookshelf changes so the flipped state shows.
     */
    private void initBookDetails() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.example:8888/app/outside/findOutsideInfo?id="+feedId+"&userId="+userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                collectionId = result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID","==========="+collectionId);
                id = result.getString("id");
                Log.e("JOSN中result返回的ID","==========="+id);

                isCollection = result.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏","==========="+isCollection);
                Log.e("JOSN中countCollection","==========="+result.getString("countCollection"));
                // Counts below 1000 are not shown raw. A reported 10 is displayed as (10 + 1024) ×
                // 3 = 3102, while 1500 is shown as 1500. A non-numeric value throws
                // NumberFormatException, which is not a JSONException.
                if (Integer.parseInt(result.getString("countCollection"))<1000){
                    countCollection = ((Integer.parseInt(result.getString("countCollection"))+1024)*3)+"";
                }else countCollection = result.getString("countCollection");
                bookDetailsCountCollectionTv.setText(countCollection);

                isBookCollection = result.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架","==========="+isBookCollection);
                // A value other than "0" or "1" leaves the icon and shoucang as they were. The
                // same applies to the bookshelf flags below.
                if ("0".equals(isCollection)){
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                }else if ("1".equals(isCollection)){
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                if ("0".equals(isBookCollection)){
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                }else if ("1".equals(isBookCollection)){
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }
                JSONObject bookInfo = result.getJSONObject("bookInfo");
                Log.e("浏览量","==========="+browseNumber);
                // Same display rule as the collection count, with different numbers: a reported 5
                // becomes (5 + 128) × 10 = 1330, and values of 1000 or more are shown unchanged.
                if (Integer.parseInt(bookInfo.getString("browseNumber"))<1000){
                   browseNumber = ((Integer.parseInt(bookInfo.getString("browseNumber"))+128)*10)+"";
                }else
                   browseNumber =bookInfo.getString("browseNumber");
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(mShareNumber));

                mBookId = bookInfo.optString("id");
                Log.e("mBookId","==========="+mBookId);

                //封面图片
                firstPhoto = bookInfo.getString("firstPhoto");
                Log.e("封面图片","==========="+firstPhoto);
                //实体书打折
                entityDiscount = bookInfo.getString("entityDiscount");
                //打折
                discount = bookInfo.getString("discount");
                //书籍类型
                catelogType = bookInfo.getString("catelogType");
                Log.e("书籍类型","==========="+catelogType);

                bookName = bookInfo.getString("name");
                Log.e("书籍名字","==========="+bookName);
                bookDetailsName.setText(bookName);

                author = bookInfo.getString("author");
                Log.e("作者名字","==========="+author);
                if (author!=null&&!author.equals("")){
                    bookDetailsAuthor.setText("作者： "+author);
                }
                isPaint = bookInfo.optString("isPaint");
                Log.e("是不是原创绘本","==========="+isPaint);

                bookContent = bookInfo.getString("content");
                // Non-empty synopses start collapsed, with tag false meaning "not fully shown".
                // Each tap flips the tag, switching between the truncated three-line form and the
                // full text with no line limit. An empty synopsis hides the view entirely.
                if (bookContent!=null&&!bookContent.equals("")){
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    //简介
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    bookDetailsContentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean isShowOfAll = (Boolean) bookDetailsContentTv.getTag();
                            if (isShowOfAll) {
                                bookDetailsContentTv.setMaxLines(3);//设置最大显示行数
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!isShowOfAll);
                        }
                    });
                } else {

                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                //实体书价格
                entityPrice = bookInfo.getString("entityPrice");
                entityBookCostTv.setText("¥"+entityPrice+"元购买实体书");
                Log.e("实体书籍价格","==========="+entityPrice);

                // The price passes through BigDecimal and the two-decimal format, so a free book
                // becomes exactly "0.00", the value compared in updateBuyStatusUi and the read
                // gate.
                price = df.format(new BigDecimal(bookInfo.getString("price")));
                bookDetailsCostTv.setText("¥"+price+"元购买电子书");
                Log.e("书籍价格","==========="+price);

                //更新购买相关的UI
                updateBuyStatusUi();

                if (activity!=null&&!activity.isDestroyed()){
                    //绑定数据
                    //拼接地址
                    String photoUrl = "http://media.example/" + bookInfo.getString("firstPhoto");
                    GlidLoad.SetImagView_book(BookOutSideDetailsActivity.this, photoUrl, bookDetailsPhoto);
                }

                //封面点击事件
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(BookOutSideDetailsActivity.this, "网络请求失败，请稍后重试");
            }
        });
    }
    /**
     * Truncates the synopsis to about two and a half lines. It measures one CJK glyph at 13sp and
     * divides the view's measured width by it. Example: a 1000px view and a 40px glyph give 1000 /
     * 40 × 2.5 = 62 characters, and longer text is cut there and ends with "…". If the view has
     * not been measured yet, its width is 0, so any non-empty text becomes just the ellipsis.
     */
    private void showBookDetails(TextView textView, String text) {
        String endText = "";

        Paint textPaint = new Paint();
        textPaint.setTextSize(DensityUtil.sp2px(BookOutSideDetailsActivity.this, 13));
        float aTextWidth = textPaint.measureText("龙");
        int lineWords = (int) (textView.getMeasuredWidth() / aTextWidth * 2.5);

        if (text.length() > lineWords) {
            text = text.substring(0, lineWords);
            endText = "…";
        }

        textView.setText("简介：" + text + endText);
    }

    /**
     * Fetches only the first page of comments for this book, updates the count title with the
     * server total, and appends one bean per entry to datas. It does not clear the list, so
     * callers must clear datas first or rows are duplicated.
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
            public void onSuccess(String response) throws JSONException {
                Log.e("评论列表返回","==========="+response);
                JSONObject obj = new JSONObject(response);

                JSONObject result = obj.getJSONObject("result");
                String total = result.getString("total");
                bookDetailsTvCommentNum.setText("读后感（" + total + "）");

                JSONArray array = result.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);

                    //用户信息
                    JSONObject userInfo = json.getJSONObject("userInfo");
                    String nickname = userInfo.getString("nickName");
                    String photo = userInfo.getString("photo");

                    //时间
                    String createtime = json.getString("createTime");

                    //内容
                    String content = json.getString("content");

                    JavaBean bean = new JavaBean();
                    bean.setJavabean1(json.getString("commentId"));//评论ID
                    bean.setJavabean2(photo);
                    bean.setJavabean3(nickname);
                    bean.setJavabean4(createtime);
                    bean.setJavabean5(content);
                    datas.add(bean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }
        });
    }
    /**
     * Reloads comments each time the screen returns to the foreground, for example after posting
     * on the more-comments screen. Clearing first keeps the appending fetch from duplicating rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //清除数据
        datas.clear();
        initComment();
    }
    /**
     * Dispatches every clickable control by view id. The share case does nothing, and the praise
     * and more-comments cases both open the full comment screen for this book.
     */
    @OnClick({R.id.book_title_left, R.id.comment_layout_img_collection, R.id.comment_layout_img_bookrack,
            R.id.book_details_readbook_tv, R.id.comment_layout_img_praise, R.id.comment_layout_img_share,
            R.id.book_details_simple_buyvip_tv, R.id.book_details_simple_cost_tv, R.id.book_details_tv_more,
            R.id.book_entity_details_simple_cost_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_title_left://返回键
                finish();
                break;
            case R.id.comment_layout_img_bookrack://加入书架
                http_addbookrack();
                break;
            case R.id.comment_layout_img_collection: //收藏
                Log.e("书籍类型","==========="+bookType);
                http_collection();
                break;
            case R.id.comment_layout_img_praise: //点赞
                intent = new Intent(BookOutSideDetailsActivity.this,MoreCommentActivity.class);
                intent.putExtra("commentId",bookId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_share: //分享
                break;

            case R.id.book_details_readbook_tv: //阅读

                //添加阅读记录
                addUserRecordsInfo(mBookId);
                // Reading is blocked unless the book is free ("0.00"), the user is a VIP, or the
                // purchase status is "1". Before details load, price is still "", which is not
                // "0.00", so a non-VIP who has not bought the book is blocked.
                if(!price.equals("0.00")&&!isVip.equals("1")&&!paymentStatus.equals("1")){
                    ToastUtils.showErrorToasty(this, "您还未购买此书，请购买或成为VIP后阅读");
                    return;
                }
                startToRead();
                break;
            case R.id.book_details_simple_buyvip_tv://购买VIP
                // Only an explicit "0" opens the membership screen, with a request code so
                // onActivityResult can reload. Any other value, including "" after a failed
                // profile request, just hides the button.
                if (isVip.equals("0")){
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(BookOutSideDetailsActivity.this, MemberActivity.class);
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                }else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
            case R.id.book_details_simple_cost_tv: //购买电子书
                // Records type "1" marks an e-book purchase. The chosen channel is passed as the
                // first argument to payBuyBook, "2" from the WeChat choice and "1" from the Alipay
                // choice, and BuyBookCallback reloads state when payment succeeds.
                recordsType = "1";
                final PayManager manager = new PayManager(BookOutSideDetailsActivity.this);
                new PayTypeSheetDialog(BookOutSideDetailsActivity.this).popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        manager.payBuyBook("2", price, discount,  bookId,  bookName, userId, recordsType, new BuyBookCallback());
                    }

                    @Override
                    public void onSelectAlipay() {
                        manager.payBuyBook("1", price, discount,  bookId,  bookName, userId, recordsType, new BuyBookCallback());
                    }
                });
                break;
            case R.id.book_details_tv_more://更多评论
                intent = new Intent(BookOutSideDetailsActivity.this,MoreCommentActivity.class);
                intent.putExtra("commentId",bookId);
                startActivity(intent);
                break;
            case R.id.book_entity_details_simple_cost_tv: //购买实体书
                // Opens the physical-book purchase screen with the price, discount, name, id and
                // cover. The request code makes onActivityResult rerun the load chain afterwards.
                recordsType = "3";
                intent = new Intent(BookOutSideDetailsActivity.this, BuyEntityBookActivity.class);
                intent.putExtra("entityPrice",entityPrice);
                intent.putExtra("entityDiscount",entityDiscount);
                intent.putExtra("bookName",bookName);
                intent.putExtra("bookId",bookId);
                intent.putExtra("firstPhoto",firstPhoto);
                startActivityForResult(intent,REQUEST_BUY_ENTITY_BOOK);
                break;
        }
    }
    /**
     * A catelogType of "1" opens the reader keyed by bookId and feedId. Any other value opens the
     * image reader at index 0 of the first catalog section, which is "" if initSection has not
     * returned yet.
     */
    private void startToRead() {
        if ("1".equals(catelogType)){//阅读还是绘本
            Intent intent = new Intent(BookOutSideDetailsActivity.this, ReadOutFirstPhotoActivity.class);
            intent.putExtra("out_bookId",bookId);
            Log.e("传出的out_bookId","==========="+bookId);
            intent.putExtra("firstPhoto",firstPhoto);
            intent.putExtra("userId",userId);
            intent.putExtra("feedId",feedId);
            Log.e("传出的feedId","==========="+feedId);
            startActivity(intent);

        }else {
            Intent intent = new Intent(BookOutSideDetailsActivity.this, StudyImageActivity.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("bookinfo_id",bookId);
            Log.e("传出的bookId","==========="+bookId);
            intent.putExtra("section_id",section_defautId);
            Log.e("传出的section_defautId","==========="+section_defautId);
            startActivity(intent);
        }
    }

    /**
     * Asks for one page of up to five catalog entries. It only stores the id of the first entry,
     * and only while the page field is 1. The pageIndex argument selects the page but does not
     * affect that check, and a failure leaves section_defautId empty.
     */
    private void initSection(final int pageIndex) {
        Map<String,Object> map = new HashMap<>();
        map.put("bookInfo.Id",bookId);
        map.put("pageIndex",pageIndex);
        map.put("pageSize","5");
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example:8888/app/readClass/listBookCatalogInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("课外阅读章节返回","========"+response);
                JSONObject jsonObject = new JSONObject(response);
                JSONArray result = jsonObject.getJSONArray("result");
                //数据适配
                for (int i =0;i < result.length();i++){
                    JSONObject obj = result.getJSONObject(i);
                    if(page==1&&i==0){
                        section_defautId = obj.getString("id");
                        Log.e("请求得到的section_defautId","==========="+section_defautId);
                    }

                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }
    //发送
    private void http_send(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", bookId);
        map.put("content", content);
        map.put("userInfo.id", userId);

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example:8888/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                ToastUtils.showSuccessToasty(BookOutSideDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                //刷新评论列表
                //清空数据
                datas.clear();
                //请求数据
                initComment();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(BookOutSideDetailsActivity.this, "发送失败");
            }
        });

    }
    /**
     * Posts the favorite or unfavorite request chosen by shoucang. If details have not loaded yet,
     * shoucang is empty and the method reloads details instead of posting, so the next tap has a
     * flag to send. On success it refreshes comments and details, which flips shoucang for the
     * next tap.
     */
    private void http_collection() {
        if (TextUtils.isEmpty(shoucang)) {
            initBookDetails();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The same value 3 is sent as both type and classType. The server's collectionId from the
        // detail response goes in ids, while this book's id goes in collectionId.
        Integer type = 3;//书籍收藏
        map.put("type",type);
        map.put("classType", type);//3 收藏书籍
        map.put("collectionId", bookId);//传入书籍ID
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);//1收藏 2取消收藏
        map.put("ids", collectionId);

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        //请求网络
        okHttpUtil.post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                if ("1".equals(shoucang)){
                    ToastUtils.showSuccessToasty(BookOutSideDetailsActivity.this, "收藏成功");

                }else{
                    ToastUtils.showSuccessToasty(BookOutSideDetailsActivity.this, "取消收藏");
                }

                //清空原数据
                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();
                //请求数据
                initBookDetails();

            }

            @Override
            public void onError(String error) {

            }
        });
    }
    /**
     * Adds the book to the shelf or removes it, according to bookRack ("1" add, "2" remove). It
     * reads the user id fresh from shared preferences rather than from userId. On success it
     * resets page, refreshes comments and reloads details so the icon and bookRack flip.
     */
    private void http_addbookrack() {
        Map<String, Object> map = new HashMap<>();

        map.put("classType", "1");//1 收藏书籍加入书架
        map.put("collectionId", bookId);//书籍id
        map.put("addType", bookRack);// 1加入书架 2删除书架
        map.put("ids", bookId);
        map.put("userInfo.id", DefaultShared.getStringValue(BookOutSideDetailsActivity.this, "id", ""));

        //请求网络
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example:8888/app/userBookCollectionInfo/addUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                if ("1".equals(bookRack)){
                    ToastUtils.showSuccessToasty(BookOutSideDetailsActivity.this, "加入书架");
                }else {
                    ToastUtils.showSuccessToasty(BookOutSideDetailsActivity.this, "删除书架");
                }
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();
                //请求数据
                initBookDetails();
            }

            @Override
            public void onError(String error) {

            }
        });
    }
    /**
     * Logs a reading record for the given id as a book (type "2", recordType "2"). The response
     * and any error are ignored, so it never affects the read flow.
     */
    private void addUserRecordsInfo(String bookId) {
        //type	文件类型(1.音频 2.书籍)
        //recordId	文件ID
        //userInfo.id	用户ID
        //recordType	文件类型(1.语音 2.书籍 3.实体书）
        //路径	/app/UserRecordsInfo/addUserRecordsInfo
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("recordId", bookId);
        map.put("userInfo.id", userId);
        map.put("recordType", "2");

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        //请求网络
        okHttpUtil.post("http://api.example:8888/app/UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {

            }

            @Override
            public void onError(String error) {

            }
        });

    }
    //电子书籍购买支付成功回调
    class BuyBookCallback implements PayManager.PayCallback {
        @Override
        public void onPaySuccess() {
            initData();
        }
    }
    //跳转界面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){

        super.onActivityResult( requestCode, resultCode,  data );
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
     * Sets visibility of the purchase controls from the three flags. The VIP button hides only for
     * isVip "1". The e-book price shows only when the user is not a VIP, the book is not free and
     * it has not been bought. The VIP badge shows for any priced book.
     */
    private void updateBuyStatusUi() {
        if (isVip.equals("1")){
            buyVipTv.setVisibility(View.GONE);
        }else{
            buyVipTv.setVisibility(View.VISIBLE);
        }

        if (!isVip.equals("1")&&!price.equals("0.00")&&!paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
        } else {
            bookDetailsCostTv.setVisibility(View.GONE);
        }
        if (price.equals("0.00")){
            vipLogo.setVisibility(View.GONE);
        }else{
            vipLogo.setVisibility(View.VISIBLE);
        }
    }
}
