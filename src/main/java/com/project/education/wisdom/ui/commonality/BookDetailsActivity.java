package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.book.utils.SharedPreUtils;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailsActivity extends AppCompatActivity {

    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;
    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;

    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;

    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;

    @BindView(R.id.star_tv)
    TextView starTv;
    @BindView(R.id.star_4)
    ImageView star_4;
    @BindView(R.id.star_5)
    ImageView star_5;


    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    private String bookId = "";
    private String bookRack = "";
    private String bookType = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String isVip = "";
    private String feedId = "";
    private String isPaint = "";
    private String collectionId = "";
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";
    private int starInt;
    private String section_defautId = "";
    private Intent intent;
    private String firstPhoto = "";
    private String author = "";
    private String browseNumber = "";
    private String countCollection = "";
    private Activity activity;
    private static final int SDK_PAY_FLAG = 1;

    private String id = "";
    private String price = "";
    private String entityPrice = "";

    private String paymentStatus = "";
    private String recordsType = "";
    private String discount = "";
    private String entityDiscount = "";
    private String mBookId = "";
    private String isBookCollection = "";
    private int mJiFenCostInt;
    private final int mShareNumber = 1774;
    private int page = 1;
    private DecimalFormat df = new DecimalFormat("#0.00");
    private static final int REQUEST_BUY_VIP = 1;
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;
    private String whereComeFrom = "";

    private String haveVideo = "";
    private String bookNumber = "";
    private String bookWithVideoUrl = "";
    private String videoId = "";
    private String columnId="";
    private String integral="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_simple);
        ButterKnife.bind(this);
        if (SharedPreUtils.getInstance().getInt("starInt", 0) != 0) {
            starInt = SharedPreUtils.getInstance().getInt("starInt", 0);
        } else {
            starInt = ThreadLocalRandom.current().nextInt(1, 100);
            SharedPreUtils.getInstance().putInt("starInt", starInt);
        }

        activity = this;
        bookId = getIntent().getStringExtra("bookId");
        bookType = getIntent().getStringExtra("bookType");
        feedId = getIntent().getStringExtra("feedId");
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = DefaultShared.getStringValue(this, "id", "");
        Log.e("bookdetials userId","==========="+userId);
        if (!StringUtil.isNull(userId)) {
            initData();
        } else {
            initBookDetails();
        }
        initComment();
    }

    private void initData() {
        initUserInfo();
    }

    private void initUserBuyRecordInfo() {
        new OkHttpUtil(this).get("http://api.books.example:8888/app/order/findUserBuyRecordsInfo?userInfo.id="+userId+"&buyRecordsId="+bookId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject outJB = new JSONObject(result);
                JSONObject inJB = outJB.getJSONObject("result");
                paymentStatus = inJB.getString("paymentStatus");
                initBookDetails();
            }

            @Override
            public void onError(String result) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initUserInfo() {
        new OkHttpUtil(this).get("http://api.books.example:8888/app/user/refreshUserInfo?id=" + userId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        Log.e("个人信息返回", "========" + result);
                        JSONObject outJB = new JSONObject(result);
                        JSONObject inJB = outJB.getJSONObject("result");
                        isVip = inJB.getString("isVip");
                        integral=inJB.getString("integral");
                        initUserBuyRecordInfo();
                    }

                    @Override
                    public void onError(String result) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    private void initView() {
        bookDetailsName.setText(bookName);
        datas = new ArrayList<JavaBean>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder holder, JavaBean item, int position) {
                CircleImageView imgPhoto = (CircleImageView) holder.getView(R.id.item_comment_img_photo);
                TextView tvName = (TextView) holder.getView(R.id.item_comment_tv_name);
                TextView tvTime = (TextView) holder.getView(R.id.item_comment_tv_time);
                TextView tvContent = (TextView) holder.getView(R.id.item_comment_tv_content);
                GlidLoad.CircleImage(BookDetailsActivity.this, "http://files.books.example/" + item.getJavabean2(), imgPhoto);
                tvName.setText(item.getJavabean3());
                tvTime.setText(item.getJavabean4());
                tvContent.setText(item.getJavabean5());
            }
        };
        bookDetailsListview.setAdapter(adapter);

        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);
        //发表评论
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!StringUtil.isNull(userId)) {
                    if (actionId == 4) {
                        String msg = commentLayoutEdittext.getText().toString().trim();
                        if (!TextUtils.isEmpty(msg)) {
                            http_send(msg);
                        } else {
                            ToastUtils.showErrorToasty(BookDetailsActivity.this, "发送内容不能为空");
                        }
                        return true;
                    }
                } else {
                    Intent intent=new Intent(BookDetailsActivity.this,LoginActivity.class);
                    intent.putExtra("Where","bookDetails");
                    startActivity(intent);
                }

                return false;
            }
        });

        //添加动态随机的评分星星
        if (starInt < 80) {
            star_5.setImageResource(R.mipmap.sc_wxz);
            starTv.setText("8.0");
        } else {
            star_5.setImageResource(R.mipmap.sc_xz);
            starTv.setText("10.0");
        }

        if (isVip.equals("0")) {
            buyVipTv.setVisibility(View.VISIBLE);
        } else {
            buyVipTv.setVisibility(View.GONE);
        }
    }

    private void initBookDetails() {
        Log.e("whereComeFrom", "========" + whereComeFrom);
        switch (whereComeFrom){
            case "HOME":
                initHomeDetails();
                break;
            case "RecommendDialog":
                initRecommendDialogDetails();
                break;
            case "READBOOK":
                initReadBookDetails();
                break;
            case "LIBRARY":
                initLibraryDetails();
                break;
            case "PAINTLIBRARY":
                initPaintLibraryDetails();
                break;
            case "JCLIBRARY":
                initJiaoCaiLiarary();
                break;
            case "JFLIBRARY":
                initJiaoFuLibrary();
                break;
            case "SEARCHHOME":
                initHomeSearchHome();
                break;
            case "MINGJIALIBRARY":
                initMingJiaLibraryDetails();
                break;
            case "PERIODICALLIBRARY":
                initPeriodicalLibraryDetails();
                break;
            case "BOUTIQUE":
                initPeriodicalBoutiqueDetails();
                break;
            default:
                initHomeSearchHome();
                break;
        }
    }

    private void findVideoBuyBookNumber(String bookNumber) {
        new OkHttpUtil(this).get("http://api.books.example:8888/app/readClass/findVideoInfoByBookNumber?bookNumber=" + bookNumber + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject outJB = new JSONObject(result);
                JSONObject inJB = outJB.getJSONObject("result");
                bookWithVideoUrl = inJB.optString("videoUrl");
                videoId = inJB.optString("id");
            }

            @Override
            public void onError(String result) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initRecommendDialogDetails() {

        new OkHttpUtil(this).get("http://api.books.example:8888/app/recommendBook/findRecommendBookInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                if (result.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject outJB = new JSONObject(result);
                JSONObject inJB = outJB.getJSONObject("result");
                collectionId = inJB.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);

                id = inJB.getString("id");
                isCollection = inJB.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + inJB.getString("countCollection"));
                if (!StringUtil.isNull(inJB.getString("countCollection"))) {
                    if (Integer.parseInt(inJB.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(inJB.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = inJB.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                isBookCollection = inJB.getString("isBookCollection");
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

                JSONObject inbook = inJB.getJSONObject("bookInfo");
                haveVideo=inbook.getString("isVideo");
                if (haveVideo.equals("1")){
                    bookNumber=inbook.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }

                Log.e("浏览量", "===========" + browseNumber);
                if (Integer.parseInt(inbook.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(inbook.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = inbook.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(mShareNumber));

                mBookId = inbook.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                initSection(1);

                firstPhoto = inbook.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);

                entityDiscount=inbook.getString("entityDiscount");
                discount=inbook.getString("discount");
                catelogType = inbook.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = inbook.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = inbook.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = inbook.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = inbook.getString("content");
                if (!StringUtil.isNull(bookContent)) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean isShrink = (Boolean) bookDetailsContentTv.getTag();
                            if (isShrink) {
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
                            bookDetailsContentTv.setTag(!isShrink);
                        }
                    });

                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                entityPrice=inbook.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                price = df.format(new BigDecimal(inbook.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);


                updateBuyStatusUi();
                if (!(BookDetailsActivity.this.activity == null || BookDetailsActivity.this.activity.isDestroyed())) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://files.books.example/" + inbook.getString("firstPhoto"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });


                if (!StringUtil.isNull(inJB.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }

            }


            @Override
            public void onError(String result) {
                loadingLayout.showError();
            }
        });


    }

}
