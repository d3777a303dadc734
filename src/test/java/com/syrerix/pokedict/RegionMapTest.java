/*
 * Robolectric tests for MapImageView with two locations on a 48 px image. A tap near a marker must
 * select it and reach the click listener. Zooming through centerOnSelected must stay between
 * scales 1 and 3, with ZoomButtonsListener swapping in the disabled button image at each end.
 */
package com.syrerix.pokedict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrerix.pokedict.widget.MapImageView;
import com.syrerix.pokedict.widget.MapLocation;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class RegionMapTest {
    private MapImageView mapView;
    private final MapLocation town = new MapLocation("Town", "1", "8,8", null);
    private final MapLocation route = new MapLocation("Route 2", "2", "40,40", null);

    /**
     * Each test gets a fresh activity, map view and location list, all laid out before the test
     * body runs.
     */
    @Before
    public void setUp() {
        // Frames wait for the clock: otherwise the ever-reposting pulse never lets the looper idle.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new MapImageView(activity, null);
        // A 48 px placeholder image in a view of the same size: screen pixels equal map pixels.
        activity.setContentView(mapView, new ViewGroup.LayoutParams(48, 48));
        mapView.setImageResource(R.drawable.icon_zoom_plus);
        mapView.setMarkerResource(R.drawable.icon_zoom_minus);
        ArrayList locations = new ArrayList();
        locations.add(town);
        locations.add(route);
        mapView.setLocations(locations);
        idle();
    }

    /**
     * Advances the paused clock by one second and runs the main-looper work that falls due in that
     * time, so layout and animation steps finish before the asserts.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tapOnMarkerSelectsItAndReachesListener() {
        final Object[] clicked = new Object[2];
        mapView.setOnLocationClickListener((location, position) -> {
            clicked[0] = location;
            clicked[1] = position;
            return true;
        });
        // The tap at 38,41 lies next to the route's "40,40" and far from the town's "8,8", so only
        // the route marker should be hit. DOWN followed by UP at one point makes a tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 38, 41, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 38, 41, 0));

        assertSame(route, clicked[0]);
        // The position is the index in the list passed to setLocations; the route was added
        // second, so it is 1.
        assertEquals(1, clicked[1]);
        assertSame(route, mapView.getSelectedLocation());
    }

    @Test
    public void zoomStaysWithinBoundsAndDisablesItsButton() {
        // The RegionMap activity is only built, not created. Its zoom button fields are filled
        // with plain ImageViews so ZoomButtonsListener has views to update.
        RegionMap map = Robolectric.buildActivity(RegionMap.class).get();
        map.zoomPlusButton = new ImageView(map);
        map.zoomMinusButton = new ImageView(map);
        mapView.setOnScaleChangeListener(new ZoomButtonsListener(map));
        mapView.setSelectedLocation(route);
        idle();

        // A request for scale 10 is clamped to the maximum of 3, which disables zoom-in. Later a
        // request for 0 is clamped to the minimum of 1, which disables zoom-out.
        mapView.centerOnSelected(10f);
        idle();
        // Drawables are compared by constant state, since each getDrawable call returns a new
        // drawable object that shares the same state.
        assertEquals(3f, mapView.getCurrentScale(), 0f);
        assertSame(map.getDrawable(R.drawable.icon_zoom_plus_disabled).getConstantState(),
                map.zoomPlusButton.getDrawable().getConstantState());

        mapView.centerOnSelected(0f);
        idle();
        assertEquals(1f, mapView.getCurrentScale(), 0f);
        assertSame(map.getDrawable(R.drawable.icon_zoom_minus_disabled).getConstantState(),
                map.zoomMinusButton.getDrawable().getConstantState());
    }
}
