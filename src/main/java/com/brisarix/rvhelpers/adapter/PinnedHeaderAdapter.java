package com.brisarix.rvhelpers.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * 有头的Adaapter 请继承此类
 *
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder>
        extends SelectableAdapter<VH> {
    /**
     * @param position 位置
     * @return true头类型 ，否则其他类型
     */
    public abstract boolean isPinnedPosition(int position);
}
