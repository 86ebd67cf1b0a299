/*
 * Backs a set of photo slots for an editor. The list always ends with one empty slot that shows an
 * add icon. Tapping any slot asks for storage and camera permissions, then opens selectPhoto with
 * a target file path. selectPhoto later calls refreshUI with the saved path, which is written into
 * the slot remembered in pendingPosition. When the last slot has been filled, a new empty slot is
 * appended. The click must therefore come before refreshUI, since only the click sets
 * pendingPosition.
 */
package com.project.education.wisdom.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseWisdomAdapter;
import com.project.education.wisdom.utils.DateUtil;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.SelectPhoto;
import com.project.education.wisdom.utils.permissions.PermissionsManager;
import com.project.education.wisdom.utils.permissions.PermissionsResultAction;

import java.util.ArrayList;
import java.util.List;

public class VideoSpaceEditorAdapter extends BaseWisdomAdapter {
    private Context mContext;
    private SelectPhoto selectPhoto;

    private List<Bean> beans;

    /**
     * Index of the slot tapped last, where refreshUI writes the incoming path. It starts at 0, the
     * first empty slot.
     */
    private int pendingPosition;



    public VideoSpaceEditorAdapter(Context context,SelectPhoto selectPhoto) {
        this.mContext = context;
        this.selectPhoto=selectPhoto;

        // The list starts with one empty slot, so the add icon is shown before any photo exists.
        beans=new ArrayList<>();
        beans.add(new Bean());

    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_videospace_editor,null);
            viewHolder.photo=convertView.findViewById(R.id.photoIv);

            // One shared listener serves all rows and finds its slot through the position tag set
            // below.
            viewHolder.photo.setOnClickListener(itemClick);

            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        Bean bean=beans.get(position);
        // The tag is refreshed on every bind, because a recycled view may now stand for a
        // different slot.
        viewHolder.photo.setTag(R.id.photoIv,position);
        // A stored path is loaded as a local file with rounded corners of 5 dp converted to
        // pixels; an empty slot shows the add icon instead.
        if (!TextUtils.isEmpty(bean.photo)){
            GlidLoad.CircleImage(mContext,"file:///"+bean.photo,viewHolder.photo, DensityUtil.dip2px(mContext,5));
        }else {
            Glide.with(mContext).load(R.mipmap.icon_tianjia).into(viewHolder.photo);
        }

        return convertView;
    }

    /**
     * 刷新UI，最后一项已有照片时追加一个空项
     */
    @Override
    public void refreshUI(String photo){
        // The saved photo's path goes into the slot that was tapped; then only the last slot is
        // checked.
        beans.get(pendingPosition).photo = photo;
        // Example: with slots [empty], tapping slot 0 and saving a photo gives slot 0 the path.
        // The last slot is now filled, so an empty slot is appended, giving [photo, empty].
        // Replacing slot 0 later leaves the last slot empty, so nothing is appended.
        Bean bean=beans.get(beans.size()-1);
        if (!TextUtils.isEmpty(bean.photo)){
            beans.add(new Bean());
        }
        notifyDataSetChanged();

    }

    class ViewHolder{
        ImageView photo;
    }

    static class Bean{
        String photo;
        String content;
    }


    private View.OnClickListener itemClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position= (int) v.getTag(R.id.photoIv);

            if (v.getId()==R.id.photoIv){
                // The file is named by the current date string. selectPhoto saves the photo there
                // and hands the path to refreshUI, which writes it into this slot.
                String photoPath= Environment.getExternalStorageDirectory().getAbsolutePath()+"/wisdom/photo/"+DateUtil.getCurrentDateString()+".jpg";

                pendingPosition = position;

                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) mContext, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        selectPhoto.show(mContext,VideoSpaceEditorAdapter.this,photoPath);
                    }

                    @Override
                    public void onDenied(String permission) {
                        // On denial only the permission is logged; no photo is chosen, and
                        // pendingPosition keeps the tapped index.
                        Log.e("","======="+permission);
                    }
                });


            }
        }
    };
}
