package com.brisarix.rvhelpers.helpers;

import static com.brisarix.rvhelpers.helpers.KeyEventHelper.ERROR_POSITION;
import static org.junit.Assert.assertEquals;

import com.brisarix.rvhelpers.entity.HeaderBean;

import org.junit.Test;

import java.util.Arrays;

public class KeyEventHelperTest {

    // [H, a, b, c, d, H, e] with span 3 gives rows [1, 2, 3], [4], [6].
    private final KeyEventHelper mHelper = new KeyEventHelper(Arrays.asList(
            new HeaderBean("A"), "a", "b", "c", "d", new HeaderBean("B"), "e"), 3);

    @Test
    public void mapsItemsToRowsThatHeadersStartAndTheSpanFills() {
        assertEquals(3, mHelper.getAdapterPosition(2, 0));
        assertEquals(4, mHelper.getAdapterPosition(0, 1));
        assertEquals(ERROR_POSITION, mHelper.getAdapterPosition(1, 1));
        assertEquals(6, mHelper.getAdapterPosition(0, 2));
        assertEquals(ERROR_POSITION, mHelper.getAdapterPosition(0, 3));
        assertEquals(5, mHelper.getTotalCount());
    }

    @Test
    public void moveToNextStartsAtFirstItemAndResolvesShortRows() {
        assertEquals(1, mHelper.moveToNext(2, 0, ERROR_POSITION).getAdapterPosition());
        // Down from c (2, 0) into the one-item row lands on its last item.
        KeyEventHelper.PositionBean down = mHelper.moveToNext(2, 1, 3);
        assertEquals(0, down.getX());
        assertEquals(4, down.getAdapterPosition());
        // Right from d past the end of its row wraps to the next row.
        KeyEventHelper.PositionBean right = mHelper.moveToNext(1, 1, 4);
        assertEquals(2, right.getY());
        assertEquals(6, right.getAdapterPosition());
        assertEquals(ERROR_POSITION, mHelper.moveToNext(0, 3, 6).getAdapterPosition());
    }
}
