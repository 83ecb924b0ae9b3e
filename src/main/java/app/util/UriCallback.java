/*
 * Reports a Uri on success, or a failure with no Uri.
 */
package app.util;

import android.net.Uri;

public interface UriCallback
{

  void onSuccess( Uri uri );

  void onFail();
}
