/*
 * A single callback that maps a context, a file, a string and a save flag to a File.
 */
package app.geometry;

import android.content.Context;

import java.io.File;

public interface FileResolver {
    File resolve(Context context, File file, String str, boolean save);
}
