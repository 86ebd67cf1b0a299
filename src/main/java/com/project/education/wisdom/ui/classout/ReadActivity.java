package com.project.education.wisdom.ui.classout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.project.education.wisdom.ui.WisdomApplication;

/**
 * Reading screen opened from ReadOutLetterActivity. It shows the book it is given: the book name,
 * the "extra_coll_book" CollBookBean and the saved page position "extra_is_position".
 */
public class ReadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WisdomApplication.addReadActivity(this);
        Bundle extras = getIntent().getExtras();
        TextView textView = new TextView(this);
        textView.setText(extras.getString("bookName") + "\n" + extras.getSerializable("extra_coll_book")
                + "\n上次阅读位置：" + extras.getInt("extra_is_position"));
        setContentView(textView);
    }
}
