/*
 * Shows the signed-in user's shopping cart. The user can select rows, change quantities, delete
 * the selected rows, or send the selection to checkout. onCreate binds views, builds the adapter
 * over list, registers this activity as the adapter's check and count callbacks, and then loads
 * the cart from the server into list. The selection lives in two parallel collections, carInfoList
 * (selected rows) and shopIds (their outer record ids). checkChild and doCheckAll update them;
 * checkout and deletion read them. calculate rebuilds the totals from each row's choosed flag
 * after every change.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.CarAdapter;
import com.project.education.wisdom.bean.CarInfo;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 我的购物车列表页
 *
 */
public class ShoppingCartActivity extends AppCompatActivity implements CarAdapter.CheckInterface, CarAdapter.ModifyCountInterface {
    @BindView(R.id.shopping_cart_ll_back)
    LinearLayout shoppingCartLlBack;
    @BindView(R.id.shopping_cart_tv_edit)
    TextView shoppingCartTvEdit;
    @BindView(R.id.shopping_cart_tv_jifen)
    TextView shoppingCartTvJifen;
    @BindView(R.id.shopping_cart_tv_close)
    TextView shoppingCartTvClose;
    @BindView(R.id.shopping_cart_ll_close)
    LinearLayout shoppingCartLlClose;
    @BindView(R.id.shopping_cart_tv_delete)
    TextView shoppingCartTvDelete;
    @BindView(R.id.shopping_cart_ll_delete)
    LinearLayout shoppingCartLlDelete;
    @BindView(R.id.shopping_cart_ll_bottom)
    LinearLayout shoppingCartLlBottom;
    @BindView(R.id.shopping_cart_listview)
    ListView shoppingCartListview;
    @BindView(R.id.shopping_cart_check)
    CheckBox shoppingCartCheck;
    @BindView(R.id.shopping_cart_tv_nodata)
    TextView shoppingCartTvNodata;
    @BindView(R.id.shopping_cart_loadinglayout)
    LoadingLayout shoppingCartLoadinglayout;

    /**
     * Used only to launch checkout.
     */
    private Intent intent;

    /**
     * Filled from stored preferences in initData and sent again by http_cartNum, so quantity
     * changes depend on initData having run first.
     */
    private String userId = "";

    /**
     * Selected rows in the order they were selected; checkout serializes these.
     */
    private List<CarInfo> carInfoList;
    /**
     * Outer record ids of the selected rows, joined into the delete request.
     */
    private ArrayList<String> shopIds;

    /**
     * Both totals are reset and recomputed from scratch on every calculate call.
     */
    private double totalPrice = 0.00;
    private int totalCount = 0;
    /**
     * Rows shown by the adapter. CarAdapter receives this same instance, so it is mutated in place
     * and followed by notifyDataSetChanged, never replaced.
     */
    private List<CarInfo> list;
    private CarAdapter adapter;

    /**
     * Edit-mode flag: "1" shows the checkout bar and "2" shows the delete bar. The edit button
     * switches between them.
     */
    private String tag = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        // 设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.colorTheme));
        // bind must come before initView, because initView sets the adapter on the bound ListView.
        // initView must come before initCheck and initData, which use adapter and list.
        ButterKnife.bind(this);

        initView();
        initCheck();
        initData();
    }

    /**
     * 获取我的购物车列表数据
     */
    private void initData() {
        // If no id is stored, the empty-string default is still sent as the user parameter.
        userId = DefaultShared.getStringValue(this, "id", "");
        Map<String, Object> params = new HashMap<>();
        params.put("userInfo.id", userId);
        // Requesting page 1 with size 999 fetches the whole cart in one request.
        params.put("pageIndex", 1);
        params.put("pageSize", 999);
        new OkHttpUtil(this).post("http://api.example:8888/app/commodity/listShoppingCartInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Rows are appended to list without clearing it, so a reload such as http_delete
                // must clear list first or rows repeat. id, photo, name and integral come from the
                // nested commodityInfo object; id and commodityNumber come from the outer record.
                // getString throws JSONException on a missing key, which ends the loop.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("commodityInfo");
                    CarInfo carInfo = new CarInfo();
                    carInfo.setCarid(jsonObject2.getString("id"));
                    carInfo.setSpimg(jsonObject2.getString("photo"));
                    carInfo.setSpname(jsonObject2.getString("name"));
                    carInfo.setSpprice(jsonObject2.getString("integral"));
                    carInfo.setShopID(jsonObject1.getString("id"));
                    carInfo.setSpnum(jsonObject1.getString("commodityNumber"));
                    list.add(carInfo);
                }

                // An empty result shows the empty state and hides the edit button. Nothing in this
                // class makes the button visible again.
                if (jsonArray.length() == 0) {
                    shoppingCartLoadinglayout.showEmpty();
                    shoppingCartLoadinglayout.setEmptyText("购物车空空如也~");
                    shoppingCartLoadinglayout.setEmptyImage(R.mipmap.gouwuche_nodata);
                    shoppingCartTvEdit.setVisibility(View.GONE);
                } else {
                    shoppingCartLoadinglayout.showContent();
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    private void initView() {
        carInfoList = new ArrayList<>();
        shopIds = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new CarAdapter(this, list);
        shoppingCartListview.setAdapter(adapter);
    }

    /**
     * 设置各个监听
     */
    private void initCheck() {
        adapter.setCheckInterface(this);
        adapter.setModifyCountInterface(this);
    }

    @OnClick({R.id.shopping_cart_ll_back, R.id.shopping_cart_tv_edit, R.id.shopping_cart_tv_close, R.id.shopping_cart_tv_delete, R.id.shopping_cart_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopping_cart_ll_back:
                finish();
                break;
            case R.id.shopping_cart_tv_edit:
                if ("1".equals(tag)) {
                    shoppingCartTvEdit.setText("完成");
                    shoppingCartLlClose.setVisibility(View.GONE);
                    shoppingCartLlDelete.setVisibility(View.VISIBLE);
                    tag = "2";
                } else {
                    shoppingCartTvEdit.setText("编辑");
                    shoppingCartLlClose.setVisibility(View.VISIBLE);
                    shoppingCartLlDelete.setVisibility(View.GONE);
                    tag = "1";
                }
                break;
            case R.id.shopping_cart_tv_close:  //跳转到结算界面去
                //把carList附加在intent里面
                try {
                    // Each selected row is sent as its quantity plus its commodity id (carid), not
                    // its outer record id. The resulting object goes to CloseAnAccountActivity as
                    // the "data" extra. With nothing selected, a toast is shown instead.
                    if (carInfoList.size() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < carInfoList.size(); i++) {
                            JSONObject shopObject = new JSONObject();
                            shopObject.put("commodityNumber", carInfoList.get(i).getSpnum());
                            shopObject.put("id", carInfoList.get(i).getCarid());
                            jsonArray.put(shopObject);
                        }
                        jsonObject.put("commodityInfoBackDTOList", jsonArray);
                        Log.e("购物车json封装", "=========" + jsonObject.toString());

                        intent = new Intent(this, CloseAnAccountActivity.class);
                        intent.putExtra("data", jsonObject.toString());
                        startActivity(intent);
                    } else {
                        ToastUtils.showErrorToasty(this, "暂无交易数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.shopping_cart_tv_delete:
                http_delete();
                break;
            case R.id.shopping_cart_check:
                //全选按钮
                doCheckAll();
                break;
        }
    }

    /**
     * 删除购物车里的数据
     */
    private void http_delete() {
        if (shopIds.size() > 0) {
            // ArrayList.toString wraps items in brackets and separates them with ", ". Cutting the
            // first and last characters turns ids 12 and 15 into "12, 15", which is appended to
            // the query as it stands.
            String ids = shopIds.toString().substring(1, shopIds.toString().length() - 1);
            Log.e("删除ids", "======" + ids);
            new OkHttpUtil(this).get("http://api.example:8888/app/commodity/deleteShoppingCartInfo" + ("?ids=" + ids), new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String response) throws JSONException {
                    ToastUtils.showSuccessToasty(ShoppingCartActivity.this, "删除成功");
                    // After a delete, the selection and rows are cleared and the cart is reloaded.
                    // calculate then runs on the empty list, so the totals show zero while the
                    // asynchronous reload is pending.
                    shopIds.clear();
                    carInfoList.clear();
                    list.clear();
                    initData();
                    calculate();
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
        } else {
            ToastUtils.showErrorToasty(this, "您还未选择要删除的商品");
        }
    }

    /**
     * 全选和反选
     */
    private void doCheckAll() {
        // Both selection collections are rebuilt: a checked box adds every row in list order, and
        // an unchecked box leaves them empty after the clear. In both cases each row's choosed
        // flag follows the box.
        carInfoList.clear();
        shopIds.clear();
        for (int i = 0; i < list.size(); i++) {
            if (shoppingCartCheck.isChecked()) {
                carInfoList.add(list.get(i));
                shopIds.add(list.get(i).getShopID());
            } else {
                carInfoList.remove(list.get(i));
                shopIds.remove(list.get(i).getShopID());
            }
            list.get(i).setChoosed(shoppingCartCheck.isChecked());
        }
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 统计操作<br>
     * 1.先清空全局计数器<br>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作<br>
     * 3.給textview填充数据
     */
    private void calculate() {
        // Only rows with the choosed flag count. For example, one chosen row priced "10" with
        // quantity "2" gives totalCount 2 and totalPrice 20.0, displayed as "20.0积分" and "结算(2)".
        // A non-numeric price or quantity throws NumberFormatException.
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < list.size(); i++) {
            CarInfo goods = list.get(i);
            if (goods.isChoosed()) {
                totalCount += Integer.parseInt(goods.getSpnum());
                totalPrice += Double.parseDouble(goods.getSpprice()) * Double.parseDouble(goods.getSpnum());
            }
        }
        //商品积分
        shoppingCartTvJifen.setText("" + totalPrice + "积分");
        //结算
        shoppingCartTvClose.setText("结算(" + totalCount + ")");
    }

    /**
     * CarAdapter calls this when one row's box changes. It adds or removes that row and its outer
     * id from the selection, then sets the select-all box from isAllCheck, which reads the rows'
     * choosed flags rather than the selection lists.
     */
    @Override
    public void checkChild(int position, boolean isChecked) {
        if (isChecked) {
            carInfoList.add(list.get(position));
            shopIds.add(list.get(position).getShopID());
        } else {
            carInfoList.remove(list.get(position));
            shopIds.remove(list.get(position).getShopID());
        }
        if (isAllCheck()) {
            shoppingCartCheck.setChecked(true);
        } else {
            shoppingCartCheck.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calculate();
    }

    @Override
    public void doIncrease(int position, View showCountView, boolean isChecked) {
        // The quantity is updated locally before the server replies. http_cartNum is called before
        // setSpnum so that it captures the old quantity for rollback; e.g. 3 goes to 4 on screen,
        // and 3 is restored if the request fails.
        CarInfo goods = adapter.getItem(position);
        int currentCount = Integer.parseInt(goods.getSpnum());
        currentCount++;
        Log.e("doIncrease", "==========" + currentCount);
        http_cartNum(goods, String.valueOf(currentCount));
        goods.setSpnum(String.valueOf(currentCount));
        ((TextView) showCountView).setText(currentCount + "");
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 同步到服务器购物车数量
     *
     * @param goods 购物车的一行，同步失败时数量改回
     * @param num   商品数量
     */
    private void http_cartNum(final CarInfo goods, String num) {
        // The caller has not yet changed the row when this runs, so this holds the previous
        // quantity used for rollback.
        final String count = goods.getSpnum();
        Map<String, Object> params = new HashMap<>();
        params.put("commodityInfo.id", goods.getCarid());
        params.put("commodityNumber", num);
        params.put("userInfo.id", userId);
        // Posts the new absolute quantity for the commodity. On success the local value is kept
        // unchanged.
        new OkHttpUtil(ShoppingCartActivity.this).post("http://api.example:8888/app/commodity/addShoppingCartInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {

            }

            @Override
            public void onError(String errorMsg) {
                // On failure the row's quantity reverts, the list is refreshed so the row can show
                // it, and the totals are recomputed.
                ToastUtils.showErrorToasty(ShoppingCartActivity.this, "数量修改失败");
                goods.setSpnum(count);
                adapter.notifyDataSetChanged();
                calculate();
            }
        });
    }

    @Override
    public void doDecrease(int position, View showCountView, boolean isChecked) {
        CarInfo goods = adapter.getItem(position);
        int currentCount = Integer.parseInt(goods.getSpnum());
        // The quantity never drops below 1. A tap at 1 is ignored and no request is sent.
        if (currentCount == 1) {
            return;
        }
        currentCount--;
        http_cartNum(goods, String.valueOf(currentCount));
        Log.e("doDecrease", "==========" + currentCount);
        goods.setSpnum(String.valueOf(currentCount));
        ((TextView) showCountView).setText(currentCount + "");
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 遍历list集合，判断是否全部选中
     */
    private boolean isAllCheck() {
        // Returns true for an empty list, so an empty cart counts as fully selected.
        for (CarInfo group : list) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

}
