/*
 * Tests the offline maps on both tabs. List maps skip items without coordinates, and a tapped
 * marker shows one card that opens the item's details. A details screen opens a map of just that
 * item. Location fixes inside the box around the city centre recentre the map. BoundedMapView
 * builds its bounding box and limits scrolling to it. The helpers reach into the fragment in
 * realtabcontent: overlay 0 holds the markers, the last child of the details frame holds the card,
 * and lastFocused is read by reflection.
 */
package com.sellavio.cityguide.scl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import com.sellavio.cityguide.scl.AppDriver;
import com.sellavio.cityguide.scl.HomeView;
import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.service.HotelsService;
import com.sellavio.cityguide.scl.service.PlacesService;
import com.sellavio.cityguide.scl.ui.widget.BoundedMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import microsoft.mappoint.TileSystem;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    static BoundedMapView map(HomeView home) {
        return (BoundedMapView) home.findViewById(R.id.mapview);
    }

    @SuppressWarnings("unchecked")
    static ItemizedIconOverlay<OverlayItem> markers(HomeView home) {
        return (ItemizedIconOverlay<OverlayItem>) map(home).getOverlays().get(0);
    }

    /** Taps the map where the marker at that index stands. */
    static void tapMarker(HomeView home, int index) {
        BoundedMapView map = map(home);
        // Markers get their bounds when drawn.
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
        // toMapPixels gives world pixel coordinates; subtracting the scroll and adding half the
        // view size turns them into view coordinates, as the scroll origin is the view centre.
        Point p = map.getProjection().toMapPixels(markers(home).getItem(index).getPoint(), null);
        // Just above the marker's point, inside its pin.
        Point screen = new Point(p.x - map.getScrollX() + map.getWidth() / 2, p.y - map.getScrollY() + map.getHeight() / 2 - 4);
        // The tap goes straight to the marker overlay, bypassing the view's touch dispatch.
        markers(home).onSingleTapUp(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, screen.x, screen.y, 0), map);
        AppDriver.idle();
    }

    /** The card under the map (inside the fragment's frame). */
    static View card(HomeView home) {
        ViewGroup details = (ViewGroup) home.findViewById(R.id.details);
        // Only the last child is read, so when cards are added the newest one counts.
        return ((ViewGroup) details.getChildAt(details.getChildCount() - 1)).getChildAt(0);
    }

    static OverlayItem focused(HomeView home) throws Exception {
        Field f = OfflineMapView.class.getDeclaredField("lastFocused");
        return (OverlayItem) f.get(home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent));
    }

    @Test
    public void placesMapShowsTheSelectionAndOpensDetailsFromTheCard() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        AppDriver.clickBar(home, "Mapa");
        // The place without coordinates has no marker.
        assertEquals(4, markers(home).size());

        tapMarker(home, 0);
        // A second tap replaces the card instead of adding another.
        tapMarker(home, 2);
        // One card, the last tapped one, and that marker focused.
        assertEquals("Mercado Central\nGastronomía\nPescados y mariscos bajo una estructura de hierro de 1872.\n",
                AppDriver.texts(home.findViewById(R.id.details)));
        assertEquals(markers(home).getItem(2), focused(home));
        card(home).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.texts(home.findViewById(R.id.realtabcontent)).startsWith("Mercado Central\nGastronomía\nSan Pablo 967\n"));
    }

    @Test
    public void hotelsMapShowsTheFilteredHotels() throws Exception {
        HomeView home = AppDriver.startHome("hoteles");
        AppDriver.clickBar(home, "Filtrar");
        home.findViewById(R.id.estrellas).performClick();
        AppDriver.choose(4, 5);
        AppDriver.clickBar(home, "Aceptar");
        AppDriver.clickBar(home, "Mapa");
        // The map follows the filter: only the two hotels with 4 or 5 stars get markers.
        assertEquals(2, markers(home).size());

        tapMarker(home, 1);
        assertTrue(AppDriver.texts(home.findViewById(R.id.details)).startsWith("Apart Las Condes\n"));
        card(home).performClick();
        AppDriver.idle();
        assertEquals("Buscar disponibilidad", AppDriver.texts(home.findViewById(R.id.book)).trim());
    }

    @Test
    public void mapOfOnePlaceShowsItsCardCentredOnIt() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        AppDriver.clickRow(AppDriver.list(home), 1);
        assertSingleMap(home, "Cerro San Cristóbal", -33.4253, -70.6336);
    }

    @Test
    public void mapOfOneHotelShowsItsCardCentredOnIt() throws Exception {
        HomeView home = AppDriver.startHome("hoteles");
        AppDriver.clickRow(AppDriver.list(home), 3);
        assertSingleMap(home, "Apart Las Condes", -33.4140, -70.5830);
    }

    @Test
    public void aMarkerAfterAnItemWithoutCoordinatesShowsItsOwnItem() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        // With place 102's latitude cleared it gets no marker, so marker indexes no longer match
        // list positions; marker 1 must still open its own item.
        new PlacesService(home).getPlace("102").getGeo().setLat(null);
        AppDriver.clickBar(home, "Mapa");
        tapMarker(home, 1);
        assertTrue(AppDriver.texts(home.findViewById(R.id.details)).startsWith("Mercado Central\n"));

        AppDriver.tab(home, "hoteles");
        // The same check for hotels, with hotel 1002 losing its latitude.
        new HotelsService(home).getHotel(1002L).getGeoLocation().setLatitude(null);
        AppDriver.clickBar(home, "Mapa");
        tapMarker(home, 1);
        assertTrue(AppDriver.texts(home.findViewById(R.id.details)).startsWith("Hostal Bellavista\n"));
    }

    @Test
    public void mapOfOneItemWithoutCoordinatesShowsItsCard() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        // Ruta del vino del Maipo has no coordinates.
        AppDriver.clickRow(AppDriver.list(home), 4);
        AppDriver.clickBar(home, "Mapa");
        // An item without coordinates gets no marker, yet its card is still shown.
        assertEquals(0, markers(home).size());
        assertTrue(AppDriver.texts(home.findViewById(R.id.details)).startsWith("Ruta del vino del Maipo\n"));

        AppDriver.tab(home, "hoteles");
        // Clearing only the longitude is enough to leave the hotel without a marker.
        new HotelsService(home).getHotel(1003L).getGeoLocation().setLongitude(null);
        AppDriver.clickRow(AppDriver.list(home), 2);
        AppDriver.clickBar(home, "Mapa");
        assertTrue(AppDriver.texts(home.findViewById(R.id.details)).startsWith("Hostal Bellavista\n"));
    }

    /** From a details screen: the map of that one item, its card not navigable, centred on it. */
    private static void assertSingleMap(HomeView home, String title, double lat, double lon) {
        AppDriver.clickBar(home, "Mapa");
        assertEquals(1, markers(home).size());
        assertTrue(AppDriver.texts(home.findViewById(R.id.details)).startsWith(title + "\n"));
        // From a details screen the card has no click listener, so it can't reopen the screen it
        // came from.
        assertFalse(card(home).hasOnClickListeners());
        assertCentre(home, lat, lon);
    }

    @Test
    public void fixesInsideTheBoxRecentreAndOutsideFallBackToTheCityCentre() throws Exception {
        // Buenos Aires, far outside the 30 km box.
        AppDriver.locate(-34.6037, -58.3816);
        HomeView home = AppDriver.startHome("quehacer");
        AppDriver.clickBar(home, "Mapa");
        // The fix outside the box is ignored and the map stays on the city centre.
        assertCentre(home, -33.4372, -70.6506);

        Location inside = new Location(LocationManager.GPS_PROVIDER);
        inside.setLatitude(-33.4000);
        inside.setLongitude(-70.6000);
        LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // The shadow delivers the fix to the listeners; idle runs the resulting recentring.
        shadowOf(lm).simulateLocation(inside);
        AppDriver.idle();
        assertCentre(home, -33.4000, -70.6000);
    }

    static void assertCentre(HomeView home, double lat, double lon) {
        IGeoPoint c = map(home).getMapCenter();
        // E6 values divided by 1E6 give degrees; 0.001 degree of latitude is about 110 m.
        assertEquals(lat, c.getLatitudeE6() / 1E6, 0.001);
        assertEquals(lon, c.getLongitudeE6() / 1E6, 0.001);
    }

    @Test
    public void boxIsThirtyKilometresAroundTheCentre() {
        // North is -33.4372 + 0.2698 = -33.1674 and south -33.4372 - 0.2698 = -33.7070;
        // cos(33.4372°) is about 0.8346, so the east and west edges lie about 0.3233 degrees from
        // the centre.
        BoundingBoxE6 box = new OfflineMapViewPlaces().bbox(30, -33.4372, -70.6506);
        // 30 km is 0.2698 degrees of latitude; a degree of longitude is shorter by cos(latitude).
        assertEquals(-33.1674, box.getLatNorthE6() / 1E6, 0.0001);
        assertEquals(-33.7070, box.getLatSouthE6() / 1E6, 0.0001);
        assertEquals(-70.6506 + 0.2698 / Math.cos(Math.toRadians(-33.4372)), box.getLonEastE6() / 1E6, 0.0005);
        assertEquals(-70.6506 - 0.2698 / Math.cos(Math.toRadians(-33.4372)), box.getLonWestE6() / 1E6, 0.0005);
    }

    @Test
    public void scrollingStopsAtTheBoxEdges() {
        BoundedMapView map = new BoundedMapView(RuntimeEnvironment.getApplication(), null);
        // Zoom 15 fixes the pixel scale; the box corners are converted at the same zoom.
        map.getController().setZoom(15);
        BoundingBoxE6 box = new OfflineMapViewPlaces().bbox(30, -33.4372, -70.6506);
        map.setScrollableAreaLimit(box);
        Point nw = TileSystem.LatLongToPixelXY(box.getLatNorthE6() / 1E6, box.getLonWestE6() / 1E6, 15, null);
        Point se = TileSystem.LatLongToPixelXY(box.getLatSouthE6() / 1E6, box.getLonEastE6() / 1E6, 15, null);
        // MapSize(15) is 256 × 2^15 = 8,388,608 pixels; scroll values are measured from the world
        // centre, so a pixel coordinate minus half of that gives the scroll position.
        int half = TileSystem.MapSize(15) / 2;

        // Scrolling to the world's top-left corner must stop at the box's north-west corner, and
        // bottom-right at its south-east corner, within a pixel of rounding.
        map.scrollTo(-half, -half);
        assertEquals(nw.x - half, map.getScrollX(), 1);
        assertEquals(nw.y - half, map.getScrollY(), 1);
        map.scrollTo(half, half);
        assertEquals(se.x - half, map.getScrollX(), 1);
        assertEquals(se.y - half, map.getScrollY(), 1);
    }
}
