/*
 * Holds one group header's title, fixed at construction and exposed through getTitle as an
 * IHeader.
 */
package com.brisarix.rvhelpers.entity;

/**
 * 分组头，TitleHolder 显示其标题
 */
public class HeaderBean implements IHeader {
    private String title;

    public HeaderBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
