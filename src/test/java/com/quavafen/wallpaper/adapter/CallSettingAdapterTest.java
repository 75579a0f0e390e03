/*
 * Checks that CallSettingAdapter in a RecyclerView shows one text row per item, colours the
 * selected row apart from the others and reports the clicked item's id to its listener.
 */
package com.quavafen.wallpaper.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CallSettingAdapterTest {

    /**
     * Assumes each row's background is a GradientDrawable and fails with a ClassCastException
     * otherwise; it returns the fill's default colour.
     */
    private static int colour(View row) {
        return ((GradientDrawable) row.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void listShowsItemsAndTheSelectedOneAndReportsClickedIds() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        CallSettingAdapter adapter = new CallSettingAdapter(app);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(id -> {
            clicked.add(id);
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        adapter.setItems(Arrays.asList(new CallSettingAdapter.CallItem(3, "Ring", false),
                new CallSettingAdapter.CallItem(8, "Vibrate", false)));
        // Selection is by item id, so 8 marks the second row, not a ninth.
        adapter.selectItem(8);
        // Without this measure and layout the RecyclerView creates no child views, so
        // getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("Ring", ((TextView) list.getChildAt(0)).getText().toString());
        // Row 0 keeps the plain colour, while row 1, holding selected id 8, gets the other.
        assertEquals(0xFFF8F8FA, colour(list.getChildAt(0)));
        assertEquals(0xFF239EFF, colour(list.getChildAt(1)));
        // Clicking the row at position 1 reports 8, the item's id rather than its position.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(8), clicked);
    }
}
