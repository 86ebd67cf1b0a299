/*
 * RecyclerView adapter that shows JavaBean books as a cover image and a name in each row. Covers
 * load through GlidLoad from the media host joined with javabean5. The list and context come from
 * the constructor and are held as given.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

public class CardBookListAdapter extends RecyclerView.Adapter<CardBookListAdapter.ViewHolder> {

    private List<JavaBean> mBooks;
    private Context mContext;

    /**
     * Looks up the cover and name views once, when the holder is created, so binding only sets
     * their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImage1;
        TextView bookName1;

        public ViewHolder(View view) {
            super(view);

            bookImage1 = (ImageView) view.findViewById(R.id.card_book_list_item_image1);
            bookName1 = (TextView) view.findViewById(R.id.card_book_list_item_name1);
        }
    }

    @Override
    public CardBookListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_book_list_item,parent, false);
        return new CardBookListAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CardBookListAdapter.ViewHolder holder, int position) {
        final JavaBean userBook = mBooks.get(position);
        // If javabean5 is null, string concatenation appends the text "null" to the URL.
        GlidLoad.loadPortraitBookCover(mContext,"http://media-bucket.example/"+userBook.getJavabean5(), holder.bookImage1,3f,40);
        holder.bookName1.setText(userBook.getJavabean4());
    }

    @Override
    public int getItemCount() {
        // mBooks must not be null, because the constructor stores it without a check.
        return mBooks.size();
    }

    public CardBookListAdapter(List<JavaBean> books,Context context) {
        mBooks = books;
        mContext = context;
    }

}
