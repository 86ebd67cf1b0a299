/*
 * Fills the infringement-monitoring, large-file and design forms and the proof screen, then
 * submits them. Picked files are supplied by answering the chooser intent with receiveResult, by
 * calling Activity.onActivityResult reflectively with request code 1, or through the proof
 * screen's callback. Most submit tests wait for the form activity to finish and then read the
 * stored records and uploaded file bytes from the backend store. Most tests set the user id u1
 * through logInAgreed or by storing it as the id preference before the screen is built.
 */
package com.project.education.wisdom.ui;

import static com.project.education.wisdom.testing.Screens.logInAgreed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Screens;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.fragment.InfringementActivity;
import com.project.education.wisdom.fragment.LargeFileActivity;
import com.project.education.wisdom.fragment.ProductionActivity;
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

/** An infringement-monitoring request with its uploaded file; works registered with their files, then listed. */
@RunWith(RobolectricTestRunner.class)
public class CopyrightRequestsTest extends BackendTest {

    /** The 文件监测 tab: a name, a file picked in the chooser, then submit. */
    private static InfringementActivity request(String name, String suffix) throws Exception {
        logInAgreed("u1");
        // Storage permissions are granted before the activity is built, so the file-pick flow runs
        // with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InfringementActivity a = Robolectric.buildActivity(InfringementActivity.class).setup().get();
        a.findViewById(R.id.infringe_line2).performClick();
        ((EditText) a.findViewById(R.id.infringe_file_monitoring_edit_name)).setText(name);
        // The suffix decides the outcome: .jpg is refused with 请上传TXT文件, while .txt is uploaded
        // and stored.
        File file = File.createTempFile("work", suffix);
        Files.write(file.toPath(), "春眠不觉晓".getBytes("UTF-8"));
        a.findViewById(R.id.infringe_file_monitoring_title_name_uploading).performClick();
        // The click started a chooser; receiveResult answers that intent with RESULT_OK and the
        // temp file's URI, as a picked file would.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Returns right after submit without waiting, so each caller waits for the outcome it
        // expects, either a toast or the activity finishing.
        a.findViewById(R.id.infringe_confirm_uploading).performClick();
        return a;
    }

    @Test
    public void aTxtFileIsUploadedAndTheRequestStoredWithItButAnImageIsRefused() throws Exception {
        request("春晓", ".jpg");
        Wait.until(() -> "请上传TXT文件".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves monitorInfo empty, which the later count of 1 relies on.
        assertEquals(0, backend.store().all("monitorInfo").size());

        InfringementActivity a = request("春晓", ".txt");
        // The wait ends when the form finishes, after which the toast and the stored request are
        // checked.
        Wait.until(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> stored = backend.store().all("monitorInfo");
        assertEquals(1, stored.size());
        assertEquals("春晓", stored.get(0).get("name").getAsString());
        String path = stored.get(0).get("dataUrl").getAsString();
        assertTrue(path, path.startsWith("upload/") && path.endsWith(".txt"));
        // The store's files map is keyed by the path with a leading slash, and the uploaded bytes
        // match what was written to the temp file.
        assertEquals("春眠不觉晓", new String(backend.store().files().get("/" + path), "UTF-8"));
    }

    @Test
    public void anImageRequestAndANetworkRequestAreStoredWithTheirOwnNameAndType() throws Exception {
        logInAgreed("u1");
        InfringementActivity a = Robolectric.buildActivity(InfringementActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.infringe_locality_uploading_content_edit_name)).setText("校徽");
        File image = File.createTempFile("badge", ".jpg");
        // onActivityResult is protected on Activity, so it is called reflectively with request
        // code 1 and the picked photo path in SELECTED_PHOTOS.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(a, 1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of(image.getPath()))));
        a.findViewById(R.id.infringe_confirm_uploading).performClick();
        Wait.until(a::isFinishing);
        JsonObject picture = backend.store().findBy("monitorInfo", "name", "校徽");
        assertTrue(picture.get("dataUrl").getAsString().endsWith(".jpg"));
        assertEquals("1", picture.get("fileType").getAsString());

        InfringementActivity b = Robolectric.buildActivity(InfringementActivity.class).setup().get();
        // The network tab needs only a name, and its request is stored with type 2.
        b.findViewById(R.id.infringe_network_uploading).performClick();
        ((EditText) b.findViewById(R.id.infringe_network_uploading_content_name)).setText("网页");
        b.findViewById(R.id.infringe_confirm_uploading).performClick();
        Wait.until(b::isFinishing);
        assertEquals("2", backend.store().findBy("monitorInfo", "name", "网页").get("type").getAsString());
        // The text-tab case counts every stored request.
        for (JsonObject r : backend.store().all("monitorInfo")) backend.store().remove("monitorInfo", r.get("id").getAsString());
    }

    @Test
    public void aLargeWorkNeedsANameThenIsStoredForTheUserWithItsFile() throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        LargeFileActivity a = Robolectric.buildActivity(LargeFileActivity.class).setup().get();
        File file = File.createTempFile("novel", ".pdf");
        Files.write(file.toPath(), "第一章".getBytes("UTF-8"));
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(a, 1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A file is picked but the name is empty, so submit stops at the 作品名称不能为空 toast and
        // nothing needs waiting for.
        a.findViewById(R.id.large_file_commit).performClick();
        assertEquals("作品名称不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.large_file_edit_name)).setText("长篇童话");
        // Settling lets main-looper work queued by the text change run before the second submit.
        Wait.settle(100);
        a.findViewById(R.id.large_file_commit).performClick();
        Wait.until(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject work = backend.store().findBy("rightCopyWorksInfo", "name", "长篇童话");
        assertEquals("u1", work.getAsJsonObject("userInfo").get("id").getAsString());
        assertTrue(work.get("filePath").getAsString().endsWith(".pdf"));
    }

    @Test
    public void aSecondPickedFileReplacesTheFirst() throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        LargeFileActivity a = Robolectric.buildActivity(LargeFileActivity.class).setup().get();
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // createTempFile names each file with its prefix plus digits; the second result, named
        // from final, is the one that must be uploaded.
        for (String name : new String[]{"draft", "final"}) {
            result.invoke(a, 1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile(name, ".pdf"))));
        }
        ((EditText) a.findViewById(R.id.large_file_edit_name)).setText("定稿");
        a.findViewById(R.id.large_file_commit).performClick();
        Wait.until(a::isFinishing);
        String path = backend.store().findBy("rightCopyWorksInfo", "name", "定稿").get("filePath").getAsString();
        // The stored path containing -final shows that the second pick replaced the first, draft.
        assertTrue(path, path.contains("-final"));
    }

    @Test
    public void registeredWorksAreStoredWithTheirUploadedFilesAndListedForTheUser() throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        CopyrightProofActivity proof = Robolectric.buildActivity(CopyrightProofActivity.class).setup().get();
        List<String> files = new ArrayList<>();
        for (String name : new String[]{"poem", "drawing"}) {
            File f = File.createTempFile(name, ".txt");
            Files.write(f.toPath(), name.getBytes("UTF-8"));
            files.add(f.getPath());
        }
        // Passing two paths to the callback takes the place of the chooser UI; each path becomes
        // one rightWorks record after submit.
        proof.callback.chooseFileResult(files);
        ((CheckBox) proof.findViewById(R.id.protocolCb)).setChecked(true);
        ((CheckBox) proof.findViewById(R.id.protocolCb2)).setChecked(true);
        Wait.settle(100);
        proof.findViewById(R.id.goProofTv).performClick();
        // Each chosen file is stored as its own record with the user id and an upload path.
        Wait.until(() -> backend.store().all("rightWorks").size() == 2);
        for (JsonObject work : backend.store().all("rightWorks")) {
            assertEquals("u1", work.get("userId").getAsString());
            assertTrue(work.get("filePath").getAsString().startsWith("upload/"));
        }

        CopyrightBrowseActivity list = Robolectric.buildActivity(CopyrightBrowseActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // The null check covers the time before the browse screen sets its adapter; the count then
        // shows both works listed.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    }

    @Test
    public void aChosenFileWithNoExtensionIsListedUnderItsName() throws Exception {
        CopyrightProofActivity proof = Robolectric.buildActivity(CopyrightProofActivity.class).setup().get();
        File notes = File.createTempFile("notes", "");
        proof.callback.chooseFileResult(List.of(notes.getPath()));
        ListView rows = proof.findViewById(R.id.listview);
        // getView renders row 0 outside any layout; a temp file created with an empty suffix has
        // no extension and is shown by its whole name.
        assertEquals(notes.getName(), Screens.text(rows.getAdapter().getView(0, null, rows), R.id.nameTv));
    }

    @Test
    public void goingOnFromTheFinishPageShowsTheEmptyListTextAgain() throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        CopyrightProofActivity proof = Robolectric.buildActivity(CopyrightProofActivity.class).setup().get();
        proof.callback.chooseFileResult(List.of(File.createTempFile("poem", ".txt").getPath()));
        // Tapping tv_right on the finish page changes the proof page that is already open: its
        // empty-list text shows again and the list hides.
        Robolectric.buildActivity(CopyrightFinshActivity.class).setup().get().findViewById(R.id.tv_right).performClick();
        assertEquals(View.VISIBLE, proof.findViewById(R.id.proofTv).getVisibility());
        assertEquals(View.GONE, proof.findViewById(R.id.listview).getVisibility());
    }

    /** Names the work on the form, submits it and waits for the form to close. */
    private static void submitAs(ProductionActivity a, String name) throws Exception {
        ((EditText) a.findViewById(R.id.production_name)).setText(name);
        // Lets main-looper work queued by the text change run before submit.
        Wait.settle(100);
        a.findViewById(R.id.production_confirm).performClick();
        Wait.until(a::isFinishing);
    }

    @Test
    public void aDesignNeedsANameThenIsStoredForTheUserWithItsFile() throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        ProductionActivity a = Robolectric.buildActivity(ProductionActivity.class).setup().get();
        // Choosing the design tile and then submitting with no name shows the name-required toast.
        a.findViewById(R.id.production_shejii).performClick();
        a.findViewById(R.id.production_confirm).performClick();
        assertEquals("作品名称不能为空", ShadowToast.getTextOfLatestToast());

        File file = File.createTempFile("poster", ".pdf");
        Files.write(file.toPath(), "海报".getBytes("UTF-8"));
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(a, 1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        submitAs(a, "校园海报");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject work = backend.store().findBy("rightCopyWorksInfo", "name", "校园海报");
        // The design tile stores type 104 with the user id; both are joined so one assertion
        // checks them.
        assertEquals("u1/104", work.getAsJsonObject("userInfo").get("id").getAsString() + "/" + work.get("type").getAsString());
        assertTrue(work.get("filePath").getAsString().endsWith(".pdf"));
    }

    @Test
    public void aWorkFiledUnderOtherIsNotSentUnderTheTileTappedBefore() throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        ProductionActivity a = Robolectric.buildActivity(ProductionActivity.class).setup().get();
        a.findViewById(R.id.production_shejii).performClick();
        // Tapping 其他 after the design tile switches the type, so the stored work has 199 and not
        // 104.
        a.findViewById(R.id.production_qita).performClick();
        submitAs(a, "随手记");
        assertEquals("199", backend.store().findBy("rightCopyWorksInfo", "name", "随手记").get("type").getAsString());
    }
}
