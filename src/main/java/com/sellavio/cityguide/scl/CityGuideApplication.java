/*
 * Loads the settings properties when the process starts and caches the sellavio flag, which later
 * picks the app-wide locale. changeLocale applies that locale both as the JVM default and in the
 * resource configuration, so formatting and resource lookup agree.
 */
package com.sellavio.cityguide.scl;

import android.app.Application;
import android.content.res.Configuration;

import com.sellavio.cityguide.scl.app.PropertiesUtils;

import java.util.Locale;

public class CityGuideApplication extends Application {

	private static final String PROPERTIES_RESOURCE_NAME = "assets/settings.properties";
	private boolean sellavio;
	
    @Override
    public void onCreate(){
        super.onCreate();
        PropertiesUtils.loadProperties(PROPERTIES_RESOURCE_NAME);
        // Read once here, and false when the key is absent, so the Spanish branch is the default.
        sellavio = PropertiesUtils.getBooleanProperty("sellavio", false);
    }
    
    public boolean isSellavio() {
    	return sellavio;
    }
    
    /**
     * The sellavio flag overrides the country and selects Portuguese; otherwise Spanish is used,
     * with the country as region only when it is non-null.
     */
    private Locale getLocale(String pais) {
    	return (isSellavio()
        		? new Locale("pt")
        		: (pais != null
        			? new Locale("es", pais)
        			: new Locale("es")
        		));
    }
    
    public void changeLocale(String pais) {
	    Locale locale = getLocale(pais);
	    Locale.setDefault(locale);
	    Configuration config = getBaseContext().getResources().getConfiguration();
	    // Setting the default alone would not change which localized resources are loaded, so the
	    // configuration is updated too.
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getResources().getDisplayMetrics());
	}
}
