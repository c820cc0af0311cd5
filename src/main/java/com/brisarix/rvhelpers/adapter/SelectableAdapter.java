/*
 * Keeps a list of selected data objects for a RecyclerView adapter. Membership is tested with
 * contains, so it follows the objects' equals. toggleSelection adds or removes one object and
 * refreshes only that row, and getSelectedItems returns the internal list itself, so callers see
 * later changes.
 */
package com.brisarix.rvhelpers.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择性的Adaptte,请继承次类
 *
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected ArrayList<Object> mSelectedItems = new ArrayList<Object>();

    /**
     * 是否选中
     *
     * @param dataBean 数据对象
     * @return true 选中。否则非选中
     */
    public boolean isSelected(Object dataBean) {
        return getSelectedItems().contains(dataBean);
    }

    /**
     * 选中/取消选中 该条目
     */
    public boolean toggleSelection(int position, Object object) {
        boolean isSelect = false;
        // Object equality decides membership, so equal items at different positions share one
        // selection state.
        if (mSelectedItems.contains(object)) {
            mSelectedItems.remove(object);
        } else {
            mSelectedItems.add(object);
            isSelect = true;
        }
        notifyItemChanged(position);
        return isSelect;
    }

    /**
     * 已经选择的个数
     */
    public int getSelectedItemCount() {
        return mSelectedItems.size();
    }

    /**
     * 获取已经选择的条目对应的数据
     */
    public List getSelectedItems() {
        return mSelectedItems;
    }

    /**
     * 清除所有的选项
     */
    public void clearAllSelection() {
        mSelectedItems.clear();
        // Every row is rebound, because any of them may have shown a checked state.
        notifyDataSetChanged();
    }
}
