/*
 * Lets the user edit three hotel filters: stars, amenities and accommodation type. Starting
 * selections come from arrays in the fragment arguments. Each row opens a MultiChoiceDialog, and
 * the tag passed to show() ("estrellas", "amenities" or "type") tells onChoiceAccepted which state
 * list to replace and which row to refresh. The OK menu item passes all three selections to the
 * fragment tagged "hoteles", removes this fragment and pops the back stack. Every choice list is
 * rebuilt from HotelsService on demand, with a null-code "indistinto" entry at index 0.
 */
package com.sellavio.cityguide.scl.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.model.hotels.Amenity;
import com.sellavio.cityguide.scl.model.hotels.Values;
import com.sellavio.cityguide.scl.service.HotelsService;
import com.sellavio.cityguide.scl.ui.widget.MultiChoiceDialog;
import com.sellavio.cityguide.scl.ui.widget.MultiChoiceDialog.Choice;

import java.util.Arrays;
import java.util.List;

public class HotelsFilterView extends Fragment implements Filtrable
{
	private List<Object>				estrellasState;	
	private List<Object>				amenitiesState;		
	private List<Object>				tipoState;		

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	  super.onCreate(savedInstanceState);
	  setHasOptionsMenu(true);
	  // The arguments must hold an array under each of the three keys. Arrays.asList returns a
	  // fixed-size view backed by that array.
	  estrellasState = Arrays.asList((Object[])getArguments().getSerializable("estrellas"));
	  amenitiesState = Arrays.asList((Object[])getArguments().getSerializable("amenities"));
	  tipoState = Arrays.asList((Object[])getArguments().getSerializable("tipo"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
	  menu.clear();
	  inflater.inflate(R.menu.hotel_filter_menu, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	  boolean res;
	  if(item.getItemId() == R.id.cmOk)
	  {
	    doFilter();
	    res = true;
	  }
	  else
	  {
	    res = super.onOptionsItemSelected(item);
	  }
	  return res;
	}
	
	private void doFilter()
	{
	  // Requires a HotelsListView already added with the tag "hoteles". It receives the current
	  // state lists directly.
	  HotelsListView hotelesFrag = (HotelsListView) getFragmentManager().findFragmentByTag("hoteles");
	  hotelesFrag.filter(estrellasState, amenitiesState, tipoState);
	  FragmentTransaction tx = getFragmentManager().beginTransaction();
	  tx.remove(this);
	  tx.commit();
	  getFragmentManager().popBackStack();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
	  View view = inflater.inflate(R.layout.hotel_filters, container, false);
	  final View estrellasRow = view.findViewById(R.id.estrellas);
	  final View amenitiesRow = view.findViewById(R.id.amenities);  
	  final View tipoRow = view.findViewById(R.id.tipo);
	  
	  estrellasRow.setOnClickListener(new OnClickListener()
	  {
	    public void onClick(View v)
	    {
	      MultiChoiceDialog	dialogEstrellas = MultiChoiceDialog.instance(allEstrellas(),
		  							estrellasState, getActivity().getString(R.string.estrellas), Filtrable.TAG);
	      dialogEstrellas.show(getFragmentManager(), "estrellas");
	    }
	  });
	  
	  amenitiesRow.setOnClickListener(new OnClickListener()
	  {
	    public void onClick(View v)
	    {
	    	MultiChoiceDialog dialogAmenities = MultiChoiceDialog.instance(allAmenities(),
		    							amenitiesState, getActivity().getString(R.string.comodidades), Filtrable.TAG);
	    	dialogAmenities.show(getFragmentManager(), "amenities");
	    }
	  });
  
	  tipoRow.setOnClickListener(new OnClickListener()
	  {
	    public void onClick(View v)
	    {
	    	MultiChoiceDialog dialogTipo = MultiChoiceDialog.instance(allTypes(),
		    							tipoState, getActivity().getString(R.string.tipo_de_alojamiento), Filtrable.TAG);
	    	dialogTipo.show(getFragmentManager(), "type");
	    }
	  });
  
	  updateRow(estrellasRow, 
	      getActivity().getString(R.string.estrellas),
	      stateToString(allEstrellas(), estrellasState));
	  updateRow(amenitiesRow, 
	      getActivity().getString(R.string.comodidades),
	      stateToString(allAmenities(), amenitiesState));
	  updateRow(tipoRow, 
		      getActivity().getString(R.string.tipo_de_alojamiento),
		      stateToString(allTypes(), tipoState));
	 tipoRow.setFocusable(true);
	  return view;
	}

	/**
	 * An empty or null selection shows the description of choice 0, the "indistinto" entry.
	 * Otherwise each selected code is looked up with Choice.find, and the descriptions are joined.
	 * For example, "A" and "B" give "A, B, ", and the last two characters are cut to leave "A, B".
	 */
	public String stateToString(List<Choice> choices, List<Object> state)
	{
		String res;
		if (state==null || state.isEmpty())
		{
			res = choices.get(0).getDesc();
		}
		else
		{
			res = "";
			for (int i = 0; i < state.size(); i++)
			{
				res += Choice.find(choices, state.get(i)).getDesc() + ", ";
			}
			if (res.length()>1)
			{
				res = res.substring(0, res.length()-2);	
			}
		}
		return res;
	}
	
	private void updateRow(View row, String lbl, String stateStr)
	{
		TextView title = (TextView) row.findViewById(R.id.title);
		TextView state = (TextView) row.findViewById(R.id.state);
		title.setText(lbl);
		state.setText(stateStr);
	}

	/**
	 * Reserves slot 0 for the null-code "indistinto" choice. Callers fill slots 1 to size.
	 */
	private Choice[] initChoices(int size)
	{
		Choice[] choices = new Choice[size + 1];
		choices[0] = new Choice(null, getActivity().getString(R.string.indistinto));
		return choices;
	}
	
	/**
	 * Stores the dialog's selected codes in the state list picked by its tag, then rewrites only
	 * that row's state text using the dialog's own choices.
	 */
	public void onChoiceAccepted(MultiChoiceDialog dialog)
	{
		int rowId = 0;
		if(dialog.getTag().equals("estrellas"))
		{
			rowId = R.id.estrellas;
			estrellasState = dialog.getSelectedCodes();
		}
		else if(dialog.getTag().equals("amenities"))
		{
			rowId = R.id.amenities;
			amenitiesState = dialog.getSelectedCodes();
		}
		else if(dialog.getTag().equals("type"))
		{
			rowId = R.id.tipo;
			tipoState = dialog.getSelectedCodes();
		}
		TextView state = (TextView)getView().findViewById(rowId).findViewById(R.id.state);
		state.setText(stateToString(dialog.getChoices(), dialog.getSelectedCodes()));
	}
	
	private List<Choice> allTypes()
	{
		List<Values> values = new HotelsService(getActivity()).getTypes();
		return valuesToChoices(values);
	}

	/**
	 * Value i goes into slot i + 1 after the reserved first slot. For example, 4 values give 5
	 * choices.
	 */
	private List<Choice> valuesToChoices(List<Values> values)
	{
		Choice[] choices = initChoices(values.size());
		  
		for(int i=0; i<values.size(); i++)
		{
			Values t = values.get(i);
			choices[i+1] = new Choice(t.getId(), t.getDescription());
		}
		return Arrays.asList(choices);
	}
	
	private List<Choice> allEstrellas()
	{
		List<Values> values = new HotelsService(getActivity()).getStars();
		return valuesToChoices(values);
	}

	/**
	 * Unlike stars and types, the codes here are Amenity objects that carry only the id.
	 * Selections made in this dialog are therefore Amenity instances, not raw ids.
	 */
	private List<Choice> allAmenities()
	{
		List<Values> allAmenities = new HotelsService(getActivity()).getAmenities();
		Choice[] choices = initChoices(allAmenities.size());
		for(int i=0; i<allAmenities.size(); i++)
		{
			Values a = allAmenities.get(i);
			Amenity aa = new Amenity();
			aa.setId(a.getId());
			choices[i+1] = new Choice(aa, a.getDescription());
		}
		return Arrays.asList(choices);
	}
	
}
