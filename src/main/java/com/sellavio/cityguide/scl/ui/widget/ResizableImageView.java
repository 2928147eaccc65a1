/*
 * Sizes its picture in onMeasure from the given width and the drawable's proportions, and toggles
 * between full and half height on taps. The expanded and resizable flags drive both the
 * measurement and the optional handle's look, so each change refreshes the handle.
 */
package com.sellavio.cityguide.scl.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sellavio.cityguide.scl.R;

/**
 * Picture as wide as the view, at its own proportions when expanded and cut to half that height
 * when collapsed. Tapping the picture or its handle (manija) switches between the two, unless
 * resizing is disabled.
 */
public class ResizableImageView extends ImageView {

	private boolean expanded;
	private boolean resizable = true;
	private ImageView manija;

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (resizable) {
					setExpanded(!expanded);
				}
			}
		});
	}

	public void setManija(ImageView manija) {
		this.manija = manija;
		manija.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Forwards to the view's own click, so the resizable check applies to the handle
				// too.
				performClick();
			}
		});
		updateManija();
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		updateManija();
		// The height is worked out only in onMeasure, so without a new layout pass the view would
		// keep its old size.
		requestLayout();
	}

	/**
	 * Keeps the current size for good and hides the handle.
	 */
	public void disableResize() {
		resizable = false;
		updateManija();
	}

	private void updateManija() {
		if (manija != null) {
			manija.setVisibility(resizable ? View.VISIBLE : View.GONE);
			manija.setImageResource(expanded ? R.drawable.click_unexpand : R.drawable.click_expand);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// A width of 600 with a 400 by 300 drawable gives 600 * 300 / 400 = 450, or 225 collapsed;
		// integer division rounds down, and the height spec is ignored.
		int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
		setMeasuredDimension(width, expanded ? height : height / 2);
	}
}
