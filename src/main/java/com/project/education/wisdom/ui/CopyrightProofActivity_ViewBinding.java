package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class CopyrightProofActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CopyrightProofActivity target;

  private View addImageTv;

  private View addVideoTv;

  private View addFileTv;

  private View goProofTv;

  private View checkProtocolTv;

  private View checkProtocol2Tv;

  public CopyrightProofActivity_ViewBinding(CopyrightProofActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CopyrightProofActivity_ViewBinding(final CopyrightProofActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is a required one, so a view that is missing from the layout or has another type
    // fails here at bind time instead of later.
    target.proofIv = Utils.findRequiredViewAsType(source, R.id.proofIv, "field 'proofIv'", ImageView.class);
    target.proofTv = Utils.findRequiredViewAsType(source, R.id.proofTv, "field 'proofTv'", TextView.class);
    target.protocolCb = Utils.findRequiredViewAsType(source, R.id.protocolCb, "field 'protocolCb'", CheckBox.class);
    target.protocolCb2 = Utils.findRequiredViewAsType(source, R.id.protocolCb2, "field 'protocolCb2'", CheckBox.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // One local variable is reused for each clickable view; each one is also kept in a field so
    // unbind can detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.addImageTv, "method 'onViewClicked'");
    addImageTv = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on submit does
    // not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addVideoTv, "method 'onViewClicked'");
    addVideoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFileTv, "method 'onViewClicked'");
    addFileTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goProofTv, "method 'onViewClicked'");
    goProofTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkProtocolTv, "method 'onViewClicked'");
    checkProtocolTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkProtocol2Tv, "method 'onViewClicked'");
    checkProtocol2Tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CopyrightProofActivity target = this.target;
    // The target is cleared next, so a second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields; any use of them after unbind sees null.
    target.proofIv = null;
    target.proofTv = null;
    target.protocolCb = null;
    target.protocolCb2 = null;
    target.listview = null;

    // Detaching each listener drops the views' references to the activity through these callbacks.
    addImageTv.setOnClickListener(null);
    addImageTv = null;
    addVideoTv.setOnClickListener(null);
    addVideoTv = null;
    addFileTv.setOnClickListener(null);
    addFileTv = null;
    goProofTv.setOnClickListener(null);
    goProofTv = null;
    checkProtocolTv.setOnClickListener(null);
    checkProtocolTv = null;
    checkProtocol2Tv.setOnClickListener(null);
    checkProtocol2Tv = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
