/*
 * Lists the user's saved delivery addresses and returns the tapped one to the caller. initData
 * posts one page request and rebuilds datas, which the adapter renders in place. Tapping a row
 * puts that entry into the result intent with code 1002 and finishes. addAddress collects six
 * fields in a dialog, posts them, and on success closes the dialog and reloads through initData.
 */
package com.project.education.wisdom.ui.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择收货地址：列出用户地址，可新增；点一条返回结果码1002，带 name（收货人和电话）、address、addressId
 */
public class SelectAddressActivity extends BaseActivity {
    /**
     * Shared prefix for the list and add endpoints.
     */
    private static final String URL = "http://edu-server.example:8888/app/commodity/";
    /**
     * KEYS and HINTS are parallel: index i gives both the server field and its input hint, so they
     * must keep the same length and order. That order is also the order in which empty fields are
     * reported.
     */
    private static final String[] KEYS = {"name", "phone", "province", "city", "area", "address"};
    private static final String[] HINTS = {"收货人", "手机号", "省", "市", "区", "详细地址"};

    private String userId = "";
    /**
     * The same list instance is given to the adapter, so it is changed in place and never
     * replaced; notifyDataSetChanged then redraws it.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ((TextView) findViewById(R.id.title_context)).setText("选择收货地址");
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.address_tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddress();
            }
        });
        userId = DefaultShared.getStringValue(this, "id", "");
        ListView listView = (ListView) findViewById(R.id.address_listview);
        // Each row shows two lines: Javabean2, receiver and phone, above Javabean3, the full
        // address.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_textview) {
            @Override
            public void showData(ViewHolder holder, JavaBean bean, int position) {
                ((TextView) holder.getView(R.id.item_textview)).setText(bean.getJavabean2() + "\n" + bean.getJavabean3());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes datas directly, since the list shows datas with nothing added
                // before it.
                intent.putExtra("addressId", datas.get(position).getJavabean1());
                intent.putExtra("name", datas.get(position).getJavabean2());
                intent.putExtra("address", datas.get(position).getJavabean3());
                // The caller gets result code 1002 with addressId, name (receiver plus phone) and
                // address, as built in initData.
                setResult(1002, intent);
                finish();
            }
        });
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // Asks for page 1 with up to 99 entries; addresses past that are not listed.
        map.put("pageIndex", 1);
        map.put("pageSize", 99);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post(URL + "listUserAddressInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                JSONArray array = new JSONObject(json).getJSONArray("result");
                // Cleared before refilling so that a reload after adding does not duplicate rows.
                datas.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject info = array.getJSONObject(i);
                    JavaBean bean = new JavaBean();
                    // getString throws JSONException for a missing field, which ends the rebuild
                    // at that entry.
                    bean.setJavabean1(info.getString("id"));
                    // Example: name A and phone B become "A  B" with two spaces. The address joins
                    // province, city, area and address with no separator.
                    bean.setJavabean2(info.getString("name") + "  " + info.getString("phone"));
                    bean.setJavabean3(info.getString("province") + info.getString("city") + info.getString("area") + info.getString("address"));
                    datas.add(bean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(SelectAddressActivity.this, "加载地址失败");
            }
        });
    }

    /**
     * 弹框填写新地址，保存后重新加载列表
     */
    private void addAddress() {
        // The form is built in code, with one EditText per entry in KEYS stacked vertically.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText[] edits = new EditText[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            edits[i] = new EditText(this);
            edits[i].setHint(HINTS[i]);
            layout.addView(edits[i]);
        }
        // The save button gets a null listener and is replaced after show(), because getButton
        // only returns the button once the dialog is shown. A listener set that way does not
        // dismiss the dialog, so it stays open when validation fails.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("新增地址").setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userInfo.id", userId);
                        for (int i = 0; i < KEYS.length; i++) {
                            // Values are trimmed, so input of only spaces counts as empty. The
                            // first empty field in KEYS order is named in the toast, and nothing
                            // is sent.
                            String value = edits[i].getText().toString().trim();
                            if (value.isEmpty()) {
                                ToastUtils.showErrorToasty(SelectAddressActivity.this, "请填写" + HINTS[i]);
                                return;
                            }
                            map.put(KEYS[i], value);
                        }
                        new OkHttpUtil(SelectAddressActivity.this).post(URL + "addUserAddressInfo", map, new OkHttpUtil.HttpCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String json) {
                                // Dismissed only on success; on failure the dialog and its input
                                // stay for another try.
                                dialog.dismiss();
                                initData();
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtils.showErrorToasty(SelectAddressActivity.this, "保存地址失败");
                            }
                        });
                    }
                });
    }
}
