/*
 * Maps a catalog JSON object onto four fields. parse requires all of "id", "name", "sortName" and
 * "rowNumber" and throws JSONException if any is missing. parseList converts each array element in
 * order and fails as a whole on the first bad one. BookImage.parse uses this class for its nested
 * "bookCatalogInfo" object.
 */
package com.project.education.wisdom.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍目录bean
 *
 */
public class BookSection {

    private String mId;
    private String mName;
    private String mSortName;
    private int mNumber;

    public static BookSection parse(JSONObject json) throws JSONException {
        String id = json.getString("id");
        String name = json.getString("name");
        String sortName = json.getString("sortName");
        int number = json.getInt("rowNumber");
        return new BookSection(id, name, sortName, number);
    }

    public static List<BookSection> parseList(JSONArray array) throws JSONException {
        List<BookSection> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parse(array.getJSONObject(i)));
        }
        return list;
    }

    public BookSection(String id, String name, String sortName, int number) {
        mId = id;
        mName = name;
        mSortName = sortName;
        mNumber = number;
    }

    @Override
    public String toString() {
        // The row number is left out of the string form, so two sections that differ only in
        // mNumber print the same.
        return String.format("BookSection(%s, %s, %s)", mId, mName, mSortName);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getSortName() {
        return mSortName;
    }

    public void setSortName(String sortName) {
        this.mSortName = sortName;
    }

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        this.mNumber = number;
    }
}
