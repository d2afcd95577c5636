/*
 * Plain holder for a raw, untyped List; setList stores the reference as given, with no checks.
 */
package com.jalviro.stranger.model;

import java.util.List;

/**
 * 列表数据持有类
 */

public class ListHolder {
    private List list;

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}
