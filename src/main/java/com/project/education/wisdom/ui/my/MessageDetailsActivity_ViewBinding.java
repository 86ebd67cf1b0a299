/*
 * Fills the three @BindView fields of MessageDetailsActivity from its view tree, and clears them
 * on unbind.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
    private MessageDetailsActivity target;

    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
        // Searches the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view is not of the
        // given class.
        target.msgDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.msg_details_tv_title, "field 'msgDetailsTvTitle'", TextView.class);
        target.msgDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.msg_details_tv_time, "field 'msgDetailsTvTime'", TextView.class);
        target.msgDetailsWebviewContent = Utils.findRequiredViewAsType(source, R.id.msg_details_webview_content, "field 'msgDetailsWebviewContent'", WebView.class);
    }

    @Override
    public void unbind() {
        MessageDetailsActivity target = this.target;
        // unbind works once; a second call throws. There are no listeners here, so only the fields
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgDetailsTvTitle = null;
        target.msgDetailsTvTime = null;
        target.msgDetailsWebviewContent = null;
    }
}
