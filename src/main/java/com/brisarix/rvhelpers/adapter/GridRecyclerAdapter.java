/*
 * Drives a RecyclerView grid whose data list mixes header items (those implementing IHeader) with
 * content items. Headers get a TitleHolder and count as pinned; every other item gets a
 * ContentHolder. A KeyEventHelper built from the same list maps content items to row/column cells,
 * and a data observer rebuilds that map on every whole-data change. Key navigation runs
 * moveToNext, then the helper lookup, then setCurrentHighLight, which stores the highlighted index
 * and steps off headers. Selection uses the inherited list, and edit mode, delete and select-all
 * all work on it.
 */
package com.brisarix.rvhelpers.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brisarix.rvhelpers.entity.IHeader;
import com.brisarix.rvhelpers.helpers.KeyEventHelper;
import com.brisarix.rvhelpers.viewholder.BaseViewHolder;
import com.brisarix.rvhelpers.viewholder.ContentHolder;
import com.brisarix.rvhelpers.viewholder.TitleHolder;

import java.util.List;

/**
 * 网格Adapter
 */
public class GridRecyclerAdapter<T> extends PinnedHeaderAdapter<BaseViewHolder> {
    protected final static int VIEW_TYPE_ITEM_HEADER = 0;
    protected final static int VIEW_TYPE_ITEM_CONTENT = 1;
    /**
     * Same value as KeyEventHelper.ERROR_POSITION, so passing the highlight to the helper with
     * nothing highlighted triggers its first-move case.
     */
    public static final int NONE_SELECT = -1;
    private final KeyEventHelper mKeyEventHelper;
    private List<T> mDataList;
    private int mHighLightPosition = NONE_SELECT;
    /**
     * Set from outside through setHighListItemView; it is dropped whenever the highlight is
     * cleared.
     */
    private View mHighLightItemView;
    private boolean mEditMode;
    private OnSelectListener mOnSelectListener;
    private OnItemClickListener mOnItemClickListener;

    public GridRecyclerAdapter(List<T> data, int spanCount) {
        mDataList = data;
        mKeyEventHelper = new KeyEventHelper(mDataList, spanCount);
        // Only onChanged is overridden, so the cell map follows notifyDataSetChanged calls but not
        // item-level notifications such as notifyItemChanged. It reads mDataList when the change
        // is reported, so after setDataList the helper maps the new list.
        this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() { // 数据变化刷新映射关系
            @Override
            public void onChanged() {
                super.onChanged();
                mKeyEventHelper.resetCoordination(mDataList);
            }
        });
    }

    /**
     * 如果要显示数据，需要调用次方法
     */
    public void setDataList(List<T> mDataList) {
        this.mDataList = mDataList;
        // This notification is what makes the observer rebuild the cell map for the new list.
        notifyDataSetChanged();
    }

    /**
     * 获取数据数组
     */
    public List getDataList() {
        return mDataList;
    }

    /**
     * 获取当前列表对应实体类的下标
     **/
    public int getAdapterPosition(int x, int y) {
        return mKeyEventHelper.getAdapterPosition(x, y);
    }

    /**
     * 在网格列表处理对应按键逻辑
     */
    public KeyEventHelper.PositionBean moveToNext(int x, int y) {
        // Negative coordinates are clamped because the helper's lookup only range-checks x on the
        // high side.
        if (x < 0) x = 0;
        if (y < 0) y = 0;
        KeyEventHelper.PositionBean positionBean = mKeyEventHelper.moveToNext(x, y, mHighLightPosition);
        // A negative position from the helper (no cell there) leaves the current highlight
        // unchanged.
        if (positionBean.getAdapterPosition() >= 0) setCurrentHighLight(positionBean.getAdapterPosition());
        return positionBean;
    }

    /**
     * 获取当前高亮显示的项的位置
     */
    public int getCurrentHighLightPosition() {
        return mHighLightPosition;
    }

    public View getHighLightView() {
        if (mHighLightPosition == NONE_SELECT) {
            mHighLightItemView = null;
        }
        return mHighLightItemView;
    }

    /**
     * 设置当前高亮显示的项的View，主要用于存储
     */
    public void setHighListItemView(View mHighLightItemView) {
        this.mHighLightItemView = mHighLightItemView;
    }

    /**
     * 设置当前高亮显示的项
     */
    public int setCurrentHighLight(int position) {
        // Headers can't hold the highlight, so the index moves one step in the direction of
        // travel. With the highlight at 6, asking for header 5 gives 4; with it at 2, the same
        // request gives 6. An index past the end gives the last index, and a negative one clears
        // the highlight. The returned value is the resulting highlight.
        if (position < 0) {
            this.mHighLightPosition = NONE_SELECT;
            this.mHighLightItemView = null;
        } else if (mDataList.size() > position) {
            // 处理头部不能高亮的显示逻辑,如果位于头位置则自动尝试向下（底部则自动尝试向上）寻找下一个位置
            if (mDataList.get(position) instanceof IHeader) {
                if (this.mHighLightPosition > position) {
                    this.mHighLightPosition = position - 1;
                } else {
                    this.mHighLightPosition = position + 1;
                }
            } else {
                this.mHighLightPosition = position;
            }
        } else {
            this.mHighLightPosition = mDataList.size() - 1;
        }
        notifyDataSetChanged();
        return mHighLightPosition;
    }

    /**
     * 返回是否是编辑模式
     */
    public boolean getEditMode() {
        return mEditMode;
    }

    /**
     * 删除当前selectItem
     */
    public void deleteSelected() {
        // This is the live selection list; removing items from the data list does not change it.
        List<T> selectedItems = getSelectedItems();
        for (int i = 0; i < selectedItems.size(); i++) {
            T t = selectedItems.get(i);
            if (!mDataList.contains(t)) {
                continue;
            }
            int position = mDataList.indexOf(t);
            if (mDataList.remove(t)) {
                // Drops headers left with no items. Example: in [H0, a, H1, b], deleting a leaves
                // H1 at index 1 right after H0, so H0 is removed, giving [H1, b]. A header left at
                // the end is removed too.
                if (mDataList.size() <= position) {
                    if (!mDataList.isEmpty()) {
                        T last = mDataList.get(mDataList.size() - 1);
                        if (last instanceof IHeader)
                            mDataList.remove(mDataList.size() - 1);
                    }
                } else if (position > 0) {
                    T cur = mDataList.get(position);
                    T pre = mDataList.get(position - 1);
                    if (cur instanceof IHeader && pre instanceof IHeader)
                        mDataList.remove(position - 1);
                }
            }
        }
        // Clearing also calls notifyDataSetChanged, which rebuilds the cell map after the
        // deletions.
        clearAllSelection();
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Only content items are added, so headers are never selected.
        mSelectedItems.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            T temp = mDataList.get(i);
            if (!(temp instanceof IHeader))
                mSelectedItems.add(temp);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置编辑模式
     *
     * @param editMode true Edit 模式，否则非编辑模式
     */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        // Leaving edit mode discards the selection.
        if (!mEditMode) clearAllSelection();
        notifyDataSetChanged();
    }

    /**
     * 选中/取消选中 任意位置的widget
     */
    public void toggleSelection(View view, int position, Object o) {
        // The listener gets the new state, the live selection list and the number of non-header
        // items as the total.
        boolean isSelect = toggleSelection(position, o);
        if (mOnSelectListener != null)
            mOnSelectListener.onSelect(view, position, isSelect, getSelectedItems(), mKeyEventHelper.getTotalCount());
    }

    // 单击触发的逻辑
    public void clickItem(View view, int position) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(view, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for IHeader items.
        if (viewType == VIEW_TYPE_ITEM_HEADER)
            return new TitleHolder(parent.getContext(), parent);
        else
            return new ContentHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Hands the item, its index and this adapter to the holder's bindData.
        holder.bindData(mDataList.get(position), position, this);
    }

    @Override
    public int getItemCount() {
        // getItemViewType and onBindViewHolder assume a non-null list; this count returns zero for
        // null.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataList.get(position) instanceof IHeader) {
            return VIEW_TYPE_ITEM_HEADER;
        } else {
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM_HEADER;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnSelectListener {
        void onSelect(View view, int position, boolean isSelect, List selectedItems, int total);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
