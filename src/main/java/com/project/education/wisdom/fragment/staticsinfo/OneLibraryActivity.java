/*
 * Shows a grid of fourteen content tiles plus a back area, and sends each tap to another screen.
 * onCreate inflates the layout, reads the stored user id once, binds each tile and registers this
 * activity as the one click listener for all of them. onClick then switches on the tapped view's
 * id. Depending on the tile, a tap starts a dedicated screen (some with a title or id extra),
 * starts one of two shared screens configured by extras, or shows a toast without navigating. The
 * qukuailian tile navigates only when a user id is stored.
 */
package com.project.education.wisdom.fragment.staticsinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.project.education.wisdom.R;
import com.project.education.wisdom.demo.CardBookListActivity2;
import com.project.education.wisdom.fragment.LibraryActivity;
import com.project.education.wisdom.fragment.SetBookActivity;
import com.project.education.wisdom.ui.CopyrightInfoActivity;
import com.project.education.wisdom.ui.addGuan.CommonCentreActivity;
import com.project.education.wisdom.ui.addGuan.CommonCentreVideoActivity;
import com.project.education.wisdom.ui.animateLibrary.AnimateCustomActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioActivity;
import com.project.education.wisdom.ui.panitLibrary.PaintCustomActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.ToastUtils;

public class OneLibraryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Reused by every navigating case in onClick; each case assigns a fresh Intent before starting
     * it, so no extras carry over from an earlier tap.
     */
    Intent intent;
    private RelativeLayout relativeLayout;
    /**
     * Stays empty unless onCreate finds a stored id; it is read only there, so an id saved while
     * this activity is alive is not seen until the activity is recreated.
     */
    private String userId = "";

    // 八大馆
    private LinearLayout ll_dangshi;
    private LinearLayout ll_huiben;
    private LinearLayout ll_dongman;
    private LinearLayout ll_bidu;
    private LinearLayout ll_tushu;
    private LinearLayout ll_langdu;
    private LinearLayout ll_yuanyuzhou;
    private LinearLayout ll_qukuailian;

    private LinearLayout ll_ai;
    private LinearLayout ll_tiyuan;
    private LinearLayout ll_yinyue;
    private LinearLayout ll_meishu;
    private LinearLayout ll_laodong;
    private LinearLayout ll_jiating;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_class_tushuguan);

        // This relative layout works as the back control, because its click case in onClick
        // finishes the activity.
        relativeLayout = (RelativeLayout) findViewById(R.id.my_info_cv_image_rela);
        // Falls back to an empty string when nothing is stored under "id", and the qukuailian case
        // checks for exactly that with TextUtils.isEmpty.
        userId = DefaultShared.getStringValue(this, "id", "");


        ll_dangshi = (LinearLayout) findViewById(R.id.library_content__dangshi);
        ll_huiben = (LinearLayout) findViewById(R.id.library_content__huiben);
        ll_dongman = (LinearLayout) findViewById(R.id.library_content__dongman);
        ll_bidu = (LinearLayout) findViewById(R.id.library_content__bidu);
        ll_tushu = (LinearLayout) findViewById(R.id.library_content__tushu);
        ll_langdu = (LinearLayout) findViewById(R.id.library_content__langdu);
        ll_yuanyuzhou = (LinearLayout) findViewById(R.id.library_content__yuanyuzhou);
        ll_qukuailian = (LinearLayout) findViewById(R.id.library_content__qukuailian);

        ll_ai = (LinearLayout) findViewById(R.id.library_content__ai);
        // The field ll_tiyuan is bound to the library_content__tiyu id, which is also the id
        // onClick matches for this tile.
        ll_tiyuan = (LinearLayout) findViewById(R.id.library_content__tiyu);
        ll_yinyue = (LinearLayout) findViewById(R.id.library_content__yinyue);
        ll_meishu = (LinearLayout) findViewById(R.id.library_content__meishu);
        ll_laodong = (LinearLayout) findViewById(R.id.library_content__laodong);
        ll_jiating = (LinearLayout) findViewById(R.id.library_content__jiating);

        // Every tile and the back area share this one listener, so a new tile responds only once
        // it is registered here and given its own case in onClick.
        relativeLayout.setOnClickListener(this);

        ll_dangshi.setOnClickListener(this);    // 党史馆
        ll_huiben.setOnClickListener(this);     // 绘本馆
        ll_dongman.setOnClickListener(this);    // 动漫馆
        ll_bidu.setOnClickListener(this);       // 笔读馆
        ll_tushu.setOnClickListener(this);      // 图书馆
        ll_langdu.setOnClickListener(this);     // 朗读馆
        ll_yuanyuzhou.setOnClickListener(this);     // 元宇宙馆
        ll_qukuailian.setOnClickListener(this);     // 区块链

        ll_ai.setOnClickListener(this);     // AI馆
        ll_tiyuan.setOnClickListener(this);     // 体育馆
        ll_yinyue.setOnClickListener(this);     // 音乐馆
        ll_meishu.setOnClickListener(this);     // 美术馆
        ll_laodong.setOnClickListener(this);     // 劳动馆
        ll_jiating.setOnClickListener(this);     // 家庭馆

    }

    @Override
    public void onClick(View view) {
        // Any id without a case falls to default and does nothing, so a view registered without a
        // matching case stays inert.
        switch (view.getId()) {
            case R.id.my_info_cv_image_rela:
                OneLibraryActivity.this.finish();
                break;
            case R.id.library_content__ai:   // AI馆
                // Shows a toast and starts nothing; the yuanyuzhou case behaves the same way with
                // its own message.
                ToastUtils.show(OneLibraryActivity.this, "AI馆暂未开放");
                break;
            case R.id.library_content__jiating:     // 家庭馆
                // The jiating and meishu tiles open CommonCentreActivity, while laodong, yinyue
                // and tiyu open CommonCentreVideoActivity. All five pass the same three extras and
                // differ only in their values; for example, jiating sends type "11" with a url
                // path that ends in '?'.
                intent = new Intent(this, CommonCentreActivity.class);
                intent.putExtra("title", "家庭馆");
                intent.putExtra("type", "11");
                intent.putExtra("url", "consulateInfo2023/findAllFamilyColumnInfo?");
                startActivity(intent);
                break;
            case R.id.library_content__laodong:     // 劳动馆
                intent = new Intent(this, CommonCentreVideoActivity.class);

                intent.putExtra("title", "劳动馆");
                intent.putExtra("type", "4");
                intent.putExtra("url", "consulateInfo2023/listAppWorkInfo?");
                startActivity(intent);
                break;
            case R.id.library_content__meishu:      // 美术馆
                intent = new Intent(this, CommonCentreActivity.class);
                intent.putExtra("title", "美术馆");
                intent.putExtra("type", "3");
                intent.putExtra("url", "consulateInfo2023/findAllArtColumnInfo?");
                startActivity(intent);
                break;
            case R.id.library_content__yinyue:      // 音乐馆
                intent = new Intent(this, CommonCentreVideoActivity.class);
                intent.putExtra("title", "音乐馆");
                intent.putExtra("type", "5");
                intent.putExtra("url", "consulateInfo2023/listAppMusicInfo?");
                startActivity(intent);
                break;
            case R.id.library_content__tiyu:        // 体育馆
                intent = new Intent(this, CommonCentreVideoActivity.class);
                intent.putExtra("title", "体育馆");
                intent.putExtra("type", "2");
                intent.putExtra("url", "consulateInfo2023/listAppSportsInfo?");
                startActivity(intent);
                break;
            case R.id.library_content__huiben:       // 绘本馆
                // No extras are added here or for the dongman, bidu and tushu tiles, while langdu
                // differs only by passing a title.
                intent = new Intent(this, PaintCustomActivity.class);
                startActivity(intent);
                break;
            case R.id.library_content__dangshi: // 党史馆
                intent = new Intent(this, CardBookListActivity2.class);
                intent.putExtra("title", "党史教育");
                // The dangshi tile sends a fixed id extra alongside its title, so
                // CardBookListActivity2 receives the same id on every tap.
                intent.putExtra("id", "2c913a796fb148b2016fb79f03ea08a5");
                startActivity(intent);
                break;
            case R.id.library_content__dongman: // 动漫馆
                intent = new Intent(this, AnimateCustomActivity.class);
                startActivity(intent);
                break;

            case R.id.library_content__bidu:  // 笔读馆
                intent = new Intent(this, SetBookActivity.class);
                startActivity(intent);
                break;
            case R.id.library_content__tushu: // 图书馆
                intent = new Intent(this, LibraryActivity.class);
                startActivity(intent);
                break;
            case R.id.library_content__langdu:  // 朗读馆
                intent = new Intent(this, AudioActivity.class);
                intent.putExtra("title", "朗读馆");
                startActivity(intent);
                break;
            case R.id.library_content__yuanyuzhou: // 元宇宙馆
                ToastUtils.show(this, "元宇宙馆暂未开放");
                break;
            case R.id.library_content__qukuailian:  // 区块链
                // Without a stored user id the tap returns silently: there is no toast, no
                // navigation, and the intent field keeps its previous value.
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                intent = new Intent(this, CopyrightInfoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
