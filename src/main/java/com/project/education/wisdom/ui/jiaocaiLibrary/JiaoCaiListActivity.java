/*
 * Shows a paged grid of books for one column, whose id and title arrive as intent extras, and
 * fetches twelve items per page from a server list endpoint. Rows come from
 * parseJiaoCaiListActivityJson, which fills the shared datas list that the grid adapter reads. On
 * start, a cached copy of the column's last response is parsed first and then page 1 is requested.
 * Pull-to-refresh and retry reset page to 1 and load-more increments it; the network callbacks and
 * the parser step it back when a page fails or comes back empty. Tapping a book opens the shared
 * details screen.
 */
package com.project.education.wisdom.ui.jiaocaiLibrary;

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

public class JiaoCaiListActivity extends BaseActivity {

    private GridView bookGrid;
    private TextView titleTv;
    /**
     * The adapter, the parser and every listener share this list. The adapter is handed this same
     * instance, so changes appear on screen after notifyDataSetChanged.
     */
    private List<JavaBean> datas;
    private LinearLayout backIv;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Column id from the "jiaoCaiBtnId" extra. It goes into both the request URL and the cache
     * file name.
     */
    String btnId = "";
    String title = "";
    @BindView(R.id.fg_library_refreshLayout)
    SmartRefreshLayout fgLibraryRefreshLayout;
    @BindView(R.id.fg_library_loadinglayout)
    LoadingLayout fgLibraryLoadinglayout;

    /**
     * Last page requested. It is 1-based to match the pageIndex query parameter.
     */
    private int page = 1;
    /**
     * Locale.US keeps '.' as the decimal separator, so the result can be compared with the literal
     * "0.00" whatever the device locale.
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));//标价   保留两位小数点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_custom2);
        // Binding has to follow setContentView, because it looks the annotated views up in the
        // inflated layout, and initView then uses them.
        ButterKnife.bind(this);
        btnId = getIntent().getStringExtra("jiaoCaiBtnId");
        Log.e("绘本馆收到的栏目id","==========="+btnId);
        title = getIntent().getStringExtra("title");

        initView();
    }

    private void initView() {
        bookGrid = (GridView) findViewById(R.id.librarycustom_gridview);
        titleTv = (TextView) findViewById(R.id.title_context);
        backIv = (LinearLayout) findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(title);
        datas = new ArrayList<JavaBean>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.jiaocai_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.fg_class_out_item_img);
                TextView textView = (TextView) holder.getView(R.id.fg_class_out_item_tv_name);
                ImageView viplogo = (ImageView) holder.getView(R.id.fg_class_out_item_viplogo);
                try {
                    // Prices that round to 0.00 at two decimals, such as "0" or "0.004", count as
                    // free and hide the badge. A null or non-numeric price throws and is caught,
                    // and the badge is then hidden.
                    String vipPrice = df.format(new BigDecimal(data.getJavabean9()));//保留两位的值
                    if (vipPrice.equals("0.00")) {
                        viplogo.setVisibility(View.GONE);
                    } else {
                        // The badge is a ninth of one grid cell wide. With a 1080 px screen and a
                        // 40 dp margin of 120 px, a cell is (1080 - 120) / 3 = 320 px, so the
                        // badge is 106 px wide and 42 px high.
                        int[] wh = DensityUtil.getScreenWidthAndHeight(JiaoCaiListActivity.this);
                        int wd = (int) ((wh[0] - DensityUtil.dip2px(JiaoCaiListActivity.this, 40)) / 3.0f);
                        wd = wd / 3;  // wd仅代表收费标志的宽度
                        ViewGroup.LayoutParams params = viplogo.getLayoutParams();
                        params.height = (int) (wd * 0.4);
                        params.width = wd;
                        viplogo.setLayoutParams(params);
                        viplogo.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    viplogo.setVisibility(View.GONE);
                }
                textView.setText(data.getJavabean2());
                GlidLoad.loadPortraitBookCover(this.context, "http://oss.example/" + data.getJavabean3() + "", imageView, 3.0f, 40);
            }
        };
        bookGrid.setAdapter(adapter);
        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records a browse of this book id with type "2" before opening details. The
                // position indexes datas directly, so the list must match what the adapter shows.
                StatisticsUtils.addBrowseNumber(JiaoCaiListActivity.this, datas.get(position).getJavabean1(), "2");


                Intent intent = new Intent(JiaoCaiListActivity.this, BookDetailsActivity.class);

                // bookId is the id of the nested bookInfo, while feedId is the id of the outer
                // list entry, as the parser sets them.
                intent.putExtra("bookId", datas.get(position).getJavabean1());
                Log.e("intent传出的bookId","==========="+datas.get(position).getJavabean1());
                intent.putExtra("feedId", datas.get(position).getJavabean14());
                Log.e("intent传出的feedid","==========="+datas.get(position).getJavabean14());
                intent.putExtra("whereComeFrom", "JCLIBRARY");
                startActivity(intent);
            }
        });

        // The cache is kept per column, with btnId appended to the file name.
        if (JsonSaveUtils.fileIsExists(JiaoCaiListActivity.this, "JiaoCaiListActivity"+btnId)) {
            String fileJson = JsonSaveUtils.readTextFile(JiaoCaiListActivity.this, "JiaoCaiListActivity"+btnId);
            Log.e("本地读取的json =======","fileJson的值"+fileJson);
            parseJiaoCaiListActivityJson(fileJson);
            // The first page clears datas when it arrives, so it replaces the cached rows instead
            // of being appended after them.
            initData(btnId, page);
        } else {
            initData(btnId, page);
        }

    //下拉上拉刷新
    fgLibraryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Clearing here empties the grid at once. onSuccess for page 1 clears the list again
            // before parsing.
            datas.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            initData(btnId, page);
            // The spinner closes after a fixed 2000 ms delay, not when the request returns.
            refreshlayout.finishRefresh(2000);

        }
    });
    fgLibraryRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Incremented before the request is sent. onError or an empty page decrements it
            // again, so the same page is asked for on the next load-more.
            page++;
            initData(btnId, page);
            refreshlayout.finishLoadMore(2000);

        }
    });

    //数据加载失败后重新加载
    fgLibraryLoadinglayout.setRetryListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fgLibraryLoadinglayout.showLoading();
            datas.clear();
            page = 1;
            initData(btnId, 1);
        }
    });
    }

    /**
     * Builds the list URL from the column id and pages, with a fixed page size of 12, and sends a
     * GET through OkHttpUtil. pages is a copy of page taken at call time, so the callbacks check
     * the page that was requested even if page changes meanwhile.
     */
    private void initData(final String btnId, final int pages) {
        OkHttpUtil util = new OkHttpUtil(this);
        String url = "http://api.example:8888/" + "app/consulateInfo/listTeachMaterialInfo?TeachMaterialColumnInfo.id=" + btnId + "&pageIndex=" + pages + "&pageSize=" + 12;
        util.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // Each successful response overwrites the single cache file for this column,
                // whatever the page, so the cache read at start holds the last page fetched.
                JsonSaveUtils.saveToSDCard(JiaoCaiListActivity.this, "JiaoCaiListActivity"+btnId, result);
                // Clearing only for page 1 lets later pages append to the list and lets page 1
                // replace any cached rows shown at start.
                if (pages == 1) {
                    datas.clear();
                }
                parseJiaoCaiListActivityJson(result);
            }

            @Override
            public void onError(String message) {
                // Undoes the increment made by onLoadMore. Page 1 requests never increment page,
                // so they are not stepped back.
                if (pages > 1) {
                    page--;
                }
                // The error view appears only when there is nothing to show; otherwise the
                // existing rows stay visible.
                if (datas.isEmpty()) {
                    fgLibraryLoadinglayout.showError();
                } else {
                    fgLibraryLoadinglayout.showContent();
                }
            }
        });

    }

    /**
     * Appends one JavaBean per entry of the "result" array. javabean14 takes the entry id, and
     * javabean1, 2, 3 and 9 take the id, name, photo and price of the nested bookInfo. A
     * JSONException stops the loop but keeps the entries already added. If it is thrown after the
     * array was read, array still has its full length and the content view is shown.
     */
    private void parseJiaoCaiListActivityJson(String result) {
        // Starts as an empty array so the length check below still works when parsing fails before
        // the array is read.
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject(result);
            array = object.getJSONArray("result");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.getJSONObject(i);
                JavaBean bean = new JavaBean();
                bean.setJavabean14(object1.getString("id"));

                JSONObject bookInfo = object1.getJSONObject("bookInfo");
                bean.setJavabean1(bookInfo.getString("id"));
                bean.setJavabean2(bookInfo.getString("name"));
                bean.setJavabean3(bookInfo.getString("photo"));

                bean.setJavabean9(bookInfo.getString("price"));
                datas.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty page shows the empty view only on page 1; later empty pages leave the current
        // list as it is and step the page back, so the next load-more asks for it again. Input
        // that fails to parse leaves array empty and takes this branch too.
        if (array.length() == 0) {
            Log.e("page", "===========" + page);
            if (page == 1) {
                fgLibraryLoadinglayout.showEmpty();
            } else {
                page--;
            }
        } else {
            fgLibraryLoadinglayout.showContent();
        }
        // Runs on every path, including after a parse error, so the grid always reflects datas
        // once parsing ends.
        adapter.notifyDataSetChanged();
    }
}
