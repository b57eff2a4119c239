package org.example.wordpack;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Stand-in for an installed word pack's provider: at content://<package> it answers the names of
 * the pack's words, one "resource" row each, read from the pack's own "words" array.
 */
public class WordProvider extends ContentProvider
{
	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		final MatrixCursor cursor = new MatrixCursor(new String[] {"resource"});
		try
		{
			final Resources r = getContext().getPackageManager().getResourcesForApplication(uri.getAuthority());
			for (String name : r.getStringArray(r.getIdentifier("words", "array", uri.getAuthority())))
				cursor.addRow(new Object[] {name});
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new IllegalArgumentException(uri.toString(), e);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException();
	}
}
