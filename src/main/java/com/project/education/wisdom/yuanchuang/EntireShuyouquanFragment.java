package com.project.education.wisdom.yuanchuang;

/**
 * Lists all book-circle posts (type 1, as the home page list asks): MeShuyouquanFragment with
 * another list type.
 */
public class EntireShuyouquanFragment extends MeShuyouquanFragment {

    @Override
    protected int getType() {
        return 1;
    }
}
