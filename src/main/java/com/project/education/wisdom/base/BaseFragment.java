/*
 * Loads the stored value under key "id" into userId when the fragment is created, falling back to
 * an empty string.
 */
package com.project.education.wisdom.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.project.education.wisdom.utils.DefaultShared;

public class BaseFragment extends Fragment {
    protected String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
    }
}
