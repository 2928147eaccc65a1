/*
 * Shows a city-info menu and the topic screens it opens. The header text comes from the current
 * city in PlacesService, and categories() returns a CatConfig tree with five topics, each holding
 * a title, an icon drawable name and a Runnable that calls gen with a new topic fragment. gen
 * swaps that fragment into the realtabcontent container. The nested topic fragments all extend
 * InfoCiudadFragmentGen, whose onCreateView runs init, then fills a generic text layout from
 * getText, then sets the header. InfoCiudadFragment and InfoEnchufesFragment use their own layouts
 * but keep the same order: init first, setupHeader last.
 */
package com.sellavio.cityguide.scl.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.config.CatConfig;
import com.sellavio.cityguide.scl.service.PlacesService;
import com.example.android.actionbarcompat.ActionBarActivity;

public class InfoCiudadSelector extends SelectorFragment  {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this flag the framework never calls onCreateOptionsMenu below for this fragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Assumes the host activity is an ActionBarActivity. Invalidating the menu makes
		// onCreateOptionsMenu run again, so this fragment's menu is rebuilt whenever it starts.
		ActionBarActivity activity = (ActionBarActivity) getActivity();
		activity.invalidateOptionsMenu();
	}

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container) {
		// Creates a new PlacesService on each inflation, and getCiudad() is read twice: once for
		// the country and once for the city name.
		PlacesService placesService = new PlacesService(getActivity());
		View view = inflater.inflate(R.layout.info_ciudad_selector, container, false);
		TextView p = ((TextView)view.findViewById(R.id.pais));
		TextView c = ((TextView)view.findViewById(R.id.ciudad));
		p.setText(placesService.getCiudad().getPais());
		c.setText(placesService.getCiudad().getCiudad());
		return view;
	}
	
	@Override
	protected CatConfig categories() {
		// The children are listed in display order. Icons are given as drawable names rather than
		// ids. Each Runnable builds a new fragment on every tap, so a topic screen never reuses an
		// earlier instance.
		return new CatConfig("info")
			.setChilds(new CatConfig[]{
					new CatConfig(getResources().getString(R.string.la_ciudad))
						.setIconResource("ico_info_ciudad")
						.setRunnable(new Runnable() {
							
							@Override
							public void run() {
								gen(new InfoCiudadFragment());
							}
						}),
					new CatConfig(getResources().getString(R.string.del_aeropuerto_a_la_ciudad))
						.setIconResource("ico_info_aeropuerto")
						.setRunnable(new Runnable() {
							
							@Override
							public void run() {
								gen(new InfoAeropuerto());
							}
						}),
					new CatConfig(getResources().getString(R.string.transporte))
						.setIconResource("ico_info_transporte")
						.setRunnable(new Runnable() {
							
							@Override
							public void run() {
								gen(new InfoTransporte());
							}
						}),
					new CatConfig(getResources().getString(R.string.enchufes))
						.setIconResource("ico_info_enchufes")
						.setRunnable(new Runnable() {
							
							@Override
							public void run() {
								gen(new InfoEnchufesFragment());
							}
						}),
						new CatConfig(getResources().getString(R.string.clima))
							.setIconResource("ico_info_clima")
							.setRunnable(new Runnable() {
								
								@Override
								public void run() {
									gen(new InfoClima());
								}
							}),
					
			
			});
	}
	
	/**
	 * Every topic uses the same "gengen" tag. Adding the transaction to the back stack lets Back
	 * pop the topic and return to this selector.
	 */
	private void gen(Fragment f){
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		tx.replace(R.id.realtabcontent, f, "gengen");
		tx.addToBackStack(null);
		tx.commit();
		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is cleared before inflating so items left by other fragments, or by an earlier
		// call, are not shown twice.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.home_menu, menu);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Does the same as onStart, so the menu is rebuilt again on every resume.
		ActionBarActivity activity = (ActionBarActivity) getActivity();
		activity.invalidateOptionsMenu();
	}
	
	
	
	/**
	 * Each subclass supplies only an icon id, a title id and the body text. Subclasses that
	 * override onCreateView must call init before touching placesService and must call setupHeader
	 * on their own view.
	 */
	public static abstract class InfoCiudadFragmentGen extends Fragment {
		 /**
		  * Package-private and null until init() runs. The getText overrides dereference it, which
		  * is why onCreateView calls init before getText.
		  */
		 PlacesService placesService;

		
		
		protected void init() {
			placesService = new PlacesService(getActivity());
		}
	
		 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			 init();
		
			 View view = inflater.inflate(R.layout.info_gen, container, false);
			 
			 TextView tv = (TextView) view.findViewById(R.id.texto);
			 tv.setText(getText());
			 
			 // The inflated layout must contain R.id.label and R.id.icon, otherwise the header
			 // setup fails.
			 setupHeader(view);
			return view;
		}
		 
		 public void setupHeader(View view){
			 TextView label = (TextView) view.findViewById(R.id.label);
			 ImageView icon = (ImageView) view.findViewById(R.id.icon);
			
			 label.setText(getTitleRes());
			 icon.setImageResource(getIconRes());
			 
		 }
		 
		 protected abstract int getIconRes();


		protected abstract String getText() ;


		protected abstract int getTitleRes();
		 
			
	}
	
	/**
	 * Uses its own layout with a summary text and a detailed text. Because onCreateView is
	 * overridden and never calls getText, getText can return null here.
	 */
	public static class InfoCiudadFragment extends InfoCiudadFragmentGen {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			 init();
		
			 View view = inflater.inflate(R.layout.info_ciudad, container, false);
			 
			 TextView r = (TextView) view.findViewById(R.id.ciudad_resumen);
			 TextView d = (TextView) view.findViewById(R.id.ciudad_detallado);
			
			 r.setText(placesService.getCiudad().getInfoResumen());
			 d.setText(placesService.getCiudad().getInfoExtendida());
			 
			 setupHeader(view);
			return view;
		}
		@Override
		protected int getIconRes() {
			return R.drawable.ico_info_ciudad;
		}
		@Override
		protected String getText() {
			return null;
		}
		@Override
		protected int getTitleRes() {
			
			return R.string.la_ciudad;
		}
		 
			
	}
	
	
	public static class InfoAeropuerto extends InfoCiudadFragmentGen {
		@Override
		protected int getIconRes() {
			return R.drawable.ico_info_aeropuerto;
		}
		@Override
		protected String getText() {
			return placesService.getCiudad().getInfoAeropuerto();
		}
		@Override
		protected int getTitleRes() {
			return R.string.del_aeropuerto_a_la_ciudad;
		}
	}
	
	public static class InfoTransporte extends InfoCiudadFragmentGen {
		@Override
		protected int getIconRes() {
			return R.drawable.ico_info_transporte;
		}
		@Override
		protected String getText() {
			return placesService.getCiudad().getInfoTransporte();
		}
		@Override
		protected int getTitleRes() {
			return R.string.transporte;
		}
	}
	
	
	public static class InfoClima extends InfoCiudadFragmentGen {
		@Override
		protected int getIconRes() {
			return R.drawable.ico_info_clima;
		}
		@Override
		protected String getText() {
			return placesService.getCiudad().getInfoClima();
		}
		@Override
		protected int getTitleRes() {
			return R.string.clima;
		}
	}
	
	
	
	
	/**
	 * Shows a description plus one labelled icon per plug type. getText returns null because this
	 * onCreateView never calls it.
	 */
	public static class InfoEnchufesFragment extends InfoCiudadFragmentGen {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			 init();
		
			 View view = inflater.inflate(R.layout.info_enchufes, container, false);
			 
			 TextView tv = (TextView) view.findViewById(R.id.texto);
			 tv.setText(placesService.getCiudad().getInfoEnchufes());
			 
			 ViewGroup rows = ((ViewGroup)view.findViewById(R.id.rows));
			 // rowSize sets how many plug items go in each row.
			 String[] enchufes = placesService.getCiudad().getEnchufes();
			 int rowSize = 3;
			 // Lays the plugs out in rows of rowSize items
			 for(int i = 0; i < enchufes.length;){
				ViewGroup row =( ViewGroup) inflater.inflate(R.layout.enchufes_row,rows, false);
				rows.addView(row);
				for(int j = 0; j < rowSize && i < enchufes.length; i++,j++){
					TextView enchufeItem = (TextView) inflater.inflate(R.layout.enchufe_item, row, false);
					// The drawable name is built from the lower-cased plug code; for example "A"
					// gives "enchufe_a". A drawable with that name must exist in the app package
					// for the lookup to find it.
					String drawableName = "enchufe_" + enchufes[i].toLowerCase();
					int drawableId = getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName());
	
					Drawable enchufe = getResources().getDrawable(drawableId);
					// The plug image goes in the bottom slot, so it is drawn below the label text.
					enchufeItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, enchufe);
					// The label is the localized "enchufe" string, a space, then the code exactly
					// as stored (not lower-cased).
					enchufeItem.setText(getResources().getString(R.string.enchufe) + " " + enchufes[i]);
					
					row.addView(enchufeItem);
				}
			 }
				
			 
			 setupHeader(view);
			return view;
		}
		@Override
		protected int getIconRes() {
			return R.drawable.ico_info_enchufes;
		}
		@Override
		protected String getText() {
			return null;
		}
		@Override
		protected int getTitleRes() {
			return R.string.enchufes;
		}
			
	}

	
}
