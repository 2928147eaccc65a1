/*
 * Builds localized asset names: "places" becomes "places.pt.json" when the default language is
 * "pt", and "places.json" for any other language.
 */
package com.sellavio.cityguide.scl.service;

import java.util.Locale;

public class ResAccess
{
  public static String jsonFileName(String f)
  {
    String language = Locale.getDefault().getLanguage();
    System.out.println(language);
    String res = f;
    if (language.equals("pt"))
    {
      res = res + ".pt";
    }
    res = res + ".json";
    return res;
  }
}
