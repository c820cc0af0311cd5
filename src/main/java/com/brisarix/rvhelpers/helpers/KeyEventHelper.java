/*
 * Turns a flat list of headers and items into a grid of rows holding adapter positions for
 * key-driven focus. Headers take no cell and always start a fresh row, and rows otherwise fill up
 * to mSpanCount items. mPositionMap maps each position back to its cell, so moveToNext can resolve
 * a move from the previous focus even when a short row leaves the target cell empty.
 */
package com.brisarix.rvhelpers.helpers;

import com.brisarix.rvhelpers.entity.IHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KeyEventHelper {

    public static final int ERROR_POSITION = -1;

    protected int mSpanCount;

    /**
     * Rows of adapter positions; headers never appear here.
     */
    private ArrayList<ArrayList<Integer>> mCoordinationList = new ArrayList<>();// 构建一个列的坐标对照关系
    /**
     * Adapter position to its cell, for non-header items only.
     */
    private HashMap<Integer, PositionBean> mPositionMap = new HashMap<>();// 构建一个对应关系的索引
    /**
     * Snapshot of the last mapped list, used to skip a rebuild when the contents are equal.
     */
    private ArrayList mTempArrayList = new ArrayList();// 进行比较，以判断是否相等数据。

    /**
     * @param list      所有数据
     * @param spanCount 每行个数
     */
    public KeyEventHelper(List<?> list, int spanCount) {
        this.mSpanCount = spanCount;
        resetCoordination(list);
    }

    /**
     * 重置映射坐标的对应关系（只会在数据发生了变化的时候调用）
     */
    public void resetCoordination(List<?> list) {
        // The snapshot holds the same element references, so changing the caller's list in place
        // still differs from it and forces a rebuild.
        if (list == null || mTempArrayList.equals(list)) return;// 如果两个数组相等，则不进行后续操作。
        mCoordinationList.clear();
        mPositionMap.clear();
        mTempArrayList.clear();
        Object lastT = null;
        for (int i = 0; i < list.size(); i++) {
            Object currentT = list.get(i);
            convert2Coordination(currentT, lastT, i);
            lastT = currentT;
            mTempArrayList.add(currentT);
        }
    }

    /**
     * 根据当前的 list  lastT的引用，增加映射关系
     */
    private void convert2Coordination(Object currentT, Object lastT, Integer adapterPosition) {
        if (currentT instanceof IHeader) return;
        // 判断最后一行是否已满，未满且前一项不是header则继续加入该行
        int listCount = mCoordinationList.size();
        // Example with span 3 and [H, a, b, c, d, H, e]: a, b and c fill row 0 as positions 1, 2,
        // 3; d opens row 1 because row 0 is full; e opens row 2 because a header precedes it.
        if (listCount > 0 && mCoordinationList.get(listCount - 1).size() < mSpanCount && !(lastT instanceof IHeader)) {
            // 列场景（key 左右关向）
            mCoordinationList.get(listCount - 1).add(adapterPosition);
        } else {
            // 行场景（key 上下关系）
            ArrayList<Integer> newColumnList = new ArrayList<>();
            newColumnList.add(adapterPosition);
            mCoordinationList.add(newColumnList);
        }
        // The stored cell is the last slot of the last row, which is where the position was just
        // placed.
        mPositionMap.put(adapterPosition, new PositionBean(mCoordinationList.get(mCoordinationList.size() - 1).size() - 1, mCoordinationList.size() - 1, adapterPosition));// 存储对应的adapter的对应关系
    }

    /**
     * 通过列坐标返回当前对应在数组中的position
     */
    public int getAdapterPosition(int x, int y) {
        // x is checked only against the row length.
        if (mCoordinationList.size() <= y || y < 0) return ERROR_POSITION;
        ArrayList<Integer> rowList = mCoordinationList.get(y);
        if (null != rowList && rowList.size() > x) {
            return rowList.get(x);
        } else {
            return ERROR_POSITION;
        }
    }

    /**
     * 获取下一个按键动作
     *
     * @param x 横向坐标
     * @param y 纵向坐标
     * @return 当前按键对应的坐标与adapterPosition
     */
    public PositionBean moveToNext(int x, int y, int lastPosition) {
        // A row past the end gives ERROR_POSITION at the requested cell.
        if (mCoordinationList.size() <= y) return new PositionBean(x, y, ERROR_POSITION);
        int adapterPosition = getAdapterPosition(x, y);
        ArrayList<Integer> rowList = mCoordinationList.get(y);
        // 特殊逻辑
        // 如果第一个移动显示位置则自动变成第一项
        if (lastPosition == ERROR_POSITION && y == 0) {
            return new PositionBean(0, 0, getAdapterPosition(0, 0));
        } else if (adapterPosition == ERROR_POSITION && rowList != null && lastPosition >= 0 && mPositionMap.containsKey(lastPosition)) {// 如果出现行处理过程中数据排版不整齐则进行特殊处理，当然，这种情况不能指定固定的header
            PositionBean lastPositionBean = mPositionMap.get(lastPosition);
            if (lastPositionBean.getX() != x && rowList.size() <= x) {// 当前行不存在的情况。则自动进位到差一的位置即可
                if (lastPositionBean.getX() < x) {
                    x = 0;
                    y++;
                } else {
                    x = rowList.size() - 1;
                    y--;
                }
                return new PositionBean(x, y, getAdapterPosition(x, y));
            } else if (lastPositionBean.getY() != y && rowList.size() <= x) {// 上一项存在不需要处理上一项的X坐标
                x = rowList.size() - 1;
                return new PositionBean(x, y, getAdapterPosition(x, y));
            }
        }
        return new PositionBean(x, y, adapterPosition);
    }

    /**
     * 需除去 Header位置
     */
    public int getTotalCount() {
        // Counts only mapped content items, so headers are excluded.
        return mPositionMap != null ? mPositionMap.size() : 0;
    }

    // 单体类
    public class PositionBean {
        private int x;// 横坐标
        private int y;// 纵坐标
        private int adapterPosition;// 当前所有的对应关系

        public PositionBean(int x, int y, int adapterPosition) {
            this.x = x;
            this.y = y;
            this.adapterPosition = adapterPosition;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getAdapterPosition() {
            return adapterPosition;
        }

        public void setAdapterPosition(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }
    }
}
