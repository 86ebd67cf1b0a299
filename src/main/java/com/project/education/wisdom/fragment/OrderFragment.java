/*
 * Shows one page at a time of the user's commodity orders filtered by a single order status, and
 * lets the user pay for or confirm receipt of an order from its row. newInstance stores the status
 * in the arguments. onCreateViewLazy binds the views, then initView reads that status and the
 * stored user id, builds the adapter over the shared datas list and wires the refresh, load-more
 * and retry listeners. Only after that does initData fetch page 1. initData appends parsed orders
 * to datas and notifies the adapter, so every reload path clears datas and resets page first.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.my.CloseAnAccountActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends LazyFragment {

    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    /**
     * One-based page index sent as pageIndex; load-more increments it and each reload path sets it
     * back to 1.
     */
    private int page = 1;
    /**
     * Order status filter read from the arguments in initView and sent as orderStatus.
     */
    private String id = "";
    /**
     * Read from DefaultShared under key "id", falling back to an empty string when nothing is
     * stored.
     */
    private String userId;
    /**
     * Backing list shared with the adapter by reference; it is created in initView, so initData
     * must not run before initView.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> waitPayOrderDatas = new ArrayList<>();
    private Intent intent;


    //newInstance 是Fragment特有的创建方式
    public static OrderFragment newInstance(String id) {
        OrderFragment contentFragment = new OrderFragment();
        //向Fragment传递参数
        Bundle bundle = new Bundle();
        // The key "id" must match the one initView reads back.
        bundle.putString("id", id);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.refresh_class_recycleview);
        // Binding must follow setContentView so the three annotated fields are found in the root
        // view, because initView uses them at once.
        ButterKnife.bind(this, getRootView());

        // initView must run first because it creates datas and adapter, which the response
        // callback writes to.
        initView();
        initData(page);
    }

    /**
     * Each call requests one page of 12 orders and appends them to datas; it never clears the list
     * itself.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderStatus", id);
        map.put("pageIndex", page);
        map.put("pageSize", 12);
        map.put("userInfo.id", userId);
        map.put("finance", 0);
        new OkHttpUtil(getActivity()).post("http://server.example:8888/app/commodity/listCommodityOrderInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject object = new JSONObject(result);

                JSONArray result_arrary = object.getJSONArray("result");

                for (int i = 0; i < result_arrary.length(); i++) {
                    JSONObject javabean = result_arrary.getJSONObject(i);
                    // Order fields go into javabean slots: 1 order id, 2 order number, 3 creation
                    // time, 4 name and phone joined by two spaces, 5 province, city, area and
                    // address joined with no separator, 6 item count, 7 points, 8 money, 9 the
                    // status string that showData switches on.
                    JavaBean bean = new JavaBean();
                    bean.setJavabean1(javabean.getString("id"));
                    bean.setJavabean2(javabean.getString("orderNumber"));
                    bean.setJavabean3(javabean.getString("createTime"));
                    JSONObject userAddressInfo = javabean.getJSONObject("userAddressInfo");
                    bean.setJavabean4(userAddressInfo.getString("name") + "  " + userAddressInfo.getString("phone"));
                    bean.setJavabean5(userAddressInfo.getString("province") +
                            userAddressInfo.getString("city") +
                            userAddressInfo.getString("area") +
                            userAddressInfo.getString("address"));
                    bean.setJavabean6(javabean.getString("commodityNumber"));
                    bean.setJavabean7(javabean.getString("consumeIntegral"));
                    bean.setJavabean8(javabean.getString("money"));
                    bean.setJavabean9(javabean.getString("orderStatus"));

                    // Each line item keeps name, photo path, per-item points, quantity in slot 4
                    // and commodity id in slot 5; the pay button later reads slots 4 and 5.
                    JSONArray orderCommodityInfoResponDTOList = javabean.getJSONArray("orderCommodityInfoResponDTOList");
                    List<JavaBean> list = new ArrayList<>();
                    for (int j = 0; j < orderCommodityInfoResponDTOList.length(); j++) {
                        JSONObject item = orderCommodityInfoResponDTOList.getJSONObject(j);
                        JSONObject commodityInfo = item.getJSONObject("commodityInfo");
                        JavaBean itemBean = new JavaBean();
                        itemBean.setJavabean1(commodityInfo.getString("name"));
                        itemBean.setJavabean2(commodityInfo.getString("photo"));
                        itemBean.setJavabean3(commodityInfo.getString("integral"));
                        itemBean.setJavabean4(item.getString("commodityNumber"));
                        itemBean.setJavabean5(commodityInfo.getString("id"));
                        list.add(itemBean);
                    }
                    bean.setList1(list);

                    datas.add(bean);
                }

                // Here page is the method parameter, not the field. An empty first page shows the
                // empty view, and an empty later page leaves the view as it is. Example: 15 orders
                // give page 1 with 12, page 2 with 3, and page 3 with 0 and no change.
                if (result_arrary.length() == 0) {
                    if (page == 1) {
                        refreshClassLoadinglayout.showEmpty();
                    }
                } else {
                    refreshClassLoadinglayout.showContent();
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // A failure on any page replaces the list with the error view; its retry listener
                // reloads from page 1.
                refreshClassLoadinglayout.showError();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initView() {
        // Relies on creation through newInstance; without arguments getArguments returns null and
        // the next line throws.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        datas = new ArrayList<>();
        refreshClassLoadinglayout.showContent();
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        // The adapter reads datas directly, so additions and clears made elsewhere appear after
        // notifyDataSetChanged.
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.order_item) {
            @Override
            public void showData(ViewHolder holder, final JavaBean data, int position, boolean b) {
                InnerListview listview = (InnerListview) holder.getView(R.id.order_item_listview);
                TextView num = (TextView) holder.getView(R.id.order_item_tv_integr_num);
                TextView price = (TextView) holder.getView(R.id.order_item_tv_price);
                TextView orderNo = (TextView) holder.getView(R.id.order_item_tv_number);
                TextView receivingPeople = (TextView) holder.getView(R.id.order_item_tv_people);
                TextView receivingPeopleAddress = (TextView) holder.getView(R.id.order_item_tv_address);
                TextView time = (TextView) holder.getView(R.id.order_item_tv_time);
                final TextView reap = (TextView) holder.getView(R.id.order_item_tv_reap);
                final TextView gotopay = (TextView) holder.getView(R.id.order_item_tv_gotopay);

                // Status "3" rows show a receipt button that posts status 4 for this order id.
                // Other statuses hide it, so a recycled row does not keep a button from an earlier
                // order.
                if ("3".equals(data.getJavabean9())) {
                    reap.setVisibility(View.VISIBLE);
                    reap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            http_reap(data.getJavabean1());
                        }
                    });
                } else {
                    reap.setVisibility(View.GONE);
                }


                // Status "1" rows show a pay button; as with the receipt button, other statuses
                // hide it for recycled rows.
                if ("1".equals(data.getJavabean9())) {
                    gotopay.setVisibility(View.VISIBLE);
                    gotopay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Builds {commodityInfoBackDTOList: [{commodityNumber, id}, ...],
                                // id: orderId} from the order's line items and passes it as the
                                // "data" string extra to CloseAnAccountActivity with request code
                                // 1.
                                JSONObject object = new JSONObject();

                                JSONArray array = new JSONArray();
                                for (int i = 0; i < data.getList1().size(); i++) {
                                    JSONObject item = new JSONObject();
                                    item.put("commodityNumber", data.getList1().get(i).getJavabean4());
                                    item.put("id", data.getList1().get(i).getJavabean5());
                                    array.put(item);
                                }

                                object.put("commodityInfoBackDTOList", array);
                                object.put("id", data.getJavabean1());
                                Log.e("待付款json封装", "=========" + object.toString());
                                intent = new Intent(context, CloseAnAccountActivity.class);
                                intent.putExtra("data", object.toString());
                                startActivityForResult(intent, 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    gotopay.setVisibility(View.GONE);
                }


                // Renders as "共N件商品，总付款：" followed by "money元+points积分", with the count, money and
                // points taken from slots 6, 8 and 7.
                num.setText("共" + data.getJavabean6() + "件商品，总付款：");
                price.setText(data.getJavabean8() + "元+" + data.getJavabean7() + "积分");
                orderNo.setText("订单编号：" + data.getJavabean2());
                time.setText(data.getJavabean3());
                receivingPeople.setText("收货人：" + data.getJavabean4());
                receivingPeopleAddress.setText("收货地址：" + data.getJavabean5());

                final List<JavaBean> list1 = data.getList1();
                // A new inner adapter is built on every bind, over this order's own item list.
                AbsAdapter<JavaBean> ap = new AbsAdapter<JavaBean>(getActivity(), list1, R.layout.order_item_book) {
                    @Override
                    public void showData(ViewHolder holder, JavaBean data, int position) {
                        ImageView bookImg = (ImageView) holder.getView(R.id.order_item_book_img_book);
                        TextView tv_name = (TextView) holder.getView(R.id.order_item_book_tv_name);
                        TextView tv_jifen = (TextView) holder.getView(R.id.order_item_book_tv_jifen);
                        TextView tv_num = (TextView) holder.getView(R.id.order_item_book_tv_num);

                        // The stored photo value is a path that is appended to the fixed image
                        // host.
                        GlidLoad.SetImagView_book(getActivity(), "http://server.example:8585/" + data.getJavabean2(), bookImg);
                        tv_name.setText(data.getJavabean1());
                        tv_jifen.setText(data.getJavabean3() + "积分");
                        tv_num.setText("x" + data.getJavabean4());

                    }
                };

                listview.setAdapter(ap);
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        // Blocks touches on the content while a refresh or load is running.
        refreshClassRefreshLayout.setDisableContentWhenLoading(true);
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the request empties the list at once; page 1 is
                // appended when the response arrives.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // finishRefresh(2000) ends the spinner after a fixed 2000 ms delay, not when the
                // response arrives; finishLoadMore below works the same way.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page advances before the request is sent, whatever its outcome.
                page++;
                initData(page);

                refreshlayout.finishLoadMore(2000);
            }
        });
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view covers the list until the response switches it to content or
                // empty, or an error switches it to the error view.
                datas.clear();
                page = 1;
                initData(page);
                refreshClassLoadinglayout.showLoading();
            }
        });
    }

    /**
     * 确认收货：将订单状态改为4，成功后重新加载列表
     */
    private void http_reap(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("orderStatus", "4");
        new OkHttpUtil(getActivity()).post("http://server.example:8888/app/commodity/updateCommodityOrderInfoStatus", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // On success the list restarts from page 1, so it shows the server's updated order
                // states.
                ToastUtils.showSuccessToasty(getActivity(), "收货成功");
                datas.clear();
                page = 1;
                initData(1);
            }

            @Override
            public void onError(String error) {
                // On failure the list is left unchanged, and the user can tap the button again.
                ToastUtils.showErrorToasty(getActivity(), "收货失败，请重试");
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
