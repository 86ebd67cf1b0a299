/*
 * Shows one user's share of reading time per museum as a pie chart, for a time interval chosen at
 * creation. The factory stores the interval in the arguments. Creating the lazy view binds the
 * chart and reads the user id, and each lazy resume sends a request with that interval. The reply
 * handler turns every result entry into a slice, then applies all chart styling and data in one
 * pass, so nothing is drawn before the first successful reply.
 */
package com.project.education.wisdom.fragment.staticsinfo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PieValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppReadTimeFragment extends LazyFragment {
    @BindView(R.id.padinfo_readtime_fragment_piechart)
    PieChart mPieChart;
    private int mReadtimeType;

    /**
     * Slices of the current chart, rebuilt on each reply and passed as the data set's entry list.
     */
    private List<PieEntry> pieDatas = new ArrayList<>();
    /**
     * Slice palette, refilled on each reply before it is given to the data set.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    int[] pieColors = new int[]{R.color.pie_1, R.color.pie_2, R.color.pie_3, R.color.pie_4, R.color.pie_5, R.color.pie_6};
    private String userId = "";
    /**
     * The interval is stored under "readtimeType" and read back as an int in onResumeLazy; it is
     * sent as timeInterval without any checks.
     */
    public static AppReadTimeFragment newInstance(int readtimeType) {
        Log.e("readtimeType", "=============" + readtimeType);
        AppReadTimeFragment mFragment = new AppReadTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("readtimeType", readtimeType);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.padinfo_readtime_fragment_layout);
        ButterKnife.bind(this, getRootView());
        // Read before any request is sent; "" is used when no id is stored.
        userId=DefaultShared.getStringValue(getActivity(),"id","");
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        mReadtimeType = getArguments().getInt("readtimeType");
        initData(mReadtimeType);
    }
    private void initData(int timeInterval) {
        // Each resume sends a new request; the user id and the interval are concatenated into the
        // query string unchanged.
        new OkHttpUtil(getContext()).get("http://reading-stats.example:8888/app/ReadingRecordInfo/findReadingRecordInfoByUserId?userInfo.id="+userId+"&timeInterval=" + timeInterval, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                Log.e("onStart","=============onStart");
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("onSuccess","=============onSuccess");
                JSONObject  jsonObject=new JSONObject(result);
                JSONArray jsonArray=jsonObject.getJSONArray("result");
                // Emptied per reply, not per resume, so two pending replies cannot double the slices.
                pieDatas.clear();
                colors.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1=jsonArray.getJSONObject(i);
                    String mPercents=jsonObject1.getString("percent");
                    String museumNames=jsonObject1.getString("name");
                    // Percent text such as "37.5%" becomes 37.5f. A value that is still not
                    // numeric after the % is removed throws NumberFormatException out of this
                    // handler.
                    float PercentNums=Float.parseFloat(String.valueOf(mPercents).replace("%",""));
                    PieEntry pieEntry=new PieEntry(PercentNums,museumNames);
                    pieDatas.add(pieEntry);
                }
                PieDataSet dataSet = new PieDataSet(pieDatas, "Label");
                //增加颜色的级别
                for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.JOYFUL_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.COLORFUL_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.LIBERTY_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.PASTEL_COLORS) {
                    colors.add(c);
                }
                // Slices take colors in list order and wrap after the last one, so the combined
                // palettes plus holo blue give many slices distinct colors.
                colors.add(ColorTemplate.getHoloBlue());
                dataSet.setColors(colors);
                PieData pieData = new PieData(dataSet);
                Description description = new Description();
                description.setEnabled(false);
                mPieChart.setDescription(description);//隐藏图表描述
                // The 61f radius set further down replaces this value and is the one that takes
                // effect.
                mPieChart.setTransparentCircleRadius(0);
                mPieChart.setRotationAngle(-15);
                dataSet.setValueLinePart1OffsetPercentage(50f);
                dataSet.setSelectionShift(10f);//基于百分比的偏移?应该是点中处阴影偏移值
                dataSet.setValueLineColor(Color.LTGRAY);//连线的颜色
                //ValuePosition的值有OutsideSlice，InsideSlice,然而饼状图想要兼有可以设置自定义位置
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                //设置模块之间的缝隙
                dataSet.setSliceSpace(2f);
                // Replaces the 10f shift set above, so 5f is the offset a highlighted slice moves
                // out by.
                dataSet.setSelectionShift(5f);
                dataSet.setHighlightEnabled(true);
                Legend legend = mPieChart.getLegend();
                // With both the legend and entry labels off, the museum names on the entries are
                // never drawn; only the formatted values appear outside the slices.
                legend.setEnabled(false);
                //参数分别是左上右下
                mPieChart.setExtraOffsets(50f, 5f, 50f, 5f);
                mPieChart.setDrawHoleEnabled(true);//是否显示出头部空间
                mPieChart.setHoleColor(Color.WHITE);//头部空间显示颜色
                mPieChart.setTransparentCircleColor(Color.WHITE);//设定环形圈
                mPieChart.setTransparentCircleAlpha(110);//圆环Alpha
                mPieChart.setHoleRadius(58f);//头部空间?设置为0的时候可以将饼状图扩大
                mPieChart.setTransparentCircleRadius(61f);//设置环形圈的为头部空间baife的百分比
                mPieChart.setRotationEnabled(true);//设置其是否可以用手势转动
                mPieChart.setHighlightPerTapEnabled(true);//设置是否可点击
                mPieChart.animateY(1000);// Y方向动画，时长1秒
                mPieChart.setDrawEntryLabels(false);//设置不显示value值在饼状图中，此value非彼value
                mPieChart.setDrawCenterText(true);//设置可以添加文字
                mPieChart.setCenterText("ALLTIME");//饼状图中间的文字
                mPieChart.setCenterTextColor(mPieChart.getResources().getColor(R.color.colorText));//饼状图中间的文字颜色
                mPieChart.setCenterTextSizePixels(40);//饼状图中间的文字设置大小
                mPieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);//加粗
                pieData.setDrawValues(true);
                pieData.setValueFormatter(new PieValueFormatter());
                pieData.setValueTextSize(13);
                pieData.setValueTextColor(Color.DKGRAY);//设置value颜色 和设置外侧文字颜色不同。
                mPieChart.setData(pieData);
                mPieChart.invalidate();
            }

            @Override
            public void onError(String error) {
                Log.e("onError","=============onError");
            }
        });
    }

    /**
     * Left empty: all pie styling happens in onSuccess and is reapplied with each reply.
     */
    private void initView() {
    }
}
