/*
 * Binds each reading-circle post in mDatas to a row showing the author photo, name, time, text, a
 * nested three-column image grid and a nested comment list, and wires three actions on each row.
 * Follow and like clicks post to the server and, based on the "result" text in the JSON reply,
 * flip flags on the JavaBean and update the row's icons. Follow changes go through setFollowed so
 * every listed post by the same author stays in step. The comment button opens a bottom popup
 * whose send icon posts the typed text and then starts a second request for the comment list. The
 * current user id is read from DefaultShared when a row view is created and is shared by all the
 * listeners.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 书友圈界面的适配器
public class ShuyouquanAdapter extends RecyclerView.Adapter<ShuyouquanAdapter.ViewHolder> {
    /**
     * Used for image loading, toasts, inflating the comment popup and creating each OkHttpUtil
     * request.
     */
    private Context mContext;
    /**
     * setFollowed and the like handler write flags back into these elements, so later rebinds show
     * the new state.
     */
    private List<JavaBean> mDatas;
    /**
     * Stays empty until the first onCreateViewHolder call; the listeners read this field when
     * clicked, not when bound.
     */
    private String userId = "";
    /**
     * Both nested adapters are rebuilt on every bind, and these fields keep only the most recently
     * built one.
     */
    ShuyouquanItemRecycleAdapter adapter;
    ShuyouquanItemRecyclePinglunAdapter pinglun_Adapter;

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView friend_Photo;//用户头像
        TextView friend_Name;//用户昵称
        TextView friend_Time;//时间
        TextView friend_Content;//内容
        RecyclerView friend_Image;//图片
        RecyclerView pinglun_con;//评论
        LinearLayout friend_guanzhu;//关注

        LinearLayout friend_dianzan;//点赞
        LinearLayout friend_pinglun;//评论
        ImageView imageView; //关注图片
        ImageView imageView2;//点赞图片
        TextView textView; //关注文字
        TextView textView2; //点赞文字

        public ViewHolder(View itemView) {
            super(itemView);
            friend_Photo = (CircleImageView) itemView.findViewById(R.id.shuyouquan_item_photo);
            friend_Name = (TextView) itemView.findViewById(R.id.shuyouquan_item_name);
            friend_Time = (TextView) itemView.findViewById(R.id.shuyouquan_item_time);
            friend_Content = (TextView) itemView.findViewById(R.id.shuyouquan_item_content);
            friend_Image = itemView.findViewById(R.id.shuyouquan_item_recycle);
            pinglun_con = itemView.findViewById(R.id.shuyouquan_item_pinglun_recycle);
            friend_guanzhu = itemView.findViewById(R.id.shuyouquan_item_guanzhu);

            friend_dianzan = itemView.findViewById(R.id.shuyouquan_item_dianzan);
            friend_pinglun = itemView.findViewById(R.id.shuyouquan_item_pinglun);
            imageView = itemView.findViewById(R.id.shuyouquan_item_guanzhu_image);
            imageView2 = itemView.findViewById(R.id.shuyouquan_item_dianzan_image);
            textView = itemView.findViewById(R.id.shuyouquan_item_guanzhu_text);
            textView2 = itemView.findViewById(R.id.shuyouquan_item_dianzan_text);


        }
    }

    /**
     * Stores the given list reference itself, so changes the caller makes to that list appear
     * after a notify call.
     */
    public ShuyouquanAdapter(List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The id is re-read from preferences only when a row view is inflated, never on rebind, so
        // a later change of login reaches the listeners only once new rows are created.
        userId = DefaultShared.getStringValue(mContext, "id", "");
        // attachToRoot is false because RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shuyouquan_recycle_item, parent, false);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bookcircle is final so the listeners and their callbacks below can use it; they keep the
        // post bound now, and a recycled row gets new listeners on its next bind.
        final JavaBean bookcircle = mDatas.get(position);
        if (bookcircle.getJavabean5() != null) {
            // The full photo address is a fixed media host prefix followed by getJavabean5().
            GlidLoad.SetImagView_book2(mContext, "http://media.example/" + bookcircle.getJavabean5(), holder.friend_Photo);
        }
        if (bookcircle.getJavabean6() != null) {
            holder.friend_Name.setText(bookcircle.getJavabean6());
        }
        if (bookcircle.getJavabean2() != null) {
            holder.friend_Time.setVisibility(View.VISIBLE);
            holder.friend_Time.setText(bookcircle.getJavabean2());
        }
        if (bookcircle.getJavabean1() != null) {
            holder.friend_Content.setVisibility(View.VISIBLE);
            holder.friend_Content.setText(bookcircle.getJavabean1());
        }
        if (bookcircle.getList1() != null) {
            holder.friend_Image.setVisibility(View.VISIBLE);
            // Three columns; the third argument 1 is the vertical orientation value, which the
            // next line sets again by name. For example, seven images fill rows of 3, 3 and 1.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, 1, false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.friend_Image.setLayoutManager(layoutManager);
            // A new adapter is made on each bind so the grid shows this post's getList1() images
            // and not those of the post the recycled row held before.
            adapter = new ShuyouquanItemRecycleAdapter(bookcircle.getList1(), mContext);
            holder.friend_Image.setAdapter(adapter);
        } else {
            // GONE rather than INVISIBLE removes the grid's space when the post has no image list.
            holder.friend_Image.setVisibility(View.GONE);
        }
        if (bookcircle.getList2() != null) {
            holder.pinglun_con.setVisibility(View.VISIBLE);
            LinearLayoutManager pinglun = new LinearLayoutManager(mContext);
            pinglun.setOrientation(LinearLayoutManager.VERTICAL);
            holder.pinglun_con.setLayoutManager(pinglun);
            // Comments come from the post's getList2(); the nested adapter prints each one as
            // name, colon and content.
            pinglun_Adapter = new ShuyouquanItemRecyclePinglunAdapter(bookcircle.getList2(), mContext);
            holder.pinglun_con.setAdapter(pinglun_Adapter);
        }
        // "1" means the current user already follows this author; both states are set, since a
        // reused row still shows the post it held before.
        if ("1".equals(bookcircle.getJavabean8())) {
            holder.textView.setText("已关注");
            holder.imageView.setImageResource(R.mipmap.guahzhu1);
        } else {
            holder.textView.setText("关注");
            holder.imageView.setImageResource(R.mipmap.guanzhu);
        }
        // Same rule for the like icon: getJavabean9() equal to "1" means liked, and anything else,
        // null included, shows the plain icon.
        if ("1".equals(bookcircle.getJavabean9())) {
            holder.imageView2.setImageResource(R.mipmap.dainzan1);
        } else {
            holder.imageView2.setImageResource(R.mipmap.dianzan);
        }

        //点关注时的一些内容
        holder.friend_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the author (Javabean10) is the current user, only a toast is shown and no
                // request is sent.
                if (bookcircle.getJavabean10().equals(userId)) {
                    ToastUtils.show(mContext, "亲爱的" + bookcircle.getJavabean6() + "用户您好!您自己不能关注自己的哦！");
                } else {
                    // The request carries the followed user's id and the current user's id; the
                    // handler below accepts either an unfollow or a follow result from this one
                    // endpoint, so the reply text decides which way the state goes.
                    Map<String, Object> map = new HashMap<>();
                    map.put("followUser.id", bookcircle.getJavabean10());//被关注者的id
                    Log.e("fff", "=============" + bookcircle.getJavabean3());
                    map.put("fansUser.id", userId);//当前用户的id
                    Log.e("ggg", "=============" + userId);
                    // A new OkHttpUtil is created per request; onStart and onError are empty, so a
                    // failed request leaves the row as it was.
                    new OkHttpUtil(mContext).post("http://api.example:8888/app/bookCircle/changeFollowFans", map,
                            new OkHttpUtil.HttpCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String result) throws JSONException {
                                    Log.e("书友圈9", "=============" + result);

                                    JSONObject object = new JSONObject(result);
                                    // getString throws JSONException when the reply has no
                                    // "result" key; a result other than the two matched strings
                                    // changes nothing.
                                    String results = object.getString("result");
                                    if (results.equals("取消关注成功")) {
                                        // setFollowed updates every listed post by this author and
                                        // asks for their rebind, while the direct view updates
                                        // that follow change this row at once.
                                        setFollowed(bookcircle.getJavabean10(), "0");
                                        holder.textView.setText("关注");
                                        holder.imageView.setImageResource(R.mipmap.guanzhu);

                                    } else if (results.equals("关注成功")) {
                                        setFollowed(bookcircle.getJavabean10(), "1");
                                        holder.textView.setText("已关注");
                                        holder.imageView.setImageResource(R.mipmap.guahzhu1);
                                        ToastUtils.show(mContext, bookcircle.getJavabean6() + "说谢谢您的关注");
                                    }
                                }

                                @Override
                                public void onError(String result) {
                                }
                            });
                }


            }
        });

        //点赞时的一些内容
        holder.friend_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                // The like request identifies the post by getJavabean3() and the user by userId.
                map.put("bookCircleInfo.id", bookcircle.getJavabean3());//书友圈id
                Log.e("书友圈5", "=============" + bookcircle.getJavabean3());
                map.put("userInfo.id", userId);//用户id
                Log.e("书友圈6", "=============" + userId);
                new OkHttpUtil(mContext).post("http://api.example:8888/app/bookCircle/circleThumbsClick", map,
                        new OkHttpUtil.HttpCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) throws JSONException {
                                Log.e("书友圈7", "=============" + result);
                                JSONObject object = new JSONObject(result);
                                String s = object.getString("result");
                                Log.e("书友圈8", "=============" + s);
                                // The reply text decides the new state: the cancel result stores
                                // "0", the like result stores "1", and any other reply changes
                                // nothing. Only this post's flag changes and there is no
                                // notifyItemChanged, so the icon is set here directly.
                                if (s.equals("取消成功")) {
                                    bookcircle.setJavabean9("0");
                                    holder.imageView2.setImageResource(R.mipmap.dianzan);

                                } else if (s.equals("点赞成功")) {
                                    bookcircle.setJavabean9("1");
                                    holder.imageView2.setImageResource(R.mipmap.dainzan1);
                                    ToastUtils.show(mContext, bookcircle.getJavabean6() + "说谢谢您的金赞");
                                }
                            }

                            @Override
                            public void onError(String result) {

                            }
                        });
            }
        });
        //评论时的一些内容

        holder.friend_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with no parent because the PopupWindow hosts this view rather than a
                // ViewGroup.
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.pinglun_pop_item, null);
                // Full width and wrapped height; the final true makes the popup focusable so the
                // EditText can take keyboard input.
                PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // 设置响应popuwindow外区域事件的背景
                popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);//在屏幕最低端显示
                // final so the send icon's listener reads whatever text is typed at the moment it
                // is tapped.
                final EditText action_edit = (EditText) contentView.findViewById(R.id.pinglun_pop_item_edit);
                ImageView action_image = (ImageView) contentView.findViewById(R.id.pinglun_pop_item_image);
                action_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("bookCircleInfo.id", bookcircle.getJavabean3());
                        map.put("userInfo.id", userId);//用户id
                        map.put("content", action_edit.getText().toString());

                        new OkHttpUtil(mContext).post("http://api.example:8888/app/bookCircle/saveCommentInfo", map,
                                new OkHttpUtil.HttpCallback() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String result) throws JSONException {
                                        // The list request starts only after the save succeeds, so
                                        // the two requests never overlap.
                                        new OkHttpUtil(mContext).get("http://api.example:8888/app//bookCircle/gainCommentInfoList",
                                                new OkHttpUtil.HttpCallback() {
                                                    @Override
                                                    public void onStart() {

                                                    }

                                                    @Override
                                                    public void onSuccess(String result) throws JSONException {

                                                    }

                                                    @Override
                                                    public void onError(String result) {

                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(String result) {

                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * Sets the follow flag of every listed post by this author, and rebinds their rows.
     */
    private void setFollowed(String authorId, String flag) {
        // Scans the whole list, so posts by the same author elsewhere change too: with one
        // author's posts at positions 0 and 3, following from row 0 sets getJavabean8() to "1" on
        // both and rebinds rows 0 and 3.
        for (int i = 0; i < mDatas.size(); i++) {
            // authorId is the receiver of equals, so a post whose getJavabean10() is null is
            // skipped rather than failing; authorId itself must not be null.
            if (authorId.equals(mDatas.get(i).getJavabean10())) {
                mDatas.get(i).setJavabean8(flag);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows mDatas directly; changes to that list need a notify call before
        // they appear.
        return mDatas.size();
    }
}
