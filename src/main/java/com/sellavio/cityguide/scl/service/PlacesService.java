/*
 * Loads the guide's places, category metadata, city and area from JSON assets with Jackson, and
 * caches each one the first time it is asked for. The place list and the current sort mode are
 * static, so every instance shares them: a sort done through one instance reorders the list that
 * all the others return. The sort methods work on that static list directly, so it must be loaded
 * first, either by init or by getPlaces. The filter and lookup methods go through getPlaces and
 * load the list on first use.
 */
package com.sellavio.cityguide.scl.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Environment;

import com.sellavio.cityguide.scl.model.CityArea;
import com.sellavio.cityguide.scl.model.Ciudad;
import com.sellavio.cityguide.scl.model.places.Category;
import com.sellavio.cityguide.scl.model.places.Data;
import com.sellavio.cityguide.scl.model.places.PlacesMeta;
import com.sellavio.cityguide.scl.ui.widget.MultiChoiceDialog.Choice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

public class PlacesService
{
  private Ciudad          ciudad;
  private CityArea        area;
  private PlacesMeta      meta;
  /**
   * Shared by all instances. Sorting reorders it in place, and filter can return this same list
   * object.
   */
  private static List<Data> places;
  /**
   * Holds the last sort applied: 0 after sortPopularidad, 1 after sortProximidad and 2 after
   * sortAlfabetico.
   */
  private static int      currentSort  = 0;

  /**
   * Cached per instance. Slot 0 is the "Indistinto" choice with a null code, and the metadata
   * categories follow it.
   */
  private Choice[]        cats;
  Context                 c;

  public PlacesService(Context c)
  {
    this.c = c;
  }

  /**
   * Loads the shared place list up front, so later sorts have a list to reorder.
   */
  public static void init(Context activity)
  {
    new PlacesService(activity).getPlaces();
  }

  /**
   * Reads the asset into a buffer sized by available(), then deserializes it as a list of Data.
   * Any IOException is rethrown unchecked, so a missing asset fails the caller.
   */
  private List<Data> readPlaces()
  {
    try
    {
      // Resolves to "places.json", or to "places.pt.json" when the default language is Portuguese.
      InputStream is = c.getAssets().open(ResAccess.jsonFileName("places"));
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();

      ObjectMapper mapper = new ObjectMapper();
      TypeFactory factory = mapper.getTypeFactory();
      // A collection type is built here because List<Data>.class cannot carry the element type
      // through erasure.
      List<Data> places = mapper.readValue(buffer, factory.constructCollectionType(List.class, Data.class));
      System.out.println("places: " + places.size() + " ");
      return places;
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
      throw new RuntimeException(ioe);
    }
  }

  private List<Category> readCats()
  {
    return getMeta().getCategories();
  }

  public Ciudad getCiudad()
  {
    if (ciudad == null)
    {
      ciudad = readCiudad();
    }
    return ciudad;
  }
  
  public CityArea getArea()
  {
    if (area == null)
    {
      area = readArea();
    }
    return area;
  }

  private PlacesMeta getMeta()
  {
    if (meta == null)
    {
      meta = readMeta();
    }
    return meta;
  }

  private PlacesMeta readMeta()
  {
    try
    {
      InputStream is = c.getAssets().open(ResAccess.jsonFileName("places_meta"));
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();

      ObjectMapper mapper = new ObjectMapper();
      return mapper.readValue(buffer, PlacesMeta.class);
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
      throw new RuntimeException(ioe);
    }
  }  

  private Ciudad readCiudad()
  {
    try
    {
      InputStream is = c.getAssets().open(ResAccess.jsonFileName("ciudad"));
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();

      ObjectMapper mapper = new ObjectMapper();
      return mapper.readValue(buffer, Ciudad.class);
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
      throw new RuntimeException(ioe);
    }
  }

  private CityArea readArea()
  {
    try
    {
      // Unlike the other assets, this name is fixed and has no language variant.
      InputStream is = c.getAssets().open("area.json");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();

      ObjectMapper mapper = new ObjectMapper();
      return mapper.readValue(buffer, CityArea.class);
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
      throw new RuntimeException(ioe);
    }
  }

  /**
   * Reverses the comparison so places with more reviews come first. With counts 3 and 10, compare
   * returns 10.compareTo(3), which is positive, so the place with 3 reviews goes after the one
   * with 10.
   */
  public void sortPopularidad()
  {
    Collections.sort(places, new Comparator<Data>()
    {
      public int compare(Data o1, Data o2)
      {
        Integer rc1 = Integer.valueOf(o1.getReviewscount());
        Integer rc2 = Integer.valueOf(o2.getReviewscount());
        return rc2.compareTo(rc1); // descending
      }
    });
    currentSort = 0;
  }

  /**
   * Orders places by straight-line distance from desde, nearest first. It works on the shared
   * list, which must already be loaded.
   */
  public void sortProximidad(final Location desde)
  {
    Collections.sort(places, new Comparator<Data>()
    {
      public int compare(Data p1, Data p2)
      {
        // With no origin, or with any coordinate missing on either place, the pair counts as
        // equal, so these places are not moved by distance.
        if(desde == null || p1.getGeo() == null || p2.getGeo() == null || p1.getGeo().getLat() == null ||
          p1.getGeo().getLong() == null || p2.getGeo().getLat() == null || p2.getGeo().getLong() == null)
        {
          return 0;
        }
        
        Location p1Loc = new Location("");
        Location p2Loc = new Location("");
        // Coordinates are converted with Double.valueOf before distanceTo, which returns meters as
        // a float.
        p1Loc.setLatitude(Double.valueOf(p1.getGeo().getLat()));
        p1Loc.setLongitude(Double.valueOf(p1.getGeo().getLong()));
        p2Loc.setLatitude(Double.valueOf(p2.getGeo().getLat()));
        p2Loc.setLongitude(Double.valueOf(p2.getGeo().getLong()));
        
        float p1distance = desde.distanceTo(p1Loc);
        float p2distance = desde.distanceTo(p2Loc);
        
        return new Float(p1distance).compareTo(new Float(p2distance)); // menor primero
      }
    });
    currentSort = 1;
  }

  public void sortAlfabetico()
  {
    Collections.sort(places, new Comparator<Data>()
    {
      public int compare(Data o1, Data o2)
      {
        return o1.getName().compareTo(o2.getName());
      }
    });
    currentSort = 2;
  }

  public List<Choice> getCategories()
  {
    if (cats == null)
    {
      initCats();
    }
    return Arrays.asList(cats);
  }

  /**
   * Builds readCats().size() + 1 choices. For example, 3 categories give 4 entries: "Indistinto"
   * first, then the categories in metadata order.
   */
  private void initCats()
  {
    List<Category> readCats = readCats();
    this.cats = new Choice[readCats.size() + 1];
    int i = 0;
    this.cats[i++] = new Choice(null, "Indistinto");
    for (Category cat : readCats)
    {
      this.cats[i++] = new Choice(cat.getId(), cat.getName());
    }
  }
  
  /**
   * A null or empty filter returns the shared list itself, not a copy. Otherwise it keeps each
   * place whose category id is in filterCats, which List.contains matches by equals.
   */
  public List<Data> filter(List<Object> filterCats)
  {
    List<Data> res;
    if (filterCats == null || filterCats.isEmpty())
    {
      res = getPlaces();
    }
    else
    {
      // filter
      res = new ArrayList<Data>();
      for (Data candidate : getPlaces())
      {
        if (filterCats.contains(candidate.getCategory().getId()))
        {
          res.add(candidate);
        }
      }
    }
    return res;
  }
  
  /**
   * The result follows the order of placesIds and holds one lookup per id, so a repeated id gives
   * repeated entries.
   */
  public List<Data> filterById(ArrayList<String> placesIds)
  {
    List<Data> res = new ArrayList<Data>();
    for (String placeId : placesIds)
    {
      Data place = getPlace(placeId);
      res.add(place);
    }
    return res;
  }
  
  public Data getPlace(String id)
  {
    return getPlaces().get(indexOf(id));
  }

  /**
   * A linear scan that stops at the first matching id through the res == -1 loop condition. It
   * returns -1 when no place matches.
   */
  public int indexOf(String id)
  {
    int res = -1;
    for (int i=0; i<getPlaces().size() && res==-1; i++)
    {
      Data candidate = getPlaces().get(i);
      if (candidate.getId().equals(id))
      {
        res = i;
      }
    }
    return res;
  }
  
  public List<Data> getPlaces()
  {
    if (places == null)
    {
      places = readPlaces();
    }
    return places;
  }

  /**
   * Builds the name "place_<id>_<picName>.jpg", so id "7" with picName "main" gives
   * "place_7_main.jpg". It looks in the bundled assets first and then under city-guides on
   * external storage. The result stays null when neither source can be opened.
   */
  public Bitmap readPic(Data place, String picName)
  {
    Bitmap res = null;
    String fileName = "place_" + place.getId() + "_" + picName + ".jpg";
    InputStream is = null;
    try
    {
      is = c.getAssets().open(fileName);
      res = BitmapFactory.decodeStream(is);
      is.close();
    }
    catch (IOException ioe)
    {
      System.err.println(ioe.toString());
      // not bundled as an asset: fall back to external storage
      try
      {
        File dir = Environment.getExternalStorageDirectory();
        File image = new File(dir, "/city-guides/" + fileName);
        is = new FileInputStream(image);
        res = BitmapFactory.decodeStream(is);
      }
      catch (FileNotFoundException fnfe)
      {
        System.err.println(ioe.toString());
      }
    }
    finally
    {
      // The finally block closes whichever stream was opened, including the external-storage
      // stream, which the fallback branch does not close itself.
      if (is != null)
      {
        try
        {
          is.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return res;
  }

  public int getCurrentSort()
  {
    return currentSort;
  }

  /**
   * Both center coordinates come from the lazily loaded area.
   */
  public double getCenterLat() { return getArea().getCenterLat(); }

  public double getCenterLong() { return getArea().getCenterLon(); }
  
}
