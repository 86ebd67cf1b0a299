package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CopyrightBrowseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CopyrightBrowseActivity target;

    public CopyrightBrowseActivity_ViewBinding(CopyrightBrowseActivity target) {
        // Uses the activity's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    public CopyrightBrowseActivity_ViewBinding(CopyrightBrowseActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        CopyrightBrowseActivity target = this.target;
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
        target.refreshLayout = null;
        target.listview = null;

        super.unbind();
    }
}
