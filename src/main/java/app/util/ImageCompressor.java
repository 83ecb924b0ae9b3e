/*
 * Compresses an image file into a fixed "images" folder under the app cache directory, naming the
 * output with a name the caller gives. Three routes share the same size, format and quality
 * settings. compressToFile also passes the minimum sizes and the EXIF flag to
 * BitmapStamper.saveStampedImage, while compressCached and compressUncached call
 * BitmapStamper.saveScaledImage with true or false as the last argument. Each async method runs
 * its private wrapper on AsyncImageHelper.executor, and every wrapper turns any exception into a
 * null result for the callback.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

/**
 * Compresses image files into the "images" folder of the application's cache
 * directory, either synchronously or asynchronously.
 */

public class ImageCompressor {

  /**
   * Set to the cache directory path plus the separator and "images": with a cache dir of /x/cache
   * and an output name of a.jpg, the output file is /x/cache/images/a.jpg.
   */
  private String      imagesDir;

  /**
   * Upper size bounds passed to BitmapStamper on every route; the class offers no way to change
   * them.
   */
  private int         maxWidth         = 612;

  private int         maxHeight        = 816;

  /**
   * These stay 0.0 when the one-argument constructor is used, and only compressToFile passes them
   * on.
   */
  private double      minWidth;

  private double      minHeight;

  private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

  private int                   quality        = 80;

  private boolean               preserveExif   = false;

  public ImageCompressor(@NonNull Context context)
  {
    imagesDir = context.getCacheDir().getPath() + File.separator + "images";
  }

  public ImageCompressor(@NonNull Context context, double minWidth, double minHeight )
  {
    imagesDir = context.getCacheDir().getPath() + File.separator + "images";
    this.minWidth = minWidth;
    this.minHeight = minHeight;
  }

  /**
   * Returns this so calls can be chained. Only compressToFile reads the flag, and it reads it when
   * compression actually runs, so for async calls the value at run time is the one used.
   */
  public ImageCompressor setPreserveExif( boolean preserve )
  {
    preserveExif = preserve;
    return this;
  }

  public void compressAsync( @NonNull final File imageFile, @NonNull final String outFileName, @NonNull AsyncImageHelper.ImageCallback callback )
  {
    AsyncImageHelper.executor.runAsync( () -> compressNamed( imageFile, outFileName ), callback );
  }

  private File compressNamed( @NonNull final File imageFile, @NonNull final String outFileName )
  {
    File compressedFile = null;
    try
    {
      compressedFile = compressToFile( imageFile, outFileName );
    }
    catch ( Exception e )
    {
      // Pass null from exception
      e.printStackTrace();
    }
    return compressedFile;
  }

  public void compressSilentlyAsync( @NonNull final File imageFile, @NonNull AsyncImageHelper.ImageCallback callback )
  {
    AsyncImageHelper.executor.runAsync( () -> compressSilently( imageFile ), callback );
  }

  private File compressSilently( @NonNull final File imageFile )
  {
    File compressedFile = null;
    try
    {
      // Reuses the input file's own name as the output name. Unlike the other wrappers, this one
      // drops the exception without printing a stack trace.
      compressedFile = compressToFile( imageFile, imageFile.getName() );
    }
    catch ( Exception e )
    {
      // Pass null from exception
    }
    return compressedFile;
  }

  public File compressToFile( @NonNull File bitmapFile, @NonNull String outFileName ) throws IOException
  {
    return BitmapStamper.saveStampedImage( minWidth, minHeight, bitmapFile, maxWidth, maxHeight, compressFormat, quality, imagesDir + File.separator + outFileName, preserveExif );
  }

  public void compressCachedAsync( @NonNull final File imageFile, @NonNull final String outFileName, @NonNull AsyncImageHelper.ImageCallback callback )
  {
    AsyncImageHelper.executor.runAsync( () -> compressCachedNamed( imageFile, outFileName ), callback );
  }

  private File compressCachedNamed( @NonNull final File imageFile, @NonNull final String outFileName )
  {
    File compressedFile = null;
    try
    {
      compressedFile = compressCached( imageFile, outFileName );
    }
    catch ( Exception e )
    {
      // Pass null from exception
      e.printStackTrace();
    }
    return compressedFile;
  }

  File compressCached( @NonNull File bitmapFile, @NonNull String outFileName ) throws IOException
  {
    return BitmapStamper.saveScaledImage( bitmapFile, maxWidth, maxHeight, compressFormat, quality, imagesDir + File.separator + outFileName, true );
  }

  public void compressUncachedAsync( @NonNull final File imageFile, @NonNull final String outFileName, @NonNull AsyncImageHelper.ImageCallback callback )
  {
    AsyncImageHelper.executor.runAsync( () -> compressUncachedNamed( imageFile, outFileName ), callback );
  }

  private File compressUncachedNamed( @NonNull final File imageFile, @NonNull final String outFileName )
  {
    File compressedFile = null;
    try
    {
      compressedFile = compressUncached( imageFile, outFileName );
    }
    catch ( Exception e )
    {
      // Pass null from exception
      e.printStackTrace();
    }
    return compressedFile;
  }

  File compressUncached( @NonNull File bitmapFile, @NonNull String outFileName ) throws IOException
  {
    return BitmapStamper.saveScaledImage( bitmapFile, maxWidth, maxHeight, compressFormat, quality, imagesDir + File.separator + outFileName, false );
  }
}
