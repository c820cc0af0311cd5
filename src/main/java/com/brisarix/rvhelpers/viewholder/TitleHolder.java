/*
 * Shows a grid section header: the TextView is looked up once in the constructor, and each bind
 * only sets the HeaderBean's title.
 */
package com.brisarix.rvhelpers.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisarix.rvhelpers.R;
import com.brisarix.rvhelpers.adapter.GridRecyclerAdapter;
import com.brisarix.rvhelpers.entity.HeaderBean;

public class TitleHolder extends BaseViewHolder<HeaderBean> {
    private final TextView mTitleName;

    public TitleHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_grid_title);
        mTitleName = getView(R.id.text_adapter_title_name);
    }

    @Override
    public void bindData(HeaderBean item, final int position, final GridRecyclerAdapter adapter){
        // Position and adapter go unused, so a header cell takes no click handling here.
        mTitleName.setText(item.getTitle());
    }
}
