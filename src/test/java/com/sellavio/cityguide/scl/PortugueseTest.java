/*
 * Checks that one settings flag, read while the application starts, switches the whole app into
 * Portuguese and sends hotel booking to a different site. startWith writes a one-line properties
 * file into a temporary folder and puts that folder on the thread's context class loader while the
 * application's onCreate runs. It then restores the loader and opens the home screen. The order
 * matters: the settings must be visible before onCreate, and the home screen must start after it.
 * bookUrl then walks the hotels tab to the booking intent.
 */
package com.sellavio.cityguide.scl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PortugueseTest {

    /** Has the application read a settings file that says sellavio=value, then starts the app. */
    private static HomeView startWith(boolean sellavio) throws Exception {
        // A fresh temporary folder on each call, so settings written by one test never reach
        // another.
        File dir = Files.createTempDirectory("settings").toFile();
        // The file sits at assets/settings.properties relative to the folder that is put on the
        // class path below.
        new File(dir, "assets").mkdir();
        try (FileWriter w = new FileWriter(new File(dir, "assets/settings.properties"))) {
            w.write("sellavio=" + sellavio + "\n");
        }
        Thread thread = Thread.currentThread();
        ClassLoader original = thread.getContextClassLoader();
        // With a null parent the loader sees only this folder and not the test class path, so the
        // only settings.properties it can find is the one just written.
        thread.setContextClassLoader(new URLClassLoader(new URL[] { dir.toURI().toURL() }, null));
        try {
            ((CityGuideApplication) RuntimeEnvironment.getApplication()).onCreate();
        } finally {
            // Restored in finally, so a failing onCreate doesn't leave later tests running with
            // the temporary loader.
            thread.setContextClassLoader(original);
        }
        return AppDriver.startHome();
    }

    /**
     * Opens the first hotel's details, presses book and returns the data URL of the activity that
     * press started, so the caller can compare booking sites.
     */
    private static String bookUrl(HomeView home) {
        AppDriver.tab(home, "hoteles");
        AppDriver.clickRow(AppDriver.list(home), 0);
        home.findViewById(R.id.book).performClick();
        return shadowOf(home).getNextStartedActivity().getDataString();
    }

    @Test
    public void sellavioRunsInPortugueseAndBooksOnTheBrazilianSite() throws Exception {
        HomeView home = startWith(true);
        assertEquals("Informação\nO que fazer\nHotéis\nFavoritos\n", AppDriver.texts(home.findViewById(android.R.id.tabs)));
        assertTrue(AppDriver.texts(home.findViewById(R.id.realtabcontent)).contains("A cidade\nDo aeroporto à cidade\n"));
        AppDriver.tab(home, "quehacer");
        // Only the first 37 characters are compared, which is exactly the title and category
        // lines: "Museu Nacional de Belas Artes" is 29, plus a newline, "Museus" and a newline.
        assertEquals("Museu Nacional de Belas Artes\nMuseus\n", AppDriver.rows(AppDriver.list(home)).get(0).substring(0, 37));
        assertEquals("http://m.travelsite-br.example/hoteis/", bookUrl(home));
    }
}
