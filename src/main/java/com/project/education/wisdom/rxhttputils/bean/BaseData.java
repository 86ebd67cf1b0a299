/*
 * Gives read access to the three fields of a server reply, which Gson fills by field name; T is
 * the type of the result payload.
 */
package com.project.education.wisdom.rxhttputils.bean;

/**
 * Common server reply, filled by Gson: {"errorCode":0,"errorMsg":"...","result":...}.
 */
public class BaseData<T> {
    private int errorCode;
    private String errorMsg;
    private T result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getResult() {
        return result;
    }
}
