package org.anddev.andengine.f.c.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the AndEngine asset texture source: an image in the assets, its size read from it.
 */
public class a
{
	private final Context mContext;
	private final String mAssetPath;
	public final int width;
	public final int height;
	private Bitmap mBitmap;

	public a(final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY)
	{
		this.mContext = pContext;
		this.mAssetPath = pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		this.decode(options);
		this.width = options.outWidth;
		this.height = options.outHeight;
	}

	public Bitmap bitmap()
	{
		if (this.mBitmap == null)
			this.mBitmap = this.decode(null);
		return this.mBitmap;
	}

	private Bitmap decode(final BitmapFactory.Options pOptions)
	{
		try (InputStream in = this.mContext.getAssets().open(this.mAssetPath))
		{
			return BitmapFactory.decodeStream(in, null, pOptions);
		}
		catch (IOException e)
		{
			// A missing asset throws here, whereas AndEngine's asset source logs the error and
			// leaves the size at zero.
			throw new IllegalArgumentException("Asset not found: " + this.mAssetPath, e);
		}
	}
}
