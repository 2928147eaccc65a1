/*
 * Callback a fragment implements to receive a dialog's accepted multi-choice selection.
 */
package com.sellavio.cityguide.scl.ui;

import com.sellavio.cityguide.scl.ui.widget.MultiChoiceDialog;

public interface Filtrable
{
  public static final String TAG = "filtrable";
  
  public void onChoiceAccepted(MultiChoiceDialog dialog);
}
