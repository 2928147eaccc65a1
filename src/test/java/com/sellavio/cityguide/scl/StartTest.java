/*
 * Covers start-up and the home screen shell. Splash copies the offline map archive to external
 * storage and hands over to HomeView, and HomeView opened first sends the user back to Splash.
 * Other tests check the four tabs and their first screens, and the compat action bar. That bar
 * shows the current title plus the visible fragment's menu items, and moves the items that don't
 * fit behind an overflow button. The first-launch tests call AppDriver.resetServices before
 * building any activity.
 */
package com.sellavio.cityguide.scl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCopiesTheMapAndOpensHome() throws Exception {
        AppDriver.resetServices();
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class);
        Intent next = AppDriver.runSplash(splash);

        // The archive goes to osmdroid/<package name>.zip under external storage; a non-zero
        // length shows the copy actually wrote data.
        File zip = new File(Environment.getExternalStorageDirectory(), "osmdroid/com.sellavio.cityguide.scl.zip");
        assertTrue(zip.length() > 0);
        assertEquals("Completando la instalación…", ((TextView) splash.get().findViewById(R.id.msg)).getText().toString());
        assertEquals(HomeView.class.getName(), next.getComponent().getClassName());
        // Splash sets this flag before handing over; homeStartedBeforeSplashGoesToSplash builds
        // HomeView straight after resetServices and expects the opposite path.
        assertTrue(HomeView.initialized);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void withoutStorageSplashWarnsAndStillOpensHome() throws Exception {
        AppDriver.resetServices();
        // A file where the osmdroid folder should be: the map can't be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "osmdroid").createNewFile());
        Intent next = AppDriver.runSplash(Robolectric.buildActivity(Splash.class));

        // Missing storage only raises a toast; start-up still continues to HomeView.
        assertEquals("No se encontró una tarjeta SD: los mapas no estarán disponibles.", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeView.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeStartedBeforeSplashGoesToSplash() throws Exception {
        AppDriver.resetServices();
        // setup runs create, start and resume; HomeView must then start Splash and finish itself
        // instead of showing its tabs.
        HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
        assertEquals(Splash.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        HomeView home = AppDriver.startHome();
        assertEquals("Información\nQué hacer\nHoteles\nFavoritos\n", AppDriver.texts(home.findViewById(android.R.id.tabs)));
        assertTrue(AppDriver.texts(home.findViewById(R.id.realtabcontent)).startsWith("Chile\nSantiago\nLa ciudad\n"));

        AppDriver.tab(home, "quehacer");
        // The counts come from the bundled data: five places in Qué hacer, four hotels in Hoteles.
        assertEquals(5, AppDriver.list(home).getAdapter().getCount());
        assertEquals("Museo Nacional de Bellas Artes", AppDriver.titles(AppDriver.list(home)).get(0));

        AppDriver.tab(home, "hoteles");
        assertEquals(4, AppDriver.list(home).getAdapter().getCount());
        // Tab views carry their tag, the same string passed to AppDriver.tab, and only the chosen
        // one is selected.
        assertTrue(home.findViewById(android.R.id.tabs).findViewWithTag("hoteles").isSelected());
        assertFalse(home.findViewById(android.R.id.tabs).findViewWithTag("quehacer").isSelected());

        AppDriver.tab(home, "favoritos");
        assertEquals("Aún no has agregado ningún favorito\n", AppDriver.texts(home.findViewById(R.id.realtabcontent)));
    }

    @Test
    public void barShowsTitleAndFragmentItemsAndRunsThem() throws Exception {
        HomeView home = AppDriver.startHome();
        AppDriver.tab(home, "quehacer");
        assertTrue(AppDriver.texts(home.findViewById(R.id.actionbar_compat)).startsWith("Santiago"));
        // The bar lists the title first, then the fragment's items in menu order.
        assertEquals(Arrays.asList("Ordenar por", "Categorías", "Mapa"), AppDriver.barButtons(home));
        // A later title shows in the bar too.
        home.setTitle("Valparaíso");
        assertTrue(AppDriver.texts(home.findViewById(R.id.actionbar_compat)).startsWith("Valparaíso"));

        AppDriver.clickBar(home, "Ordenar por");
        // The sort item opens a dialog titled with the item's own text.
        assertEquals("Ordenar por", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /**
     * The w200dp qualifier narrows the screen so only two items fit; the third, Mapa, must move to
     * the overflow.
     */
    @Test
    @Config(qualifiers = "w200dp")
    public void itemsThatDoNotFitGoToTheOverflowButton() throws Exception {
        HomeView home = AppDriver.startHome();
        AppDriver.tab(home, "quehacer");
        ViewGroup bar = (ViewGroup) home.findViewById(R.id.actionbar_compat);
        assertEquals(Arrays.asList("Ordenar por", "Categorías"), AppDriver.barButtons(home));
        // The overflow button is always the bar's last child and is recognised by its sort icon.
        View overflow = bar.getChildAt(bar.getChildCount() - 1);
        assertEquals(R.drawable.ic_menu_sort_by_size, shadowOf(((Button) overflow).getCompoundDrawables()[0]).getCreatedFromResId());
        overflow.performClick();
        // idle lets the posted menu opening run before the menu is read.
        AppDriver.idle();
        // The options menu opened holds the item left out.
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.cmMap).isVisible());
    }
}
