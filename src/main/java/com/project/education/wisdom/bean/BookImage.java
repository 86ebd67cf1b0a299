/*
 * Turns server JSON into image entries: parse takes the "photo" string, swaps every comma for a
 * slash and prefixes the image host, then pairs that URL with a BookSection parsed from the nested
 * "bookCatalogInfo" object. parseList runs parse over each array element in order.
 */
package com.project.education.wisdom.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍图片bean
 *
 */
public class BookImage {

    private String mPhotoUrl;
    private BookSection mSection;

    public static BookImage parse(JSONObject json) throws JSONException {
        // For example "a,b.jpg" becomes "a/b.jpg"; a missing key or a value of the wrong type
        // throws JSONException.
        String url = json.getString("photo").replace(",", "/");
        JSONObject catalog = json.getJSONObject("bookCatalogInfo");
        BookSection section = BookSection.parse(catalog);
        return new BookImage("http://oss.example/" + url, section);
    }

    public static List<BookImage> parseList(JSONArray array) throws JSONException {
        List<BookImage> list = new ArrayList<>();
        // One malformed element aborts the whole list, since the exception is not caught here.
        for (int i = 0; i < array.length(); i++) {
            list.add(parse(array.getJSONObject(i)));
        }
        return list;
    }

    public BookImage(String photoUrl, BookSection section) {
        mPhotoUrl = photoUrl;
        mSection = section;
    }

    @Override
    public String toString() {
        return String.format("BookImage(%s, %s)", mPhotoUrl, mSection);
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.mPhotoUrl = photoUrl;
    }

    public BookSection getSection() {
        return mSection;
    }

    public void setSection(BookSection section) {
        this.mSection = section;
    }
}
