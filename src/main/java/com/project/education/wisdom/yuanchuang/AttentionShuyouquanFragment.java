package com.project.education.wisdom.yuanchuang;

/**
 * Lists the book-circle posts of the users the current user follows (type 3).
 */
public class AttentionShuyouquanFragment extends MeShuyouquanFragment {

    @Override
    protected int getType() {
        return 3;
    }
}
