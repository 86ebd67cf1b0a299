package com.project.education.wisdom.ui.commonality;

import android.support.v7.app.AppCompatActivity;

/**
 * Plain base for screens that build their own title bar.
 */
public class BaseActivity extends AppCompatActivity {
}
