package com.project.education.wisdom.utils.banner;

/**
 * Told which banner page was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
