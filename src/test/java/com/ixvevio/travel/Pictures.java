/*
 * Serves two real PNG files through the content provider calls a picture browser makes. install
 * writes the files, fills the static rows table and then registers the provider. query and
 * openFile read only rows, so install must run first, and each picture is addressed by its array
 * index taken from the uri's last segment.
 */
package com.ixvevio.travel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The phone's picture store (MediaStore, authority "media") with two pictures written into a folder. */
public class Pictures extends ContentProvider {
	/**
	 * Shared by every instance: row i holds {file path, second value}, and i is the number a
	 * single-picture uri ends with.
	 */
	static String[][] rows;

	/** Writes a.png and b.png into dir, registers the store and returns their paths. */
	static String[] install(File dir) throws IOException {
		String[] paths = { new File(dir, "a.png").getPath(), new File(dir, "b.png").getPath() };
		for (String p : paths) {
			FileOutputStream out = new FileOutputStream(p);
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		// Filled before registering, because the provider created on the next line reads nothing
		// but this static table.
		rows = new String[][] { { paths[0], "1765000000000" }, { paths[1], "1764000000000" } };
		Robolectric.buildContentProvider(Pictures.class).create("media");
		return paths;
	}

	public boolean onCreate() {
		return true;
	}

	/** The whole store, or the one picture whose number ends the uri. */
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor c = new MatrixCursor(projection);
		for (int i = 0; i < rows.length; i++) {
			// A last segment that is not all digits selects every row; "1" selects only row 1; a
			// number past the end matches nothing and gives an empty cursor.
			if (!uri.getLastPathSegment().matches("\\d+") || Integer.parseInt(uri.getLastPathSegment()) == i) {
				Object[] row = new Object[projection.length];
				for (int k = 0; k < row.length; k++) {
					// The "_data" column gets the path, and any other requested column gets the
					// second value.
					row[k] = rows[i][projection[k].equals("_data") ? 0 : 1];
				}
				c.addRow(row);
			}
		}
		return c;
	}

	public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
		// Ignores mode and always opens read-only; the last segment must parse as a row index.
		return ParcelFileDescriptor.open(new File(rows[Integer.parseInt(uri.getLastPathSegment())][0]),
				ParcelFileDescriptor.MODE_READ_ONLY);
	}

	public String getType(Uri uri) {
		return "image/png";
	}

	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
