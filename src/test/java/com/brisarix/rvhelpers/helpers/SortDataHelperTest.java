/*
 * Checks that SortDataHelper.sortData puts one HeaderBean before each title's items, keeps a
 * title's items in input order, and returns an empty list for null input.
 */
package com.brisarix.rvhelpers.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brisarix.rvhelpers.entity.ContentBean;
import com.brisarix.rvhelpers.entity.HeaderBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SortDataHelperTest {

    @Test
    public void putsOneHeaderBeforeEachTitlesItemsInInputOrder() {
        ContentBean a1 = new ContentBean("A"), b1 = new ContentBean("B"), a2 = new ContentBean("A");
        List sorted = SortDataHelper.sortData(Arrays.asList(a1, b1, a2));

        // Three items plus one header for each of the two titles.
        assertEquals(5, sorted.size());
        // indexOf leaves group order open; only the header before each item and a2 right after a1
        // are asserted.
        int a = sorted.indexOf(a1), b = sorted.indexOf(b1);
        assertEquals("A", ((HeaderBean) sorted.get(a - 1)).getTitle());
        assertSame(a2, sorted.get(a + 1));
        assertEquals("B", ((HeaderBean) sorted.get(b - 1)).getTitle());
        assertTrue(SortDataHelper.sortData(null).isEmpty());
    }
}
