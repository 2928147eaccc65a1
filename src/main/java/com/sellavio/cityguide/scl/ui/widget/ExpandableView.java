/*
 * A vertical layout that shows or hides part of its inflated children when a header child is
 * tapped. After inflation it finds the indicator icon, the optional contents view and the
 * clickable header by id. Each tap flips mCollapsed and calls updateView. updateView swaps the
 * chevron, then either hides or shows the contents view or, when there is none, limits a text view
 * to three lines. On expanding, it asks its ancestors to bring the whole view on screen.
 */
package com.sellavio.cityguide.scl.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavio.cityguide.scl.R;

public class ExpandableView extends LinearLayout{

	/**
	 * Starts collapsed; the updateView call at the end of onFinishInflate applies this state.
	 */
	private boolean mCollapsed = true;
	private ImageView mIconIndicator;
	private View mContentsView;
	private Context mContext;
	private View mExpandableView;

	public ExpandableView(Context context) {
		super(context);
		init(context);
	}

	public ExpandableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void init(Context context) {
		mContext = context;
		setOrientation(VERTICAL);
	}
	
	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
	    // The indicator and header ids must be present among the inflated children; only the
	    // contents view may be absent.
	    mIconIndicator = (ImageView)findViewById(R.id.expandable_indicator);
	    mContentsView = findViewById(R.id.expandable_contents);
	    mExpandableView = findViewById(R.id.expandable);
	    mExpandableView.setOnClickListener(
		    new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCollapsed = !mCollapsed;
				updateView();
			}
		    });
	    updateView();

	}
	
	private void updateView() {
		

		if (mCollapsed)
			mIconIndicator.setImageResource(R.drawable.chevron_down);
		else
			mIconIndicator.setImageResource(R.drawable.chevron_up);
		if (mContentsView!=null) {
			if (mCollapsed)
				mContentsView.setVisibility(View.GONE);
			else 
				mContentsView.setVisibility(View.VISIBLE);
		} 
		else {
			// Used only when there is no contents view; the text is looked up again on each
			// update.
			TextView text = (TextView)findViewById(R.id.expandable_text);
			if (text!=null) {
				if (mCollapsed)
					text.setMaxLines(3);
				else 
					text.setMaxLines(Integer.MAX_VALUE);

			}
		}
		if (!mCollapsed) {
			// Posted so it runs after the current work, giving layout a chance to apply the
			// expanded size before width and height are read.
			post(new Runnable() {
				
				@Override
				public void run() {
					// In the view's own coordinates, as requestRectangleOnScreen takes them.
					Rect rect = new Rect(0, 0,
						ExpandableView.this.getWidth(), 
						ExpandableView.this.getHeight());
					requestRectangleOnScreen(rect, false);
					System.out.println(rect);
				}
			});
		}
		
		
	}	

}
