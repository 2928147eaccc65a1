/*
 * Tests the hotels tab. It covers list rows with stars, address and review text, the two sorts,
 * and the multi-choice filter screen and how its choices narrow the list. It also covers the
 * details screen with photos, collapsible amenities and description, booking and the favourite
 * toggle, the photo pager, and the rule that turns an overall rating into a review label. Row
 * positions follow the bundled order: Plaza de Armas, Cumbre Providencia, Bellavista, Las Condes.
 */
package com.sellavio.cityguide.scl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavio.cityguide.scl.AppDriver;
import com.sellavio.cityguide.scl.HomeView;
import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.model.hotels.Hotels;
import com.sellavio.cityguide.scl.model.hotels.ReviewSummary;
import com.sellavio.cityguide.scl.service.HotelsService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotelsTest {

    @Test
    public void rowsShowStarsAddressAndReview() throws Exception {
        HomeView home = AppDriver.startHome("hoteles");
        // getView with a null convertView builds a new row, so the texts read belong to this hotel
        // alone.
        View row = AppDriver.list(home).getAdapter().getView(0, null, AppDriver.list(home));
        assertEquals("Hotel Plaza de Armas\nCompañía de Jesús 1036, Santiago Centro\nMuy bueno, 8 puntos\n", AppDriver.texts(row));
        // estrellitas holds one child per star: three for Plaza de Armas.
        assertEquals(3, ((ViewGroup) row.findViewById(R.id.estrellitas)).getChildCount());
        // The favourite marker stays hidden because nothing is marked in a fresh run.
        assertEquals(View.GONE, row.findViewById(R.id.fav).getVisibility());

        View noReview = AppDriver.list(home).getAdapter().getView(2, null, AppDriver.list(home));
        // A hotel without a review summary gets no review line, and without a picture it shows the
        // sin_imagen placeholder.
        assertEquals("Hostal Bellavista\nDardignac 184, Recoleta\n", AppDriver.texts(noReview));
        assertEquals(R.drawable.sin_imagen, shadowOf(((ImageView) noReview.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bothSortsReorderTheRows() throws Exception {
        HomeView home = AppDriver.startHome("hoteles");
        AppDriver.clickBar(home, "Ordenar por");
        // Option 0 orders by review summary.
        AppDriver.pick(0);
        // The hotel without review summary goes last.
        assertEquals(Arrays.asList("Hotel Cumbre Providencia", "Apart Las Condes", "Hotel Plaza de Armas", "Hostal Bellavista"),
                AppDriver.titles(AppDriver.list(home)));

        // Option 1 orders by distance from the current fix, so a fix is set first; from this point
        // Plaza de Armas is nearest and Las Condes farthest.
        AppDriver.locate(-33.4380, -70.6500);
        AppDriver.clickBar(home, "Ordenar por");
        AppDriver.pick(1);
        assertEquals(Arrays.asList("Hotel Plaza de Armas", "Hostal Bellavista", "Hotel Cumbre Providencia", "Apart Las Condes"),
                AppDriver.titles(AppDriver.list(home)));
    }

    @Test
    public void filterOfStarsAmenityAndTypeLeavesTheMatchingHotels() throws Exception {
        HomeView home = AppDriver.startHome("hoteles");
        AppDriver.clickBar(home, "Filtrar");
        View filters = home.findViewById(R.id.realtabcontent);
        // Every criterion starts at Indistinto, meaning no restriction, and while filtering the
        // bar offers only Aceptar.
        assertEquals("Estrellas\nIndistinto\nComodidades\nIndistinto\nTipo de alojamiento\nIndistinto\n", AppDriver.texts(filters));
        assertEquals(Arrays.asList("Aceptar"), AppDriver.barButtons(home));

        filters.findViewById(R.id.estrellas).performClick();
        // choose ticks options by position: 4 and 5 stars here, then amenity 3 (Estacionamiento),
        // then types 1 and 3 (Hotel, Apart hotel); each summary joins the ticked labels with ", ".
        AppDriver.choose(4, 5);
        filters.findViewById(R.id.amenities).performClick();
        AppDriver.choose(3);
        filters.findViewById(R.id.tipo).performClick();
        AppDriver.choose(1, 3);
        assertEquals("Estrellas\n4 estrellas, 5 estrellas\nComodidades\nEstacionamiento\nTipo de alojamiento\nHotel, Apart hotel\n",
                AppDriver.texts(filters));

        // A hotel must meet all three criteria to stay.
        AppDriver.clickBar(home, "Aceptar");
        // 4.5 stars count as 4; the 3-star hotel lacks parking.
        assertEquals(Arrays.asList("Hotel Cumbre Providencia", "Apart Las Condes"), AppDriver.titles(AppDriver.list(home)));
        // The filter icon switches to its "on" drawable while a filter applies.
        assertEquals(R.drawable.ico_filter_on, AppDriver.barIcon(home, "Filtrar"));

        AppDriver.clickBar(home, "Filtrar");
        // The screen comes back with the choices made: switching hotel and apart off leaves hostal.
        assertEquals("Estrellas\n4 estrellas, 5 estrellas\nComodidades\nEstacionamiento\nTipo de alojamiento\nHotel, Apart hotel\n",
                AppDriver.texts(home.findViewById(R.id.realtabcontent)));
        home.findViewById(R.id.tipo).performClick();
        // choose toggles: types 1 and 3 go off and 2, hostal, comes on; with the star and parking
        // choices kept, no hotel remains.
        AppDriver.choose(1, 2, 3);
        AppDriver.clickBar(home, "Aceptar");
        assertEquals(Arrays.asList(), AppDriver.titles(AppDriver.list(home)));
    }

    @Test
    public void detailsShowPicturesAmenitiesAndBook() throws Exception {
        HomeView home = AppDriver.startHome("hoteles");
        AppDriver.clickRow(AppDriver.list(home), 1);
        View details = home.findViewById(R.id.realtabcontent);
        // Cumbre Providencia has a single picture, so one thumbnail.
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.pics)).getChildCount());
        assertEquals("Torre de lujo en Providencia con piscina en la azotea, spa y vista a la cordillera.",
                AppDriver.texts(details.findViewById(R.id.expandable_text)).trim());

        ViewGroup amenities = (ViewGroup) details.findViewById(R.id.amenities).findViewById(R.id.expandable_contents);
        assertEquals(5, amenities.getChildCount());
        // The five amenities are built up front but stay hidden until their header is tapped.
        assertEquals(View.GONE, amenities.getVisibility());
        details.findViewById(R.id.amenities).findViewById(R.id.expandable).performClick();
        assertEquals(View.VISIBLE, amenities.getVisibility());
        // Known amenities get their own icon; an unrecognised one, such as Terraza, falls back to
        // ico_amenity_unknown.
        assertEquals(R.drawable.ico_amenity_wifi, iconOf(amenities.getChildAt(0)));
        assertEquals("Terraza\n", AppDriver.texts(amenities.getChildAt(4)));
        assertEquals(R.drawable.ico_amenity_unknown, iconOf(amenities.getChildAt(4)));

        TextView description = (TextView) details.findViewById(R.id.expandable_text);
        // The description is clamped to three lines until its header is tapped, then lifted to
        // Integer.MAX_VALUE lines.
        assertEquals(3, description.getMaxLines());
        details.findViewById(R.id.descExpandable).findViewById(R.id.expandable).performClick();
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());

        details.findViewById(R.id.book).performClick();
        // Book starts an ACTION_VIEW intent for the booking site; PortugueseTest expects a
        // different site under the other setting.
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://m.travelsite-es.example/hoteles/", browse.getDataString());

        // Each tap on Favoritos flips the item and its icon between ico_fav and ico_fav_on.
        assertEquals(R.drawable.ico_fav, AppDriver.barIcon(home, "Favoritos"));
        AppDriver.clickBar(home, "Favoritos");
        assertEquals(R.drawable.ico_fav_on, AppDriver.barIcon(home, "Favoritos"));
        AppDriver.clickBar(home, "Favoritos");
        assertEquals(R.drawable.ico_fav, AppDriver.barIcon(home, "Favoritos"));
    }

    /**
     * Returns the drawable resource id the amenity row's icon was created from.
     */
    private static int iconOf(View amenityRow) {
        return shadowOf(((ImageView) amenityRow.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void thumbnailOpensThePagerAtItsPicture() throws Exception {
        HomeView home = AppDriver.startHome("hoteles");
        AppDriver.clickRow(AppDriver.list(home), 0);
        ViewGroup pics = (ViewGroup) home.findViewById(R.id.pics);
        // Plaza de Armas has three pictures; tapping the second thumbnail opens the pager at 2/3.
        assertEquals(3, pics.getChildCount());
        pics.getChildAt(1).findViewById(R.id.pic).performClick();
        AppDriver.idle();

        View pager = home.findViewById(R.id.realtabcontent);
        assertEquals("2/3", AppDriver.texts(pager.findViewById(R.id.pageIndex)).trim());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.left).getVisibility());
        pager.findViewById(R.id.right).performClick();
        assertEquals("3/3", AppDriver.texts(pager.findViewById(R.id.pageIndex)).trim());
        // At the last page the right arrow turns INVISIBLE, not GONE, so the arrows keep their
        // place.
        assertEquals(View.INVISIBLE, pager.findViewById(R.id.right).getVisibility());
        pager.findViewById(R.id.left).performClick();
        pager.findViewById(R.id.left).performClick();
        assertEquals("1/3", AppDriver.texts(pager.findViewById(R.id.pageIndex)).trim());
        // Two steps back from 3/3 reach 1/3, where the left arrow hides the same way.
        assertEquals(View.INVISIBLE, pager.findViewById(R.id.left).getVisibility());
    }

    @Test
    public void picturesStopAtTheFirstGap() throws Exception {
        HomeView home = AppDriver.startHome("hoteles");
        // Apart Las Condes has pic0 and pic2, no pic1.
        assertEquals(1, new HotelsService(home).numPics(1004L));
        AppDriver.clickRow(AppDriver.list(home), 3);
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.pics)).getChildCount());
    }

    @Test
    public void reviewTextOnlyForFourToTenPoints() throws Exception {
        // The values fit overall / 10 rounded half up: 34 gives 3 and 106 gives 11, both outside 4
        // to 10 and so null; 35 gives 4 and 100 gives 10; a hotel with no summary also gives null.
        assertNull(HotelsListView.starsText(rated(34), RuntimeEnvironment.getApplication()));
        assertEquals("Regular, 4 puntos", HotelsListView.starsText(rated(35), RuntimeEnvironment.getApplication()));
        assertEquals("Excepcional, 10 puntos", HotelsListView.starsText(rated(100), RuntimeEnvironment.getApplication()));
        assertNull(HotelsListView.starsText(rated(106), RuntimeEnvironment.getApplication()));
        assertNull(HotelsListView.starsText(new Hotels(), RuntimeEnvironment.getApplication()));
    }

    /**
     * Builds a bare hotel carrying nothing but an overall rating.
     */
    private static Hotels rated(int overall) {
        Hotels h = new Hotels();
        h.setReviewSummary(new ReviewSummary());
        h.getReviewSummary().setOverallRating(overall);
        return h;
    }
}
