/*
 * Checks that the detail screens load a URL into their WebView, and that fetching that URL through
 * the app's own OkHttpUtil returns the expected HTML. Unknown message ids and unknown paths come
 * back as an HTTP 404 error instead. fetch turns the helper's callback into a single string by
 * collecting the first result and waiting for it. The test builds each activity, reads the URL its
 * WebView last loaded from the Robolectric shadow, and runs that URL through fetch.
 */
package com.project.education.wisdom.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.classout.ReadWordActivity;
import com.project.education.wisdom.ui.politics.NewsDetailsActivity;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pages the app's WebViews open come back as HTML; what the stand-in does not serve is a 404. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends BackendTest {

    /** What OkHttpUtil hands back for the URL: "ok:" and the body, or "error:" and the error. */
    private static String fetch(String url) throws Exception {
        // The list is effectively final, so the anonymous callback can add to it. Only the first
        // entry is ever returned, so any later callback is ignored.
        List<String> got = new ArrayList<>();
        new OkHttpUtil(RuntimeEnvironment.getApplication()).get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String body) {
                // The prefix lets one string carry both the outcome and the payload, so a failure
                // can be compared directly against "error:HTTP 404".
                got.add("ok:" + body);
            }

            @Override
            public void onError(String error) {
                got.add("error:" + error);
            }
        });
        // Polls until either onSuccess or onError has added something; onStart adds nothing, so it
        // does not end the wait.
        Wait.until(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void theMessageAndNewsDetailsAreBuiltFromTheStoredRecordsAndThePoliciesArePages() throws Exception {
        // The id picks the stored message, while the title and time travel as extras; the page
        // check below looks for that title inside an h3.
        Intent intent = new Intent().putExtra("id", "mp-msg-2").putExtra("title", "系统维护通知").putExtra("time", "2024-03-08 22:00:00");
        MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        // The URL is whatever the activity passed to the WebView during setup, so the test does
        // not depend on how the activity builds it.
        String url = shadowOf((WebView) detail.findViewById(R.id.msg_details_webview_content)).getLastLoadedUrl();
        String page = fetch(url);
        assertTrue(page, page.startsWith("ok:<!DOCTYPE html>") && page.contains("<h3>系统维护通知</h3>")
                && page.contains("3月9日0点至2点系统维护，期间暂停服务"));
        // An id with no stored record yields an error string rather than an empty page.
        assertEquals("error:HTTP 404", fetch("http://api.example:8888/app/findSysMessageDetail?id=no-such-message"));
        NewsDetailsActivity news = Robolectric.buildActivity(NewsDetailsActivity.class, new Intent().putExtra("id", "nw2")).setup().get();
        String article = fetch(shadowOf((WebView) news.findViewById(R.id.news_details_webview)).getLastLoadedUrl());
        assertTrue(article, article.contains("<h3>世界读书日：一起读完一本书</h3>"));
        // The chapter screen is keyed by section_id; its page must carry both the h3 title and the
        // chapter heading in the body.
        ReadWordActivity chapter = Robolectric.buildActivity(ReadWordActivity.class, new Intent().putExtra("section_id", "c102")).setup().get();
        String text = fetch(shadowOf((WebView) chapter.findViewById(R.id.read_word_webview)).getLastLoadedUrl());
        assertTrue(text, text.contains("<h3>玫瑰花</h3>") && text.contains("第二章 玫瑰花"));

        // The static policy pages come from two different hosts; any other path on them, or an
        // unknown API path, gives 404.
        assertTrue(fetch("http://docs.appserver.example:8118/yszc.html").contains("<h3>隐私政策</h3>"));
        assertTrue(fetch("http://web.example/html/moneyOutRule.html").contains("<h3>提现规则</h3>"));
        assertEquals("error:HTTP 404", fetch("http://web.example/html/nothing.html"));
        assertEquals("error:HTTP 404", fetch("http://api.example:8888/app/someModule/doSomething"));
    }
}
