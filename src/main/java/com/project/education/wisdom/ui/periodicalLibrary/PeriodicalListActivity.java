/*
 * Shows a paged grid of books for one column, whose id and title come from the launching intent,
 * and opens a book's detail screen on tap. onCreate binds the views and calls initView. initView
 * builds the adapter and wires the click, refresh, load-more and retry handlers, then shows any
 * cached response for the column before requesting page 1. initData fetches a page of 12 and
 * stores the raw response under the cache name, then passes it to parsePanitListActivityJson,
 * which appends to the shared datas list and sets the loading layout to empty or content. The page
 * field is shared by the handlers, onError and the parser, and both of the last two can step it
 * back.
 */
package com.project.education.wisdom.ui.periodicalLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatisticsUtils;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeriodicalListActivity extends BaseActivity {
    /**
     * Renders datas. Every load appends to or clears that list, then notifies the adapter.
     */
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    private TextView titleTv;
    private LinearLayout backIv;
    private GridView bookGrid;
    /**
     * Column id from the intent. It goes into the request URL and into the cache file name.
     */
    String btnId = "";
    String title = "";

    @BindView(R.id.fg_library_refreshLayout)//下拉
    SmartRefreshLayout fgLibraryRefreshLayout;
    @BindView(R.id.fg_library_loadinglayout)//加载框
    LoadingLayout fgLibraryLoadinglayout;

    /**
     * One-based index of the newest requested page. Load-more raises it before requesting, and a
     * failed or empty later page lowers it again.
     */
    private int page = 1;
    /**
     * US symbols keep the decimal separator a dot on every device, so the formatted price can be
     * compared with the literal "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_custom2);
        // Must follow setContentView, since the bound views only exist once the layout is
        // inflated. initView uses them.
        ButterKnife.bind(this);
        //获取绘本馆页面按钮的id
        btnId = getIntent().getStringExtra("PeriodicalBtnId");
        Log.e("绘本馆收到的栏目id", "===========" + btnId);
        //接收toolbar的title
        title = getIntent().getStringExtra("title");
        // Runs after btnId and title are read because initView uses both.
        initView();
    }

    private void initView() {
        bookGrid = findViewById(R.id.librarycustom_gridview);
        titleTv = findViewById(R.id.title_context);
        backIv = findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(title);

        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(AbsAdapter.ViewHolder holder, JavaBean item, int positoin) {
                ImageView fg_class_out_item_img = (ImageView) holder.getView(R.id.fg_class_out_item_img);
                ImageView fg_class_out_item_avatar = (ImageView) holder.getView(R.id.fg_class_out_item_viplogo);
                try {
                    //数字格式化
                    if (df.format(new BigDecimal(item.getJavabean9())).equals("0.00")) {
                        fg_class_out_item_avatar.setVisibility(View.GONE);
                    } else {
                        //获取屏幕宽高
                        int screenWidth = DensityUtil.getScreenWidthAndHeight(PeriodicalListActivity.this)[0];
                        // The screen width minus 40 dp is split over three columns. For example,
                        // with a width of 1080 and dip2px returning 120, the item is 320 wide, the
                        // badge is 106 wide and (int)(106 * 0.4) = 42 high.
                        int itemWidth = (int) ((screenWidth - DensityUtil.dip2px(PeriodicalListActivity.this, 40.0f)) / 3.0f);
                        //vip标签占item的1/3
                        itemWidth = itemWidth / 3;
                        ViewGroup.LayoutParams layoutParams = fg_class_out_item_avatar.getLayoutParams();
                        layoutParams.height = (int) (itemWidth * 0.4);
                        layoutParams.width = itemWidth;
                        fg_class_out_item_avatar.setLayoutParams(layoutParams);
                        fg_class_out_item_avatar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading the price leaves the badge hidden rather than half
                    // sized.
                    fg_class_out_item_avatar.setVisibility(View.GONE);
                }
                TextView fg_class_out_item_tv_name = (TextView) holder.getView(R.id.fg_class_out_item_tv_name);
                fg_class_out_item_tv_name.setText(item.getJavabean2());
                // The cover URL is the fixed image host followed by the photo path from the
                // response.
                GlidLoad.loadPortraitBookCover(context, "http://images.example/" + item.getJavabean3(), fg_class_out_item_img, 3.0f, 40);
            }
        };
        bookGrid.setAdapter(adapter);
        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //绘本浏览的统计
                StatisticsUtils.addBrowseNumber(PeriodicalListActivity.this, datas.get(position).getJavabean1(), "2");
                // Positions index datas directly. Javabean1 holds the book id and Javabean14 holds
                // the list entry's own id, both set in the parser.
                Intent intent = new Intent(PeriodicalListActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", datas.get(position).getJavabean1());
                Log.e("intent传出的bookId", "===========" + datas.get(position).getJavabean1());
                intent.putExtra("feedId", datas.get(position).getJavabean14());
                Log.e("intent传出的feedid", "===========" + datas.get(position).getJavabean14());
                intent.putExtra("whereComeFrom", "PERIODICALLIBRARY");
                startActivity(intent);
            }
        });
        // The cache name is the class name plus the column id, so each column has its own file.
        if (JsonSaveUtils.fileIsExists(PeriodicalListActivity.this, "PeriodicalListActivity" + btnId)) {
            String fileJson = JsonSaveUtils.readTextFile(PeriodicalListActivity.this, "PeriodicalListActivity" + btnId);
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            // The cached JSON is parsed to fill the list at once. The fresh page 1 clears the list
            // when it arrives, so it replaces these entries instead of being appended after them.
            parsePanitListActivityJson(fileJson);
            initData(btnId, page);
        } else {
            // Both branches request page 1. Only the cached preview differs.
            initData(btnId, page);
        }

        fgLibraryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and resetting page before the request makes the refreshed first page
                // start a new list.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(btnId, page);
                // The spinner closes after a fixed delay, not when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        fgLibraryRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request. If the page comes back empty or fails, the parser or
                // onError takes it back down so the same page is asked for again.
                page++;
                initData(btnId, page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        fgLibraryLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list so the reloaded first page is not appended after old entries.
                fgLibraryLoadinglayout.showLoading();
                datas.clear();
                initData(btnId, 1);
            }
        });
    }

    private void initData(String id, int page) {
        // The parameter page shadows the field. Inside the callback, plain page is this request's
        // page, while PeriodicalListActivity.this.page is the current field.
        new OkHttpUtil(this).get("http://server.example:8888/app/consulateInfo/listPeriodicalInfo?" + "PeriodicalColumnInfo.id=" + id + "&pageIndex=" + page + "&pageSize=" + 12, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                // Every successful response overwrites the column's cache file whatever the page,
                // so the cache holds the last page that succeeded.
                JsonSaveUtils.saveToSDCard(PeriodicalListActivity.this, "PeriodicalListActivity" + btnId, response);
                if (page == 1) {
                    // A first page replaces whatever is shown, including entries parsed from the
                    // cache.
                    datas.clear();
                }
                parsePanitListActivityJson(response);
            }

            @Override
            public void onError(String error) {
                // Steps the field back only while it still names this failed page, so a newer
                // load-more is not undone. Page 1 is never lowered. For example, if the field is 3
                // and page 3 fails, the field becomes 2 and the next load-more asks for 3 again.
                if (page > 1 && page == PeriodicalListActivity.this.page) {
                    PeriodicalListActivity.this.page--;
                }
                // The error view appears only when there is nothing to show. Otherwise the loaded
                // entries stay visible.
                if (datas.isEmpty()) {
                    fgLibraryLoadinglayout.showError();
                } else {
                    fgLibraryLoadinglayout.showContent();
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void parsePanitListActivityJson(String response) {
        // Starts as an empty array so that a response that is not JSON, or has no "result", falls
        // through to the empty branch below.
        JSONArray result = new JSONArray();
        try {
            JSONObject obj = new JSONObject(response);
            result = obj.getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                JSONObject o = result.getJSONObject(i);
                // A missing field makes getString throw and ends the loop. Entries added before it
                // stay, and result already holds the array, so the content view is shown.
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean14(o.getString("id"));
                JSONObject bookInfo = o.getJSONObject("bookInfo");
                javaBean.setJavabean1(bookInfo.getString("id"));
                javaBean.setJavabean2(bookInfo.getString("name"));
                javaBean.setJavabean3(bookInfo.getString("photo"));
                javaBean.setJavabean9(bookInfo.getString("price"));
                datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reads the page field, not the page of the request that produced this response.
        if (result.length() == 0) {
            Log.e("page", "===========" + page);
            // An empty page after the first adds nothing and steps the page back, so the next
            // load-more asks for it again. The empty state is shown only when page 1 has nothing.
            if (page == 1)
                fgLibraryLoadinglayout.showEmpty();
            else
                page--;
        } else {
            fgLibraryLoadinglayout.showContent();
        }

        // Runs on every outcome, so clears and appends both reach the grid.
        adapter.notifyDataSetChanged();
    }
}
