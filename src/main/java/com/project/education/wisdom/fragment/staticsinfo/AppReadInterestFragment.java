/*
 * Shows one user's reading time per column for a single museum type as a bar chart. The factory
 * stores the museum type in the fragment arguments. Creating the lazy view binds the chart, reads
 * the user id from DefaultShared and styles the chart once. Each lazy resume re-reads the type and
 * requests the user's reading records. The reply handler picks the result entry whose name equals
 * that type, rebuilds the shared values and xV lists from its columns, and replaces the chart
 * data.
 */
package com.project.education.wisdom.fragment.staticsinfo;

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

public class AppReadInterestFragment extends LazyFragment {
    @BindView(R.id.padinfo_readinterest_fragment_barchart)
    BarChart mBarChart;
    /**
     * Bar entries of the current chart, rebuilt in place on each matching reply; this same list
     * object is handed to the BarDataSet.
     */
    private ArrayList<BarEntry> values = new ArrayList<>();

    /**
     * Axis labels kept index-aligned with values: the label at position i names the bar at x = i.
     */
    private ArrayList<String> xV = new ArrayList<>();
    private String mMuseumType = "";
    private String userId = "";
    /**
     * The type is stored under "museumType", and onResumeLazy reads it back from the arguments, so
     * the fragment should be created here for the key to be present.
     */
    public static AppReadInterestFragment newInstance(String museumType) {
        Log.e("museumType","============="+museumType);
        AppReadInterestFragment mFragment=new AppReadInterestFragment();
        Bundle bundle=new Bundle();
        bundle.putString("museumType",museumType);
        mFragment.setArguments(bundle);
        return mFragment;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.padinfo_readinterest_fragment_layout);
        ButterKnife.bind(this, getRootView());
        // The stored "id", or "" when none is stored, is concatenated into the request as
        // userInfo.id.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        initView();
    }

    @Override
    protected void onResumeLazy() {
        Log.e("onResumeLazy","=============onResumeLazy");
        super.onResumeLazy();
        // Arguments are re-read and the request re-sent on every lazy resume, so each resume
        // refreshes the chart.
        mMuseumType=getArguments().getString("museumType");
        initData(mMuseumType);
    }

    /**
     * Styling only, applied once after binding. The left axis keeps just a zero line, the right
     * axis and the legend are off, and touch, zoom and tap are disabled, so the chart is
     * display-only.
     */
    private void initView() {
        mBarChart.getAxisLeft().setDrawZeroLine(true);
        mBarChart.getAxisLeft().setDrawLabels(false);
        mBarChart.getAxisLeft().setDrawAxisLine(false);
        mBarChart.getXAxis().setDrawGridLines(false);
        mBarChart.getAxisLeft().setDrawGridLines(false);
        mBarChart.getAxisRight().setEnabled(false);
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
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setLabelRotationAngle(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(11f);
        YAxis leftAxis1 = mBarChart.getAxisLeft();
        // Leaves 200 percent of the range as headroom above the tallest bar, giving room for the
        // value text drawn above the bars.
        leftAxis1.setSpaceTop(200);
        leftAxis1.setStartAtZero(true);
        mBarChart.getDescription().setText("");
    }
    /**
     * Five bar colors, refilled on each reply; the data set uses them in order and wraps, so a
     * sixth bar gets the first color again.
     */
    List<Integer> colors=new ArrayList<>();
    private void initData(String museumType) {
        // The interval is fixed at 3 here; museumType only selects which entry of the reply gets
        // charted.
        new OkHttpUtil(getContext()).get("http://reading-stats.example:8888/app/ReadingRecordInfo/findReadingRecordInfoByUserId?userInfo.id="+userId+"&timeInterval="+3, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                colors.clear();
                colors.add(Color.parseColor("#32d3eb"));
                colors.add(Color.parseColor("#5bc49f"));
                colors.add(Color.parseColor("#feb64d"));
                colors.add(Color.parseColor("#ff7c7c"));
                colors.add(Color.parseColor("#9287e7"));
                JSONObject jsonObject=new JSONObject(result);
                JSONArray jsonArray=jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject listObject = jsonArray.getJSONObject(i);
                    String ifmuseumType = listObject.getString("name");
                    Log.e("ifmusemName","=========="+ifmuseumType);
                    Log.e("ifmuseumType","=========="+museumType);
                    // Only an entry whose name matches is charted. If none matches, the chart
                    // keeps its previous data. If several match, the last one wins, because the
                    // lists are cleared for each match.
                    if (ifmuseumType.equals(museumType)){
                        if (values!=null){
                            values.clear();
                        }
                        if (xV!=null){
                            xV.clear();
                        }
                        JSONArray jsonArray1=listObject.getJSONArray("listUserInterestTime");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject userInterestObject=jsonArray1.getJSONObject(j);
                            int totalTime=userInterestObject.getInt("totalTime");
                            String columnName=userInterestObject.getString("columnName");
                            // Columns with zero or negative time are dropped. For example, [A:0,
                            // B:30, C:12] gives xV [B, C] and bars (0, 30) and (1, 12).
                            if (totalTime>0) {
                                xV.add(columnName);
                                // 横轴标签按 xV 的下标显示，柱子的 x 要与之对应
                                values.add(new BarEntry(values.size(), Float.parseFloat(String.valueOf(totalTime))));
                            }
                        }
                    Log.e("xV","=========="+String.valueOf(xV));
                    Log.e("values","=========="+String.valueOf(values));
                    BarDataSet barDataSet = new BarDataSet(values, "");
                    ArrayList<IBarDataSet> sets = new ArrayList<IBarDataSet>();
                    sets.add(barDataSet);
                    BarData data = new BarData(sets);
                    data.setBarWidth(0.25f);
                    mBarChart.setData(data);
                    barDataSet.setColors(colors);
                    barDataSet.setValueTextSize(12f);
                    barDataSet.setValueFormatter(new IValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                            // Appends the minutes unit to the raw float, so 30 shows as "30.0 分钟".
                            return value+" 分钟";
                        }
                    });
                    mBarChart.setData(data);
                    // One label per kept column; IndexAxisValueFormatter maps x value 1 to
                    // xV.get(1).
                    mBarChart.getXAxis().setLabelCount(xV.size());
                    mBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xV));
                    mBarChart.invalidate();
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }
}
