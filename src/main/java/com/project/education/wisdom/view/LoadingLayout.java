/*
 * Switches a FrameLayout between loading, empty, error and content states by toggling child
 * visibility. The constructor adds the three state columns as the first children, so content from
 * XML or later addView calls comes after them. show then makes exactly one state view visible, or
 * for null hides all three and shows everything else.
 */
package com.project.education.wisdom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载状态布局：包住内容子控件，按状态切换显示 加载中 / 空数据 / 加载失败 / 内容。
 * 三个状态视图在代码里创建，默认显示内容。点击加载失败视图触发重试监听。
 */
public class LoadingLayout extends FrameLayout {
    private View loadingView;
    private LinearLayout emptyView;
    private View errorView;
    private ImageView emptyImage;
    private TextView emptyText;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout loading = column();
        loading.addView(new ProgressBar(context));
        loading.addView(text("加载中..."));
        loadingView = loading;

        emptyView = column();
        emptyImage = new ImageView(context);
        emptyImage.setVisibility(GONE);
        emptyView.addView(emptyImage);
        emptyText = text("暂无数据");
        emptyView.addView(emptyText);

        LinearLayout error = column();
        error.addView(text("加载失败，点击重试"));
        errorView = error;

        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        // Starts in the content state, and children added after this keep their own visibility
        // until the next show call.
        show(null);
    }

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private TextView text(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(0xff999999);
        // Raw pixels, not dp.
        textView.setPadding(0, 20, 0, 0);
        return textView;
    }

    /**
     * Shows the given state view, or the content children when state is null.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // A state child is visible only if it is the requested one, and any other child only
            // if no state is requested. Example: showEmpty shows emptyView and hides loading,
            // error and all content.
            child.setVisibility((isState ? child == state : state == null) ? VISIBLE : GONE);
        }
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        show(null);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    /**
     * The image stays hidden until a resource is set here, so by default the empty state shows
     * text alone.
     */
    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
        emptyImage.setVisibility(VISIBLE);
    }

    public void setRetryListener(OnClickListener listener) {
        // Only the error column gets the listener, so taps on the loading or empty views do
        // nothing.
        errorView.setOnClickListener(listener);
    }
}
