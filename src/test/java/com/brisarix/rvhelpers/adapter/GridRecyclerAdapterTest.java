/*
 * Drives GridRecyclerAdapter inside a real RecyclerView under Robolectric and checks what it
 * binds, where key moves and highlighting land, and how edit-mode selection, select-all, delete
 * and plain clicks behave. Each test first calls show(), which attaches the adapter to a
 * three-span grid and lays it out; after each change the test calls layout() again before reading
 * holders, so it sees the rebound views.
 */
package com.brisarix.rvhelpers.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.rvhelpers.R;
import com.brisarix.rvhelpers.entity.ContentBean;
import com.brisarix.rvhelpers.entity.HeaderBean;
import com.brisarix.rvhelpers.helpers.KeyEventHelper;
import com.brisarix.rvhelpers.viewholder.ContentHolder;
import com.brisarix.rvhelpers.viewholder.TitleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridRecyclerAdapterTest {
    /**
     * JUnit makes a fresh instance per test, so each test gets its own beans, list and adapter,
     * and edits to mData stay within one test.
     */
    private final HeaderBean h0 = new HeaderBean("H0"), h1 = new HeaderBean("H1"), h2 = new HeaderBean("H2");
    private final ContentBean a = new ContentBean("H0"), b = new ContentBean("H1"), c = new ContentBean("H1"),
            d = new ContentBean("H2");
    // Rows with span 3: [1], [3, 4], [6].
    private final List<Object> mData = new ArrayList<Object>(Arrays.asList(h0, a, h1, b, c, h2, d));
    /**
     * The span 3 matches the GridLayoutManager in show(), so the adapter's row mapping agrees with
     * the rows on screen.
     */
    private final GridRecyclerAdapter<Object> mAdapter = new GridRecyclerAdapter<>(mData, 3);
    private RecyclerView mRecyclerView;

    private void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mRecyclerView = new RecyclerView(activity);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mRecyclerView.setAdapter(mAdapter);
        activity.setContentView(mRecyclerView);
        layout();
    }

    private void layout() {
        // Runs pending main-looper work, then measures and lays out at exactly 900 by 3000, tall
        // enough for every position to get a child, which the child counts rely on.
        shadowOf(Looper.getMainLooper()).idle();
        mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        mRecyclerView.layout(0, 0, 900, 3000);
    }

    private RecyclerView.ViewHolder holder(int position) {
        // Returns null for a position with no laid-out child, so callers need layout() to have
        // run.
        return mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    private View cell(int position, int id) {
        return holder(position).itemView.findViewById(id);
    }

    private int drawableOf(int position, int id) {
        // The shadow reports the resource the drawable was created from, so tests compare against
        // R.drawable ids.
        return shadowOf(((ImageView) cell(position, id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int position) {
        holder(position).itemView.performClick();
        layout();
    }

    @Test
    public void showsHeadersAsTitlesAndItemsAsContent() {
        show();
        assertEquals(7, mRecyclerView.getChildCount());
        assertTrue(holder(2) instanceof TitleHolder);
        assertEquals("H1", ((TextView) cell(2, R.id.text_adapter_title_name)).getText().toString());
        assertTrue(holder(3) instanceof ContentHolder);
        // Header h0 at position 0 is pinned; item a at 1 is not.
        assertTrue(mAdapter.isPinnedPosition(0));
        assertFalse(mAdapter.isPinnedPosition(1));
    }

    @Test
    public void setDataListShowsTheNewListAndRemapsKeys() {
        show();
        mAdapter.setDataList(new ArrayList<Object>(Arrays.asList(h0, a, b)));
        layout();
        assertEquals(3, mRecyclerView.getChildCount());
        // The new list puts a and b in one row: (1, 0) maps to b at 2, and there is no row 1.
        assertEquals(2, mAdapter.getAdapterPosition(1, 0));
        assertEquals(KeyEventHelper.ERROR_POSITION, mAdapter.getAdapterPosition(0, 1));
    }

    @Test
    public void moveToNextHighlightsTheCellAndStepsOffHeaders() {
        show();
        // From no highlight the move lands on the first item, a at position 1, which gets the
        // highlight drawable while b keeps the default one.
        mAdapter.moveToNext(0, 0);
        layout();
        assertEquals(1, mAdapter.getCurrentHighLightPosition());
        assertEquals(R.drawable.rect_solid_border_ff4242, drawableOf(1, R.id.iv_highlight_bg));
        assertEquals(R.drawable.rect_border_bg_242629, drawableOf(3, R.id.iv_highlight_bg));
        assertSame(holder(1).itemView, mAdapter.getHighLightView());
        // Down from a lands on b; asking for header 2 from b steps up to a, from a down to b.
        assertEquals(3, mAdapter.moveToNext(0, 1).getAdapterPosition());
        assertEquals(1, mAdapter.setCurrentHighLight(2));
        assertEquals(3, mAdapter.setCurrentHighLight(2));
        // NONE_SELECT clears the highlight: no view is returned and a's cell goes back to the
        // default drawable.
        mAdapter.setCurrentHighLight(GridRecyclerAdapter.NONE_SELECT);
        layout();
        assertNull(mAdapter.getHighLightView());
        assertEquals(R.drawable.rect_border_bg_242629, drawableOf(1, R.id.iv_highlight_bg));
    }

    @Test
    public void editModeClickTogglesSelectionAndLeavingClearsIt() {
        // An array lets the anonymous listener record view, position, selected flag, selected
        // items and total.
        final Object[] got = new Object[5];
        mAdapter.setOnSelectListener(new GridRecyclerAdapter.OnSelectListener() {
            @Override
            public void onSelect(View view, int position, boolean isSelect, List selectedItems, int total) {
                got[0] = view;
                got[1] = position;
                got[2] = isSelect;
                // Copied so the assertion sees the contents at callback time, whatever the adapter
                // later does with its list.
                got[3] = new ArrayList<Object>(selectedItems);
                got[4] = total;
            }
        });
        show();
        mAdapter.setEditMode(true);
        layout();
        assertEquals(View.VISIBLE, cell(3, R.id.iv_select).getVisibility());
        assertEquals(R.drawable.unchecked_bg, drawableOf(3, R.id.iv_select));
        // Taken before the click so the callback's view can be compared with the clicked row.
        View view = holder(3).itemView;
        click(3);
        assertSame(view, got[0]);
        assertEquals(3, got[1]);
        assertEquals(true, got[2]);
        assertEquals(Arrays.asList(b), got[3]);
        // Total is 4, the items a, b, c and d, not the seven adapter positions.
        assertEquals(4, got[4]);
        assertEquals(R.drawable.img_record_lock_success, drawableOf(3, R.id.iv_select));
        click(3);
        assertEquals(false, got[2]);
        click(4);
        // c is still selected here; leaving edit mode clears the selection and hides the icon.
        mAdapter.setEditMode(false);
        layout();
        assertEquals(0, mAdapter.getSelectedItemCount());
        assertEquals(View.GONE, cell(4, R.id.iv_select).getVisibility());
    }

    @Test
    public void selectAllSelectsEveryItemAndNoHeader() {
        show();
        mAdapter.selectAll();
        assertEquals(Arrays.asList(a, b, c, d), mAdapter.getSelectedItems());
    }

    @Test
    public void deleteSelectedRemovesItemsAndHeadersLeftEmpty() {
        show();
        mAdapter.setEditMode(true);
        layout();
        // Selects a and d, the only items under h0 and h2.
        click(1);
        click(6);
        mAdapter.deleteSelected();
        layout();
        // Both headers lose their last item and go too, leaving [h1, b, c]; (1, 0) now maps to c
        // at 2.
        assertEquals(Arrays.asList(h1, b, c), mAdapter.getDataList());
        assertEquals(3, mRecyclerView.getChildCount());
        assertEquals(2, mAdapter.getAdapterPosition(1, 0));
        assertEquals(0, mAdapter.getSelectedItemCount());

        // A selected item missing from the new list is skipped; the ones after it are deleted.
        click(1);
        // Positions now refer to [h1, b, c], so this selects b and c; edit mode stayed on through
        // deleteSelected.
        click(2);
        mAdapter.setDataList(new ArrayList<Object>(Arrays.asList(h1, c, h2, d)));
        mAdapter.deleteSelected();
        // Removing c leaves h1 empty, so h1 goes with it.
        assertEquals(Arrays.asList(h2, d), mAdapter.getDataList());
    }

    @Test
    public void clickOutsideEditModeReachesItemClickListener() {
        final int[] clicked = {-1};
        mAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position;
            }
        });
        show();
        // Outside edit mode the click reaches the item listener with c's position, 4.
        click(4);
        assertEquals(4, clicked[0]);
    }
}
