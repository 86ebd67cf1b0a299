/*
 * Screen with no content view of its own: onCreate only runs the base-class setup.
 */
package com.project.education.wisdom.yuanchuang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 写作Activity
 */
public class XiezuoActivity extends AppCompatActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
