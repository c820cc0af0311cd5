/*
 * Renders one content cell of the grid, taking all its state from the adapter on each bind:
 * whether this position is highlighted, whether edit mode is on and whether the bean is selected.
 * In edit mode the selection icon is shown and a click toggles the bean's selection; outside edit
 * mode the icon is hidden and a click goes to the adapter's item-click handling.
 */
package com.brisarix.rvhelpers.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisarix.rvhelpers.R;
import com.brisarix.rvhelpers.adapter.GridRecyclerAdapter;
import com.brisarix.rvhelpers.entity.ContentBean;

public class ContentHolder extends BaseViewHolder<ContentBean>{

    ImageView mImage;

    ImageView mIvHighlightBg;
    ImageView mIvSelect;

    private Context mContext;
    public ContentHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_grid_content);
        mContext = context;
        mImage = itemView.findViewById(R.id.image_icon);

        mIvHighlightBg = itemView.findViewById(R.id.iv_highlight_bg);
        mIvSelect = itemView.findViewById(R.id.iv_select);
    }

    @Override
    public void bindData(final ContentBean bean, final int position, final GridRecyclerAdapter adapter){
        // Both branches set a drawable, so a recycled view never keeps the highlight from a
        // previous row; the highlighted row's view is also handed to the adapter.
        if(adapter.getCurrentHighLightPosition() == position){
            adapter.setHighListItemView(itemView);
            mIvHighlightBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rect_solid_border_ff4242));
        }else{
            mIvHighlightBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rect_border_bg_242629));
        }

        boolean isSelected = adapter.isSelected(bean);

        // Visibility and icon are reset on each bind, since the mode or selection may have changed
        // since this view was last used.
        if(adapter.getEditMode()){
            mIvSelect.setVisibility(View.VISIBLE);
            if(isSelected){
                mIvSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_record_lock_success));
            }else {
                mIvSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unchecked_bg));
            }
            // The listener is replaced on every bind, so a click always acts on this bind's bean,
            // position and mode.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.toggleSelection(v,position,bean);
                }
            });
        }else{
            mIvSelect.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.clickItem(v, position);
                }
            });
        }
    }
}
