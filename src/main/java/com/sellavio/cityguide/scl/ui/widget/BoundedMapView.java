/*
 * A map view that holds zoom between levels 11 and 15 and keeps scrolling inside an optional
 * geographic box. setScrollableAreaLimit converts the box once into a pixel rectangle at
 * MAXIMUM_ZOOMLEVEL, with the origin at the world's center. scrollTo wraps x around the world and
 * clamps y to its edges. It then scales that rectangle down to the current zoom and clamps x and y
 * to it before scrolling and notifying the listener. computeScroll sends the scroller's animated
 * positions through scrollTo, so the same limits hold during flings.
 */
package com.sellavio.cityguide.scl.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Scroller;

import microsoft.mappoint.TileSystem;

import org.osmdroid.ResourceProxy;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.views.MapView;

public class BoundedMapView extends MapView{


	/**
	 * Allowed scroll area in pixels at MAXIMUM_ZOOMLEVEL, measured from the world's center; null
	 * means scrolling is not limited.
	 */
	protected Rect mScrollableAreaLimit;

	public BoundedMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BoundedMapView(final Context context, final ResourceProxy resourceProxy,
			final MapTileProviderBase aTileProvider) {
		super(context, aTileProvider.getTileSource().getTileSizePixels(),
				resourceProxy, aTileProvider);
	}

	@Override
	public int getMaxZoomLevel(){
		return 15;
	}
	@Override
	public int getMinZoomLevel(){
		return 11;
	}

	/**
	 * Geographic box the pixel limit was built from, kept so updateLimits can rebuild it.
	 */
	protected BoundingBoxE6 box;
	public void setScrollableAreaLimit(BoundingBoxE6 box) {
		this.box = box;
		if (box == null) {
			mScrollableAreaLimit = null;
		} else {

			// Built at the deepest zoom so scrollTo can reduce it to any shallower level with
			// right shifts.
			updateLimits(MAXIMUM_ZOOMLEVEL);


		}
	}

	private void updateLimits(int zoom) {
		if (box!=null){
			// Half the world's width in pixels at this zoom; subtracting it moves the origin from
			// the top-left corner to the map center, the frame scrollTo works in.
			int halfWorld = TileSystem.MapSize(zoom)/2;

			Point p1 = TileSystem.LatLongToPixelXY(box.getLatNorthE6()/1E6, 
					box.getLonWestE6()/1E6, zoom, null);

			p1.offset(-halfWorld, -halfWorld);


			Point p2 = TileSystem.LatLongToPixelXY(box.getLatSouthE6()/1E6, 
					box.getLonEastE6()/1E6, zoom, null);


			p2.offset(-halfWorld, -halfWorld);


			// North-west gives left and top, south-east gives right and bottom, because pixel y
			// grows southward.
			mScrollableAreaLimit = new Rect( p1.x, p1.y, p2.x, p2.y ); 
		}
	}

		@Override
		public void scrollTo(int x, int y) {
			// x wraps by whole world widths, e.g. with halfWorld 1000 an x of -2500 becomes -500.
			int halfWorld = TileSystem.MapSize(getZoomLevel(true)) /2;
			while (x < -halfWorld){
				x = x + 2*halfWorld;
			}
			while (x>halfWorld){
				x = x - 2*halfWorld;
			}
			// Latitude does not wrap, so y is only clamped to the world's top and bottom.
			if (y<-halfWorld){
				y=-halfWorld;
			}
			if (y>halfWorld){
				y=halfWorld;
			}
	
			if (mScrollableAreaLimit!=null){
							// Each zoom step halves pixel distances, so shifting by the level
							// difference rescales the limit, e.g. a left of -4096 two levels
							// deeper becomes -1024; the arithmetic shift keeps negative signs.
							int zoomDiff = MAXIMUM_ZOOMLEVEL - getZoomLevel();
	
				int left = mScrollableAreaLimit.left >> zoomDiff;
				int top =  mScrollableAreaLimit.top >> zoomDiff;
				int right = mScrollableAreaLimit.right >> zoomDiff;
				int bottom =  mScrollableAreaLimit.bottom >> zoomDiff;
				System.out.println("BoundedMapView.scrollTo("+x+",y): " + halfWorld);
				if( x < left ) {
					x  = left;
				} else if(x > right){
					x = right;
				}
				
				if( y < top  ) {
					y  = top;
				} else if(y > bottom){
					y = bottom;
				}
				
			}
			super.scrollTo(x, y);
	
			// The listener gets the clamped coordinates, not the requested ones.
			if (mListener!=null){
				ScrollEvent scroll = new ScrollEvent(this, x, y);
				mListener.onScroll(scroll);
			}
		}


	/*
	 * Advances the scroll animation and settles the zoom level once it ends.
	 */
	@Override
	public void computeScroll() {
		final Scroller mScroller = getScroller();

		// Compared below with getZoomLevel(); a scroll step runs only while the two agree.
		int mZoomLevel =  getZoomLevel(false);
		if (mScroller.computeScrollOffset()) {
			if (mScroller.isFinished()) {
				// The last step lands on the scroller's final position.
				scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
				getController().setZoom(mZoomLevel); 
			}else {
				int tZoomLevel = this.getZoomLevel();
				if(tZoomLevel == mZoomLevel){
					scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
				}
			}
			postInvalidate(); // Keep on drawing until the animation has finished.
		}
	}
}
