/*
 * Checks the city information tab. Its five-section list opens a section's text in the same
 * content frame, and back returns to the list. The plugs section lays the plug types out in rows
 * of three.
 */
package com.sellavio.cityguide.scl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sellavio.cityguide.scl.AppDriver;
import com.sellavio.cityguide.scl.HomeView;
import com.sellavio.cityguide.scl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoCiudadTest {

    @Test
    public void aSectionOpensWithItsTextAndBackReturnsToTheList() throws Exception {
        HomeView home = AppDriver.startHome();
        ListView sections = AppDriver.list(home);
        assertEquals(5, sections.getAdapter().getCount());

        AppDriver.clickRow(sections, 1);
        String page = AppDriver.texts(home.findViewById(R.id.realtabcontent));
        // The page text is the failure message, so a mismatch shows the whole page.
        assertTrue(page, page.startsWith("Del aeropuerto a la ciudad\nEl Aeropuerto Internacional Arturo Merino Benítez"));

        home.onBackPressed();
        // idle lets the back-stack pop finish before the list is read again.
        AppDriver.idle();
        assertTrue(AppDriver.texts(home.findViewById(R.id.realtabcontent)).startsWith("Chile\nSantiago\nLa ciudad\n"));

        AppDriver.clickRow(AppDriver.list(home), 0);
        page = AppDriver.texts(home.findViewById(R.id.realtabcontent));
        assertTrue(page, page.startsWith("La ciudad\nSantiago es la capital de Chile"));
        assertTrue(page, page.contains("Fundada en 1541"));
    }

    @Test
    public void plugsAreLaidOutThreeToARow() throws Exception {
        HomeView home = AppDriver.startHome();
        // Row 3 is the plugs section.
        AppDriver.clickRow(AppDriver.list(home), 3);

        ViewGroup rows = (ViewGroup) home.findViewById(R.id.rows);
        // Four plugs give two rows: three in the first and the remaining one in the second.
        assertEquals(2, rows.getChildCount());
        assertEquals("Enchufe C\nEnchufe L\nEnchufe A\n", AppDriver.texts(rows.getChildAt(0)));
        assertEquals("Enchufe B\n", AppDriver.texts(rows.getChildAt(1)));
        TextView plug = (TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(0);
        // Index 3 of the compound drawables is the bottom one: each plug's picture sits below its
        // name.
        assertNotNull(plug.getCompoundDrawables()[3]);
        assertTrue(AppDriver.texts(home.findViewById(R.id.realtabcontent)).startsWith("Enchufes\nLa corriente es de 220 V"));
    }
}
