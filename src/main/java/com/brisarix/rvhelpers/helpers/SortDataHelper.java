/*
 * Groups ContentBean items by getTitle and flattens them into one list, with a HeaderBean for each
 * title followed by that title's items in their input order. Group order follows HashMap key
 * iteration rather than input order. A null list gives an empty list, and each distinct title,
 * null included, becomes one header.
 */
package com.brisarix.rvhelpers.helpers;

import com.brisarix.rvhelpers.entity.ContentBean;
import com.brisarix.rvhelpers.entity.HeaderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 按标题分组的排序帮助类
 */
public class SortDataHelper {
    // 排序处理
    public static List sortData(List<? extends ContentBean> list) {
        if (list == null) return new ArrayList();
        HashMap<String, ArrayList<ContentBean>> cache = new HashMap<>();
        // 生成对应的map 关系
        for (int i = 0; i < list.size(); i++) {
            ContentBean contentBean = list.get(i);
            // The cache key is the title, so items with equal titles land in one group.
            ArrayList<ContentBean> contentBeans = cache.get(contentBean.getTitle());
            if (contentBeans == null) {
                contentBeans = new ArrayList<>();
                cache.put(contentBean.getTitle(), contentBeans);
            }
            contentBeans.add(contentBean);
        }
        // 最终生成后续的数据
        ArrayList returnList = new ArrayList();
        Set<String> keySet = cache.keySet();
        for (String key : keySet) {
            ArrayList<ContentBean> contentBeans = cache.get(key);
            // The header comes right before its group, which is the layout the grid adapter and
            // KeyEventHelper expect for starting new rows.
            returnList.add(new HeaderBean(key));
            returnList.addAll(contentBeans);
        }
        return returnList;
    }
}
