/*
 * Exercises favourites from both ends. Through the UI, a place and a hotel are marked from their
 * detail screens and then opened from the favourites tab. Unmarking an item from its details
 * removes it from the list on return. Directly, FavMgr keeps one shared-preferences key per item,
 * so separate FavMgr instances see each other's changes and the count follows every toggle.
 */
package com.sellavio.cityguide.scl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sellavio.cityguide.scl.AppDriver;
import com.sellavio.cityguide.scl.HomeView;
import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.app.FavMgr;
import com.sellavio.cityguide.scl.model.hotels.Hotels;
import com.sellavio.cityguide.scl.model.places.Data;
import com.sellavio.cityguide.scl.service.HotelsService;
import com.sellavio.cityguide.scl.service.PlacesService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Sorts in place and returns the same list, so favourites, whose order the test doesn't fix,
     * can be compared with a literal.
     */
    private static List<String> sorted(List<String> l) {
        Collections.sort(l);
        return l;
    }

    @Test
    public void favouritesOfBothKindsOpenTheirDetailsAndLeaveWhenUnmarked() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        AppDriver.clickRow(AppDriver.list(home), 0);
        AppDriver.clickBar(home, "Favoritos");
        AppDriver.tab(home, "hoteles");
        AppDriver.clickRow(AppDriver.list(home), 1);
        AppDriver.clickBar(home, "Favoritos");

        AppDriver.tab(home, "favoritos");
        assertEquals(Arrays.asList("Hotel Cumbre Providencia", "Museo Nacional de Bellas Artes"),
                sorted(AppDriver.titles(AppDriver.list(home))));

        // The list order isn't asserted, so the hotel's index is looked up; with two rows the
        // other one is 1 - hotel (0 gives 1, 1 gives 0).
        int hotel = AppDriver.titles(AppDriver.list(home)).indexOf("Hotel Cumbre Providencia");
        AppDriver.clickRow(AppDriver.list(home), 1 - hotel);
        assertTrue(AppDriver.texts(home.findViewById(R.id.realtabcontent)).startsWith("Museo Nacional de Bellas Artes\nMuseos\nJosé Miguel"));
        // Back pops the details screen; idle lets the pop finish before the list is read again.
        home.onBackPressed();
        AppDriver.idle();

        AppDriver.clickRow(AppDriver.list(home), hotel);
        assertEquals("Buscar disponibilidad", AppDriver.texts(home.findViewById(R.id.book)).trim());
        // This toggle unmarks the hotel, so after back only the museum is left.
        AppDriver.clickBar(home, "Favoritos");
        home.onBackPressed();
        AppDriver.idle();
        assertEquals(Arrays.asList("Museo Nacional de Bellas Artes"), AppDriver.titles(AppDriver.list(home)));
    }

    @Test
    public void toggleKeepsOneKeyPerItemAndTheListFollowsEveryChange() throws Exception {
        AppDriver.resetServices();
        Context app = RuntimeEnvironment.getApplication();
        // A FavMgr built on the application context; place 103 and hotel 1003 come from the
        // bundled data.
        FavMgr favs = new FavMgr(app);
        Data place = new PlacesService(app).getPlace("103");
        Hotels hotel = new HotelsService(app).getHotel(1003L);
        assertEquals(0, favs.numFavs());

        favs.toggleFav(place);
        assertEquals(1, favs.numFavs());
        // A change through another FavMgr (another screen) shows here too.
        new FavMgr(app).toggleFav(hotel);
        // Keys are "place_" or "hotel_" plus the item's id, one per item, as seen by any FavMgr on
        // the same preferences.
        assertEquals(new HashSet<String>(Arrays.asList("place_103", "hotel_1003")),
                app.getSharedPreferences(FavMgr.PREFS_NAME, 0).getAll().keySet());
        assertTrue(favs.isFav(place) && favs.isFav(hotel));
        assertEquals(2, favs.numFavs());

        // A second toggle of the same item removes its key instead of adding another.
        favs.toggleFav(place);
        assertFalse(favs.isFav(place));
        assertEquals(1, favs.numFavs());
        // The remaining favourite is the very Hotels object HotelsService returned, not a copy.
        assertSame(hotel, favs.getFav(0));
    }
}
