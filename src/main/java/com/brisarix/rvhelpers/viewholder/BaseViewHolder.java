/*
 * Base for holders that inflate their own layout as itemView in the constructor; subclasses fill
 * that view in bindData, and getView looks up its children by id.
 */
package com.brisarix.rvhelpers.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisarix.rvhelpers.adapter.GridRecyclerAdapter;

/**
 * 所有 ViewHolder 的基类，inflate 对应布局作为 itemView
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(Context context, ViewGroup root, int layoutId) {
        // attachToRoot is false, so root only supplies layout params and RecyclerView adds the
        // view itself.
        super(LayoutInflater.from(context).inflate(layoutId, root, false));
    }

    /**
     * 在 itemView 中查找对应的 View
     */
    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }

    public abstract void bindData(T item, int position, GridRecyclerAdapter adapter);
}
