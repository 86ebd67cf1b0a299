/*
 * Shows a paged grid of books for one author column, whose id and display name arrive as the
 * intent extras "id" and "authorName". A response saved earlier for that id is parsed into the
 * grid at once, and page 1 is then fetched from the server. Pull-to-refresh, load-more and the
 * loading layout's retry button all call initData. Every request's success handler saves the
 * response and feeds it to parseJiaoCaiListActivityJson, which appends to the one shared list and
 * picks the content, empty or error state. Tapping a book records a browse and opens
 * BookDetailsActivity with the book id and the entry id.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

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

public class MingJiaListActivity extends BaseActivity {
    @BindView(R.id.fg_library_refreshLayout)
    SmartRefreshLayout fgLibraryRefreshLayout;
    @BindView(R.id.fg_library_loadinglayout)
    LoadingLayout fgLibraryLoadinglayout;
    private TextView titleTv;
    private GridView bookGrid;
    private LinearLayout backIv;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Author column id from the intent. It is part of the request URL and of the cache file name.
     */
    String btnId = "";
    String title = "";
    /**
     * The last page requested. Load-more raises it before the request, and a failed or empty later
     * page steps it back.
     */
    private int page = 1;//分页，起始页

    /**
     * Locale.US makes '.' the decimal separator, so the comparison with "0.00" below gives the
     * same result under any device locale.
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US)); //保留两位小数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_custom2);
        ButterKnife.bind(this);
        btnId = getIntent().getStringExtra("id");
        Log.e("名家馆id", "===========" + btnId);
        title = getIntent().getStringExtra("authorName");
        initView();
    }

    private void initView() {
        bookGrid = (GridView) findViewById(R.id.librarycustom_gridview);
        titleTv = (TextView) findViewById(R.id.title_context);
        backIv = (LinearLayout) findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setText(title);
        // One list is shared by the adapter, the click handler and the parser. It is cleared on
        // refresh, on retry and when page 1 succeeds.
        datas = new ArrayList<JavaBean>();
        adapter = new AbsAdapter<JavaBean>(MingJiaListActivity.this, datas, R.layout.jiaocai_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean bean, int position) {
                ImageView bookImg = (ImageView) holder.getView(R.id.fg_class_out_item_img);
                TextView bookName = (TextView) holder.getView(R.id.fg_class_out_item_tv_name);
                ImageView vipLogo = (ImageView) holder.getView(R.id.fg_class_out_item_viplogo);

                try {
                    // A price that is not a number makes BigDecimal throw. The catch below then
                    // hides the logo.
                    if (df.format(new BigDecimal(bean.getJavabean9())).equals("0.00")) {
                        vipLogo.setVisibility(View.GONE);
                    } else {
                        //获取屏幕分辨率
                        int[] sceenWH = DensityUtil.getScreenWidthAndHeight(MingJiaListActivity.this);

                        int screenWidth = sceenWH[0];  //屏幕的宽度像素

                        int marginAndPadding = DensityUtil.dip2px(MingJiaListActivity.this, 40);

                        // Three columns share the width left after the margin. With a 1080 px
                        // screen and 120 from dip2px, each item is 320 px, so the logo is 106 px
                        // wide.
                        int gridViewItemWidth = (screenWidth - marginAndPadding) / 3;

                        int gv_v1_width = gridViewItemWidth / 3;
                        ViewGroup.LayoutParams layoutParams = vipLogo.getLayoutParams();
                        // The height is 40% of the logo width, so a 106 px logo is 42 px high
                        // after the int cast.
                        layoutParams.height = (int) (gv_v1_width * 0.4);
                        layoutParams.width = gv_v1_width;
                        vipLogo.setLayoutParams(layoutParams);
                        vipLogo.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    vipLogo.setVisibility(View.GONE);
                }
                bookName.setText(bean.getJavabean2());
                // The cover is loaded from the bean's relative photo path joined to a fixed file
                // host.
                GlidLoad.loadPortraitBookCover(context, "http://files.example/" + bean.getJavabean3(), bookImg, 3, 40);


            }
        };
        bookGrid.setAdapter(adapter);
        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // The position i indexes datas directly, so the list must match what the grid
                // shows when a tap happens.
                StatisticsUtils.addBrowseNumber(MingJiaListActivity.this, datas.get(i).getJavabean1(), "2");

                Intent intent = new Intent(MingJiaListActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", datas.get(i).getJavabean1());

                Log.e("intent传出的bookId", "===========" + datas.get(i).getJavabean1());

                // feedId is the outer result entry's id, while bookId is the id of its nested
                // bookInfo.
                intent.putExtra("feedId", datas.get(i).getJavabean14());

                Log.e("intent传出的feedid", "===========" + datas.get(i).getJavabean14());

                intent.putExtra("whereComeFrom", "MINGJIALIBRARY");
                startActivity(intent);
            }
        });

        // The cached rows appear first. The page-1 request then clears and replaces them when it
        // succeeds, and they stay on screen if it fails.
        if (JsonSaveUtils.fileIsExists(this, "MingJiaListActivity" + btnId)) {
            //读取本地
            String fileJson = JsonSaveUtils.readTextFile(this, "MingJiaListActivity" + btnId);
             Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseJiaoCaiListActivityJson(fileJson);
            initData(btnId,page);
        } else {
            initData(btnId,page);
        }


        fgLibraryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stale rows are removed before the request. If the request then fails, the list
                // is empty and onError shows the error view.
                datas.clear();//清空集合
                adapter.notifyDataSetChanged();
                page = 1;
                initData(btnId,page);

                // The header closes after a 2000 ms delay whether or not the response has arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        fgLibraryRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request. onError or an empty result steps it back.
                page++;
                initData(btnId,page);
                refreshLayout.finishLoadMore(2000);
            }
        });

        fgLibraryLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fgLibraryLoadinglayout.showLoading();
                datas.clear();//清空集合
                page = 1;
                // Retry always fetches page 1 and resets the page field to match.
                initData(btnId,1);
            }
        });

    }

    private void initData(String id,int pageIndex) {

        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo/listAuthorInfo?AuthorColumnInfo.id=" + id + "&pageIndex=" + pageIndex + "&pageSize=12", new OkHttpUtil.HttpCallback() {
            @Override
            public void onError(String errorInfo) {
                // pageIndex is the value captured for this request. A failed later page steps page
                // back so the next load-more asks for it again. A failed page 1 leaves page at 1.
                if (pageIndex > 1) {
                    page--;
                }
                if (datas.isEmpty()) {
                    fgLibraryLoadinglayout.showError();
                } else {
                    fgLibraryLoadinglayout.showContent();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                //保存到本地
                JsonSaveUtils.saveToSDCard(MingJiaListActivity.this, "MingJiaListActivity" + id, result);
                // Page 1 clears only after its response arrives, so old rows stay visible until
                // the new ones replace them.
                if (pageIndex == 1) {
                    datas.clear();
                }
                //解析json
                parseJiaoCaiListActivityJson(result);
            }
        });
    }

    private void parseJiaoCaiListActivityJson(String json) {
        // The array starts empty, so a malformed response is treated as an empty page below.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = (new JSONObject(json)).getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                JavaBean bean = new JavaBean();
                // getString throws on a missing key and ends the loop. Beans already added stay,
                // and the array is non-empty, so the content view is shown.
                bean.setJavabean14(object.getString("id"));
                JSONObject bookObject = object.getJSONObject("bookInfo");
                bean.setJavabean1(bookObject.getString("id"));
                bean.setJavabean2(bookObject.getString("name"));
                bean.setJavabean3(bookObject.getString("photo"));
                //价格为0时不显示VIP标识
                bean.setJavabean9(bookObject.getString("price"));

                datas.add(bean);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty result shows the empty state only on page 1, judged by the page field. An empty
        // later page leaves the list unchanged and steps the page back, so the next load-more asks
        // for it again.
        if (jsonArray.length() == 0) {
            Log.e("page","==========="+page);
            if (page == 1) {
                fgLibraryLoadinglayout.showEmpty();
            } else {
                page--;
            }

        } else {
            fgLibraryLoadinglayout.showContent();
        }
        adapter.notifyDataSetChanged();
    }

}
