package com.project.education.wisdom.ui.classout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.book.bean.BookBean;
import com.project.education.wisdom.utils.book.bean.BookInfoBean;
import com.project.education.wisdom.utils.book.db.entity.CollBookBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:课外阅读版权信息界面
 */
public class ReadOutLetterActivity extends AppCompatActivity {
    @BindView(R.id.copyright_tv_name)
    TextView copyrightTvName;
    @BindView(R.id.copyright_tv_author)
    TextView copyrightTvAuthor;
    @BindView(R.id.copyright_tv_number)
    TextView copyrightTvNumber;
    @BindView(R.id.copyright_tv_copyright)
    TextView copyrightTvCopyright;
    @BindView(R.id.copyright_view_left)
    View copyrightViewLeft;
    @BindView(R.id.copyright_view_right)
    View copyrightViewRight;
    /**
     * Set only in the detail request's success callback. It stays null before that, or if parsing
     * fails, and the right-hand click checks for that null.
     */
    private CollBookBean mCollBookBean;
    private BookBean bookBean;
    /**
     * The empty defaults do not survive: initView overwrites each field with getStringExtra, so
     * any extra missing from the Intent becomes null. onViewClicked passes these values on to
     * ReadActivity.
     */
    private String out_bookId = "", id = "", feedId = "",bookInfoId="",userId="",isVip="",price="",
                    paymentStatus="",discount="",bookName="",onlyReadType="",whereComeFrom="",columnId="",integral="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws. With the
        // fullscreen flag on the next line, it removes both the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_copyright);
        // Binding has to follow setContentView so the annotated views exist before initView's
        // callback writes to them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Registers this screen with WisdomApplication's collection of reading activities.
        WisdomApplication.addReadActivity(this);
        out_bookId = getIntent().getStringExtra("out_bookId");
        Log.e("out_bookId", "==========" + out_bookId);
        feedId = getIntent().getStringExtra("feedId");
        Log.e("feedId", "==========" + feedId);
        userId = getIntent().getStringExtra("userId");
        isVip = getIntent().getStringExtra("isVip");
        price = getIntent().getStringExtra("price");
        paymentStatus = getIntent().getStringExtra("paymentStatus");
        discount = getIntent().getStringExtra("discount");
        bookName= getIntent().getStringExtra("bookName");
        onlyReadType= getIntent().getStringExtra("onlyReadType");
        whereComeFrom= getIntent().getStringExtra("whereComeFrom");
        columnId= getIntent().getStringExtra("columnId");
        integral= getIntent().getStringExtra("integral");


        //获取书的详细信息
        // 通过id获取相关信息
        new OkHttpUtil(this).get("http://reading-server.example:8888/app//readClass/findBookInfo?id=" + out_bookId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            // The body must be an object holding a "result" object. getString throws JSONException
            // for any missing key, such as "author" or "content". That stops the method before
            // mCollBookBean is assigned, so the read button stays inert.
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("版权", "==========" + result);
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                id = jsonObject.getString("id");
                //设置书籍的基础信息
                copyrightTvName.setText("书名：" + jsonObject.getString("name"));
                // The author row is shown with its prefix only when StringUtil.isNull rejects the
                // value; otherwise the row is collapsed with GONE so it takes no space.
                if(!StringUtil.isNull(jsonObject.getString("author"))){
                    copyrightTvAuthor.setVisibility(View.VISIBLE);
                    copyrightTvAuthor.setText("作者：" + jsonObject.getString("author"));
                }else{
                    copyrightTvAuthor.setVisibility(View.GONE);
                }


                // Holds the same "id" value as the id field above. One copy tags the BookBean and
                // the other the BookInfoBean, and this copy also forms the reading-position key in
                // onViewClicked.
                bookInfoId = jsonObject.getString("id"); //bookinfo表对应的id
                String isCollection = jsonObject.getString("isCollection");

                // Builds the book from the response: BookBean carries the id, collection flag and
                // timestamps, and the nested BookInfoBean carries the name, author and content.
                bookBean = new BookBean();
                bookBean.setId(id);
                bookBean.setIsCollection(isCollection);
                bookBean.setCreateTime(jsonObject.getString("createTime"));
                bookBean.setUpdateTime(jsonObject.getString("updateTime"));

                BookInfoBean bookInfoBean = new BookInfoBean();
                bookInfoBean.setId(bookInfoId);
                bookInfoBean.setName(jsonObject.getString("name"));
                bookInfoBean.setAuthor(jsonObject.getString("author"));
                bookInfoBean.setContent(jsonObject.getString("content"));

                bookBean.setBookInfoBean(bookInfoBean);

                // Derived from the assembled bookBean. This is the object serialized into the
                // reader's extras.
                mCollBookBean = bookBean.getCollBookBean();
                Log.e("mC0LLBOOK======",""+String.valueOf(mCollBookBean));

            }

            @Override
            public void onError(String error) {
                Log.e("版权", "==========" + error);
                Toast.makeText(ReadOutLetterActivity.this, "书籍信息加载失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @OnClick({R.id.copyright_view_left, R.id.copyright_view_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copyright_view_left:
                finish();
                break;
            case R.id.copyright_view_right:
                // Guard for taps that arrive before a successful response or after a failed one.
                if (mCollBookBean == null) {
                    break;
                }
                Bundle extras = new Bundle();
                extras.putSerializable("extra_coll_book",mCollBookBean);
                // Always false from this screen.
                extras.putBoolean("extra_is_collected",false);
                // The saved position is looked up under userId + bookInfoId + "mPos", with -1 as
                // the default. For example, userId "12" and bookInfoId "34" give the key
                // "1234mPos".
                extras.putInt("extra_is_position", DefaultShared.getIntValue(this,userId+bookInfoId+"mPos",-1));
                extras.putString("feedId",feedId);
                extras.putString("userId",userId);
                extras.putString("isVip",isVip);
                extras.putString("price",price);
                extras.putString("paymentStatus",paymentStatus);
                extras.putString("bookName",bookName);
                extras.putString("discount",discount);
                extras.putString("onlyReadType",onlyReadType);
                extras.putString("whereComeFrom",whereComeFrom);
                extras.putString("columnId",columnId);
                extras.putString("integral",integral);
                Intent intent = new Intent(this, ReadActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
                break;
        }
    }
}
