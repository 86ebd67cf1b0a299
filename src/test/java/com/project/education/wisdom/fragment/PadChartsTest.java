/*
 * Robolectric test of two chart fragments hosted in a bare activity: a pie of today's reading
 * minutes summed per hall, and a bar chart of one hall's minutes per column. It puts reading
 * records dated today for user u1 and waits until each chart has been given data. That data is
 * read by reflection on Chart's private data field, so the test compares exactly what the fragment
 * handed the chart.
 */
package com.project.education.wisdom.fragment;

import static com.project.education.wisdom.testing.Screens.host;
import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.padinfo.ReadInterestFragment;
import com.project.education.wisdom.fragment.padinfo.ReadTimeFragment;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.utils.DefaultShared;

import java.lang.reflect.Field;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pad's reading charts (hosted as they stand; nothing hosts them): today's minutes per hall, and one hall's columns. */
@RunWith(RobolectricTestRunner.class)
public class PadChartsTest extends BackendTest {
    /** What the chart was last given to draw. */
    private static Object data(Chart<?> chart) throws Exception {
        // Declared on Chart itself, so the lookup works for PieChart and BarChart alike.
        Field f = Chart.class.getDeclaredField("data");
        f.setAccessible(true);
        return f.get(chart);
    }

    @Test
    public void todaysMinutesShowPerHallAndAHallsBarsPerColumn() throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        // Template filled with hall, column and minutes; the date is LocalDate.now(), so the
        // records count as today's whenever the test runs.
        String reading = "{userInfo:{id:'u1'},museumName:'%s',columnName:'%s',totalTime:%d,createTime:'" + LocalDate.now() + " 09:00:00'}";
        for (String r : new String[]{String.format(reading, "绘本馆", "亲子绘本", 30), String.format(reading, "绘本馆", "科普绘本", 20),
                String.format(reading, "音乐馆", "儿歌", 15), String.format(reading, "绘本馆", "亲子绘本", 5)}) {
            backend.store().put("readingRecordInfo", JsonParser.parseString(r).getAsJsonObject());
        }
        PieChart pie = host(ReadTimeFragment.newInstance(1)).findViewById(R.id.padinfo_readtime_fragment_piechart);
        Wait.until(() -> data(pie) != null);
        PieEntry first = ((PieData) data(pie)).getDataSet().getEntries().get(0); // the seeded readings are older than today
        // Two pie entries, one for each hall.
        assertEquals(2, ((PieData) data(pie)).getDataSet().getEntries().size());
        // The cast drops the float's fraction: 55.0 becomes 55.
        assertEquals("绘本馆 55", first.getLabel() + " " + (int) first.getY());

        BarChart bars = host(ReadInterestFragment.newInstance("绘本馆")).findViewById(R.id.padinfo_readinterest_fragment_barchart);
        Wait.until(() -> data(bars) != null);
        XAxis x = bars.getXAxis();
        // Two labels for 绘本馆: 亲子绘本 and 科普绘本; 儿歌 belongs to 音乐馆.
        assertEquals(2, x.getLabelCount());
        // Formatting x value 1 gives the second column's name.
        assertEquals("科普绘本", x.getValueFormatter().getFormattedValue(1));
    }
}
