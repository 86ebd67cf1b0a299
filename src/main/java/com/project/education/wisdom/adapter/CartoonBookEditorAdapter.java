/*
 * Edits a growing list of photo-and-text entries; each row has a photo slot and a text field, and
 * the shown code keeps an entry with no photo at the end of the list as the add slot. Tapping a
 * photo records that row in pendingPosition, asks for storage and camera permission, then gives
 * SelectPhoto a timestamped output path. refreshUI stores the path in the recorded entry and
 * appends a new empty entry when the last one has gained a photo. Typed text is saved into its
 * Bean by a watcher that finds the row through the photo view's tag, which getView refreshes on
 * every bind.
 */
package com.project.education.wisdom.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public class CartoonBookEditorAdapter extends BaseWisdomAdapter {

    private Context mContext;
    /**
     * Entries in display order; the list starts with one empty entry and is only ever added to.
     */
    private List<Bean> beans;
    private SelectPhoto selectPhoto;
    /**
     * Index of the row whose photo was tapped last; a second tap before refreshUI runs moves the
     * result to the newer row.
     */
    private int pendingPosition;

    /**
     * The context must be an Activity, because the photo click casts it to one.
     */
    public CartoonBookEditorAdapter(Context context, SelectPhoto selectPhoto) {
        this.mContext = context;
        this.selectPhoto = selectPhoto;
        beans = new ArrayList<>();
        // Seeds one empty entry, so the list shows a single add slot from the start.
        beans.add(new Bean(null));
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
        ViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cartoonbook_editor, null);
            holder.photo = (ImageView) view.findViewById(R.id.photoIv);
            holder.contentEt = (EditText) view.findViewById(R.id.contentEt);
            holder.content = (TextView) view.findViewById(R.id.contentTv);
            // All rows share one click listener, which finds its row from the tag set during
            // binding.
            holder.photo.setOnClickListener(itemClick);
            // Final local copy of this row's photo view, so the watcher can read that view's
            // current tag when the text changes.
            final ImageView photo = holder.photo;
            holder.contentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The row's position is read from the tag each bind sets before setText.
                    beans.get((int) photo.getTag(R.id.photoIv)).content = s.toString();
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        Bean bean = beans.get(position);
        // This must come before the text is bound below: setText fires the watcher, which writes
        // into the entry named by this tag, and a tag left over from the recycled row's old
        // position would overwrite the wrong entry.
        holder.photo.setTag(R.id.photoIv, position);
        // A non-empty path is loaded as a file URI through GlidLoad.CircleImage, with 5 dp
        // converted to pixels as its last argument, and the background is cleared; otherwise the
        // add icon is shown on a circle background.
        if (!TextUtils.isEmpty(bean.photo)) {
            GlidLoad.CircleImage(mContext, "file:///" + bean.photo, holder.photo, DensityUtil.dip2px(mContext, 5));
            holder.photo.setBackground(null);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_tianjia).into(holder.photo);
            holder.photo.setBackgroundResource(R.drawable.bg_circle_15);
        }

        // Both branches set the text, so a recycled row never keeps an earlier entry's text.
        // Because setText fires the watcher, a null content is written back as "" during this
        // bind.
        if (!TextUtils.isEmpty(bean.content)) {
            holder.contentEt.setText(bean.content);
            holder.content.setText(bean.content);
        } else {
            holder.contentEt.setText("");
            holder.content.setText("");
        }

        return view;
    }

    /**
     * Reads the row position from the tag first; the switch acts only on the photo view.
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.photoIv);
            switch (v.getId()) {
                case R.id.photoIv:

                    // The file goes under external storage at wisdom/photo and is named from
                    // DateUtil's current date string plus ".jpg"; two taps that give the same date
                    // string point at the same file.
                    final String outFile = Environment.getExternalStorageDirectory() + "/wisdom/photo/" + DateUtil.getCurrentDateString() + ".jpg";
                    // refreshUI writes the path into this entry once selectPhoto has saved the
                    // photo there.
                    pendingPosition = position;
                    // mContext is cast to Activity here. On grant the photo picker opens; on
                    // denial the denied permission is only logged, and pendingPosition stays set
                    // with no photo chosen.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) mContext,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            new PermissionsResultAction() {
                                @Override
                                public void onGranted() {
                                    selectPhoto.show(mContext, CartoonBookEditorAdapter.this, outFile);
                                }

                                @Override
                                public void onDenied(String permission) {
                                    Log.e("", "=======" + permission);
                                }
                            });
                    break;
            }
        }
    };

    @Override
    public void refreshUI(String path) {
        // Example: entries 0 and 1 have photos and entry 2 is empty. Picking a photo for row 2
        // fills entry 2, the last entry now has a photo, and an empty fourth entry is appended.
        // Picking for row 0 only replaces its path and adds nothing.
        beans.get(pendingPosition).photo = path;
        if (!TextUtils.isEmpty(beans.get(beans.size() - 1).photo)) {
            beans.add(new Bean(null));
        }
        notifyDataSetChanged();
    }

    /**
     * One editor entry: a photo file path and its text, both null until set.
     */
    static class Bean {

        Bean(String photo) {
            this.photo = photo;
        }


        String photo, content;
    }

    /**
     * Caches the row's photo view, edit field and text view.
     */
    class ViewHolder {
        ImageView photo;
        EditText contentEt;
        TextView content;
    }
}
