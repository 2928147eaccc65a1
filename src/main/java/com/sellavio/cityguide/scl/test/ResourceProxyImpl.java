/*
 * Gives osmdroid map text and images from this app's resources. Each lookup uses reflection to
 * find the R.string or R.drawable field named like the osmdroid enum constant. If that field is
 * missing or the lookup fails in any way, it falls back to osmdroid's default resources.
 */
package com.sellavio.cityguide.scl.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.sellavio.cityguide.scl.R;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;

public class ResourceProxyImpl extends DefaultResourceProxyImpl {

	private final Context mContext;

	public ResourceProxyImpl(final Context pContext) {
		super(pContext);
		mContext = pContext;
	}

	@Override
	public String getString(final ResourceProxy.string pResId) {
		try
		{
			// getInt(null) works because R fields are static. A missing name raises
			// NoSuchFieldException, which is caught below and leads to the default.
			int res = R.string.class.getDeclaredField(pResId.name()).getInt(null);
			return mContext.getString(res);
		}
		catch (Exception e)
		{
			return super.getString(pResId);
		}
	}

	@Override
	public Bitmap getBitmap(final ResourceProxy.bitmap pResId) {
		try
		{
			int res = R.drawable.class.getDeclaredField(pResId.name()).getInt(null);
			return BitmapFactory.decodeResource(mContext.getResources(), res);
		}
		catch (Exception e)
		{
			return super.getBitmap(pResId);
		}
	}

	@Override
	public Drawable getDrawable(final ResourceProxy.bitmap pResId) {
		try
		{
			int res = R.drawable.class.getDeclaredField(pResId.name()).getInt(null);
			return mContext.getResources().getDrawable(res);
		}
		catch (Exception e)
		{
			return super.getDrawable(pResId);
		}
	}

}
