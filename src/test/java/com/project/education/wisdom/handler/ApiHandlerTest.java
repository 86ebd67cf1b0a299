/*
 * Robolectric tests of ApiHandler's book calls against the backend started by BackendTest: paged
 * chapter lists, next and previous chapter lookups, and a chapter's page images. Each call is
 * given a Recorder, and the test waits on its done method before reading what arrived, since
 * answers come back asynchronously. A missing chapter is checked by its toast and by neither
 * callback having run.
 */
package com.project.education.wisdom.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.project.education.wisdom.bean.BookImage;
import com.project.education.wisdom.bean.BookSection;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiHandlerTest extends BackendTest {
    /** Records what reaches a callback. */
    static class Recorder<T> extends ApiHandler.DataCallback<T> {
        /**
         * Every success is kept in order; error holds only the last message.
         */
        final List<T> results = new ArrayList<>();
        String error;

        @Override
        public void onSuccess(T result) {
            results.add(result);
        }

        @Override
        public void onError(String e) {
            error = e;
        }

        /**
         * True once either callback has run.
         */
        boolean done() {
            return !results.isEmpty() || error != null;
        }
    }

    /**
     * Collects ids, not names, so the list assertions compare chapter ids.
     */
    private static List<String> names(List<BookSection> sections) {
        List<String> names = new ArrayList<>();
        for (BookSection s : sections) {
            names.add(s.getId());
        }
        return names;
    }

    @Test
    public void chaptersOfABookComeInPages() throws Exception {
        final Recorder<List<BookSection>> first = new Recorder<>();
        // Page 1 with size 3 of book b1; page 2 below holds the one left, so b1 has four chapters,
        // c101 to c104.
        ApiHandler.listBookCatalogInfo("b1", 1, 3, first);
        Wait.until(first::done);
        assertEquals("[c101, c102, c103]", names(first.results.get(0)).toString());
        assertEquals("小王子的星球", first.results.get(0).get(0).getName());

        final Recorder<List<BookSection>> second = new Recorder<>();
        ApiHandler.listBookCatalogInfo("b1", 2, 3, second);
        Wait.until(second::done);
        assertEquals("[c104]", names(second.results.get(0)).toString());
        // A short last page is a success, not an error.
        assertNull(second.error);
    }

    @Test
    public void nextAndLastChapterStepThroughTheBookAndEndWithAnError() throws Exception {
        final Recorder<String> next = new Recorder<>();
        // The next chapter arrives as a plain id string.
        ApiHandler.findBookCatalogInfoNext("c101", next);
        Wait.until(next::done);
        assertEquals("c102", next.results.get(0));

        // Before the first chapter the body is "-1", which is not JSON: it reaches onError.
        final Recorder<String> last = new Recorder<>();
        ApiHandler.findBookCatalogInfoLast("c101", last);
        Wait.until(last::done);
        // The raw body becomes the error message.
        assertEquals("-1", last.error);
        assertFalse(last.results.size() > 0);
    }

    @Test
    public void aChapterWithoutPagesShowsAToastAndCallsNeitherCallback() throws Exception {
        final Recorder<List<BookImage>> pages = new Recorder<>();
        ApiHandler.listBookImageInfo("c101", 20, pages);
        Wait.until(pages::done);
        // c101 has three page images.
        assertEquals(3, pages.results.get(0).size());

        final Recorder<List<BookImage>> none = new Recorder<>();
        ApiHandler.listBookImageInfo("no-such-chapter", 20, none);
        // The toast is the only visible result, so the wait is on its text.
        Wait.until(() -> "暂无章节".equals(ShadowToast.getTextOfLatestToast()));
        // A further 200 ms so a late callback would have arrived before done is checked.
        Wait.settle(200);
        assertFalse(none.done());
    }
}
