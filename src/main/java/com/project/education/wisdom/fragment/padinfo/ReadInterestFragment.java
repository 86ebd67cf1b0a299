/*
 * Shows a user's reading time for each named category of one museum type as a bar chart that does
 * not respond to touch. newInstance puts the museum type in the argument bundle. The lazy view
 * callback inflates the layout, binds the chart, reads the user id from shared preferences and
 * styles the chart. Each lazy resume reads the type back and sends a request. The success callback
 * refills the shared entry, label and color lists from the reply's result array, so bar i and
 * label i always describe the same item, and then redraws.
 */
package com.project.education.wisdom.fragment.padinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadInterestFragment extends LazyFragment {

    /**
     * ButterKnife.bind in onCreateViewLazy fills this field and it is null before that call, so
     * initView and the reply callback depend on that binding having run.
     */
    @BindView(R.id.padinfo_readinterest_fragment_barchart)
    BarChart mBarChart;

    private String[] mMonths;
    /**
     * Bar i gets x value i, and the name at the same index of xV becomes its x-axis label.
     */
    private ArrayList<BarEntry> values = new ArrayList<BarEntry>();
    private ArrayList<String> xV = new ArrayList<>();
    private String mMuseumType = "";
    private String userId = "";
    /**
     * The data set picks a color by entry index modulo list size, so with these five colors the
     * sixth bar reuses the first color.
     */
    List<Integer> colors = new ArrayList<>();

    /**
     * The type goes into the argument bundle, which survives fragment recreation, and onResumeLazy
     * reads it back under the same "museumType" key.
     */
    public static ReadInterestFragment newInstance(String museumType) {
        Log.e("museumType", "============="+museumType);
        ReadInterestFragment fragment = new ReadInterestFragment();
        Bundle args = new Bundle();
        args.putString("museumType", museumType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(final Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.padinfo_readinterest_fragment_layout);
        ButterKnife.bind(this, getRootView());
        // A missing stored id falls back to an empty string, which is then sent as an empty
        // userInfosId value.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        initView();
    }

    @Override
    protected void onResumeLazy() {
        Log.e("onResumeLazy", "=============onResumeLazy");
        super.onResumeLazy();
        // This runs on every resume, so each return to the fragment issues a new request and
        // redraws the bars.
        mMuseumType = getArguments().getString("museumType");
        initData(mMuseumType);
    }

    /**
     * Turns off touch, zoom, the legend, the right axis and the grid lines, so only the bottom
     * labels, the bars and their values remain.
     */
    private void initView() {
        mBarChart.getAxisLeft().setDrawZeroLine(true);
        mBarChart.getAxisLeft().setDrawLabels(false);
        mBarChart.getAxisLeft().setDrawAxisLine(false);
        mBarChart.getXAxis().setDrawGridLines(false);
        mBarChart.getAxisLeft().setDrawGridLines(false);
        // 隐藏右侧Y轴
        mBarChart.getAxisRight().setEnabled(false);
        //是否在柱状图上面显示数值
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.setEnabled(false);
        mBarChart.setClickable(false);
        mBarChart.setTouchEnabled(false);
        mBarChart.setFitBars(false);
        mBarChart.setPinchZoom(false);
        mBarChart.animateXY(500, 1000);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);

        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mBarChart.getLegend().setEnabled(false);
        // 设置x轴
        XAxis xAxis = mBarChart.getXAxis();
        // 设置X轴刻度的旋转角度
        xAxis.setLabelRotationAngle(0);
        // 设置x轴的显示文字为bottom
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(11);

        // 设置左侧Y轴
        YAxis yleftAxis = mBarChart.getAxisLeft();
        // This is a percentage of the axis range. With the axis starting at zero, a tallest bar of
        // 60 gives a top of 60 + 60 × 2 = 180, so the bars fill about a third of the height and
        // leave room for the value text.
        yleftAxis.setSpaceTop(200f);
        yleftAxis.setStartAtZero(true);

        // 设置柱状图的描述内容
        mBarChart.getDescription().setText("");
    }

    private void initData(String museumType) {
        // The reply should be an object whose result array holds items with an integer readingTime
        // and a string name.
        new OkHttpUtil(getContext()).get("http://api.example:9099/app/readingTime/listKindReadInfo?museumType=" + museumType + "&userInfosId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // Emptied per reply, not per resume, so two pending replies cannot double the bars.
                values.clear();
                xV.clear();
                colors.clear();
                colors.add(Color.parseColor("#32d3eb"));
                colors.add(Color.parseColor("#5bc49f"));
                colors.add(Color.parseColor("#feb64d"));
                colors.add(Color.parseColor("#ff7c7c"));
                colors.add(Color.parseColor("#9287e7"));
                // A reply that is not an object with a result array throws JSONException after the
                // lists have been emptied, and onSuccess passes the exception on instead of
                // catching it.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    int readingTime = jsonObject.getInt("readingTime");
                    String name = jsonObject.getString("name");
                    xV.add(name);
                    // The int is turned into a float through its decimal string, so 45 becomes
                    // 45.0f.
                    values.add(new BarEntry(i, Float.parseFloat(String.valueOf(readingTime))));
                }
                BarDataSet barDataSet = new BarDataSet(values, "");
                List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                dataSets.add(barDataSet); // add the datasets

                // create a data object with the datasets
                BarData data = new BarData(dataSets);
                // Width is measured in x units, so with one unit between indices each bar covers
                // half the gap.
                data.setBarWidth(0.5f);
                mBarChart.setData(data);

                // Styling applied after setData still shows, because the invalidate call at the
                // end redraws with this same data set.
                barDataSet.setColors(colors);
                barDataSet.setValueTextSize(10.0f);

                //可选（设置柱状顶端显示内容）
                barDataSet.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        // The float form of the value is shown with the minutes suffix, so a value
                        // of 30 is drawn as "30.0 分钟".
                        return value + " 分钟";
                    }
                });

                mBarChart.setData(data);
                // x轴刻度的个数与柱子个数一致
                mBarChart.getXAxis().setLabelCount(xV.size(), false);
                // 设置x轴标签
                mBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xV));
                mBarChart.invalidate();
            }
            // Failures are ignored, so the chart keeps whatever it showed before.
            @Override
            public void onError(String msg) {
            }
        });
    }
}
