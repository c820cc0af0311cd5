/*
 * Holds one grid item's title, set once in the constructor and read through getTitle.
 */
package com.brisarix.rvhelpers.entity;

/**
 * 网格内容项，SortDataHelper 按 getTitle() 分组，可继承此类携带更多数据
 */
public class ContentBean {
    private String title;

    public ContentBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
