/*
 * Robolectric tests for the library's widgets, dialogs and background helpers, each run against a
 * freshly built Activity. The tab tests share the selected list, which the listener installed by
 * tabLayout fills with each position it receives. That lets them check that page changes reach the
 * delegate whether or not a pager is attached. The filter and file-copy tests sleep in short steps
 * and idle the main looper so that results posted from other threads get delivered before the
 * asserts run.
 */
package com.syrerix.pokedictlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.syrerix.pokedict.R;
import com.syrerix.pokedictlib.dialogs.InputDialogCallback;
import com.syrerix.pokedictlib.dialogs.ListDialog;
import com.syrerix.pokedictlib.dialogs.StyledDialog;
import com.syrerix.pokedictlib.util.FileCopyTask;
import com.syrerix.pokedictlib.widget.ListEntry;
import com.syrerix.pokedictlib.widget.MapListAdapter;
import com.syrerix.pokedictlib.widget.TabItem;
import com.syrerix.pokedictlib.widget.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private Activity activity;
    /**
     * JUnit builds a new test instance for each test, so this list starts empty every time.
     */
    private final ArrayList<Integer> selected = new ArrayList<Integer>();

    @Before
    public void setUp() {
        // setup() takes the Activity through create, start and resume, so views added later sit in
        // a live window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private TabLayout tabLayout(TabItem... tabs) {
        TabLayout layout = new TabLayout(activity, null);
        for (TabItem tab : tabs) {
            layout.addTab(tab);
        }
        // The tests check page changes through this delegate, so it is set after the tabs are
        // added and each call records its position.
        layout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        return layout;
    }

    @Test
    public void tabClickMovesPagerAndPageChangeReachesDelegate() {
        TabItem second = new TabItem("Second", new View(activity));
        TabLayout layout = tabLayout(new TabItem("First", new View(activity)), second);
        ViewPager pager = new ViewPager(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(layout, new LinearLayout.LayoutParams(400, 40));
        root.addView(pager, new LinearLayout.LayoutParams(400, 200));
        activity.setContentView(root);
        layout.setViewPager(pager);
        // Idling the main looper runs posted layout work before the click.
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        // Exactly one call with position 1: the click must not report page 0 or report twice.
        assertEquals(Arrays.asList(1), selected);
        assertSame(second, layout.getCurrentTab());
    }

    @Test
    public void setCurrentPositionWithoutPagerAlwaysCallsDelegate() {
        TabItem second = new TabItem("Second", new View(activity));
        TabLayout layout = tabLayout(new TabItem("First", new View(activity)), second);
        // With no pager set, buildTabs has to be called directly for the tab views to exist.
        layout.buildTabs();

        // Selecting the same position twice still gives two delegate calls, so nothing filters out
        // repeats here.
        layout.setCurrentPosition(1);
        layout.setCurrentPosition(1);

        assertEquals(Arrays.asList(1, 1), selected);
        assertSame(second, layout.getCurrentTab());
        assertTrue(((ViewGroup) layout.getChildAt(0)).getChildAt(1).isSelected());
    }

    @Test
    public void listDialogMarksCheckedEntryAndHandsOnTheChosenOne() {
        ArrayList entries = new ArrayList(Arrays.asList(new ListEntry("Red"), new ListEntry("Blue"), new ListEntry("Green")));
        final ListEntry[] chosen = new ListEntry[1];
        ListDialog dialog = new ListDialog(activity);
        dialog.setItems(entries);
        dialog.setShowRadioButtons(true);
        dialog.setOnItemClickListener((entry, position, view) -> chosen[0] = entry);
        dialog.build();
        // Row 1 is marked checked between build() and show(), and the test later clicks a
        // different row.
        dialog.getAdapter().setCheckedPosition(1);
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The ListView is found as the first child of the LLContent container in the dialog that
        // was shown.
        ListView list = (ListView) ((ViewGroup) shown.findViewById(R.id.LLContent)).getChildAt(0);

        // A row built straight from the adapter, with no recycled view, checks how it is bound
        // without depending on layout.
        View row = dialog.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.RadioButton).getVisibility());
        assertTrue(((RadioButton) row.findViewById(R.id.RadioButton)).isChecked());
        assertFalse(((RadioButton) dialog.getAdapter().getView(0, null, list).findViewById(R.id.RadioButton)).isChecked());

        // Position 2 is clicked rather than the checked position 1, which proves the listener gets
        // the clicked entry.
        list.performItemClick(row, 2, 2);
        assertSame(entries.get(2), chosen[0]);
        // A click also dismisses the dialog.
        assertFalse(shown.isShowing());
    }

    @Test
    public void inputDialogStaysOpenOnEmptyNameAndHandsOnTrimmedName() {
        final String[] validated = new String[1];
        EditText input = StyledDialog.showInputDialog(activity, "Team name", new InputDialogCallback() {
            public void onCancelled(EditText et) {
            }

            public boolean validate(String text, EditText et) {
                validated[0] = text;
                // Returning true accepts the text, so the dialog may close.
                return true;
            }
        });
        Dialog shown = ShadowDialog.getLatestDialog();

        // Input that is only spaces counts as empty: validate is never called and the dialog stays
        // open.
        input.setText("   ");
        shown.findViewById(R.id.BTPositive).performClick();
        assertTrue(shown.isShowing());
        assertNull(validated[0]);

        // The surrounding spaces are trimmed before validate sees the text.
        input.setText(" Rain team ");
        shown.findViewById(R.id.BTPositive).performClick();
        assertEquals("Rain team", validated[0]);
        assertFalse(shown.isShowing());
    }

    /**
     * Raw maps with the keys the adapter and filter read.
     */
    private static HashMap row(String name, String type) {
        HashMap m = new HashMap();
        m.put("name", name);
        m.put("type", type);
        return m;
    }

    private static void waitForCount(MapListAdapter adapter, int count) throws InterruptedException {
        // The filter runs on its own thread and publishes through the main looper.
        for (int i = 0; i < 200 && adapter.getCount() != count; i++) {
            // This allows up to 200 rounds of 10 ms, about 2 s, and returns quietly on timeout,
            // leaving the asserts below to fail.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void mapListFilterKeepsRowsMatchingTheKey() throws InterruptedException {
        ArrayList rows = new ArrayList(Arrays.asList(row("Charmander", "Fire"), row("Squirtle", "Water"), row("Vulpix", "Fire"), row("Flabébé", "Fairy")));
        // Only "name" is bound to a view; "type" is still readable by the filter.
        MapListAdapter adapter = new MapListAdapter(activity, rows, R.layout.simple_spinner_item, new String[]{"name"}, new int[]{R.id.TVText});

        // The key is lowercase while the data says "Water", so this filter mode ignores case.
        adapter.getListFilter().filterBy("water", "type");
        waitForCount(adapter, 1);
        assertEquals(1, adapter.getCount());
        assertEquals("Squirtle", adapter.getItemMap(0).get("name"));

        // No row has type Grass, so the adapter ends up empty.
        adapter.getListFilter().filterBy("grass", "type");
        waitForCount(adapter, 0);
        assertEquals(0, adapter.getCount());

        // Keyword modes drop accents on both sides.
        adapter.getListFilter().setMatchMode(5).filterBy("flabébé", "name");
        waitForCount(adapter, 1);
        assertEquals(1, adapter.getCount());
        // The row still holds its accented value, so only the comparison drops accents.
        assertEquals("Flabébé", adapter.getItemMap(0).get("name"));
    }

    @Test
    public void fileCopyTaskCopiesAFileAndReportsTheResult() throws Exception {
        File source = new File(activity.getCacheDir(), "source.bin");
        Files.write(source.toPath(), new byte[]{1, 2, 3, 4, 5});
        File dest = new File(activity.getCacheDir(), "dest.bin");
        final ArrayList<Boolean> results = new ArrayList<Boolean>();
        FileCopyTask task = new FileCopyTask(activity);
        task.setSource(source);
        task.setDestination(dest);
        // Each result the task reports is added here, so the list also shows whether the callback
        // ran more than once.
        task.setCallback(results::add);
        task.execute();
        // This waits up to 100 rounds of 20 ms, idling the main looper so that a result posted
        // there can arrive.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one true result, and the destination holds the same five bytes.
        assertEquals(Arrays.asList(true), results);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(dest.toPath()));
    }
}
