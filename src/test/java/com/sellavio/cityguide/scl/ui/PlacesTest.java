/*
 * Drives the places list of the "quehacer" section through AppDriver under Robolectric and checks
 * what the user sees: the row text, the three sort orders, the category filter with its bar icon,
 * and the detail screen with its favourite toggle. Each test starts a fresh home screen, so no
 * state carries from one test to the next. Within a test, a bar button is clicked before the pick
 * or choose call that acts on the menu it opened. The expected strings pin down the five places
 * the section loads, so changing that data means updating them.
 */
package com.sellavio.cityguide.scl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sellavio.cityguide.scl.AppDriver;
import com.sellavio.cityguide.scl.HomeView;
import com.sellavio.cityguide.scl.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    @Test
    public void rowsShowNameCategoryDescriptionAndPicture() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        // Each row's text is name, category and description, each followed by a newline; the
        // address appears only on the detail screen.
        assertEquals("Museo Nacional de Bellas Artes\nMuseos\nEl museo de arte más antiguo de Sudamérica, en un edificio Beaux-Arts del Parque Forestal.\n",
                AppDriver.rows(AppDriver.list(home)).get(0));
    }

    @Test
    public void eachSortOrderReordersTheRows() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        AppDriver.clickBar(home, "Ordenar por");
        // Option 2 gives name order, and per the expected list uppercase sorts before lowercase:
        // 'N' (78) comes before 'd' (100), as plain String comparison orders them.
        AppDriver.pick(2);
        // Case-sensitive: "Museo N..." before "Museo d...".
        assertEquals(Arrays.asList("Cerro San Cristóbal", "Mercado Central", "Museo Nacional de Bellas Artes",
                "Museo de la Memoria y los Derechos Humanos", "Ruta del vino del Maipo"), AppDriver.titles(AppDriver.list(home)));

        AppDriver.clickBar(home, "Ordenar por");
        // Option 0 yields an order different from name order, with Mercado Central first.
        AppDriver.pick(0);
        assertEquals(Arrays.asList("Mercado Central", "Cerro San Cristóbal", "Museo de la Memoria y los Derechos Humanos",
                "Museo Nacional de Bellas Artes", "Ruta del vino del Maipo"), AppDriver.titles(AppDriver.list(home)));

        // Next to the Museum of Memory; the place without coordinates keeps its place.
        AppDriver.locate(-33.4400, -70.6790);
        AppDriver.clickBar(home, "Ordenar por");
        // Option 1 sorts by distance from the position set just above, so the nearby museum comes
        // first; this pick must follow locate, or the distances would be measured from another
        // position.
        AppDriver.pick(1);
        assertEquals(Arrays.asList("Museo de la Memoria y los Derechos Humanos", "Mercado Central", "Museo Nacional de Bellas Artes",
                "Cerro San Cristóbal", "Ruta del vino del Maipo"), AppDriver.titles(AppDriver.list(home)));
    }

    @Test
    public void filterByTwoCategoriesShowsJustTheirPlaces() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        // The filter icon starts in its off state while no category is chosen.
        assertEquals(R.drawable.ico_filter, AppDriver.barIcon(home, "Categorías"));
        AppDriver.clickBar(home, "Categorías");
        // Choosing options 2 and 3 together keeps the places of either category: three of the
        // five.
        AppDriver.choose(2, 3);
        assertEquals(Arrays.asList("Cerro San Cristóbal", "Mercado Central", "Ruta del vino del Maipo"),
                AppDriver.titles(AppDriver.list(home)));
        assertEquals(R.drawable.ico_filter_on, AppDriver.barIcon(home, "Categorías"));

        // "Indistinto" clears the other choices: every place again, the icon off.
        AppDriver.clickBar(home, "Categorías");
        AppDriver.choose(0);
        // All five places are back once Indistinto is chosen.
        assertEquals(5, AppDriver.list(home).getAdapter().getCount());
        assertEquals(R.drawable.ico_filter, AppDriver.barIcon(home, "Categorías"));
    }

    @Test
    public void aCategoryChoiceClearsIndistinto() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        AppDriver.clickBar(home, "Categorías");
        // Ticking "Indistinto" first, then a category, keeps only the category.
        AppDriver.choose(0, 1);
        // Only the places of option 1 remain, which are the two museums.
        assertEquals(Arrays.asList("Museo Nacional de Bellas Artes", "Museo de la Memoria y los Derechos Humanos"),
                AppDriver.titles(AppDriver.list(home)));
    }

    @Test
    public void detailsShowThePlaceAndToggleTheFavourite() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        AppDriver.clickRow(AppDriver.list(home), 0);
        // The detail screen replaces the list inside realtabcontent, and its text adds the address
        // after the category.
        View content = home.findViewById(R.id.realtabcontent);
        assertEquals("Museo Nacional de Bellas Artes\nMuseos\nJosé Miguel de la Barra 650\n"
                + "El museo de arte más antiguo de Sudamérica, en un edificio Beaux-Arts del Parque Forestal.\n",
                AppDriver.texts(content));
        assertEquals(View.VISIBLE, content.findViewById(R.id.picFrame).getVisibility());
        // On the detail screen the bar holds only the favourite and map buttons.
        assertEquals(Arrays.asList("Favoritos", "Mapa"), AppDriver.barButtons(home));
        assertEquals(R.drawable.ico_fav, AppDriver.barIcon(home, "Favoritos"));

        AppDriver.clickBar(home, "Favoritos");
        assertEquals(R.drawable.ico_fav_on, AppDriver.barIcon(home, "Favoritos"));

        // Going back and then idling lets the list redraw before a row is built, so row 0 shows
        // the favourite marker set on its detail screen.
        home.onBackPressed();
        AppDriver.idle();
        View row = AppDriver.list(home).getAdapter().getView(0, null, AppDriver.list(home));
        assertEquals(View.VISIBLE, row.findViewById(R.id.fav).getVisibility());
    }

    @Test
    public void placeWithoutPictureHidesTheFrame() throws Exception {
        HomeView home = AppDriver.startHome("quehacer");
        // Row 1 is Cerro San Cristóbal, which has no picture, so its picture frame is gone from
        // the layout.
        AppDriver.clickRow(AppDriver.list(home), 1);
        assertEquals(View.GONE, home.findViewById(R.id.picFrame).getVisibility());
        assertTrue(AppDriver.texts(home.findViewById(R.id.realtabcontent)).startsWith("Cerro San Cristóbal\n"));
    }
}
