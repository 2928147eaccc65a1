/*
 * Lists the user's favorites from FavMgr, a list that mixes places (Data) and hotels. Each row is
 * inflated with the layout for its item type and filled by the static row updaters of
 * QueHacerListView or HotelsListView. The adapter reads FavMgr on every call, so the count and
 * items reflect its state at that moment. Tapping a row replaces the tab content with the matching
 * detail fragment and pushes the change onto the back stack.
 */
package com.sellavio.cityguide.scl.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.app.FavMgr;
import com.sellavio.cityguide.scl.model.hotels.Hotels;
import com.sellavio.cityguide.scl.model.places.Data;
import com.sellavio.cityguide.scl.service.HotelsService;
import com.sellavio.cityguide.scl.service.PlacesService;
import com.example.android.actionbarcompat.ActionBarActivity;

public class FavListView extends ListFragment
{
  PlacesService                    placesService;
  HotelsService					   hotelsService;
  private BaseAdapter              mAdapter;
  private FavMgr                   favMgr;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    placesService = new PlacesService(getActivity());
    hotelsService = new HotelsService(getActivity());
    favMgr = new FavMgr(getActivity());
    setHasOptionsMenu(true);
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    // Removes items left in the shared menu by other fragments, so this screen adds no option
    // actions of its own.
    menu.clear();
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onStart()
  {
    super.onStart();
    FragmentActivity activity = getActivity();
    
    ((ActionBarActivity)activity).invalidateOptionsMenu();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View res = inflater.inflate(R.layout.fav_list, container, false);
    return res;
  };

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    mAdapter = new BaseAdapter()
    {
      @Override
      public View getView(int position, View convertView, ViewGroup parent)
      {
    	Object fav = getItem(position);
        ViewGroup view;
        // Any favorite that is not a Data is treated as Hotels, so FavMgr must hold only these two
        // types.
        if (fav instanceof Data)
        {
          view = (ViewGroup) View.inflate(getActivity(), R.layout.quehacer_item2, null);
          QueHacerListView.updateRowView(view, (Data) fav, favMgr, placesService);
        }
        else
        {
          view = (ViewGroup) View.inflate(getActivity(), R.layout.hotels_item, null);
          HotelsListView.updateRowView(view, (Hotels) fav, hotelsService, getActivity());
        }
        return view;
      }

      @Override
      public long getItemId(int position)
      {
        // The row id is simply the position.
        return position;
      }

      @Override
      public Object getItem(int position)
      {
        return favMgr.getFav(position);
      }

      @Override
      public int getCount()
      {
        return favMgr.numFavs();
      }
    };
    getListView().setAdapter(mAdapter);
  };

  
  @Override
  public void onListItemClick(ListView l, View v, int position, long id)
  {
    FragmentTransaction tx = getFragmentManager().beginTransaction();
    Bundle args = new Bundle();
    
    Fragment f;
    
    // Detail fragments receive "id" as a String for places and as a long for hotels, matching what
    // each detail fragment reads.
    Object fav = mAdapter.getItem(position);
    if(fav instanceof Data)
    {
      f = new QueHacerListView.DetailsFragment();
      args.putString("id", ((Data)fav).getId());
    }
    else
    {
    	f = new HotelsListView.DetailsFragment();
	    args.putLong("id", ((Hotels)fav).getId().longValue());
    }
    f.setArguments(args);
    tx.replace(R.id.realtabcontent, f);
    // The back stack entry lets the back button return to the favorites list.
    tx.addToBackStack(null);
    tx.commit();
  }
  
  
}
