package com.project.education.wisdom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.CopyrightBrowseActivity;
import com.project.education.wisdom.utils.DefaultShared;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An infringement-monitoring request with its uploaded file, and the list of rights certificates. */
@RunWith(RobolectricTestRunner.class)
public class CopyrightRequestsTest extends BackendTest {

    private static InfringementActivity request(String name, String suffix) throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        InfringementActivity a = Robolectric.buildActivity(InfringementActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.infringe_locality_uploading_content_edit_name)).setText(name);
        File file = File.createTempFile("work", suffix);
        Files.write(file.toPath(), "春眠不觉晓".getBytes("UTF-8"));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(a, 1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        a.findViewById(R.id.infringe_confirm_uploading).performClick();
        return a;
    }

    @Test
    public void aTxtFileIsUploadedAndTheRequestStoredWithItButAnImageIsRefused() throws Exception {
        request("春晓", ".jpg");
        Wait.until(() -> "请上传TXT文件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.store().all("monitorInfo").size());

        InfringementActivity a = request("春晓", ".txt");
        Wait.until(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> stored = backend.store().all("monitorInfo");
        assertEquals(1, stored.size());
        assertEquals("春晓", stored.get(0).get("name").getAsString());
        String path = stored.get(0).get("dataUrl").getAsString();
        assertTrue(path, path.startsWith("upload/") && path.endsWith(".txt"));
        assertEquals("春眠不觉晓", new String(backend.store().files().get("/" + path), "UTF-8"));
    }

    @Test
    public void theCertificatesListShowsTheUsersRegisteredWorks() throws Exception {
        for (String[] w : new String[][]{{"u1", "春晓"}, {"u1", "小花"}, {"u2", "别人的"}}) {
            backend.store().put("rightWorks", JsonParser.parseString("{userId:'" + w[0] + "',name:'" + w[1]
                    + "',filePath:'upload/1-a.txt',checkStatus:'1',createTime:'2024-03-10 09:00:00'}").getAsJsonObject());
        }
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        CopyrightBrowseActivity list = Robolectric.buildActivity(CopyrightBrowseActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    }
}
