/*
 * A dialog fragment that shows a checkbox list and reports the checked options to another
 * fragment. instance packs the choices, the preselected codes, the title and the receiver's tag
 * into the arguments. onCreateDialog unpacks them into choices and a parallel boolean array state,
 * where entry 0 is an "any" option that excludes the others. Taps on rows and checkboxes go
 * through onCheck, which updates state and redraws the list. OK looks up the tagged fragment as a
 * Filtrable and passes it this dialog, whose selectedChoices and getSelectedCodes read state.
 */
package com.sellavio.cityguide.scl.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.ui.Filtrable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class MultiChoiceDialog extends DialogFragment {


    /**
     * Index i here matches index i of state.
     */
    List<Choice> choices; 
    boolean[] state;
    private ArrayAdapter<String> adapter;

	/**
	 * Option with an identifying code and a display text; equals and hashCode use only the code,
	 * so two choices with the same code but different text are equal.
	 */
	public static class Choice implements Serializable{
		private static final long serialVersionUID = 1L;
		Object code;
		String desc;
		public Choice(Object code, String desc) {
			this.code = code;
			this.desc = desc;
		}
		@Override
		public boolean equals(Object o) {
			boolean res = false;
			if( !(o instanceof Choice)) {
				res = false;
			} else {
				Choice oth = (Choice)o;
				res = code.equals(oth.code);
			}
			return res;
		}
		@Override
		public int hashCode() {
			return code.hashCode();
		}
		@Override
		public String toString() {
			// The text, so a Choice shows as its label wherever it is turned into a string.
			return desc;
		}
		public Object getCode() {
			return code;
		}
		public void setCode(Object code) {
			this.code = code;
		}
		public String getDesc() {
			return desc;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		
		/**
		 * Utility: Creates a new list with all codes in the list of choices
		 * @param choices
		 * @return
		 */
		public static List<Object> codes( List<Choice> choices) {
			List<Object> res = new Vector<Object>();
			if( choices != null ) {
				for( Choice choice : choices ) {
					// Choices with a null code are skipped, so the result can be shorter than the
					// input.
					if( choice.code != null ) {
						res.add(choice.code);
					}
				}
			}
			
			return res;
		}
		
		/**
		 * Utility: Finds a code in a list of choices
		 * @param choices
		 * @param code
		 * @return
		 */
		public static Choice find(List<Choice> choices, Object code) {
			Choice res = null;
			// Stops at the first match, so with duplicate codes the earliest choice wins; null
			// when nothing matches.
			for( int i=0; i < choices.size() && res == null; i++ ) {
				if( code.equals(choices.get(i).code) ) {
					res = choices.get(i);
				}
			}
			return res;
		}
	}
	

	
	public static MultiChoiceDialog instance(
			List choices, List state, String title, String callbackTag) {
		MultiChoiceDialog d = new MultiChoiceDialog();
		Bundle args = new Bundle();
		
		args.putSerializable("choices", choices.toArray(new Choice[0]));
		// state holds the preselected codes, not booleans; setState maps them back to positions.
		args.putSerializable("state", state.toArray());
		args.putString("title", title);
		args.putString("callbackTag", callbackTag);
		d.setArguments(args);
		return d;
		
	}
	
	public List<Choice> selectedChoices() {
		List<Choice> res = new Vector<Choice>();
		// state is null before onCreateDialog runs, and then the result is empty.
		for( int i=0; state != null && i < state.length; i++ ) {
			if( state[i] ) {
				res.add(choices.get(i));
			}
		}
		return res;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Arguments are read again each time the dialog is created, so state is rebuilt from the
		// initial codes and earlier checks are not kept.
		choices=  Arrays.asList((Choice[])getArguments().getSerializable("choices"));
		setState((Object[])getArguments().getSerializable("state"));

		adapter = new ArrayAdapter<String>(this.getActivity(),
		        R.layout.dialog_item, R.id.label, desc()) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
		        View view = super.getView(position, convertView, parent);

		        final CheckBox c = (CheckBox) view.findViewById(R.id.check);
		        // Row views are recycled, so each checkbox is reset from state rather than keeping
		        // an old row's value.
		        c.setChecked(state[position]);
		        
		        // The checkbox has already toggled itself when this runs, so its new value is
		        // reported.
		        c.setOnClickListener(
		        		new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								onCheck(position, c.isChecked());
							}
						});
		        
		        view.setOnClickListener(
		        		new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// A tap elsewhere on the row toggles the box by hand before
								// reporting.
								c.toggle();
								boolean checked = c.isChecked();
								onCheck(position, checked );
								System.out.println(checked);
							}
						});
		        return view;
		    }
		};
		
	    return new AlertDialog.Builder(getActivity())
        .setIcon(null)
        .setAdapter(adapter, null)
        .setTitle(getArguments().getString("title"))
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            		Filtrable fil = 
            				(Filtrable)getFragmentManager().findFragmentByTag(
	            				getArguments().getString("callbackTag"));
            		fil.onChoiceAccepted(MultiChoiceDialog.this);
            }
        })
        .setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            // Cancel reports nothing to the receiver.
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        })
        .create();

	}
	
	private String[] desc() {
		String[] res = new String[choices.size()];
		for( int i=0; i<res.length; i++ ) {
			res[i] = choices.get(i).getDesc();
		}
		return res;
	}
	
	private void onCheck(int position, boolean checked) {
		// Example: with state [F,T,T], checking entry 0 gives [T,F,F]; checking entry 2 from
		// [T,F,F] gives [F,F,T]; unchecking only clears that entry, so all may end up false.
		if( position == 0 && checked ) {
			// if touched ANY and checked ANY, clear the rest
			for( int i=1; i<state.length; i++ ) {
				state[i] = false;
			}
		} else if( position > 0 && checked ){
			state[0] = false;
		}
		
        state[position] = checked; 
        // Redraws every row so boxes changed by the rules above show their new values.
        adapter.notifyDataSetChanged();
		
	}

	
	public List<Object> getSelectedCodes() {
		return Choice.codes(selectedChoices());
	}
	
	/**
	 * A null or empty selection checks entry 0, the "any" option. Otherwise each code checks every
	 * choice with an equal code, and codes with no match are ignored; e.g. codes [b] with choices
	 * [any, a, b] gives [F, F, T].
	 */
	public void setState(Object[] selectedCodes) {
		state = new boolean[choices.size()];
		if (selectedCodes == null || selectedCodes.length == 0){
			state[0] = true;
		} else{
		
			for( int i=0; i<selectedCodes.length; i++ ) {
				for( int j=0; j<choices.size(); j++ ) {
					if (selectedCodes[i].equals( choices.get(j).code )) {
						state[j] = true;
					}
				}
			}
		}
	}
	
	
	public List<Choice> getChoices() {
		return choices;
	}
}
