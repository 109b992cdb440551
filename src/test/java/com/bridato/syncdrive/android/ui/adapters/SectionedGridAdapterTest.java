/*
 * Builds the All tab's sectioned grid adapter over an eleven-item inner adapter and gives it two
 * dated sections. It then checks how header rows shift item positions and how span sizes lay out
 * rows in portrait and in landscape. The adapter's config manager and logger come from the
 * application's object graph through graph(); onConfigurationChanged switches the span pattern.
 */
package com.bridato.syncdrive.android.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.lang.reflect.Field;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The All tab's grid with a dated header before each section, as AllTabFragment builds it. */
@RunWith(RobolectricTestRunner.class)
public class SectionedGridAdapterTest {
    /**
     * Reads the application's private appComponent field, then the component's field of the given
     * name, and returns what that Provider yields; a missing field throws NoSuchFieldException.
     */
    private static Object graph(String name) throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return ((Provider<?>) f.get(component)).get();
    }

    /** The items' own adapter: 11 photos. */
    private static final RecyclerView.Adapter<RecyclerView.ViewHolder> ITEMS = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
        // Only the item count is read by these checks; the eleven items split as 4 + 7 between the
        // two sections.
        @Override public int getItemCount() { return 11; }
    };

    /**
     * Sets the start to the header's position in the combined list, the same value the section
     * gets as its key in the SparseArray.
     */
    private static SectionedGridAdapter.Section section(String title, int items, int start) {
        SectionedGridAdapter.Section section = new SectionedGridAdapter.Section(title, items);
        section.setStart(start);
        return section;
    }

    @Test
    public void headersShiftPositionsAndRowsFillTheGrid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SectionedGridAdapter adapter = new SectionedGridAdapter(context, (ApiConfigManager) graph("apiConfigManagerProvider"),
                null, R.layout.section, R.id.section_text, ITEMS, (Logger) graph("loggerProvider"),
                Configuration.ORIENTATION_PORTRAIT);
        SparseArray<SectionedGridAdapter.Section> sections = new SparseArray<>();
        // Layout: header at 0, items 0–3 at 1–4, header at 5, items 4–10 at 6–12, so 11 items plus
        // 2 headers give the count of 13.
        sections.put(0, section("March 2024", 4, 0));
        sections.put(5, section("February 2024", 7, 5));
        adapter.setSections(sections);

        assertEquals(13, adapter.getItemCount());
        assertTrue(adapter.isSectionHeader(5));
        assertEquals(0, adapter.getItemViewType(5));
        assertEquals(1, adapter.getItemViewType(6));
        assertEquals("February 2024", adapter.getSectionTitle(5));
        // A header maps to -1; any other position loses one per header before it, e.g. 7 − 2
        // headers gives item 5 and 3 − 1 gives item 2.
        assertEquals(-1, adapter.sectionedPositionToPosition(5));
        assertEquals(2, adapter.sectionedPositionToPosition(3));
        assertEquals(5, adapter.sectionedPositionToPosition(7));
        assertEquals(10, adapter.sectionedPositionToPosition(12));
        // Gives the header position of the section holding a position: 7 lies under the header at
        // 5, 4 under the one at 0.
        assertEquals(5, adapter.findSectionStart(7));
        assertEquals(0, adapter.findSectionStart(4));

        // portrait: the header spans the row, then rows of three and of two items alternate
        int full = context.getResources().getInteger(R.integer.all_span_size_portait);
        assertEquals(full, adapter.getSpanSize(5));
        // Positions 6–12 are the seven items of the second section, starting right after its
        // header.
        int[] spans = new int[7];
        for (int i = 0; i < 7; i++) {
            spans[i] = adapter.getSpanSize(6 + i);
        }
        assertEquals(full, spans[0] + spans[1] + spans[2]);
        assertEquals(full, spans[3] + spans[4]);
        assertEquals(spans[0], spans[5]);
        assertFalse(spans[0] == spans[3]);

        // landscape: rows of five and of three
        Configuration land = new Configuration();
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The new orientation replaces the portrait span pattern; the full span is then read from
        // the landscape resource.
        adapter.onConfigurationChanged(land);
        full = context.getResources().getInteger(R.integer.all_span_size_landscape);
        assertEquals(full, adapter.getSpanSize(0));
        // Position 6 opens a row of five and 11 a row of three, so 6–10 fill one row and 11–12
        // start the next with equal spans.
        assertEquals(full, adapter.getSpanSize(6) * 5);
        assertEquals(full, adapter.getSpanSize(11) * 3);
        assertEquals(adapter.getSpanSize(11), adapter.getSpanSize(12));
    }
}
