/*
 * Shows a user's reading time for each named item as a donut chart. newInstance puts an integer
 * show type in the argument bundle. The lazy view callback inflates the layout, binds the chart
 * and reads the user id from shared preferences. Each lazy resume reads the type back and sends a
 * request. The success callback turns the reply's result array into slice entries, builds a color
 * palette that repeats, applies the donut styling and replaces the chart data.
 */
package com.project.education.wisdom.fragment.padinfo;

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

public class ReadTimeFragment extends LazyFragment {

    /**
     * ButterKnife.bind in onCreateViewLazy fills this field and it is null before that call, which
     * the reply callback depends on.
     */
    @BindView(R.id.padinfo_readtime_fragment_piechart)
    PieChart mPieChart;
    /**
     * The slice entries and the palette are reused across replies and emptied at the start of each
     * successful one.
     */
    private List<PieEntry> pieDatas = new ArrayList<PieEntry>();
    private ArrayList<Integer> colors = new ArrayList<>();
    int[] pieColors = {R.color.pie_1, R.color.pie_2, R.color.pie_3, R.color.pie_4, R.color.pie_5, R.color.pie_6};
    private int mReadtimeType;
    private String userId = "";

    /**
     * The int is stored under "readtimeType", read back in onResumeLazy and sent as the showType
     * query value.
     */
    public static ReadTimeFragment newInstance(int readtimeType) {
        Log.e("readtimeType", "============="+readtimeType);
        ReadTimeFragment fragment = new ReadTimeFragment();
        Bundle args = new Bundle();
        args.putInt("readtimeType", readtimeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(final Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.padinfo_readtime_fragment_layout);
        ButterKnife.bind(this, getRootView());
        // A missing stored id falls back to an empty string, which is then sent as an empty
        // userInfosId value.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // This runs on every resume, so each return to the fragment sends a new request and
        // replays the chart animation.
        mReadtimeType = getArguments().getInt("readtimeType");
        initData(mReadtimeType);
    }

    private void initData(int showType) {
        new OkHttpUtil(getContext()).get("http://api.example:9099/app/readingTime/findAllMuseumReadInfo?showType=" + showType + "&userInfosId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                Log.e("onStart", "=============onStart");
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("onSuccess", "=============onSuccess");
                // Parsing runs before the lists are cleared, so a reply that is not an object with
                // a result array throws and leaves the previous slices in place.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Emptied per reply, not per resume, so two pending replies cannot double the slices.
                pieDatas.clear();
                colors.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    int readingTime = jsonObject.getInt("readingTime");
                    String name = jsonObject.getString("name");

                    // The value comes first and the label second, and the int becomes a float
                    // through its decimal string, so 120 becomes 120.0f. The name is kept on the
                    // entry even though entry labels are not drawn.
                    PieEntry pieEntry = new PieEntry(Float.parseFloat(String.valueOf(readingTime)), name);
                    pieDatas.add(pieEntry);
                }
                PieDataSet pieDataSet = new PieDataSet(pieDatas, "Label"); // 初始化一个带有饼图数据实体的数据集
                // Several template palettes plus one extra blue are chained into one list. The
                // data set picks a color by slice index modulo list size, so colors repeat only
                // when there are more slices than colors.
                for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);
                for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
                for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);
                for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);
                for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);
                colors.add(ColorTemplate.getHoloBlue());
                pieDataSet.setColors(colors);

                PieData pieData = new PieData(pieDataSet);

                // Replacing the default description with a disabled one stops any description text
                // from being drawn.
                Description description = new Description();
                description.setEnabled(false);
                mPieChart.setDescription(description);
                // 半透明圈设置为0
                mPieChart.setTransparentCircleRadius(0f);
                // 初始旋转角度
                mPieChart.setRotationAngle(-15);
                //数据连接线距图形片内部边界的距离，为百分数
                pieDataSet.setValueLinePart1OffsetPercentage(80.f);
                //设置选中效果，距离增大
                pieDataSet.setSelectionShift(5f);
                //设置连接线的颜色
                pieDataSet.setValueLineColor(Color.LTGRAY);
                // 数值显示在扇区外部
                pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                // 设置扇区之间的空隙
                pieDataSet.setSliceSpace(2f);
                pieDataSet.setSelectionShift(5f);
                pieDataSet.setHighlightEnabled(true);
                // 图例
                Legend legend = mPieChart.getLegend();
                legend.setEnabled(false);
                // 偏移量
                mPieChart.setExtraOffsets(50, 5, 50, 5);
                // 设置区域是否为空心，即环形
                mPieChart.setDrawHoleEnabled(true);
                // 中间圆的颜色
                mPieChart.setHoleColor(Color.WHITE);
                // 圆环, 半透明圈颜色
                mPieChart.setTransparentCircleColor(Color.WHITE);
                // 圆环, 半透明圈透明度
                mPieChart.setTransparentCircleAlpha(110);
                // 中间圆的半径, 0为实心
                mPieChart.setHoleRadius(58f);
                // 半透明圈占图表半径的百分比，该值必须大于或等于holeRadius
                mPieChart.setTransparentCircleRadius(61f);
                // 设置图形可否转动
                mPieChart.setRotationEnabled(false);
                // 点击时是否高亮
                mPieChart.setHighlightPerTapEnabled(true);
                // 以Y轴动画的形式显示数据
                mPieChart.animateY(1000);
                // 不绘制扇区标签
                mPieChart.setDrawEntryLabels(false);
                // 中间文字
                mPieChart.setDrawCenterText(true);
                mPieChart.setCenterText("ALLTIME");
                mPieChart.setCenterTextColor(mPieChart.getResources().getColor(R.color.colorText));  //设置中间文字颜色
                // The size is given in raw pixels rather than density-independent units, so the
                // center text looks smaller on denser screens.
                mPieChart.setCenterTextSizePixels(40f);  //设置中间文字大小
                mPieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

                pieData.setDrawValues(true);
                pieData.setValueFormatter(new PieValueFormatter());
                pieData.setValueTextSize(13f);
                pieData.setValueTextColor(Color.DKGRAY);
                // Setting the data and then calling invalidate replaces the previous slices and
                // redraws the chart with this reply's styling.
                mPieChart.setData(pieData);
                mPieChart.invalidate();
            }
            // Errors are only logged, so the chart keeps the data from the last successful reply.
            @Override
            public void onError(String msg) {
                Log.e("onError", "=============onError");
            }
        });
    }

    private void initView() {}

}
