/*
 * Settings screen for cache size, update check and sign-out. The size shown comes from clean in
 * counting mode; clearing runs clean in deleting mode, then counts again to show what is left.
 * Sign-out asks for confirmation, removes the stored user keys and restarts MainActivity in a
 * fresh task.
 */
package com.project.education.wisdom.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.UpdateManager;

import java.io.File;

/**
 * 设置：清除缓存、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 登录时保存的用户资料，退出时清掉
     */
    private static final String[] USER_KEYS = {"id", "phone", "nickName", "photo", "money", "integral", "realName",
            "sex", "province", "address", "password", "payPassword", "isPayPassword", "isAuthStatus", "isNewUser", "isBuyVip"};

    /**
     * Kept as a field so the clear action can update the displayed size.
     */
    private TextView cacheTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.title_context)).setText("设置");
        cacheTv = (TextView) findViewById(R.id.setting_tv_cache);
        // Counts without deleting, then formats the byte total as a readable size.
        cacheTv.setText(Formatter.formatFileSize(this, clean(getCacheDir(), false)));
        ((TextView) findViewById(R.id.setting_tv_version)).setText("当前版本 " + MainActivity.getVersionName(this));
        findViewById(R.id.img_left).setOnClickListener(this);
        findViewById(R.id.setting_rl_cache).setOnClickListener(this);
        findViewById(R.id.setting_rl_update).setOnClickListener(this);
        findViewById(R.id.setting_tv_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.setting_rl_cache:
                clean(getCacheDir(), true);
                // Counted again after deleting instead of set to zero, so files that could not be
                // deleted still show.
                cacheTv.setText(Formatter.formatFileSize(this, clean(getCacheDir(), false)));
                ToastUtils.showSuccessToasty(this, "清除成功");
                break;
            case R.id.setting_rl_update:
                ToastUtils.show(this, "正在检查更新");
                // UpdateManager gets the installed version name to compare against.
                new UpdateManager(this).checkUpdate(MainActivity.getVersionName(this));
                break;
            case R.id.setting_tv_exit:
                new AlertDialog.Builder(this).setMessage("确定退出登录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }).show();
                break;
        }
    }

    private void logout() {
        // Only these keys are removed; other stored values survive sign-out.
        for (String key : USER_KEYS) {
            DefaultShared.remove(this, key);
        }
        // 重新打开首页（默认页），各页面重新读取登录状态；"我的"在登录后再切换时重新创建
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
        // return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 统计目录下文件的总大小，delete为true时顺带删除
     */
    private static long clean(File dir, boolean delete) {
        // Returns the sum of file lengths under dir, recursing into folders; folders add nothing
        // themselves. listFiles returns null when dir is not a readable directory, which gives 0.
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? clean(file, delete) : file.length();
                if (delete) {
                    // Runs after the recursive call, so a folder's contents go before the folder,
                    // which only deletes when empty. Failed deletes are ignored.
                    file.delete();
                }
            }
        }
        return size;
    }
}
