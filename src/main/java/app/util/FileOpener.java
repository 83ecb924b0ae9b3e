/*
 * Picks a MIME type from a file path by substring matching and opens the file in another app.
 * openFile wraps a local File in a content Uri from the support library's FileProvider, takes the
 * type from the file's path, and passes both to openWithViewer. openWithViewer fires an
 * ACTION_VIEW intent; if no activity accepts it, the exception is caught and a short toast is
 * shown instead.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public abstract class FileOpener
{
  public static String getMimeType( String url )
  {
    String type = null;
    url = url.toString();
    if ( url.contains( ".doc" ) || url.contains( ".docx" ) )
    {
      // Word document
      type = "application/msword";
    }
    else if ( url.contains( ".pdf" ) )
    {
      // PDF file
      type = "application/pdf";
    }
    else if ( url.contains( ".ppt" ) || url.contains( ".pptx" ) )
    {
      // Powerpoint file
      type = "application/vnd.ms-powerpoint";
    }
    else if ( url.contains( ".xls" ) || url.contains( ".xlsx" ) )
    {
      // Excel file
      type = "application/vnd.ms-excel";
    }
    else if ( url.contains( ".zip" ) || url.contains( ".rar" ) )
    {
      // ZIP or RAR archive
      type = url.contains( ".zip" ) ? "application/zip" : "application/x-rar-compressed";
    }
    else if ( url.contains( ".rtf" ) )
    {
      // RTF file
      type = "application/rtf";
    }
    else if ( url.contains( ".wav" ) || url.contains( ".mp3" ) )
    {
      // WAV audio file
      type = "audio/x-wav";
    }
    else if ( url.contains( ".gif" ) )
    {
      // GIF file
      type = "image/gif";
    }
    else if ( url.contains( ".jpg" ) || url.contains( ".jpeg" ) || url.contains( ".png" ) )
    {
      // JPG or PNG file
      type = url.contains( ".jpg" ) || url.contains( ".jpeg" ) ? "image/jpeg" : "image/png";
    }
    else if ( url.contains( ".txt" ) )
    {
      // Text file
      type = "text/plain";
    }
    else if ( url.contains( ".3gp" ) || url.contains( ".mpg" ) || url.contains( ".mpeg" ) || url.contains( ".mpe" ) || url.contains( ".mp4" ) || url.contains( ".avi" ) )
    {
      // Video files
      type = "video/*";
    }
    else
    {
      // other files
      type = "*/*";
    }
    return type;
  }

  public static void openWithViewer( final Context context, Uri uri, String mime )
  {
    final Intent intent = new Intent( Intent.ACTION_VIEW );
    intent.setDataAndType( uri, mime );
    // NO_HISTORY keeps the viewer out of the back stack. The grant flags give the receiving app
    // temporary read and write access to the content Uri, which it could not open otherwise.
    int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
    intent.addFlags( flags );
    try
    {
      context.startActivity( intent );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
      Toast.makeText( context, "No PDF viewer app found.", Toast.LENGTH_SHORT ).show();
    }
  }

  public static void openFile( final Context context, File file )
  {
    // getUriForFile throws IllegalArgumentException for a file outside the paths that the provider
    // with this authority exposes, and that exception is not caught here.
    Uri uri = FileProvider.getUriForFile( context, "in.drarovia.quickinsure.provider", file );
    FileOpener.openWithViewer( context, uri, getMimeType( file.toString() ) );
  }

}
