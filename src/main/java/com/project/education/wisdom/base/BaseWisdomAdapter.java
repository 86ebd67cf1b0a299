/*
 * Abstract list adapter base whose subclasses must also implement SelectPhoto.CallBack.
 */
package com.project.education.wisdom.base;

import android.widget.BaseAdapter;

import com.project.education.wisdom.utils.SelectPhoto;

public abstract class BaseWisdomAdapter extends BaseAdapter implements SelectPhoto.CallBack {

}
