/*
 * Shows a two-tab form for submitting monitor records: an image tab with four modes (local,
 * network, original, relevance) and a text tab that takes a chosen file. onClick keeps two flags,
 * file_Type for the tab and type for the image mode, and shows or hides the matching layouts. On
 * submit it reads a name from the active box. It then either posts the record at once through
 * http_sumbit, or first uploads the chosen image or text file through http_update, whose success
 * callback calls http_sumbit with the returned path. onActivityResult fills selectedPhotos from
 * the picker and preview screens and fills path from the system file chooser. The loading dialog
 * is created on each submit and is dismissed by whichever step ends the request.
 */
package com.project.education.wisdom.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.permissions.PermissionsManager;
import com.project.education.wisdom.utils.permissions.PermissionsResultAction;
import com.project.education.wisdom.utils.photopicker.PhotoPagerActivity;
import com.project.education.wisdom.utils.photopicker.utils.PhotoPickerIntent;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;
import com.project.education.wisdom.utils.photopicker.widget.OnPreviewListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 侵权监测界面
 */
public class InfringementActivity extends AppCompatActivity implements View.OnClickListener,OnPreviewListener{
    private ImageView backImage;//返回
    private TextView imageTabText;//图片监测
    private View imageTabIndicator;//图片标签上的横线
    private TextView textTabText;//文字监测
    private View textTabIndicator;//文字标签上的横线
    private RelativeLayout imageTabLayout;//图片监测
    private RelativeLayout textTabLayout;//文字监测
    private ImageView image_locality;//本地
    private ImageView image_network;//网络
    private ImageView image_original;//原创
    private ImageView image_relevance;//关联
    private ImageView confirmImage;//确认提交

    /**
     * 用来盛放选中的图片路径的布局
     */
    private AddPicLayout localityPicLayout;
    private EditText localityNameEdit;//本地文件名称
    private EditText localityRemarkEdit;//本地备注
    private ImageView image_delete;//删除本地名称
    private ImageView image_delete2;//删除本地备注的内容
    private EditText networkNameEdit;//网络地址名称
    private EditText networkRemarkEdit;//网络备注
    private ImageView image_delete3;//删除网络备注的内容
    private EditText originalNameEdit;
    private EditText relevanceNameEdit;
    private LinearLayout layout_locality;
    private LinearLayout layout_original;
    private LinearLayout layout_relevance;
    private LinearLayout layout_network;
    private LinearLayout layout_file;
    private LinearLayout layout_tab;
    private TextView originalQueryText;
    private TextView relevanceQueryText;
    private TextView file_Name;//显示选择的文字文件名称
    private RadioButton domainNameRadio;//域名监测的radio
    private RadioButton noDomainNameRadio;//非域名监测的radio
    private EditText fileTitleEdit;//文字标题
    private EditText domainNameEdit;//域名名称
    private EditText keywordEdit;//关键词
    private EditText fileNameEdit;//文字文件名称
    private ImageView image_delete4;//fileName
    private ImageView image_delete5;//keyword
    private ImageView image_delete6;//fileTitle
    private ImageView image_delete7;//domainName
    private String path="";//上传的文本文件的路径
    private String name;
    /**
     * These copies are filled only by taps on their own boxes. Submit reads the boxes directly,
     * not these fields.
     */
    private String locality_Name;//本地文件的名称
    private String locality_Remark;//本地备注
    private String network_name;//网络文件地址名称
    private String network_Remark;//网络备注
    private String original_name;//原创文件名称
    private String relevance_name;//关联文件名称
    private String monitoring_domain_name;//文字域名
    private String monitoring_guanjianci;//文字关键词
    private String monitoring_name;//文字文件名称
    private String monitoring_title;//文字标题
    /**
     * This is the name that submit validates and sends. It is reassigned on every submit from the
     * name box of the active tab and mode. It starts as empty.
     */
    private String content="";
    private String userId="";//用户id
    /**
     * Holds the raw "path" string from the last upload response, which is expected to be a JSON
     * array text. It is passed on to http_sumbit as its url argument.
     */
    private String photo="";//图片地址
    /**
     * This list receives picker results (request 1) and the list returned from preview (request
     * 2). If it is non-empty on an image-tab submit, an upload runs before the record is posted.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Passed to the preview screen as its photo list when onPreview is called with isShow false.
     * No code in this class adds to it.
     */
    private ArrayList<String> urls=new ArrayList<>();
    /**
     * Besides choosing which name box submit reads and which upload list http_update sends, this
     * value is posted as the fileType parameter.
     */
    private int file_Type=1;//1:图片上传 2:文件上传
    /**
     * Only the local and network mode taps and the image tab tap change this. Original and
     * relevance modes, and the text tab, leave the last value in place, and that value is still
     * posted as type.
     */
    private int type=1;//本地文件上传类型：1:本地 2:网络
    private String filePath;
    /**
     * One dialog per submit press. It is dismissed on the empty-name path, on the non-txt path,
     * and in each success or error callback of both requests.
     */
    private Dialog dialog=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.infringement_activity);
        userId= DefaultShared.getStringValue(this,"id","");//获取id
        initView();
    }
    /**
     * Looks up every widget and routes its clicks to this activity's single onClick. The picture
     * layout reports preview and add taps back through the OnPreviewListener methods below.
     */
    private void initView(){
        backImage = (ImageView) findViewById(R.id.infringe_img_left);
        backImage.setOnClickListener(this);//左上角返回
        confirmImage = (ImageView) findViewById(R.id.infringe_confirm_uploading);
        confirmImage.setOnClickListener(this);//确认上传
        imageTabLayout = (RelativeLayout) findViewById(R.id.infringe_line1);
        imageTabLayout.setOnClickListener(this);//图片标题栏
        imageTabText = (TextView) findViewById(R.id.infringe_image_monitoring);
        imageTabIndicator = findViewById(R.id.infringe_image_monitoring_view);
        //本地文件上传
        image_locality = (ImageView) findViewById(R.id.infringe_locality_uploading);
        layout_locality = (LinearLayout) findViewById(R.id.infringe_locality_uploading_title);
        localityPicLayout = (AddPicLayout) findViewById(R.id.infringe_locality_uploading_content_image);
        localityNameEdit = (EditText) findViewById(R.id.infringe_locality_uploading_content_edit_name);
        localityRemarkEdit = (EditText) findViewById(R.id.infringe_locality_uploading_content_remark_name);
        image_delete = (ImageView) findViewById(R.id.infringe_locality_uploading_content_name_delete);
        image_delete2 = (ImageView) findViewById(R.id.infringe_locality_uploading_content_remark_delete);
        image_locality.setOnClickListener(this);//本地
        localityPicLayout.setOnPreviewListener(this);
        localityNameEdit.setOnClickListener(this);
        localityRemarkEdit.setOnClickListener(this);
        image_delete.setOnClickListener(this);
        image_delete2.setOnClickListener(this);
        //网络上传
        image_network = (ImageView) findViewById(R.id.infringe_network_uploading);
        layout_network = (LinearLayout) findViewById(R.id.infringe_network_uploading_title);
        networkNameEdit = (EditText) findViewById(R.id.infringe_network_uploading_content_name);
        networkRemarkEdit = (EditText) findViewById(R.id.infringe_network_uploading_remark_name);
        image_delete3 = (ImageView) findViewById(R.id.infringe_network_uploading_remark_delete);
        image_network.setOnClickListener(this);//网络
        networkNameEdit.setOnClickListener(this);
        networkRemarkEdit.setOnClickListener(this);
        image_delete3.setOnClickListener(this);
        //原创
        image_original = (ImageView) findViewById(R.id.infringe_original_uploading);
        layout_original = (LinearLayout) findViewById(R.id.infringe_original_uploading_title);
        originalNameEdit = (EditText) findViewById(R.id.infringe_original_uploading_content_name);
        originalQueryText = (TextView) findViewById(R.id.infringe_original_uploading_content_query);
        image_original.setOnClickListener(this);//原创
        originalNameEdit.setOnClickListener(this);
        originalQueryText.setOnClickListener(this);
        //关联
        layout_relevance = (LinearLayout) findViewById(R.id.infringe_relevance_uploading_title);
        image_relevance = (ImageView) findViewById(R.id.infringe_relevance_uploading);
        relevanceNameEdit = (EditText) findViewById(R.id.infringe_relevance_uploading_content_name);
        relevanceQueryText = (TextView) findViewById(R.id.infringe_relevance_uploading_content_query);
        image_relevance.setOnClickListener(this);//关联
        relevanceNameEdit.setOnClickListener(this);
        relevanceQueryText.setOnClickListener(this);
        //文件监测
        textTabLayout = (RelativeLayout) findViewById(R.id.infringe_line2);
        textTabText = (TextView) findViewById(R.id.infringe_text_monitoring);
        textTabIndicator = findViewById(R.id.infringe_text_monitoring_view);
        layout_file = (LinearLayout) findViewById(R.id.infringe_file_monitoring_title);
        layout_tab = (LinearLayout) findViewById(R.id.infringe_tab_title);
        fileNameEdit = (EditText) findViewById(R.id.infringe_file_monitoring_edit_name);
        keywordEdit = (EditText) findViewById(R.id.infringe_file_monitoring_guanjianci_name);
        fileTitleEdit = (EditText) findViewById(R.id.infringe_file_monitoring_title_name);
        domainNameEdit = (EditText) findViewById(R.id.infringe_file_monitoring_domain_name_title);
        image_delete4 = (ImageView) findViewById(R.id.infringe_file_monitoring_name_delete);
        image_delete5 = (ImageView) findViewById(R.id.infringe_file_monitoring_guanjianci_delete);
        image_delete6 = (ImageView) findViewById(R.id.infringe_file_monitoring_title_name_delete);
        image_delete7 = (ImageView) findViewById(R.id.infringe_file_monitoring_domain_name_title_delete);
        file_Name = (TextView) findViewById(R.id.infringe_file_monitoring_title_name_uploading);
        domainNameRadio = (RadioButton) findViewById(R.id.infringe_file_monitoring_domain_name);
        noDomainNameRadio = (RadioButton) findViewById(R.id.infringe_file_monitoring_no_domain_name);
        textTabLayout.setOnClickListener(this);//文字标题栏
        fileNameEdit.setOnClickListener(this);
        keywordEdit.setOnClickListener(this);
        fileTitleEdit.setOnClickListener(this);
        domainNameEdit.setOnClickListener(this);
        image_delete4.setOnClickListener(this);
        image_delete5.setOnClickListener(this);
        image_delete6.setOnClickListener(this);
        image_delete7.setOnClickListener(this);
        file_Name.setOnClickListener(this);
        domainNameRadio.setOnClickListener(this);//域名
        noDomainNameRadio.setOnClickListener(this);//非域名
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //整体点击事件
            case R.id.infringe_locality_uploading://本地
                // Setting type to 1 makes submit read the local name box and send type 1.
                type=1;
                image_locality.setImageResource(R.mipmap.xin_lv_bendi);
                image_network.setImageResource(R.mipmap.xin_bai_wangluo);
                image_original.setImageResource(R.mipmap.xin_bai_wode);
                image_relevance.setImageResource(R.mipmap.xin_bai_guanlian);
                layout_locality.setVisibility(View.VISIBLE);
                layout_network.setVisibility(View.GONE);
                layout_original.setVisibility(View.GONE);
                layout_relevance.setVisibility(View.GONE);
                break;
            case R.id.infringe_network_uploading://网址
                // Setting type to 2 makes submit read the network name box and send type 2.
                type=2;
                image_locality.setImageResource(R.mipmap.xin_bai_bendi);
                image_network.setImageResource(R.mipmap.xin_lv_wangluo);
                image_original.setImageResource(R.mipmap.xin_bai_wode);
                image_relevance.setImageResource(R.mipmap.xin_bai_guanlian);
                layout_locality.setVisibility(View.GONE);
                layout_network.setVisibility(View.VISIBLE);
                layout_original.setVisibility(View.GONE);
                layout_relevance.setVisibility(View.GONE);
                break;
            case R.id.infringe_original_uploading://原创
                // Original mode only swaps icons and layouts. type keeps its previous value, so
                // submit still reads the local or network name box.
                image_locality.setImageResource(R.mipmap.xin_bai_bendi);
                image_network.setImageResource(R.mipmap.xin_bai_wangluo);
                image_original.setImageResource(R.mipmap.xin_lv_wode);
                image_relevance.setImageResource(R.mipmap.xin_bai_guanlian);
                layout_locality.setVisibility(View.GONE);
                layout_network.setVisibility(View.GONE);
                layout_original.setVisibility(View.VISIBLE);
                layout_relevance.setVisibility(View.GONE);
                break;
            case R.id.infringe_relevance_uploading://关联
                image_locality.setImageResource(R.mipmap.xin_bai_bendi);
                image_network.setImageResource(R.mipmap.xin_bai_wangluo);
                image_original.setImageResource(R.mipmap.xin_bai_wode);
                image_relevance.setImageResource(R.mipmap.xin_lv_guanlian);
                layout_locality.setVisibility(View.GONE);
                layout_network.setVisibility(View.GONE);
                layout_original.setVisibility(View.GONE);
                layout_relevance.setVisibility(View.VISIBLE);
                break;
            //具体点击事件
            case R.id.infringe_img_left:
                finish();
                break;
            case R.id.infringe_confirm_uploading://提交
                // The dialog is created before validation, so the empty-name branch below has to
                // dismiss it itself.
                dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
                // With the image tab in network mode, the name comes from the network name box.
                if(file_Type==1){//图片上传
                    if(type==1){
                        content=localityNameEdit.getText().toString();
                    }else if(type==2){
                        content=networkNameEdit.getText().toString();
                    }
                }else if(file_Type==2){//文本上传
                    content=fileNameEdit.getText().toString();
                }
                // Worked cases: local mode with name "a" and one picked photo goes to http_update.
                // Text tab with a name but no chosen file calls http_sumbit(content, ""), so no
                // dataUrl is sent. An empty name shows the error toast and sends nothing.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showErrorToasty(this,"文件名字不能为空");
                    dialog.dismiss();
                }else {
                    // When images, or a text file on the text tab, are selected, they are uploaded
                    // first and the record is posted from the upload callback. Otherwise the record
                    // is posted at once with an empty url.
                    if(file_Type==1 ? selectedPhotos.size()>0 : !TextUtils.isEmpty(path)){//如果有图片上传，上传图片
                        http_update();
                    }else {
                        http_sumbit(content,"");
                    }
                }
                break;
            case R.id.infringe_line1://图片监测
                // Returning to the image tab restores the mode icons and the tab row that the text
                // tab hid.
                file_Type=1;
                imageTabText.setTextColor(0xff67eaca);
                imageTabIndicator.setBackgroundColor(0xff67eaca);
                textTabText.setTextColor(0x33333333);
                textTabIndicator.setVisibility(View.GONE);
                imageTabIndicator.setVisibility(View.VISIBLE);
                layout_file.setVisibility(View.GONE);
                image_locality.setVisibility(View.VISIBLE);
                image_network.setVisibility(View.VISIBLE);
                image_original.setVisibility(View.VISIBLE);
                image_relevance.setVisibility(View.VISIBLE);
                layout_tab.setVisibility(View.VISIBLE);
                // The icons, layout and type return to the local view here.
                type=1;
                layout_locality.setVisibility(View.VISIBLE);
                image_locality.setImageResource(R.mipmap.xin_lv_bendi);
                image_network.setImageResource(R.mipmap.xin_bai_wangluo);
                image_original.setImageResource(R.mipmap.xin_bai_wode);
                image_relevance.setImageResource(R.mipmap.xin_bai_guanlian);
                break;
            case R.id.infringe_line2://文件监测
                // The text tab hides all four mode icons and layouts. It does not reset type, so
                // the last image mode value is sent with a text record.
                file_Type=2;
                textTabText.setTextColor(0xff67eaca);
                textTabIndicator.setVisibility(View.VISIBLE);
                textTabIndicator.setBackgroundColor(0xff67eaca);
                imageTabText.setTextColor(0x33333333);
                imageTabIndicator.setBackground(null);
                image_locality.setVisibility(View.GONE);
                image_network.setVisibility(View.GONE);
                image_original.setVisibility(View.GONE);
                image_relevance.setVisibility(View.GONE);
                layout_file.setVisibility(View.VISIBLE);
                layout_tab.setVisibility(View.GONE);
                layout_locality.setVisibility(View.GONE);
                layout_network.setVisibility(View.GONE);
                layout_original.setVisibility(View.GONE);
                layout_relevance.setVisibility(View.GONE);
                break;
            // Field values are captured only when the EditText itself is clicked.
            case R.id.infringe_locality_uploading_content_edit_name://本地文件名称
                locality_Name=localityNameEdit.getText().toString();
                break;
            case R.id.infringe_locality_uploading_content_name_delete://清空本地文件内容
                // The box is cleared only if it currently holds text. Otherwise the tap does nothing.
                if(!TextUtils.isEmpty(localityNameEdit.getText())){
                    localityNameEdit.setText("");
                }
                break;
            case R.id.infringe_locality_uploading_content_remark_name://本地备注
                locality_Remark=localityRemarkEdit.getText().toString();
                break;
            case R.id.infringe_locality_uploading_content_remark_delete://清空本地备注
                if(!TextUtils.isEmpty(localityRemarkEdit.getText())){
                    localityRemarkEdit.setText("");
                }
                break;
            case R.id.infringe_network_uploading_content_name://网络文件名称
                network_name=networkNameEdit.getText().toString();
                break;
            case R.id.infringe_network_uploading_remark_name://网络备注
                network_Remark=networkRemarkEdit.getText().toString();
                break;
            case R.id.infringe_network_uploading_remark_delete://清空网络备注
                if(!TextUtils.isEmpty(networkRemarkEdit.getText())){
                    networkRemarkEdit.setText("");
                }
                break;
            case R.id.infringe_original_uploading_content_name://原创名称
                original_name=originalNameEdit.getText().toString();
                break;
            case R.id.infringe_relevance_uploading_content_name://关联内容名称
                relevance_name=relevanceNameEdit.getText().toString();
                break;
            case R.id.infringe_file_monitoring_domain_name_title://文字域名
                monitoring_domain_name=domainNameEdit.getText().toString();
                break;
            case R.id.infringe_file_monitoring_guanjianci_name://关键词
                monitoring_guanjianci=keywordEdit.getText().toString();
                break;
            case R.id.infringe_file_monitoring_edit_name://文字文件名称
                monitoring_name=fileNameEdit.getText().toString();
                break;
            case R.id.infringe_file_monitoring_title_name://文字标题
                monitoring_title=fileTitleEdit.getText().toString();
                break;
            case R.id.infringe_file_monitoring_title_name_delete://清空文字标题
                if(!TextUtils.isEmpty(fileTitleEdit.getText())){
                    fileTitleEdit.setText("");
                }
                break;
            case R.id.infringe_file_monitoring_guanjianci_delete://清空文字关键词
                if(!TextUtils.isEmpty(keywordEdit.getText())){
                    keywordEdit.setText("");
                }
                break;
            case R.id.infringe_file_monitoring_domain_name_title_delete://清空文字域名
                if(!TextUtils.isEmpty(domainNameEdit.getText())){
                    domainNameEdit.setText("");
                }
                break;
            case R.id.infringe_file_monitoring_name_delete://清空名称
                if(!TextUtils.isEmpty(fileNameEdit.getText())){
                    fileNameEdit.setText("");
                }
                break;
            case R.id.infringe_file_monitoring_domain_name://域名监测
                // Each radio tap checks one button and unchecks the other, so exactly one stays
                // checked after any tap.
                domainNameRadio.setChecked(true);
                noDomainNameRadio.setChecked(false);
                break;
            case R.id.infringe_file_monitoring_no_domain_name://非域名监测
                domainNameRadio.setChecked(false);
                noDomainNameRadio.setChecked(true);
                break;
            case R.id.infringe_file_monitoring_title_name_uploading://选择上传文件
                // The file chooser opens only when the stored boolean "isYsxy" is true. With the
                // default false the tap does nothing.
                if(Boolean.valueOf(DefaultShared.getBooleanValue(this,"isYsxy",false))){
                    initPermission();
                }
                break;
        }
    }

    /**
     * This asks for storage read and write access. When access is granted, it opens the system
     * file chooser with request code 3. When it is denied, it only shows a toast.
     */
    private void initPermission() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory
                        (Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                /**打开手机中的文件管理器选择文件*/
                startActivityForResult(intent, 3);
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(InfringementActivity.this, "访问SD卡权限失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example trim: selectedPhotos holds [a], and a new pick returns [b]. The list becomes [a,
        // b], subList(0, 1).clear() leaves [b], and the toast is shown.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            localityPicLayout.setPaths(selectedPhotos);
            // Results are appended, so repeated picks can leave more than one entry. Only the
            // newest entry is kept, and a warning toast is shown.
            if(selectedPhotos.size()>1){
                selectedPhotos.subList(0, selectedPhotos.size()-1).clear();
                ToastUtils.showErrorToasty(this,"最多只能上传一张图片");
            }
            localityPicLayout.setPaths(selectedPhotos);
        }else if (resultCode == RESULT_OK && requestCode == 2) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Clearing before adding keeps any deletions made in the preview screen instead of
            // adding the returned paths on top of the old ones.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            localityPicLayout.setPaths(selectedPhotos);
        } else {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // A null projection returns all columns, so the "_data" column can be looked up if the
            // provider supplies it.
            Cursor cursor = this.getContentResolver().query(uri,
                    null, null, null, null);
            // When the resolver returns no cursor, the raw URI path is used as the file path and
            // also shown as the file name.
            if (cursor == null) {
                path = uri.getPath();
                file_Name.setText(path);
                return;
            }
            if (cursor.moveToFirst()) {
                /**
                 * 这个就是选中的文件路径
                 */
                int dataIndex = cursor.getColumnIndex("_data");
                // If the provider has no "_data" column, getColumnIndex gives -1 and the URI path
                // is used instead, so path is never read from a bad index.
                path = dataIndex >= 0 ? cursor.getString(dataIndex) : uri.getPath();
                file_Name.setText(path);
            }
            // The cursor is closed on both the moved and the empty result. Only the null-cursor
            // branch returns before this.
            cursor.close();
        }
    }
    @Override
    public void onPreview(int position, boolean isShow) {
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("current_item", position);
        intent.putExtra("show_delete", isShow);
        if (isShow) {
            intent.putExtra("photos", selectedPhotos);
        } else {
            intent.putExtra("photos", urls);
        }

        startActivityForResult(intent, 2);
    }

    @Override
    public void onPick() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        intent.setShowCamera(false);
        intent.setShowGif(false);
        startActivityForResult(intent, 1);
    }

    /**
     * 提交图片文件
     */
    private void http_update() {
        // Runs only from submit after the name check passes. It uploads a file list with no extra
        // form fields and hands the returned path to http_sumbit.
        OkHttpUtil okHttpUtil2 = new OkHttpUtil(this);
        String url="http://api.example:8888/auth/app/fileUpload";
        // On the image tab the upload sends selectedPhotos itself. On the text tab it sends a new
        // one-element list holding path.
        ArrayList<String> files = selectedPhotos;
        if (file_Type == 2) {
            files = new ArrayList<>();
            files.add(path);
        }
        okHttpUtil2.FileSend(files, new HashMap<>(), url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // Example response: {"result":{"path":"[\"/d/a.txt\"]"}}. Here photo becomes the
                // array text, and its first element ends in "txt", so on the text tab the record
                // is posted with that text as url.
                Log.e("上传照片返回",   "=======" + response);
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                photo = result.getString("path");
                filePath = photo;
                // path is a JSON array of the uploaded paths. On the text tab, only a first path
                // ending in "txt" goes on to submit; otherwise a toast is shown and it stops.
                if(file_Type==2 && !new JSONArray(photo).optString(0).endsWith("txt")){
                    ToastUtils.show(InfringementActivity.this,"请上传TXT文件");
                    dialog.dismiss();
                    return;
                }
                // The record is posted only after the upload succeeds, because its dataUrl comes
                // from this response.
                http_sumbit(content,photo);
            }

            @Override
            public void onError(String error) {
                // An upload error only dismisses the dialog. No toast is shown and no record is
                // posted.
                dialog.dismiss();
            }
        });
    }

    /**
     * This posts the monitor record. fileType and type are sent from the selected tab and mode.
     */
    private void http_sumbit(String name,String url) {
        Map<String, Object> params_new = new HashMap<>();
        params_new.put("name",name);
        params_new.put("userInfo.id", userId);
        params_new.put("fileType", file_Type);
        params_new.put("type", type);
        List<String> urlList = null;
        Type listType = new TypeToken<List<String>>() {}.getType();
        Gson gson = new Gson();
        // url has to be a JSON array of strings, and only its first element is sent as
        // dataUrl. An empty array "[]" would make get(0) throw IndexOutOfBoundsException.
        if (!TextUtils.isEmpty(url)) {
            // Example: url "[\"/d/a.txt\"]" parses to a one-element list, and "/d/a.txt" is sent
            // as dataUrl.
            urlList = gson.fromJson(url, listType);
            params_new.put("dataUrl", urlList.get(0));
        }
        // httpUrl is always read from the local remark box, whatever tab or mode is active.
        params_new.put("httpUrl", localityRemarkEdit.getText().toString());
        // This puts the same key and value a second time, and the map keeps a single entry.
        params_new.put("userInfo.id", userId);
        OkHttpUtil okHttpUtil_new = new OkHttpUtil(this);
        String url_txt="http://api.example:8888/auth/app/pictureMonitor/addMonitorInfo";
        okHttpUtil_new.post(url_txt, params_new, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("做品确权100", "=======" + response);
                JSONObject jsonObject = new JSONObject(response);
                // "操作成功" closes the screen. Any other result shows "上传失败" and closes the
                // dialog.
                String result = jsonObject.getString("result");
                // The check is an exact string comparison on the result field. Any other text,
                // including a missing success wording, falls to the failure toast.
                if (result.equals("操作成功")) {
                    ToastUtils.show(InfringementActivity.this, "提交成功");
                    // finish() is called before dismiss(). Both run in the same callback, so the
                    // dialog is still dismissed on success.
                    InfringementActivity.this.finish();
                    dialog.dismiss();
                } else {
                    ToastUtils.showErrorToasty(InfringementActivity.this, "上传失败");
                    dialog.dismiss();
                }
            }

            @Override
            public void onStart() {
            }
            @Override
            public void onError(String response) {
                // A request error only dismisses the dialog, with no toast, and the screen stays
                // open so the user can submit again.
                dialog.dismiss();
            }


        });
    }
}
