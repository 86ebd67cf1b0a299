/*
 * Shows one book's detail screen: cover, name, author, counts, description, prices, collect and
 * bookshelf icons, a star score and the first page of reader comments. From there the user can
 * collect, shelve, comment, buy or start reading. On each resume a signed-in user goes through a
 * chain of requests: user info, then the purchase record, then one of eleven detail loaders picked
 * by the whereComeFrom extra. A signed-out user skips to the loader, and comments load alongside
 * either way. Each loader writes shared fields such as price, paymentStatus, shoucang, bookRack,
 * mBookId and catelogType, which startToRead, the purchase dialog and the collect and shelf posts
 * read later. Actions that change server state reload the details or comments afterwards.
 */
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
import com.project.education.wisdom.service.APPUrl;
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
import android.graphics.Paint;
import com.project.education.wisdom.utils.DensityUtil;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import butterknife.OnClick;
import com.project.education.wisdom.ui.classout.ReadOutFirstPhotoActivity;
import com.project.education.wisdom.ui.classout.StudyImageActivity;
import com.project.education.wisdom.ui.my.BuyEntityBookActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.politics.MoreCommentActivity;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.view.AmountView;
import com.project.education.wisdom.view.PayTypeSheetDialog;

/**
 * Every piece of state lives in instance fields. Network callbacks write them and click handlers
 * read them, so a handler acts on whatever the most recent reply left there, or on the initial
 * values if no reply has arrived yet.
 */
public class BookDetailsActivity extends AppCompatActivity {

    /**
     * Each detail loader puts this layout into its loading state in onStart, then into error,
     * content or empty. The user-info, purchase-record, section, video and comment requests never
     * touch it.
     */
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
    /**
     * Shows the comment rows the adapter builds from datas. initComment refills it after each
     * reply.
     */
    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    /**
     * Label of the description toggle. Most loaders switch it between the expand and collapse
     * texts on each tap of the description row.
     */
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    /**
     * Arrow of the description toggle. Most loaders rotate it to 180 degrees when the text expands
     * and back to 0 when it collapses, each over 200 ms.
     */
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    /**
     * Clickable row that carries the description toggle listener. Loaders hide it when the book
     * has no description, except initMingJiaLibraryDetails, which only hides the text view and
     * never sets this row's visibility.
     */
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    /**
     * E-book price button. updateBuyStatusUi hides it for a VIP, a price of 0.00 or a paid book,
     * and tapping it opens the points dialog in onViewClicked.
     */
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    /**
     * Paper-book price button. Its text shows entityPrice exactly as received, and tapping it
     * opens BuyEntityBookActivity for a result.
     */
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    /**
     * Read button. updateBuyStatusUi sets its label to the full-read text or the trial text, and
     * tapping it records a read for a signed-in user before opening the reader.
     */
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;
    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;

    /**
     * Membership button. initView hides it at first, updateBuyStatusUi sets it from isVip, and
     * tapping it opens MemberActivity for a result.
     */
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;

    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    /**
     * Collect icon. The loaders show the selected image when isCollection is "1" and the
     * unselected one when it is "0"; any other value leaves the image as it was.
     */
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    /**
     * Bookshelf icon. It follows isBookCollection the same way the collect icon follows
     * isCollection.
     */
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;

    /**
     * Score label. initView sets it once from starInt and nothing changes it afterwards.
     */
    @BindView(R.id.star_tv)
    TextView starTv;
    @BindView(R.id.star_4)
    ImageView star_4;
    @BindView(R.id.star_5)
    ImageView star_5;


    /**
     * Adapter over datas. initComment refreshes it in place and never builds a new one.
     */
    private AbsAdapter<JavaBean> adapter;
    /**
     * Backing list for the adapter, created in initView. It exists before any comment reply can
     * arrive, because onCreate calls initView before onResume starts a request.
     */
    private List<JavaBean> datas;
    /**
     * Id from the launching intent. The comment list, section list, purchase record, shelf and
     * collect posts and the points order all use it. Every detail loader except initHomeSearchHome
     * keys its request on feedId instead. getStringExtra returns null when the extra is absent,
     * which replaces the initial empty string.
     */
    private String bookId = "";
    /**
     * Sent as addType by http_addbookrack. The loaders store "1" when the book is not on the shelf
     * and "2" when it is, so the next tap asks for the opposite of the state just shown.
     */
    private String bookRack = "";
    private String bookType = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String isVip = "";
    private String feedId = "";
    private String isPaint = "";
    /**
     * Collection record id from the detail reply. http_collection sends it as ids.
     */
    private String collectionId = "";
    /**
     * Sent as addType by http_collection. The loaders store "1" for a book that is not collected
     * and "2" for a collected one, and the toast in http_collection picks its text from this
     * value.
     */
    private String shoucang = "";
    private String isCollection = "";
    /**
     * Chooses the reader in startToRead. Exactly "1" opens ReadOutFirstPhotoActivity; any other
     * value, including the initial empty string, opens StudyImageActivity.
     */
    private String catelogType = "";
    /**
     * Drawn once from 1 to 99, stored under the key starInt and read back on later creations, so
     * the same score shows on every visit.
     */
    private int starInt;
    /**
     * Id of the first entry in the first section page, set by initSection. StudyImageActivity
     * receives it, and it stays empty if the section list is empty or its reply has not arrived
     * yet.
     */
    private String section_defautId = "";
    /**
     * Shared by the VIP, paper-book and comment-list click cases. The login redirects in
     * onViewClicked declare their own local intent instead.
     */
    private Intent intent;
    private String firstPhoto = "";
    private String author = "";
    private String browseNumber = "";
    private String countCollection = "";
    /**
     * Set to this in onCreate. The loaders call isDestroyed on it before starting the cover load,
     * because a reply can arrive after the screen has closed.
     */
    private Activity activity;
    private static final int SDK_PAY_FLAG = 1;

    private String id = "";
    /**
     * Holds the df-formatted e-book price, for example "12.50". updateBuyStatusUi compares it with
     * "0.00", and the points dialog parses it back with Float.parseFloat, so it must already hold
     * a number when that dialog opens; the initial empty string would throw NumberFormatException.
     */
    private String price = "";
    /**
     * Paper-book price kept as the server's text, with no formatting. BuyEntityBookActivity
     * receives it unchanged.
     */
    private String entityPrice = "";

    /**
     * Set by initUserBuyRecordInfo, and "1" counts as paid in updateBuyStatusUi. That request runs
     * only on the signed-in path, so for a signed-out user this keeps its previous value, which
     * starts empty.
     */
    private String paymentStatus = "";
    /**
     * Purchase kind sent with orders. The paper-book case sets it to "3" before opening
     * BuyEntityBookActivity, and confirming the points dialog sets it to "1".
     */
    private String recordsType = "";
    private String discount = "";
    private String entityDiscount = "";
    /**
     * Id of the book object in the detail reply, kept apart from the intent's bookId. Read
     * records, sent comments, the paper-book purchase, the payment call and StudyImageActivity all
     * use this one.
     */
    private String mBookId = "";
    private String isBookCollection = "";
    /**
     * Remaining amount after points in the points dialog, truncated to a whole number. At zero or
     * below, confirming places a points-only order instead of opening the payment choice.
     */
    private int mJiFenCostInt;
    /**
     * Share count shown by initRecommendDialogDetails. The other loaders write the same number as
     * a literal.
     */
    private final int mShareNumber = 1774;
    /**
     * This class only ever sets it to 1, so initSection takes the first entry of each reply.
     */
    private int page = 1;
    /**
     * Formats prices with at least one integer digit and exactly two decimals. For example, 3
     * becomes "3.00", 12.5 becomes "12.50", and 0.125 becomes "0.12" under DecimalFormat's default
     * half-even rounding. The "0.00" test in updateBuyStatusUi relies on this pattern.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Request codes for startActivityForResult. onActivityResult reloads the user data for both,
     * whatever the result code is.
     */
    private static final int REQUEST_BUY_VIP = 1;
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;
    /**
     * Source tag from the intent. initBookDetails uses it to pick the detail loader, and both
     * reading screens receive it. A null value falls through to initHomeSearchHome.
     */
    private String whereComeFrom = "";

    /**
     * isVideo from the detail reply. "1" triggers findVideoBuyBookNumber, and StudyImageActivity
     * receives the value.
     */
    private String haveVideo = "";
    /**
     * Starts as the empty string and keeps its earlier value whenever a reply has an isVideo other
     * than "1".
     */
    private String bookNumber = "";
    /**
     * Filled asynchronously by findVideoBuyBookNumber through optString, so a reply without that
     * key leaves an empty string here.
     */
    private String bookWithVideoUrl = "";
    private String videoId = "";
    /**
     * Column id, read by the loaders that parse a column object. initRecommendDialogDetails,
     * initHomeSearchHome, initJiaoFuLibrary and initPeriodicalBoutiqueDetails leave it unchanged.
     * Both reading screens receive it.
     */
    private String columnId="";
    /**
     * Points balance as text from initUserInfo. The points dialog parses it with Float.parseFloat
     * and divides by 100, so it must hold a number by the time that dialog opens.
     */
    private String integral="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_simple);
        // The layout must be set before binding, or ButterKnife cannot find the annotated views.
        ButterKnife.bind(this);
        // A stored 0 means no value has been saved yet. nextInt(1, 100) never returns 0, so every
        // creation after the first reuses the stored number.
        if (SharedPreUtils.getInstance().getInt("starInt", 0) != 0) {
            starInt = SharedPreUtils.getInstance().getInt("starInt", 0);
        } else {
            // The upper bound 100 is exclusive, so starInt falls between 1 and 99 inclusive.
            starInt = ThreadLocalRandom.current().nextInt(1, 100);
            SharedPreUtils.getInstance().putInt("starInt", starInt);
        }

        // activity must be set before any request starts, because the loaders read it when their
        // reply arrives.
        activity = this;
        // Any of these extras can be null if the launcher did not supply it. initBookDetails
        // guards whereComeFrom, but bookId and feedId are concatenated into URLs and would appear
        // there as the text null.
        bookId = getIntent().getStringExtra("bookId");
        bookType = getIntent().getStringExtra("bookType");
        feedId = getIntent().getStringExtra("feedId");
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        // Reading userId here lets initView's send listener see the current login. onResume reads
        // it again.
        userId = DefaultShared.getStringValue(this, "id", "");
        // initView runs only here, once per activity instance, so its listeners and adapter are
        // set up a single time even though onResume reloads data repeatedly.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // userId is re-read on every resume, so coming back from LoginActivity switches this
        // screen to the signed-in path.
        userId = DefaultShared.getStringValue(this, "id", "");
        Log.e("bookdetials userId","==========="+userId);
        // A signed-in user goes through initData, which reaches initBookDetails only after the
        // user and purchase requests. A signed-out user skips both, so isVip, integral and
        // paymentStatus keep whatever they held before.
        if (!StringUtil.isNull(userId)) {
            initData();
        } else {
            initBookDetails();
        }
        // The comment list loads in parallel with the detail chain. It depends only on bookId, not
        // on any detail reply.
        initComment();
    }

    private void initData() {
        // Starts the signed-in chain. Each step is started from the previous step's reply, so
        // initUserInfo, initUserBuyRecordInfo and initBookDetails always run in that order.
        initUserInfo();
    }

    private void initUserBuyRecordInfo() {
        // userId and bookId are concatenated into the query without encoding.
        new OkHttpUtil(this).get("http://api.books.example:8888/app/order/findUserBuyRecordsInfo?userInfo.id="+userId+"&buyRecordsId="+bookId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject outJB = new JSONObject(result);
                JSONObject inJB = outJB.getJSONObject("result");
                // getString throws JSONException when paymentStatus is absent. In that case
                // onSuccess does not reach initBookDetails.
                paymentStatus = inJB.getString("paymentStatus");
                // The details load only after paymentStatus is stored, so updateBuyStatusUi in the
                // loader sees the fresh value.
                initBookDetails();
            }

            @Override
            public void onError(String result) {
                // A failed lookup still loads the details, using whatever paymentStatus held
                // before.
                initBookDetails();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initUserInfo() {
        // Refreshes isVip and integral for the current user. Success and error both move on to the
        // purchase-record request, so the details load either way.
        new OkHttpUtil(this).get("http://api.books.example:8888/app/user/refreshUserInfo?id=" + userId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        Log.e("个人信息返回", "========" + result);
                        JSONObject outJB = new JSONObject(result);
                        JSONObject inJB = outJB.getJSONObject("result");
                        // Both values are stored before initUserBuyRecordInfo starts. The loader
                        // it eventually calls runs updateBuyStatusUi, which reads isVip.
                        isVip = inJB.getString("isVip");
                        integral=inJB.getString("integral");
                        initUserBuyRecordInfo();
                    }

                    @Override
                    public void onError(String result) {
                        // On error, isVip and integral keep their previous values, which are empty
                        // on the first load.
                        initUserBuyRecordInfo();
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    private void initView() {
        // bookName is still empty here. The loaders set the real name once their reply arrives.
        bookDetailsName.setText(bookName);
        datas = new ArrayList<JavaBean>();
        // Each row uses item_comment. Bean fields two to five hold the avatar path, nickname, time
        // and text, as filled by initComment; field one is not shown.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder holder, JavaBean item, int position) {
                CircleImageView imgPhoto = (CircleImageView) holder.getView(R.id.item_comment_img_photo);
                TextView tvName = (TextView) holder.getView(R.id.item_comment_tv_name);
                TextView tvTime = (TextView) holder.getView(R.id.item_comment_tv_time);
                TextView tvContent = (TextView) holder.getView(R.id.item_comment_tv_content);
                // The avatar path in the reply is relative, so the file host prefix is prepended
                // before the image loads.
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
                // Only a signed-in user can send. A signed-out user who triggers any editor action
                // is sent to LoginActivity with this screen's extras copied over and Where set to
                // bookDetails.
                if (!StringUtil.isNull(userId)) {
                    // Only action id 4 sends a comment. Any other action falls through to return
                    // false, so the system's default handling still applies.
                    if (actionId == 4) {
                        String msg = commentLayoutEdittext.getText().toString().trim();
                        // The text is trimmed first, so a comment made only of spaces counts as
                        // empty and shows the error toast instead of sending a request.
                        if (!TextUtils.isEmpty(msg)) {
                            http_send(msg);
                        } else {
                            ToastUtils.showErrorToasty(BookDetailsActivity.this, "发送内容不能为空");
                        }
                        // Returning true consumes action 4 whether or not a request was sent.
                        return true;
                    }
                } else {
                    Intent intent=new Intent(BookDetailsActivity.this,LoginActivity.class);
                    // putExtras copies every extra of the current intent, so LoginActivity
                    // receives bookId, feedId, bookType and whereComeFrom along with Where.
                    intent.putExtras(getIntent());
                    intent.putExtra("Where","bookDetails");
                    startActivity(intent);
                }

                // The signed-out path also returns false, after LoginActivity has been started.
                return false;
            }
        });

        //添加动态随机的评分星星
        if (starInt < 80) {
            // starInt below 80 shows the unselected fifth star with 8.0, and 80 or above shows the
            // selected star with 10.0. For example, 42 gives 8.0 and 85 gives 10.0. Values 1 to 79
            // cover 79 of the 99 possible draws.
            star_5.setImageResource(R.mipmap.sc_wxz);
            starTv.setText("8.0");
        } else {
            star_5.setImageResource(R.mipmap.sc_xz);
            starTv.setText("10.0");
        }

        // isVip is still the empty string when initView runs, so this always takes the hide
        // branch. The button only appears once updateBuyStatusUi runs after a detail reply.
        if (isVip.equals("0")) {
            buyVipTv.setVisibility(View.VISIBLE);
        } else {
            buyVipTv.setVisibility(View.GONE);
        }
    }

    private void initBookDetails() {
        Log.e("whereComeFrom", "========" + whereComeFrom);
        // A null extra becomes "", which matches no case and falls to the default.
        switch (whereComeFrom == null ? "" : whereComeFrom){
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
            // Unknown sources, and a missing extra, use the search loader, which keys its request
            // on bookId rather than feedId.
            default:
                initHomeSearchHome();
                break;
        }
    }

    private void findVideoBuyBookNumber(String bookNumber) {
        // bookNumber and userId go into the query as they are. This request updates no view, and
        // only its stored fields reach the reader later.
        new OkHttpUtil(this).get("http://api.books.example:8888/app/readClass/findVideoInfoByBookNumber?bookNumber=" + bookNumber + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject outJB = new JSONObject(result);
                JSONObject inJB = outJB.getJSONObject("result");
                // optString gives an empty string for a missing key, so a reply without videoUrl
                // or id does not throw. A missing result object still throws from getJSONObject.
                // Both fields are filled only when this reply arrives, so a read started earlier
                // passes their previous values.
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

        // Loads details by feedId for books opened from the recommend dialog. Unlike most loaders
        // it reads no column object, and it takes the share count from mShareNumber.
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
                // From here on, any missing key read with getString or getJSONObject throws
                // JSONException. That ends the callback before the content view can replace the
                // loading view.
                JSONObject outJB = new JSONObject(result);
                JSONObject inJB = outJB.getJSONObject("result");
                collectionId = inJB.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);

                id = inJB.getString("id");
                isCollection = inJB.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + inJB.getString("countCollection"));
                // The collection count is read from the result several times. An empty value is
                // skipped. A number under 1000 is shown as (n + 1024) * 3, so 200 becomes 3672,
                // and 1000 or more is shown unchanged.
                if (!StringUtil.isNull(inJB.getString("countCollection"))) {
                    if (Integer.parseInt(inJB.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(inJB.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = inJB.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                // isBookCollection is required here, because getString throws when it is absent.
                isBookCollection = inJB.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // shoucang is set from the current state so that the next collect tap sends the
                // opposite request through http_collection.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                // bookRack mirrors the shelf state the same way, ready for http_addbookrack.
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }

                // Every book field below comes from the nested bookInfo object, not the top-level
                // result.
                JSONObject inbook = inJB.getJSONObject("bookInfo");
                haveVideo=inbook.getString("isVideo");
                // The video lookup is a separate request. Its reply can arrive after this callback
                // finishes, or not at all.
                if (haveVideo.equals("1")){
                    bookNumber=inbook.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }

                Log.e("浏览量", "===========" + browseNumber);
                // The browse count has no empty check, so an empty or non-numeric value throws
                // NumberFormatException here. For example, 300 is shown as (300 + 128) * 10 =
                // 4280, while 2500 is shown as 2500.
                if (Integer.parseInt(inbook.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(inbook.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = inbook.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // mShareNumber holds 1774, the same figure the other loaders write as a literal.
                bookDetailsShareTv.setText(String.valueOf(mShareNumber));

                // mBookId is set before the cover listener below is attached. The listener reads
                // the field at click time, so it always uses the latest reply's id.
                mBookId = inbook.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                // initSection posts for bookId, and its reply fills section_defautId on its own
                // schedule.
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
                // isPaint is read with optString, so it is the only bookInfo key here that may be
                // absent without throwing.
                isPaint = inbook.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = inbook.getString("content");
                // StringUtil.isNull decides whether the description row shows at all. When it does
                // show, showBookDetails fills it with the shortened text.
                if (!StringUtil.isNull(bookContent)) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // false marks the collapsed state. The click handler below reads and flips
                    // this tag, so it must be in place before the first tap.
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean isShrink = (Boolean) bookDetailsContentTv.getTag();
                            // A collapsed description expands to the full text with no line limit.
                            // An expanded one goes back to three lines and the shortened text.
                            if (isShrink) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                // Integer.MAX_VALUE lifts the limit that an earlier collapse set
                                // to three lines.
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
                // getString returns a number as its plain text, so 39.9 shows as "39.9", not
                // "39.90".
                entityPrice=inbook.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                // new BigDecimal throws NumberFormatException on an empty or non-numeric price.
                // That ends the callback before updateBuyStatusUi and the content view.
                price = df.format(new BigDecimal(inbook.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);


                // updateBuyStatusUi needs the price set just above. It also reads isVip and
                // paymentStatus from the earlier chain requests.
                updateBuyStatusUi();
                // The cover load is skipped once the activity is destroyed, since this reply may
                // arrive after the user has left.
                if (!(BookDetailsActivity.this.activity == null || BookDetailsActivity.this.activity.isDestroyed())) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://files.books.example/" + inbook.getString("firstPhoto"), bookDetailsPhoto);
                }
                // The listener is replaced on every reload. Tapping the cover records the read for
                // a signed-in user and then opens the reader, just like the read button.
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
                // A network failure shows the error view. Every field from a previous load stays
                // as it was.
                loadingLayout.showError();
            }
        });


    }

    /**
     * 读取当前悦享刊详情
     */
    private void initPeriodicalLibraryDetails() {
        // Loads the periodical detail once and fills every view from it. A missing key in result,
        // periodicalColumnInfo or bookInfo makes getString/getJSONObject throw JSONException,
        // which skips every later step, including showContent.
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // feedId and userId go into the query unescaped, so they must not contain characters that
        // need URL encoding.
        okHttpUtil.get("http://api.example:8888/app/consulateInfo/findPeriodicalInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                // onStart shows the loading view, so a reload from onResume covers the old content
                // until the reply arrives.
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String body) throws JSONException {

                //  判断请求返回数据是否为-1
                if (body.equals("-1")) {
                    loadingLayout.showError();
                }

                //  result返回结果值
                JSONObject jsonObject = new JSONObject(body).getJSONObject("result");

                //4  获取收藏id
                collectionId = jsonObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);

                id = jsonObject.getString("id");

                //5  获取是否收藏
                isCollection = jsonObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);

                //6  获取收藏数量
                Log.e("JOSN中countCollection", "===========" + jsonObject.getString("countCollection"));
                if (!StringUtil.isNull(jsonObject.getString("countCollection"))) {
                    //7  收藏数量
                    if (Integer.parseInt(jsonObject.getString("countCollection")) < 1000) {
                        // Counts below 1000 are shown scaled, for example 10 becomes (10 + 1024) *
                        // 3 = 3102. Counts of 1000 or more are shown as returned. A non-numeric
                        // value throws NumberFormatException.
                        countCollection = String.valueOf((Integer.parseInt(jsonObject.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = jsonObject.getString("countCollection");
                    }
                }
                // When the check above rejects the value, the earlier countCollection is shown,
                // which is "" on the first load.
                bookDetailsCountCollectionTv.setText(countCollection);

                //8 是否加入书架
                isBookCollection = jsonObject.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);

                //9  判断有无收藏(跟据收藏返回:0-未收藏，1-已收藏)
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    // shoucang is "1" when not collected and "2" when collected. Values other than
                    // "0" or "1" leave both the icon and the flag unchanged.
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                //10 判断是否加入书架
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    // bookRack uses the same encoding: "1" means not on the shelf and "2" means on
                    // the shelf.
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }

                //获取当前刊例的ID
                JSONObject periodicalColumnInfo = jsonObject.getJSONObject("periodicalColumnInfo");
                // periodicalColumnInfo must be present, or getJSONObject throws before any
                // bookInfo field is read. Its id becomes columnId for the reading screens.
                columnId = periodicalColumnInfo.getString("id");

                //11  获取list,悦享刊详细内容
                JSONObject list = jsonObject.getJSONObject("bookInfo");
                //查看是否拥有视频并读取视频信息
                haveVideo = list.getString("isVideo");
                //如果有视频则获取订阅数并对其进行操作
                if (haveVideo.equals("1")) {
                    bookNumber = list.getString("bookNumber");
                    // Runs only when isVideo is "1". Otherwise bookNumber keeps its previous
                    // value, which starts as null.
                    findVideoBuyBookNumber(bookNumber);//查询订阅数
                }
                //浏览数
                Log.e("浏览量", "===========" + browseNumber);
                if (Integer.parseInt(list.getString("browseNumber")) < 1000) {
                    // Browse counts below 1000 are shown scaled, for example 5 becomes (5 + 128) *
                    // 10 = 1330. Counts of 1000 or more are shown as returned.
                    browseNumber = String.valueOf((Integer.parseInt(list.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = list.getString("browseNumber");
                }
                // The browse count is shown before the share count and the section request.
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // The share count is a fixed number and does not depend on the response.
                bookDetailsShareTv.setText(String.valueOf(1774));
                // mBookId comes from bookInfo, which is a different object from the top-level one
                // whose id was stored in id above.
                mBookId = list.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                //加载当前所在小节
                initSection(1);

                //封面图片
                {
                    firstPhoto = list.getString("firstPhoto");
                    Log.e("封面图片", "===========" + firstPhoto);
                }

                //实体书和电子书籍的价格折扣
                {
                    entityDiscount = list.getString("entityDiscount");
                    discount = list.getString("discount");
                }

                //书籍类型
                {
                    catelogType = list.getString("catelogType");
                    Log.e("书籍类型", "===========" + catelogType);
                }

                //书籍名字
                {
                    bookName = list.getString("name");
                    Log.e("书籍名字", "===========" + bookName);
                    // The title view changes only here and in the other loaders, because initView
                    // wrote the empty bookName.
                    bookDetailsName.setText(bookName);
                }

                //作者
                {
                    author = list.getString("author");
                    Log.e("作者名字", "===========" + author);
                    // An empty author leaves the author view with its layout text.
                    if (author != null && !author.equals("")) {
                        bookDetailsAuthor.setText("作者： " + author);
                    }
                }

                //是否为原创绘本
                {
                    // optString returns "" when isPaint is absent, so this key is optional. The
                    // other bookInfo keys are read with getString and are required.
                    isPaint = list.optString("isPaint");
                    Log.e("是不是原创绘本", "===========" + isPaint);
                }

                //简介
                {
                    bookContent = list.getString("content");//简介
                    if (!StringUtil.isNull(bookContent)) {
                        mContentLinear.setVisibility(View.VISIBLE);
                        bookDetailsContentTv.setVisibility(View.VISIBLE);
                        showBookDetails(bookDetailsContentTv, bookContent);
                        // The tag must be set before the listener can run, because the listener
                        // unboxes it. false means collapsed.
                        bookDetailsContentTv.setTag(false);//tag 为 false 表示简介处于收起状态
                        mContentLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                                // Collapsed shows at most 3 lines through showBookDetails.
                                // Expanded lifts the line limit and prefixes the text with "简介：".
                                // The tag flips after each click.
                                if (tag) {
                                    mContentTv.setText("展开");
                                    mContentIv.animate().rotation(0f).setDuration(200);
                                    bookDetailsContentTv.setMaxLines(3);
                                    showBookDetails(bookDetailsContentTv, bookContent);
                                } else {
                                    mContentTv.setText("收回");
                                    mContentIv.animate().rotation(180f).setDuration(200);
                                    bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                    bookDetailsContentTv.setText("简介：" + bookContent);
                                }
                                bookDetailsContentTv.setTag(!tag);
                            }
                        });
                    } else {
                        mContentLinear.setVisibility(View.GONE);
                        bookDetailsContentTv.setVisibility(View.GONE);
                    }
                }

                //实体书籍价格
                {
                    entityPrice = list.getString("entityPrice");
                    // The entity price is shown as returned, without going through df.
                    entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                    Log.e("实体书籍价格", "===========" + entityPrice);
                }

                //电子书籍价格
                {
                    // df must already be set when this callback runs. BigDecimal parses the price
                    // string without float rounding. A non-numeric price throws
                    // NumberFormatException.
                    price = df.format(new BigDecimal(list.getString("price")));
                    bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                    Log.e("书籍价格", "===========" + price);
                }

                //  更新购买状态界面
                updateBuyStatusUi();

                //封面图片
                if (activity != null && !activity.isDestroyed()) {
                    // The cover URL joins a fixed image host with firstPhoto, which is read from
                    // bookInfo a second time.
                    String photoUrl = "http://images.example/" + list.getString("firstPhoto");
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, photoUrl, bookDetailsPhoto);
                }

                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A browse record is added only for a known user. Reading starts either
                        // way.
                        if (!StringUtil.isNull(userId)) {
                            //添加浏览记录
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });
                //是否加载正确
                if (StringUtil.isNull(jsonObject.toString())) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }

            @Override
            public void onError(String error) {
                // On failure, the error view replaces loading and all fields keep the values from
                // the previous load.
                loadingLayout.showError();
            }
        });
    }

    /**
     * 名家文库：获取书的详细信息
     */
    private void initMingJiaLibraryDetails() {
        // Loads details for the author library by feedId. It reads isVideo after the description
        // rather than before, and its description toggle changes only the text and line limit.
        // Neither the label nor the arrow moves.
        new OkHttpUtil(this).get("http://books-api.example:8888/app/consulateInfo/findAuthorInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                // The loading view shows until the reply arrives and onSuccess or onError replaces
                // it.
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                if (response.equals("-1")) {
                    loadingLayout.showError();
                }
                // The outer object is used only to reach result, so a reply without result throws
                // immediately.
                JSONObject mObject = new JSONObject(response).getJSONObject("result");
                collectionId = mObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = mObject.getString("id");
                isCollection = mObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                // count is only logged. The checks below read countCollection from the object
                // again.
                String count = mObject.getString("countCollection");
                Log.e("JOSN中countCollection", "===========" + count);
                if (!StringUtil.isNull(mObject.getString("countCollection"))) {
                    if (Integer.parseInt(mObject.getString("countCollection")) < 1000) {
                        // 3 * (n + 1024) gives the same value as the other loaders' (n + 1024) *
                        // 3. For example, 0 gives 3072 and 999 gives 6069.
                        countCollection = String.valueOf((3 * (Integer.parseInt(mObject.getString("countCollection")) + 1024)));
                    } else {
                        countCollection = mObject.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                isBookCollection = mObject.getString("isBookCollection");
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
                // authorColumnInfo is required. Without it getJSONObject throws before any book
                // field is read.
                JSONObject authorColumn = mObject.getJSONObject("authorColumnInfo");
                columnId = authorColumn.getString("id");
                JSONObject mArray = mObject.getJSONObject("bookInfo");
                Log.e("浏览量", "===========" + browseNumber);
                if (Integer.parseInt(mArray.getString("browseNumber")) < 1000) {
                    // 10 * (128 + n) matches the other loaders' browse formula. For example, 872
                    // gives 10000, while a raw 1000 is shown as 1000.
                    browseNumber = String.valueOf((10 * (128 + Integer.parseInt(mArray.getString("browseNumber")))));
                } else {
                    browseNumber = mArray.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // 1500 + 274 evaluates to 1774, the share count the other loaders show.
                bookDetailsShareTv.setText(String.valueOf(1500 + 274));
                mBookId = mArray.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                initSection(1);
                firstPhoto = mArray.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);

                entityDiscount = mArray.getString("entityDiscount");
                discount = mArray.getString("discount");
                catelogType = mArray.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = mArray.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = mArray.getString("author");
                Log.e("作者名字", "===========" + author);
                if (!(author == null || author.equals(""))) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = mArray.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                //书本简介
                bookContent = mArray.getString("content");
                // An empty description only hides the text view. The row keeps whatever visibility
                // the layout gave it.
                if (bookContent == null || bookContent.equals("")) {
                    bookDetailsContentTv.setVisibility(View.GONE);
                } else {
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    //书籍简介的过长省略
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    // This toggle leaves mContentTv and mContentIv as they are, so the label and
                    // arrow keep the layout's state whichever way the text flips.
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            if (tag) {
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv,bookContent);
                            } else {
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });

                }

                //是否拥有视频
                haveVideo = mArray.getString("isVideo");
                // The video check runs after the description here but still before the prices, so
                // a missing isVideo key stops the prices and buy status from showing.
                if (haveVideo.equals("1")) {
                    bookNumber = mArray.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                //实体书价格
                entityPrice = mArray.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                //电子书价格
                price = df.format(new BigDecimal(mArray.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);
                updateBuyStatusUi();
                if (activity != null && !activity.isDestroyed()) {
                    // The cover comes from firstPhoto under this loader's own image host.
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://cover-images.example/" + mArray.getString("firstPhoto"), bookDetailsPhoto);
                }

                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });

                if (!StringUtil.isNull(mObject.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String error) {
                // Network failure only switches to the error view.
                loadingLayout.showError();
            }
        });
    }

    private void initHomeSearchHome() {
        // Loads details by bookId rather than feedId, and serves both the search source and any
        // unknown source. Every field is read from the result object itself, with no nested
        // bookInfo or column object. The cover comes from the photo key instead of firstPhoto.
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.example:8888/app//readClass/findBookInfo?id=" + bookId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                // A reply of "-1" stops here after showing the error view, so no field changes.
                if (json.equals("-1")) {
                    loadingLayout.showError();
                    return;
                }
                // The result object carries the book fields directly in this reply.
                JSONObject jsonObject = new JSONObject(json).getJSONObject("result");

                collectionId = jsonObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "==========="+collectionId);
                id = jsonObject.getString("id");
                Log.e("JOSN中result id", "==========="+id);
                isCollection = jsonObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "==========="+isCollection);
                Log.e("JOSN中countCollection", "==========="+jsonObject.getString("countCollection"));
                // As in the other loaders, an empty count keeps the previous countCollection. For
                // example, 15 becomes (1024 + 15) * 3 = 3117.
                if(!StringUtil.isNull(jsonObject.getString("countCollection"))){
                    if (Integer.parseInt(jsonObject.getString("countCollection")) < 1000){
                        countCollection = String.valueOf((1024 + Integer.parseInt(jsonObject.getString("countCollection")))*3);

                    }else {
                        countCollection = jsonObject.getString("countCollection");

                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                // The browse count sits on the result object here. For example, 10 is shown as
                // (128 + 10) * 10 = 1380.
                if (Integer.parseInt(jsonObject.getString("browseNumber")) < 1000){
                    browseNumber = String.valueOf((128 + Integer.parseInt(jsonObject.getString("browseNumber")))* 10) ;
                }else {
                    browseNumber = jsonObject.getString("browseNumber");
                }
                Log.e("浏览量", "==========="+jsonObject.getString("browseNumber"));
                bookDetailsBrowseNumberTv.setText(browseNumber);

                // The share count is set before the collect and shelf icons in this loader.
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
                // mBookId here is the top-level id, the same value stored in id above.
                mBookId = jsonObject.getString("id");
                Log.e("mBookId", "==========="+mBookId);
                initSection(1);

                // firstPhoto is stored for the reading screens and the paper-book purchase, while
                // the cover below loads from the photo key.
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

                // A null check comes before equals, although getString never returns null for a
                // present key.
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
                // isVideo is read after the description in this loader, still before the prices.
                haveVideo = jsonObject.getString("isVideo");
                if(haveVideo.equals("1")) {
                    bookNumber = jsonObject.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                entityPrice = jsonObject.getString("entityPrice");

                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "==========="+entityPrice);
                // The price must parse as a BigDecimal. df then rounds it to two decimals, so 8
                // shows as "8.00".
                price = df.format(new BigDecimal(jsonObject.getString("price")));

                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "==========="+price);

                updateBuyStatusUi();

                if(activity != null && !activity.isDestroyed()){
                    // The cover reads photo. A reply without that key throws here, after the
                    // prices and buy status are already shown but before the content view replaces
                    // loading.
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
                // Failure leaves the fields from any previous load in place.
                loadingLayout.showError();
            }
        });
    }
    private void initJiaoFuLibrary() {
        // Loads courseware details by feedId. It reads no column object, so columnId keeps its
        // previous value.
        OkHttpUtil okHttpUtillibrary = new OkHttpUtil(this);
        // feedId and userId are concatenated into the query unencoded.
        okHttpUtillibrary.get("http://api.example:8888/app/readClass/findCoursewareInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                // Parsing continues after the error view is shown.
                if (s.equals("-1")) {
                    loadingLayout.showError();
                }
                // js1 holds the result object, and js2 further down holds its bookInfo.
                JSONObject js = new JSONObject(s);
                JSONObject js1 = js.getJSONObject("result");

                collectionId = js1.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);

                id = js1.getString("id");

                isCollection = js1.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);

                Log.e("JOSN中countCollection", "===========" + js1.getString("countCollection"));
                if (!StringUtil.isNull(js1.getString("countCollection"))) {
                    // For example, 999 is shown as (999 + 1024) * 3 = 6069, while 1000 is shown as
                    // 1000.
                    if (Integer.parseInt(js1.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(js1.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = js1.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                isBookCollection = js1.getString("isBookCollection");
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
                // The browse count, ids, prices and description all come from this nested object.
                JSONObject js2 = js1.getJSONObject("bookInfo");

                Log.e("浏览量", "===========" + browseNumber);
                // For example, 0 is shown as (0 + 128) * 10 = 1280, so a book nobody has opened
                // still shows a four-digit count.
                if (Integer.parseInt(js2.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(js2.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = js2.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);

                bookDetailsShareTv.setText(String.valueOf(1774));


                // mBookId is set before initSection starts. The section request itself uses
                // bookId.
                mBookId = js2.getString("id");
                Log.e("mBookId", "===========" + mBookId);

                /**调用章节列表查询方法*/
                initSection(1);

                firstPhoto = js2.getString("firstPhoto");

                Log.e("封面图片", "===========" + firstPhoto);

                entityDiscount = js2.getString("entityDiscount");

                discount = js2.getString("discount");

                catelogType = js2.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);

                bookName = js2.getString("name");
                Log.e("书籍名字", "===========" + bookName);

                bookDetailsName.setText(bookName);

                author = js2.getString("author");
                Log.e("作者名字", "===========" + author);

                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                isPaint = js2.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                // An empty description hides both the row and the text, so no toggle listener is
                // attached for this reply.
                bookContent = js2.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            // The tag reads true only after one expand tap, so the first tap
                            // always takes the expand branch.
                            if (tag) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介："+bookContent);
                            }
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                // isVideo must be present. Only "1" adds the bookNumber lookup.
                haveVideo = js2.getString("isVideo");
                if (haveVideo.equals("1")) {
                    bookNumber = js2.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }

                entityPrice = js2.getString("entityPrice");
                entityBookCostTv.setText("\u00A5" + entityPrice  + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                // The e-book price goes through BigDecimal and df, while the paper price above
                // does not.
                price = df.format(new BigDecimal(js2.getString("price")));
                bookDetailsCostTv.setText("\u00A5" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();

                // The cover load is skipped once the activity is destroyed.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.example/" + js2.getString("firstPhoto"),
                            bookDetailsPhoto);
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

                // The content view replaces loading only after every field above was read without
                // an exception.
                if (!StringUtil.isNull(js1.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }


            }

            @Override
            public void onError(String errorMsg) {
                loadingLayout.showError();
            }
        });
    }

    /**
     * Loads the book, its collection and bookshelf state, and its column, then fills the views.
     * Any missing field read with getString throws JSONException out of onSuccess before the
     * loading layout leaves its loading state.
     */
    private void initJiaoCaiLiarary() {
        //请求网络
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // feedId and userId are appended without encoding, so they must already be URL-safe.
        okHttpUtil.get("http://api.example:8888/app/consulateInfo/findTeachMaterialInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                // The loading view shows until one of the two callbacks replaces it.
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String resultData) throws JSONException {

                // The callback reports failure as the literal string "-1" rather than calling
                // onError.
                if(resultData.equals("-1")){
                    loadingLayout.showError();
                    return;
                }
                // jsonObject1 is the whole reply, and jsonObject is its result.
                JSONObject jsonObject1 = new JSONObject(resultData);
                JSONObject jsonObject = jsonObject1.getJSONObject("result");
                // collectionId is kept for http_collection, which sends it as ids.
                collectionId = jsonObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = jsonObject.getString("id");
                isCollection = jsonObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + jsonObject.getString("countCollection"));
                // An empty count is skipped, so the view keeps the previous value, initially "".
                if(!StringUtil.isNull(jsonObject.getString("countCollection"))){
                    // Counts under 1000 are displayed as (n + 1024) * 3, so 5 shows as 3087. From
                    // 1000 up, the raw value is shown.
                    if(Integer.parseInt(jsonObject.getString("countCollection"))<1000){
                        countCollection = String.valueOf((Integer.parseInt(jsonObject.getString("countCollection"))+1024)*3);
                    }else{
                        countCollection =jsonObject.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = jsonObject.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                //收藏教材
                if ("0".equals(isCollection)) {//未收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang ="1";
                } else if ("1".equals(isCollection)) {//是已收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang ="2";
                }
                //书架教材
                if ("0".equals(isBookCollection)) {//未加入书架
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack ="1";
                } else if ("1".equals(isBookCollection)) {//已加入书架
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack ="2";
                }
                //教材栏目
                JSONObject jsonObject2 = jsonObject.getJSONObject("teachMaterialColumnInfo");
                // columnId from teachMaterialColumnInfo goes to both reading screens.
                columnId = jsonObject2.getString("id");
                //书籍详情json
                JSONObject jsonObject3 = jsonObject.getJSONObject("bookInfo");
                //浏览量
                Log.e("浏览量", "===========" + browseNumber);
                // browseNumber must be an integer string. Unlike countCollection, an empty value
                // is not skipped and parseInt throws. Values under 1000 are shown as (n + 128) *
                // 10, so 5 shows as 1330.
                if(Integer.parseInt(jsonObject3.getString("browseNumber"))<1000){
                    browseNumber = String.valueOf((Integer.parseInt(jsonObject3.getString("browseNumber"))+128)*10);
                }else{
                    browseNumber =jsonObject3.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // The share count is a fixed value and does not come from the response.
                bookDetailsShareTv.setText(String.valueOf(1774));
                //书籍详情id
                mBookId = jsonObject3.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                // This runs before the cover, price and type fields below are parsed, so only
                // mBookId and earlier fields hold this response's values at that point.
                initSection(1);
                //封面图片
                firstPhoto = jsonObject3.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                //折扣
                entityDiscount = jsonObject3.getString("entityDiscount");
                discount=jsonObject3.getString("discount");
                //书籍类型
                catelogType = jsonObject3.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                //书名
                bookName = jsonObject3.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                // The title view takes the name here and keeps it until the next reload.
                bookDetailsName.setText(bookName);
                //作者
                author = jsonObject3.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                //是不是原创绘本
                isPaint = jsonObject3.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                //书籍简介
                bookContent = jsonObject3.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // The tag must be set before any click, because onClick unboxes it. false
                    // means collapsed to three lines.
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            // true means expanded, so this branch collapses the text back to the
                            // shortened form.
                            if (tag) {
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
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                //查询有无视频
                haveVideo = jsonObject3.getString("isVideo");
                // The video lookup runs only when isVideo is exactly "1".
                if (haveVideo.equals("1")) {
                    bookNumber = jsonObject3.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                //实体书籍价格
                entityPrice = jsonObject3.getString("entityPrice");
                // entityPrice is shown as received, while the e-book price goes through df.
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                //书籍价格
                price = df.format(new BigDecimal(jsonObject3.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);
                //根据购买状态更新界面
                updateBuyStatusUi();

                // The cover is skipped when activity is null or destroyed. This keeps the image
                // load off a dead activity.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.example/" + jsonObject3.getString("firstPhoto"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The read is recorded only for a signed-in user, but reading starts
                        // either way.
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(mBookId);
                        }

                        startToRead();
                    }
                });
                // Reaching this point means every required key was present and parsed.
                if(!StringUtil.isNull(jsonObject.toString())){
                    loadingLayout.showContent();
                }else{
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String resultData) {
                // On error the fields keep the previous load's values.
                loadingLayout.showError();
            }
        });
    }

    private void initPaintLibraryDetails() {

        // Loads details for the picture-book library by feedId. It reads paintColumnInfo for
        // columnId and otherwise fills the same fields as the other loaders.
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo/findPaintInfo?id=" + feedId + "&userId=" + userId,
                new OkHttpUtil.HttpCallback() {
                    //请求开始
                    @Override
                    public void onStart() {
                        loadingLayout.showLoading();
                    }
                    @Override
                    public void onSuccess(String json) throws JSONException {
                        //请求成功

                        if (json.equals("-1")) {
                            //请求数据失败
                            loadingLayout.showError();
                        }

                        // contentJson is the whole reply, and result below is its result object.
                        JSONObject contentJson = new JSONObject(json);
                        JSONObject result = contentJson.getJSONObject("result");   //取result里的内容

                        collectionId = result.getString("collectionId");
                        Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);

                        id = result.getString("id");

                        isCollection = result.getString("isCollection");        //是否收藏
                        Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);

                        //获取收藏数
                        Log.e("JOSN中countCollection", "===========" + result.getString("countCollection"));
                        // For example, 7 is shown as (7 + 1024) * 3 = 3093.
                        if (!StringUtil.isNull(result.getString("countCollection"))) {  //收藏数
                            if (Integer.parseInt(result.getString("countCollection")) < 1000) {
                                countCollection = String.valueOf((Integer.parseInt(result.getString("countCollection")) + 1024) * 3);

                            } else {
                                countCollection = result.getString("countCollection");
                            }
                        }
                        bookDetailsCountCollectionTv.setText(countCollection);
                        //是否加入书架
                        isBookCollection = result.getString("isBookCollection");
                        Log.e("JOSN中result返回的是否加入书架","==========="+isBookCollection);

                        if ("0".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                            shoucang = "1";
                        } else if ("1".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                            shoucang = "2";
                        }

                        if ("0".equals(isBookCollection)) {
                            //未加入
                            commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                            bookRack = "1";
                        } else if ("1".equals(isBookCollection)) {
                            //已加入
                            commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                            bookRack = "2";
                        }

                        // paintColumnInfo is required, or getJSONObject throws before the book
                        // fields.
                        JSONObject paintColumnInfo = result.getJSONObject("paintColumnInfo");//原创绘本
                        columnId = paintColumnInfo.getString("id");                       //栏目ID

                        JSONObject jsonObject = result.getJSONObject("bookInfo");

                        Log.e("浏览量", "===========" + browseNumber);
                        // For example, 72 is shown as (72 + 128) * 10 = 2000.
                        if (Integer.parseInt(jsonObject.getString("browseNumber")) < 1000) {

                            browseNumber = String.valueOf((Integer.parseInt(jsonObject.getString("browseNumber")) + 128) * 10);

                        } else {
                            browseNumber = jsonObject.getString("browseNumber");
                        }

                        //浏览量
                        bookDetailsBrowseNumberTv.setText(browseNumber);

                        //分享量
                        bookDetailsShareTv.setText(String.valueOf(1774));

                        // mBookId is taken from bookInfo and used later by reads, comments and
                        // purchases.
                        mBookId = jsonObject.getString("id");
                        Log.e("mBookId", "===========" + mBookId);

                        initSection(1);
                        //封面图片
                        firstPhoto = jsonObject.getString("firstPhoto");
                        Log.e("封面图片", "===========" + firstPhoto);

                        //书籍实体折扣
                        entityDiscount = jsonObject.getString("entityDiscount");
                        //书籍电子折扣
                        discount = jsonObject.getString("discount");

                        //书籍类型
                        catelogType = jsonObject.getString("catelogType");
                        Log.e("书籍类型", "===========" + catelogType);

                        //书籍名字
                        bookName = jsonObject.getString("name");
                        Log.e("书籍名字", "===========" + bookName);
                        bookDetailsName.setText(bookName);

                        //作者名字
                        author = jsonObject.getString("author");
                        Log.e("作者名字", "===========" + author);
                        if (author != null && !author.equals("")) {
                            bookDetailsAuthor.setText("作者： " + author);
                        }

                        // optString gives an empty string when isPaint is absent. isPaint is only
                        // logged in this class.
                        isPaint = jsonObject.optString("isPaint");

                        Log.e("是不是原创绘本", "===========" + isPaint);

                        //書籍簡介
                        bookContent = jsonObject.getString("content");
                        if (bookContent != null && !bookContent.equals("")) {
                            mContentLinear.setVisibility(View.VISIBLE);
                            bookDetailsContentTv.setVisibility(View.VISIBLE);
                            showBookDetails(bookDetailsContentTv, bookContent);
                            bookDetailsContentTv.setTag(false);
                            mContentLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Boolean flag = (Boolean) bookDetailsContentTv.getTag();

                                    // flag is the expanded state that the previous tap stored in
                                    // the tag.
                                    if (flag) {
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
                                    bookDetailsContentTv.setTag(!flag);
                                }
                            });
                        } else {
                            mContentLinear.setVisibility(View.GONE);
                            bookDetailsContentTv.setVisibility(View.GONE);
                        }

                        haveVideo = jsonObject.getString("isVideo");
                        if (haveVideo.equals("1")) {
                            bookNumber = jsonObject.getString("bookNumber");
                            findVideoBuyBookNumber(bookNumber);
                        }

                        //書藉實體价格
                        entityPrice = jsonObject.getString("entityPrice");
                        entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                        Log.e("实体书籍价格", "===========" + entityPrice);

                        //書籍價格
                        price = df.format(new BigDecimal(jsonObject.getString("price")));
                        bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                        Log.e("书籍价格", "===========" + price);

                        // The buy status is refreshed only after both prices are shown.
                        updateBuyStatusUi();

                        if (activity != null && !activity.isDestroyed()) {
                            // The cover URL joins this loader's image host with firstPhoto.
                            GlidLoad.SetImagView_book(BookDetailsActivity.this, ("http://images.example/" + jsonObject.getString("firstPhoto")), bookDetailsPhoto);
                        }

                        bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!StringUtil.isNull(userId)) {
                                    addUserRecordsInfo(mBookId);
                                }
                                startToRead();
                            }
                        });
                        // The branches are written in the opposite order but behave like the other
                        // loaders: non-empty result text shows the content.
                        if (StringUtil.isNull(result.toString())) {
                            //请求数据为空
                            loadingLayout.showEmpty();
                        } else {
                            //请求数据成功
                            loadingLayout.showContent();
                        }
                    }
                    // Failure only switches the layout to its error view.
                    @Override
                    public void onError(String e) {
                        //请求数据失败
                        loadingLayout.showError();
                    }
                });
    }

    /**
     * feedId and userId are appended to the query string without encoding, so their values must
     * already be valid in a URL.
     */
    private void initReadBookDetails() {
        new OkHttpUtil(this).get("http://api.example:8888/app/outside/findOutsideInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // The body "-1" is the failure signal, so the parse below is skipped and the error
                // view is shown.
                if (response.equals("-1")) {
                    loadingLayout.showError();
                    return;
                }
                // The result object holds the collection data and the two nested objects read
                // below.
                JSONObject res = new JSONObject(response).getJSONObject("result");
                collectionId = res.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = res.getString("id");
                Log.e("JOSN中result返回的ID", "===========" + id);
                // isCollection drives the collect icon and shoucang further down.
                isCollection = res.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + res.getString("countCollection"));
                // small counts are shown scaled up
                if (!StringUtil.isNull(res.getString("countCollection"))) {
                    // Counts under 1000 are shown as 3 × (count + 1024), e.g. 5 becomes 3087. A
                    // non-numeric value throws NumberFormatException, which this callback does not
                    // catch.
                    if (Integer.parseInt(res.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf(3 * (Integer.parseInt(res.getString("countCollection")) + 1024));
                    } else {
                        countCollection = res.getString("countCollection");
                    }
                }
                // If the count was empty, the text keeps the last value of countCollection, which
                // starts as "".
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = res.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);

                // isCollection "0" maps shoucang to "1" and "1" maps it to "2". Any other value
                // leaves both the icon and shoucang unchanged.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                // Same mapping for the bookshelf: "0" gives bookRack "1" and "1" gives "2".
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }

                // outsideColumnInfo must be present. Its id becomes columnId for the reading
                // screens.
                JSONObject res1 = res.getJSONObject("outsideColumnInfo");
                columnId = res1.getString("id");
                JSONObject res2 = res.getJSONObject("bookInfo");
                Log.e("浏览量", "===========" + browseNumber);
                // Counts under 1000 are shown as 10 × (count + 128), e.g. 5 becomes 1330. Unlike
                // the collection count there is no empty check, so a missing or empty value throws
                // here.
                if (Integer.parseInt(res2.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf(10 * (Integer.parseInt(res2.getString("browseNumber")) + 128));
                } else {
                    browseNumber = res2.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // The share count always shows 1774, whatever the response holds.
                bookDetailsShareTv.setText(String.valueOf(
                        1774
                ));

                // optString gives an empty string when bookInfo has no id, where the other loaders
                // throw. An empty mBookId would then reach reads, comments and purchases.
                mBookId = res2.optString("id");
                Log.e("mBookId", "===========" + mBookId);
                // mBookId is assigned before this call. The fields read below are still unset when
                // it runs.
                initSection(1);
                firstPhoto = res2.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = res2.getString("entityDiscount");
                discount = res2.getString("discount");
                catelogType = res2.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = res2.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                // The name appears in the title now and is also passed to both reading screens and
                // the purchase calls.
                bookDetailsName.setText(bookName);
                author = res2.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = res2.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = res2.getString("content");
                // The null check adds nothing for a key read with getString; the empty check
                // decides.
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // The tag holds the expanded state and starts collapsed. The click handler
                    // unboxes it, so it must be set before the listener can fire.
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            // tag true means the full text is showing, so this branch collapses
                            // it.
                            if (tag) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                // Integer.MAX_VALUE removes the line limit so the full synopsis
                                // shows.
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                haveVideo = res2.getString("isVideo");
                // getString throws when "isVideo" is absent. Only "1" triggers the bookNumber
                // lookup.
                if (haveVideo.equals("1")) {
                    bookNumber = res2.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }


                entityPrice = res2.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                // The price string is parsed as an exact BigDecimal before formatting. A
                // non-numeric price throws NumberFormatException.
                price = df.format(new BigDecimal(res2.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();
                // The cover is loaded only while the activity field is set and not destroyed.
                // Otherwise no image request starts.
                if (activity == null || activity.isDestroyed()) {

                } else {
                    // The cover loads from firstPhoto under this loader's image host.
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://images.example/" + res2.getString("firstPhoto"), bookDetailsPhoto);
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

                // The content view replaces the loading view only after every field above has been
                // filled.
                if (!StringUtil.isNull(res.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String error) {
                // Failure leaves every field as the previous load set it.
                loadingLayout.showError();
            }
        });
    }
    /**
    * 初始化信息
    * */
    private void initLibraryDetails() {
        // Loads library details by feedId. It reads libraryColumnInfo for columnId and fills the
        // same fields as the other loaders.
        new OkHttpUtil(this).get("http://api.example:8888/app/libraryInfo/findLibraryInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A "-1" reply stops here, so the fields keep the values of any earlier load.
                if(data.equals("-1")) {
                    loadingLayout.showError();
                    return;
                }
                // jsonObj is the full reply, and resultObject is its result.
                JSONObject jsonObj = new JSONObject(data);
                JSONObject resultObject = jsonObj.getJSONObject("result");
                collectionId = resultObject.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = resultObject.getString("id");
                isCollection = resultObject.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + resultObject.getString("countCollection"));
                // For example, 512 is shown as (512 + 1024) * 3 = 4608.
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
                // libraryColumnInfo is required and supplies columnId.
                JSONObject obj_0 = resultObject.getJSONObject("libraryColumnInfo");
                columnId = obj_0.getString("id");
                JSONObject book_info = resultObject.getJSONObject("bookInfo");
               //浏览量
                Log.e("浏览量", "===========" + browseNumber);
                // For example, 150 is shown as (150 + 128) * 10 = 2780.
                if (Integer.parseInt(book_info.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(book_info.getString("browseNumber"))+128)*10);
                } else {
                    browseNumber = book_info.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(1774));
                // mBookId is read from book_info, not from the top-level id.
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
                // The description must be present as a key. An empty value hides the row and the
                // text.
                bookContent = book_info.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast to primitive boolean unboxes the tag, which was set to
                            // false before this listener was attached.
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
                // Only isVideo "1" starts the video lookup, and the lookup's reply can come after
                // the reader has already opened.
                haveVideo = book_info.getString("isVideo");
                if(haveVideo.equals("1")) {
                    bookNumber = book_info.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                entityPrice = book_info.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                // For example, "19.9" formats to "19.90", and "0" to "0.00", which
                // updateBuyStatusUi treats as free.
                price = df.format(new BigDecimal(book_info.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);
                //图书购买情况
                updateBuyStatusUi();
                if (activity != null && !activity.isDestroyed()) {
                    // The cover URL joins this loader's static host with firstPhoto.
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
                // A reply that got this far shows the content view.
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

    private void initPeriodicalBoutiqueDetails() {

        // Logs the collectionId left by any previous load, empty on the first, before the request
        // starts.
        Log.e("JOSNffff", "===========" + collectionId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(BookDetailsActivity.this);
        // Loads article details by feedId. It reads no column object, and its cover comes from
        // bookInfo's photo key rather than firstPhoto.
        okHttpUtil.get("http://api.example:8888/app/articleInfo/qualityArticleDetail?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // Parsing goes on after the error view is shown.
                if (result.equals("-1")) {
                    loadingLayout.showError();
                }
                // act is the result object of the reply.
                JSONObject act = new JSONObject(result).getJSONObject("result");
                collectionId = act.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = act.getString("id");
                Log.e("JOSN中result返回的ID", "===========" + id);
                isCollection = act.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);


                Log.e("JOSN中countCollection", "===========" + act.getString("countCollection"));
                // Small counts are shown scaled up
                if (!StringUtil.isNull(act.getString("countCollection"))) {
                    // For example, 100 is shown as (100 + 1024) * 3 = 3372.
                    if (Integer.parseInt(act.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(act.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = act.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                // This loader sets the share count right after the collection count, before the
                // icons and the browse count.
                bookDetailsShareTv.setText(String.valueOf(1774));
                isBookCollection = act.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                Log.e("888888888", "===========" + isCollection);
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }
                Log.e("dddd", "===========" + isBookCollection);
                JSONObject bookInfo = act.getJSONObject("bookInfo");
                // isVideo is read before browseNumber here, so the video lookup can start even if
                // the browse count later fails to parse.
                haveVideo = bookInfo.getString("isVideo");

                Log.e("33333", "===========" + haveVideo);
                if (haveVideo.equals("1")) {
                    bookNumber=bookInfo.getString("bookNumber");
                    Log.e("44444", "===========" + bookNumber);
                    findVideoBuyBookNumber(bookNumber);
                }
                // Small counts are shown scaled up
                if (Integer.parseInt(bookInfo.getString("browseNumber")) < 1000) {
                    // For example, 999 is shown as (999 + 128) * 10 = 11270, while 1000 is shown
                    // as 1000.
                    browseNumber = String.valueOf((Integer.parseInt(bookInfo.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = bookInfo.getString("browseNumber");

                }
                Log.e("5555", "===========" + bookNumber);
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // mBookId is the bookInfo id that reads, comments and purchases use.
                mBookId = bookInfo.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                initSection(1);
                firstPhoto = bookInfo.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = bookInfo.getString("entityDiscount");
                discount = bookInfo.getString("discount");
                catelogType = bookInfo.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = bookInfo.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = bookInfo.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = bookInfo.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = bookInfo.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // Tag holds whether the description is expanded
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean flag = (Boolean) bookDetailsContentTv.getTag();
                            if (flag) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0.0F).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180.0F).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!flag);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                // The paper price is shown as received.
                entityPrice = bookInfo.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                price = df.format(new BigDecimal(bookInfo.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();

                if (activity != null && !activity.isDestroyed()) {
                    // The cover reads bookInfo's photo key. If it is absent, this throws after the
                    // buy status is already updated.
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.example/" + bookInfo.getString("photo"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();

                    }
                });
                // Content shows only after every field above was read.
                if (!StringUtil.isNull(act.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }

            }

            @Override
            public void onError(String error_msg) {
                loadingLayout.showError();
            }
        });
    }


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
                // Parsing goes on after the error view is shown.
                if (data.equals("-1")) {
                    //返回-1时显示错误
                    loadingLayout.showError();
                }
                // result here is the whole reply, and object is its result member.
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

                // qualityEducationColumnInfo must exist, or getJSONObject throws before bookInfo
                // is read.
                JSONObject mQuality = object.getJSONObject("qualityEducationColumnInfo");
                columnId = mQuality.getString("id");


                JSONObject book = object.getJSONObject("bookInfo");
                // isVideo is the first bookInfo key read here, so the video lookup can start even
                // if a later key is missing.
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
                // mBookId comes from bookInfo and is set before initSection starts.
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
                // The title view shows the name from this reply.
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


                // The paper price keeps the server's text exactly.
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
                    // The cover URL joins this loader's media host with firstPhoto.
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
                // The content view replaces loading only once every field above has been read.
                if (!StringUtil.isNull(object.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String error) {
                // On failure only the error view shows, and all fields keep their values.
                loadingLayout.showError();
            }
        });
    }

    /**
     * Fills the collapsed description: the "简介：" label plus as many characters as fit in about two
     * and a half lines of 13sp glyphs, measured from one CJK character, with … added when the text
     * is cut.
     */
    private void showBookDetails(TextView mTextsView, String details) {
        Paint mPaint = new Paint();
        // The glyph is measured at 13sp converted to pixels, so the limit follows that text size
        // rather than the view's own setting.
        mPaint.setTextSize(DensityUtil.sp2px(this, 13));
        float width = mPaint.measureText("龙");
        // This is how many 13sp CJK glyphs fit on one line. At a width of 1080 px with a 39 px
        // glyph that gives about 27.7, so maxLenght is 69, about 2.5 lines. Before layout the
        // measured width is 0, so maxLenght is 0 and only "…" follows the label.
        float maxTextViewWidth = mTextsView.getMeasuredWidth() / width;
        int maxLenght = (int) (2.5 * (maxTextViewWidth));
        // Text no longer than maxLenght is shown whole with no ellipsis. For example, 40
        // characters against a limit of 69 stay complete, while 100 are cut to 69 plus ….
        if (details.length() > maxLenght) {
            // substring counts UTF-16 units, so characters outside the basic plane count as two
            // and may be split at the cut.
            String s = details.substring(0, maxLenght);
            s += "…";

            mTextsView.setText("简介：" + s);
        } else {
            mTextsView.setText("简介：" + details);

        }
    }

    /**
     * Loads the first page of comments for bookId. It updates the heading with the total and swaps
     * the adapter's rows for the new list.
     */
    private void initComment() {
        // pageIndex is fixed at 1, so later pages are only reachable through MoreCommentActivity.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("commentId", bookId);
        // This requests only the first page, 15 comments, keyed by bookId as commentId.
        new OkHttpUtil(this).post("http://books.example:8888/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("评论列表返回", "===========" + data);
                // A reply without result, or invalid JSON, throws here and leaves the list as it
                // was.
                JSONObject jsonObject = new JSONObject(data).getJSONObject("result");
                // The heading shows the server's total, which can be larger than the number of
                // rows on this page.
                String mTvNum = jsonObject.getString("total");
                bookDetailsTvCommentNum.setText("读后感（" + mTvNum + "）");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                List<JavaBean> list = new ArrayList<>();
                // Rows are collected into a new list first, so the adapter's list changes in one
                // step after parsing.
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
                        // commentId goes into the first bean field, which the row binding does not
                        // display.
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
                // Notifying after the in-place swap lets the list view redraw with the new rows.
                adapter.notifyDataSetChanged();

            }

            // On error the comment list and the count keep their previous contents.
            @Override
            public void onError(String error) {
            }
        });
    }


    /**
     * ButterKnife routes taps on these ten views here. The switch on the view id picks the action,
     * and the cases that need a login send signed-out users to LoginActivity.
     */
    @OnClick({R.id.book_title_left, R.id.comment_layout_img_bookrack, R.id.book_details_readbook_tv, R.id.book_entity_details_simple_cost_tv, R.id.book_details_tv_more, R.id.comment_layout_img_collection, R.id.comment_layout_img_praise, R.id.comment_layout_img_share, R.id.book_details_simple_cost_tv, R.id.book_details_simple_buyvip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_details_simple_buyvip_tv://开通会员
                intent = new Intent(BookDetailsActivity.this, MemberActivity.class);
                // REQUEST_BUY_VIP makes onActivityResult reload the user data when MemberActivity
                // returns.
                startActivityForResult(intent, REQUEST_BUY_VIP);
                break;
            case R.id.book_title_left:
                // The back arrow just closes this screen.
                finish();
                break;
            case R.id.comment_layout_img_bookrack://加入书架页
                // Shelving needs a signed-in user and sends bookRack, as set by the last detail
                // reply.
                if (!StringUtil.isNull(userId)) {
                    http_addbookrack();
                } else {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }

                break;
            case R.id.book_details_readbook_tv://开始阅读
                //添加浏览记录
                if (!StringUtil.isNull(userId)) {
                    // The read is recorded only for a signed-in user, but the reader opens either
                    // way.
                    addUserRecordsInfo(mBookId);
                }
                startToRead();
                break;
            case R.id.book_entity_details_simple_cost_tv:
                // recordsType stays "3" until the points dialog's confirm sets it to "1".
                recordsType = "3";
                intent = new Intent(BookDetailsActivity.this, BuyEntityBookActivity.class);
                intent.putExtra("entityPrice", entityPrice);
                intent.putExtra("entityDiscount", entityDiscount);
                intent.putExtra("bookName", bookName);
                // The purchase screen gets mBookId, the id from the detail reply, not the intent's
                // bookId.
                intent.putExtra("bookId", mBookId);
                intent.putExtra("firstPhoto", firstPhoto);
                // When this returns, onActivityResult reloads the user data so the buy state
                // refreshes.
                startActivityForResult(intent, REQUEST_BUY_ENTITY_BOOK);
                break;
            case R.id.book_details_tv_more:
                intent = new Intent(BookDetailsActivity.this, MoreCommentActivity.class);
                // The full comment list is keyed by the intent's bookId, the same key initComment
                // uses.
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_collection://收藏
                // Collecting needs both a signed-in user and a bookId. If either is missing, the
                // user goes to LoginActivity.
                if (!StringUtil.isNull(userId) && !StringUtil.isNull(bookId)) {
                    http_collection();
                } else {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }
                break;
            case R.id.comment_layout_img_praise:
                // The praise icon opens the full comment list for a signed-in user and sends no
                // request itself.
                if (!StringUtil.isNull(userId) && !StringUtil.isNull(bookId)) {
                    intent = new Intent(BookDetailsActivity.this, MoreCommentActivity.class);
                    intent.putExtra("commentId", bookId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }
                break;
            case R.id.comment_layout_img_share://分享
                // With a bookId present this case does nothing. Only a missing bookId leads to
                // LoginActivity.
                if (StringUtil.isNull(bookId)) {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }
                break;
            case R.id.book_details_simple_cost_tv://电子书付费
                // The points dialog is only for signed-in users, and it reads price and integral,
                // which the detail and user-info replies set.
                if (!StringUtil.isNull(userId)) {
                    // The view is inflated with no parent because it is installed into the
                    // dialog's window below.
                    View jifenView = LayoutInflater.from(BookDetailsActivity.this).inflate(R.layout.dialog_integral_cost, null);//设置dialog布局
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    //获取控件
                    TextView sureIntegralTv = (TextView) jifenView.findViewById(R.id.dialog_integra_cost_waitpay_tv);
                    TextView myIntegralTv = (TextView) jifenView.findViewById(R.id.dialog_integral_cost_myintegral);
                    AmountView selectAmountView = (AmountView) jifenView.findViewById(R.id.dialog_integral_cost_amount);
                    TextView dialogIntegralCostPayTv = (TextView) jifenView.findViewById(R.id.dialog_integral_cost_pay);
                    //显示dialog
                    final AlertDialog alertDialog = builder.create();
                    // show must come before setContentView. An AlertDialog builds its own content
                    // the first time it is shown, and setting the window content afterwards
                    // replaces it.
                    alertDialog.show();
                    alertDialog.getWindow().setContentView(jifenView);
                    // A transparent window background lets the custom layout's own background and
                    // corners show.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // integral is shown as the raw text from initUserInfo.
                    myIntegralTv.setText("我的积分:" + integral);
                    // The price shown in the dialog is truncated toward zero, so "12.50" shows as
                    // 12.
                    int intOutBookCost = (int) Float.parseFloat(price);
                    sureIntegralTv.setText("¥" + intOutBookCost + "元");

                    //借助Math.floor函数向下取整，100积分为1元，不满一百补为零
                    double trans = Math.floor(Float.parseFloat(integral) / 100);
                    // Worked example: integral "250" gives floor(2.5) = 2.0, s becomes "2.0", and
                    // the stepper cap below becomes 2.
                    String s = Double.toString(trans);
                    Log.e("我的积分等于的钱int", "==========" + (int) Float.parseFloat(s));

                    //设置最大的输入
                    if (Float.parseFloat(s) < Float.parseFloat(price)) {

                        // The stepper's maximum is the smaller of the points value and the price.
                        // For example, 2 against 12.50 gives 2, and 30 against 12.50 gives 12.
                        selectAmountView.setGoods_storage((int) Float.parseFloat(s));
                    } else {

                        selectAmountView.setGoods_storage((int) Float.parseFloat(price));
                    }

                    //设置默认开始初始值
                    mJiFenCostInt = (int) Float.parseFloat(price);
                    Log.e("最大输入", "==========" + selectAmountView);
                    Log.e("没点框积分抵扣后价格", "==========" + mJiFenCostInt);
                    //设置监听事件
                    selectAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                        @Override
                        public void onAmountChange(View view, int amount) {
                            // The remaining cost subtracts the chosen points from the unrounded
                            // price and then truncates. For example, 12.50 minus 2 is 10.5, shown
                            // as 10.
                            mJiFenCostInt = (int) (Float.parseFloat(price) - amount);
                            Log.e("点框积分抵扣后的价格int", "==========" + mJiFenCostInt);

                            if (mJiFenCostInt <= 0) {
                                sureIntegralTv.setText("¥" + 0);
                            }
                            sureIntegralTv.setText("¥" + mJiFenCostInt + "元");
                        }
                    });
                    //设置确定监听事件
                    dialogIntegralCostPayTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordsType = "1";//设置积分抵扣买书标识
                            if (mJiFenCostInt <= 0) {//如果剩余金额为0，执行积分兑换
                                // initData starts right after the order request rather than from
                                // its reply. The two requests are not chained.
                                http_jifen_order();
                                alertDialog.dismiss();
                                initData();
                            } else {
                                alertDialog.dismiss();
                                // PayManager gets the truncated remaining cost as text, along with
                                // discount, mBookId, bookName, userId and recordsType.
                                // BuyBookCallback reloads the user data when the payment succeeds.
                                final PayManager pay = new PayManager(BookDetailsActivity.this);
                                PayTypeSheetDialog dialog = new PayTypeSheetDialog(BookDetailsActivity.this);
                                dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                                    @Override
                                    public void onSelectWechat() {
                                        // onSelectWechat passes "2" and onSelectAlipay passes "1"
                                        // as the first argument. The other arguments are the same
                                        // for both.
                                        pay.payBuyBook("2", String.valueOf(mJiFenCostInt), discount,mBookId, bookName, userId, recordsType, new BuyBookCallback());
                                    }

                                    @Override
                                    public void onSelectAlipay() {
                                        pay.payBuyBook("1", String.valueOf(mJiFenCostInt), discount,mBookId, bookName, userId, recordsType, new BuyBookCallback());

                                    }
                                });

                            }


                        }

                    });
                } else {
                    // Signed-out users are sent to LoginActivity with this screen's extras, and
                    // onResume then reloads once they return.
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }

                break;

            default:
                break;

        }
    }

    /**
     * 积分兑换接口
     */
    private void http_jifen_order() {
        // Posts a points-only purchase with a price of 0. A "-1" reply is ignored; any other reply
        // must be JSON, and its result string is shown as the success toast.
        Map<String, Object> params = new HashMap<>();
        params.put("bookInfo.Id", bookId);
        // The price is sent as 0 because this path only runs when points cover the whole cost.
        params.put("bookInfo.price", 0);
        params.put("bookInfo.discount", discount);
        params.put("userInfo.id", userId);
        params.put("buyRecordsName", bookName);
        params.put("buyRecordsType", recordsType);
        new OkHttpUtil(this).post("http://app-server.example:8888/app/order/allIntegralExchange", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // Any reply other than "-1" is parsed, so a non-JSON body throws JSONException
                // here.
                if (!result.equals("-1")) {
                    JSONObject obj = new JSONObject(result);
                    String msg = obj.getString("result");
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, msg);
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 开始阅读电子书
     */
    private void startToRead() {


        // catelogType "1" opens ReadOutFirstPhotoActivity with the intent's bookId. Every other
        // value opens StudyImageActivity at image 0 with mBookId, the first section and the video
        // fields. The two branches set onlyReadType to "1" and "2" respectively.
        if ("1".equals(catelogType)) {
            Intent intent = new Intent(BookDetailsActivity.this, ReadOutFirstPhotoActivity.class);
            intent.putExtra("out_bookId", bookId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("price", price);
            intent.putExtra("paymentStatus", paymentStatus);
            intent.putExtra("discount", discount);
            intent.putExtra("bookName", bookName);
            // Both branches also pass isVip, price, paymentStatus, discount and integral, so the
            // reader sees the buy state at the moment of the tap.
            intent.putExtra("onlyReadType", "1");

            //来源
            intent.putExtra("whereComeFrom", whereComeFrom);
            // columnId is whatever the last loader that reads a column left, and it is empty if
            // none has run.
            intent.putExtra("columnId", columnId);
            intent.putExtra("integral", integral);

            startActivity(intent);
        } else {
            Intent intent = new Intent(BookDetailsActivity.this, StudyImageActivity.class);
            // Image index 0 opens the reader at its first image.
            intent.putExtra("image_index", 0);
            intent.putExtra("bookinfo_id", mBookId);
            // section_defautId is empty if the section reply has not arrived or had no entries.
            intent.putExtra("section_id", section_defautId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("bookNumber", bookNumber);
            intent.putExtra("isVideo", haveVideo);//传递有无视频
            // bookWithVideoUrl and videoId are empty unless findVideoBuyBookNumber has already
            // answered.
            intent.putExtra("bookWithVideoUrl", bookWithVideoUrl);//传递书籍整本视频地址
            intent.putExtra("price", price);
            intent.putExtra("paymentStatus", paymentStatus);
            intent.putExtra("discount", discount);
            intent.putExtra("bookName", bookName);
            intent.putExtra("videoId", videoId);
            intent.putExtra("onlyReadType", "2");
            //来源
            intent.putExtra("whereComeFrom", whereComeFrom);
            intent.putExtra("columnId", columnId);
            intent.putExtra("integral", integral);

            startActivity(intent);
        }


    }

    @Override
    protected void onRestart() {
        Log.e("书籍详情onRestart", "===========onRestart");
        super.onRestart();
        // Reloads the user data and details when the activity comes back from the background.
        // Android calls onResume right after onRestart, and onResume starts its own loads as well.
        initData();
    }


    /**
     * 获取课外阅读的目录
     */
    private void initSection(int pageIndex) {
        // Requests one page of five catalog entries for bookId and keeps only the first entry's id
        // while page is 1. pageIndex only changes the request, not which entry is kept.
        Map<String, Object> params = new HashMap<>();
        params.put("bookInfo.Id", bookId);
        params.put("pageIndex", pageIndex);
        // pageSize is sent as the text "5", while pageIndex goes as an integer.
        params.put("pageSize", "5");
        new OkHttpUtil(this).post("http://app-server.example:8888/app/readClass/listBookCatalogInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("课外阅读章节返回", "========" + json);
                JSONObject obj = new JSONObject(json);
                // result must be an array. An empty array leaves section_defautId unchanged.
                JSONArray array = obj.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject readJSon = array.getJSONObject(i);
                    // page is 1 in every path of this class, so each reply overwrites
                    // section_defautId with its first entry.
                    if (page == 1) {
                        if (i == 0) {
                            section_defautId = readJSon.getString("id");
                            Log.e("section_defautId", "===========" + section_defautId);
                        }
                    }
                }

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 发送评论
     */
    private void http_send(String content) {
        // Posts a comment under mBookId for userId. On success the box is cleared and the first
        // comment page is fetched again; on error the typed text stays in the box.
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", mBookId);
        params.put("content", content);
        params.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://app-server.example:8888/app/userCommentInfo/addUserCommentInfo", params, new OkHttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("评论返回", "======" + json);
                ToastUtils.showSuccessToasty(BookDetailsActivity.this, "发送成功");
                // The box is cleared only after the server replies, so a failed send keeps the
                // text for another try.
                commentLayoutEdittext.setText("");
                initComment();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 新增书架
     */
    private void http_addbookrack() {
        // Posts the shelf change with bookRack as addType. bookId is sent as both collectionId and
        // ids.
        Map<String, Object> params = new HashMap<>();
        params.put("classType", "1");
        params.put("collectionId", bookId);
        params.put("addType", bookRack);
        params.put("ids", bookId);
        // The user id is read from DefaultShared again here instead of using the field.
        params.put("userInfo.id", DefaultShared.getStringValue(BookDetailsActivity.this, "id", ""));
        new OkHttpUtil(this).post("http://app-server.example:8888/app/userBookCollectionInfo/addUserBookCollectionInfo", params, new OkHttpUtil.HttpCallback() {


            @Override
            public void onSuccess(String json) throws JSONException {

                // The toast reads bookRack before initBookDetails reloads and overwrites it, so it
                // reflects the action just sent.
                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "删除书架");
                }
                // page goes back to 1 before the reload, so the next initSection keeps the first
                // entry again.
                page = 1;
                initBookDetails();

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 　收藏
     */
    private void http_collection() {
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        // Posts the collect change with shoucang as addType and collectionId as ids, then reloads
        // the details and comments so the icon and count follow the server.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);
        params.put("classType", 3);

        params.put("collectionId", bookId);
        params.put("userInfo.id", userId);
        params.put("addType", shoucang);
        // collectionId comes from the last detail reply and is empty if none has arrived.
        params.put("ids", collectionId);

        new OkHttpUtil(this).post("http://app-server.example:8888/app/userCollectionInfo/addUserCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                // shoucang still holds the value that was just sent, so "1" means the tap
                // collected the book.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "取消收藏");
                }
                // The reload sets shoucang again from the new isCollection, ready for the next
                // tap.
                initBookDetails();
                initComment();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    private void addUserRecordsInfo(String id) {
        // Posts a read record for the given id. Every callback is empty, so the result is never
        // checked and the reader opens without waiting for it.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("recordId", id);
        params.put("userInfo.id", userId);
        params.put("recordType", "1");
        // This request is sent with the current userId field, and callers only invoke it when that
        // field is non-empty.
        new OkHttpUtil(BookDetailsActivity.this).post("http://app-server.example:8888/app/UserRecordsInfo/addUserRecordsInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload through initData whatever resultCode is, so a cancelled
        // purchase also triggers a refresh.
        switch (requestCode) {
            case REQUEST_BUY_VIP://开通会员后返回
                initData();
                break;
            case REQUEST_BUY_ENTITY_BOOK://点击纸质书 购买纸质书后刷新
                initData();
                break;
            default:
                break;
        }
    }

    private void updateBuyStatusUi() {
        // isVip is compared as text, so an empty value from a failed or skipped user request
        // counts as non-VIP and shows the membership button.
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {

            buyVipTv.setVisibility(View.VISIBLE);
        }
        // Any one condition is enough to hide the e-book price and offer full reading. For
        // example, isVip "0" with price "0.00" hides it, while isVip "0", price "9.90" and
        // paymentStatus "" show it with the trial label.
        if (isVip.equals("1") || price.equals("0.00") || paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.GONE);
            bookDetailsReadbookTv.setText("开始阅读");
        } else {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
            bookDetailsReadbookTv.setText("免费试读");
        }

    }


    /**
     * Passed to PayManager.payBuyBook. Only onPaySuccess is implemented, and it reloads the user
     * data.
     */
    class BuyBookCallback implements PayManager.PayCallback {

        @Override
        public void onPaySuccess() {
            // initData refreshes isVip, integral and paymentStatus and then reloads the details,
            // so the buy state updates after payment.
            initData();
        }
    }


    @Override
    protected void onDestroy() {
        // No request is cancelled in this method. The loaders guard only their cover load with
        // isDestroyed.
        super.onDestroy();
    }

}
