/*
 * Shows one certificate record passed in the intent and lets the user open the certificate image
 * full-screen or save it to the phone's gallery. initView fills in the date and preservation id
 * and loads the work image and the certificate through Glide. Tapping download creates a
 * DownloadThread once. That thread fetches the certificate through Glide on a worker thread,
 * copies it to external storage and reports back through mHandler on the main thread. On success
 * the handler registers the copy with the gallery; on failure it drops the thread so the next tap
 * starts a new one.
 */
package com.project.education.wisdom.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.bean.CopyrightBrowse;
import com.project.education.wisdom.utils.DateUtil;
import com.project.education.wisdom.utils.FileUtil;
import com.project.education.wisdom.utils.LoadingUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

/**
 * 证书详情页
 */

public class CopyrightDetailsActivity extends BaseActivity {

    @BindView(R.id.copyrightIv)
    ImageView copyrightIv;
    @BindView(R.id.imageIv)
    ImageView imageIv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.preservationTv)
    TextView preservationTv;


    private CopyrightBrowse bean;
    /**
     * Full certificate URL, set only when the record has a certificate path. Tapping the
     * certificate image does nothing while it is null.
     */
    private String copyrightPath;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        title.setText(R.string.copy_det_title);

        Intent intent = getIntent();
        // Without a bean extra every field keeps its layout default and no image loads.
        if (intent != null && intent.getSerializableExtra("bean") != null) {
            bean = (CopyrightBrowse) intent.getSerializableExtra("bean");
            String time = bean.getTime();
            // Keeps only the first ten characters, the date part of a year-month-day hh:mm:ss
            // string. Shorter values are not shown.
            if (!TextUtils.isEmpty(time) && time.length() >= 10) {
                timeTv.setText(time.substring(0, 10));
            }
            if (!TextUtils.isEmpty(bean.getPreservationId())) {
                preservationTv.setText(bean.getPreservationId());
            }
        }

        if (bean != null) {
            // The work image loads only when its path ends in .jpg or .png. The certificate below
            // is loaded without that check.
            if (!TextUtils.isEmpty(bean.getImagePath()) && isImageLegal(bean.getImagePath())) {
                String imageUrl = "http://files.example/" + bean.getImagePath();
                // Glide keeps the fetched image in its disk cache and shows the loading
                // placeholder both while fetching and if the load fails.
                Glide.with(this)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.loading2_color)
                        .error(R.mipmap.loading2_color)
                        .crossFade()
                        .into(imageIv);
            }
            if (!TextUtils.isEmpty(bean.getCopyrightPath())) {
                copyrightPath = "http://files.example/" + bean.getCopyrightPath();
                Glide.with(this)
                        .load(copyrightPath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.loading2_color)
                        .error(R.mipmap.loading2_color)
                        .crossFade()
                        .into(copyrightIv);
            }
        }
    }


    @OnClick({R.id.copyrightIv, R.id.downloadTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copyrightIv:
                if (!TextUtils.isEmpty(copyrightPath)) {
                    Intent intent = new Intent(this, PhotoBrowseActivity.class);
                    // The full URL travels under the extra named title.
                    intent.putExtra("title", copyrightPath);
                    startActivity(intent);
                }
                break;
            case R.id.downloadTv:
                if (bean != null && !TextUtils.isEmpty(bean.getCopyrightPath())) {
                    // Created lazily and reused, because a Thread can be started only once. Its
                    // status decides what later taps do.
                    if (downThread == null) {
                        downThread = new DownloadThread(this, "http://files.example/" + bean.getCopyrightPath());
                    }
                    // START launches the download with a loading dialog. While DOWNLOAD_ING the
                    // tap is ignored, and END only shows the hint to look in the album.
                    if (downThread.isStatus == DownloadThread.DOWNLOAD_START) {
                        String message = "";
                        // dialog is kept in the field so the handler can close it when the thread
                        // reports back.
                        dialog = LoadingUtils.createLoadingDialog(this, message);
                        downThread.start();
                    } else if (downThread.isStatus == DownloadThread.DOWNLOAD_END) {
                        Toast.makeText(this, "请在相册中查看", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private DownloadThread downThread;
    private Dialog dialog;
    /**
     * what 1 carries the saved file path in obj. what 2 is the delayed message from
     * saveImageToGallery and does nothing. what 3 reports a failed download.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created on the main thread, so messages from DownloadThread are
            // handled there, where dialogs and toasts may be used.
            switch (msg.what) {
                case 1: // 下载完成
                    // Registers the saved copy with the gallery before closing the dialog and
                    // showing the saved path.
                    saveImageToGallery(CopyrightDetailsActivity.this, (String) msg.obj);
                    LoadingUtils.closeDialog(dialog);
                    Toast.makeText(CopyrightDetailsActivity.this, "下载到：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    break;
                case 3: // 下载失败
                    LoadingUtils.closeDialog(dialog);
                    // Dropping the thread lets the next tap create a fresh DownloadThread in START
                    // state.
                    downThread = null;
                    Toast.makeText(CopyrightDetailsActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    /**
     * Inserts the file into MediaStore's image collection and then asks the media scanner to index
     * it. A missing file only prints a stack trace, and the scan request still goes out.
     */
    public void saveImageToGallery(Context mContext, String sysFile) {
        File file = new File(sysFile);
        try {
            // Used as the gallery title: for a path ending /wisdom/photo/abc.png it is abc.png.
            String lastPathSegment = sysFile.substring(sysFile.lastIndexOf('/') + 1);
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                    file.getAbsolutePath(), lastPathSegment, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知图库更新
        Message message = Message.obtain();
        message.what = 2;
        message.obj = sysFile;
        mHandler.sendMessageDelayed(message, 1500);
        // KitKat and later scan the single file and re-broadcast the scanned URI. Older versions
        // announce the parent folder as mounted so that it gets rescanned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] paths = new String[]{file.getAbsolutePath()};
            MediaScannerConnection.scanFile(mContext, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    mContext.sendBroadcast(mediaScanIntent);
                }
            });
        } else {
            String relationDir = file.getParent();
            File file1 = new File(relationDir);

            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
        }

    }

    /**
     * 判断图片格式是否合法
     */
    private boolean isImageLegal(String path) {
        // Case-insensitive suffix check: a.JPG and b.png pass, while c.jpeg and empty or null
        // paths fail.
        if (!TextUtils.isEmpty(path)) {
            path = path.toLowerCase();
            return (path.endsWith(".jpg") || path.endsWith(".png"));
        }
        return false;
    }

    /**
     * One-shot worker that downloads a single URL. isStatus goes from START to ING to END, and
     * onViewClicked reads it to decide what a tap does.
     */
    class DownloadThread extends Thread {
        public static final int DOWNLOAD_START = 0;
        public static final int DOWNLOAD_ING = 1;
        public static final int DOWNLOAD_END = 2;
        /**
         * Written on the worker thread and read on the main thread.
         */
        public int isStatus = DOWNLOAD_START;
        private Context mContext;
        private String mUrl;

        public DownloadThread(Context context, String url) {
            mContext = context;
            mUrl = url;
        }

        @Override
        public void run() {
            // END is set after download() returns. After a failure the activity drops this thread,
            // so a later tap starts a new one; after a success later taps only show the hint.
            isStatus = DOWNLOAD_ING;
            download();
            isStatus = DOWNLOAD_END;
        }

        private void download() {
            File resultFile = null;
            // Everything from the last dot to the end becomes the saved file's suffix, e.g. .png
            // for a URL ending cert.png.
            String suffies = mUrl.substring(mUrl.lastIndexOf("."), mUrl.length());
            try {
                //使用Glide下载图片文件
                //downloadOnly()只下载图片不显示
                //SIZE_ORIGINAL表示原始图片
                File coverFile = Glide.with(mContext)
                        .load(mUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                // The blocking get() is why this runs off the main thread. Glide leaves the file
                // in its own cache, and it is then copied out.
                String sourcePath = coverFile.getAbsolutePath();
                // 目标路径
                String destPath = Environment.getExternalStorageDirectory() + "/wisdom/photo/" + DateUtil.getCurrentDateString() + suffies;
                // The file name is DateUtil's current-date string plus the URL suffix, placed
                // under wisdom/photo in external storage.
                resultFile = new File(destPath);
                FileUtil.copy(coverFile, resultFile);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 下载失败时没有文件可保存
            if (resultFile == null) {
                // resultFile stays null when Glide throws one of the caught exceptions before the
                // destination path is built.
                mHandler.sendEmptyMessage(3);
                return;
            }
            Message message = Message.obtain();
            message.what = 1;
            message.obj = resultFile.getAbsolutePath();
            // Posts the absolute path to the main thread, where case 1 saves it to the gallery.
            mHandler.sendMessage(message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_copyright_details;
    }
}
