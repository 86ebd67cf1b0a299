package com.project.education.wisdom.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.education.wisdom.R;
import com.project.education.wisdom.consts.AppConstant;
import com.project.education.wisdom.ui.CopyrightProofActivity;

import java.util.List;

public class CopyrightProofAdapter extends BaseAdapter {

    private CopyrightProofActivity mContext;
    private List<Bean> mBeans;
    /**
     * True only around the setText in getView; the watcher reads it to hold back the empty-name
     * toast.
     */
    private boolean mBinding;

    public CopyrightProofAdapter(CopyrightProofActivity context, List<Bean> beans) {
        this.mContext = context;
        this.mBeans = beans;
    }

    @Override
    public int getCount() {
        if (mBeans == null || mBeans.size() == 0) {
            return 0;
        }
        return mBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_copyright_proof, null);
            holder.deleteIv = (ImageView) view.findViewById(R.id.deleteIv);
            holder.nameTv = (TextView) view.findViewById(R.id.nameTv);
            holder.nameEt = (EditText) view.findViewById(R.id.nameEt);
            holder.deleteIv.setOnClickListener(onClick);
            holder.nameEt.addTextChangedListener(new TextWatcherImpl(holder.nameEt));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Both views are tagged with the position on every bind; the click listener and the
        // watcher find their entry through these tags.
        holder.deleteIv.setTag(position);
        holder.nameEt.setTag(position);
        // isEdit decides which of the text view and edit field is visible; the other is removed
        // from layout.
        if (mBeans.get(position).isEdit) {
            holder.nameTv.setVisibility(View.GONE);
            holder.nameEt.setVisibility(View.VISIBLE);
        } else {
            holder.nameTv.setVisibility(View.VISIBLE);
            holder.nameEt.setVisibility(View.GONE);
        }
        holder.nameTv.setText(getFileName(mBeans.get(position).name));
        // The watcher runs inside setText, so this flag is set only around that call. Non-empty
        // text still passes through and is written back to the entry at the tag set above, which
        // means the stored name becomes its part after the last '/': a name "x/y" is stored as "y"
        // after the next bind.
        mBinding = true;
        holder.nameEt.setText(getFileName(mBeans.get(position).name));
        mBinding = false;

        return view;
    }

    /**
     * Returns the part after the last '/': "a/b/c.txt" gives "c.txt", a string with no '/' is
     * returned whole, and null or empty gives "".
     */
    private String getFileName(String bitPath) {
        if (TextUtils.isEmpty(bitPath)) {
            return "";
        }
        return bitPath.substring(bitPath.lastIndexOf("/") + 1, bitPath.length());
    }

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the position set during the last bind of this row.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.deleteIv:
                    mContext.removeItem(position);
                    break;
            }
        }
    };

    /**
     * Watches one edit field and reads the row position from that field's tag on each change, so
     * the watcher stays correct after the row is recycled.
     */
    private class TextWatcherImpl implements TextWatcher {
        private EditText mView;

        private TextWatcherImpl(EditText view) {
            this.mView = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Empty input is never stored, so the entry keeps its previous name; the toast is
            // shown only outside binding.
            if (TextUtils.isEmpty(str)) {
                if (!mBinding) {
                    Toast.makeText(mContext, "文件名不能为空", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Over-long text is cut to FILE_NAME_MAX_LENGTH and the cursor moved to its end. That
            // setText runs this watcher again with the shorter text, which passes both checks and
            // is stored there, so this call returns without storing.
            if (str.length() > AppConstant.FILE_NAME_MAX_LENGTH) {
                mView.setText(str.substring(0, AppConstant.FILE_NAME_MAX_LENGTH));
                mView.setSelection(AppConstant.FILE_NAME_MAX_LENGTH);
                Toast.makeText(mContext, "文件名长度不能超过30", Toast.LENGTH_SHORT).show();
                return;
            }

            // The position comes from the tag set during binding.
            int position = (int) mView.getTag();
            Bean bean = mBeans.get(position);
            bean.name = str;
        }
    }

    static class ViewHolder {
        ImageView deleteIv;
        TextView nameTv;
        EditText nameEt;
    }

    /**
     * One file: its full path split into a prefix, an editable name and a suffix; fileServerPath
     * is not set here.
     */
    public static class Bean {
        public String filePath;
        public String filePrefix;
        public String fileSuffix;
        public String fileServerPath;
        public String name;
        /**
         * False by default, so a row shows plain text until the caller sets this.
         */
        public boolean isEdit;//是否可编辑

        /**
         * "/a/b/report.pdf" gives prefix "/a/b/", name "report" and suffix ".pdf". A file part
         * with no '.' is all name, with an empty suffix.
         */
        public Bean(String fileFullName) {
            filePath = fileFullName;
            filePrefix = fileFullName.substring(0, fileFullName.lastIndexOf("/") + 1);
            String s = fileFullName.substring(fileFullName.lastIndexOf("/") + 1, fileFullName.length());
            // A file part starting with its only '.', such as ".cfg", gives an empty name and the
            // suffix ".cfg". A null path throws at the first substring.
            int dot = s.lastIndexOf(".") < 0 ? s.length() : s.lastIndexOf(".");
            this.name = s.substring(0, dot);
            this.fileSuffix = s.substring(dot, s.length());
        }

        /**
         * Rebuilds the path using the possibly edited name: prefix "/a/b/", name "draft" and
         * suffix ".pdf" give "/a/b/draft.pdf".
         */
        public String getFileName() {
            return filePrefix + name + fileSuffix;
        }
    }
}
