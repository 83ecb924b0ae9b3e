/*
 * Checks whether device location is usable and, if it is not, asks Google Play services to resolve
 * the location settings, reporting the outcome through SettingsCallback. The constructor prepares
 * the SettingsClient and the settings request once. checkSettings answers true at once when the
 * GPS provider is on; otherwise the asynchronous check ends in onSettingsSatisfied or
 * handleResolutionFailure. The context must be an Activity, because it is cast to one for the
 * listeners and the resolution dialog.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;

public class LocationSettingsChecker
{

  public interface SettingsCallback
  {
    // Simple callback to signal the result of the GPS settings checker
    void onResult( boolean resolved );
  }

  private final Context                context;

  private final LocationManager        locationManager;

  private final SettingsClient         settingsClient;

  private final LocationSettingsRequest    settingsRequest;

  public LocationSettingsChecker( Context context )
  {
    this.context = context;

    // With a null context every field stays null, and checkSettings then returns without calling
    // the callback.
    if ( context != null )
    {
      locationManager = ( LocationManager ) context.getSystemService( Context.LOCATION_SERVICE );
      settingsClient = LocationServices.getSettingsClient( context );

      LocationRequest request = new LocationRequest.Builder( 10000L ).setPriority( 100 ).setMinUpdateIntervalMillis( 2000L ).build();
      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest( request );
      settingsRequest = builder.build();
      builder.setAlwaysShow( true );
    }
    else
    {
      locationManager = null;
      settingsRequest = null;
      settingsClient = null;
    }
  }

  public void checkSettings( SettingsCallback callback )
  {
    if (context == null)
      return;
    if ( locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
    {
      // GPS location provider is enabled
      callback.onResult( true );
    }
    else
    {
      // Binding the listeners to the Activity removes them when it stops, so a result that arrives
      // after the screen has stopped is dropped.
      settingsClient.checkLocationSettings( settingsRequest )
                    .addOnSuccessListener( ( Activity ) context, locationSettingsResponse -> onSettingsSatisfied( callback, locationSettingsResponse ))
                    .addOnFailureListener( ( Activity ) context, e -> handleResolutionFailure( callback, e ));
    }
  }

  private static void onSettingsSatisfied( SettingsCallback callback, LocationSettingsResponse locationSettingsResponse )
  {
    callback.onResult( true );
  }

  private void handleResolutionFailure( SettingsCallback callback, Exception e )
  {
    int statusCode = ( ( ApiException ) e ).getStatusCode();
    switch ( statusCode )
    {
      case CommonStatusCodes.RESOLUTION_REQUIRED:
        try
        {
          ResolvableApiException rae = ( ResolvableApiException ) e;

          // Shows the system dialog, whose answer returns to the Activity's onActivityResult with
          // request code 1111. The callback reports true right away, before the user has chosen.
          rae.startResolutionForResult( ( Activity ) context, 1111 );
          callback.onResult( true );
        }
        catch ( IntentSender.SendIntentException sie )
        {
          Log.i( "tag", "PendingIntent unable to execute request." );
        }
        break;
      // After this code, after a failed dialog launch, or after any status not listed, the
      // callback is never called.
      case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

        String errorMessage = "Location settings are inadequate, and cannot be fixed here. "
            + "Fix in Settings.";
        Log.e( "tag", errorMessage );
        Toast.makeText( context, errorMessage, Toast.LENGTH_LONG ).show();
    }
  }
}
