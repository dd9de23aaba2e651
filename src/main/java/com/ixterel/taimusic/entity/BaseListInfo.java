package com.ixterel.taimusic.entity;

import java.util.List;

/**
 * A list reply of the backend: {"code":"200","data":[...]}.
 */
public class BaseListInfo<T> {
    String code;
    List<T> data;

    public String getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }
}
