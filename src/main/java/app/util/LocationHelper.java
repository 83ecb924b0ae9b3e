/*
 * Requests one fine-accuracy fix from the platform LocationManager and delivers it as float
 * Coordinates through a LocationCallback. requestSingleLocation stores the context in the static
 * appContext first, because isGpsEnabled and requestSettings read that field rather than taking a
 * parameter. When GPS is off, a settings check runs instead, and that call never invokes the
 * caller's callback.
 */
package app.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public abstract class LocationHelper
{

  public interface LocationCallback
  {

    void onNewLocationAvailable( Coordinates locationCoordinates );
  }

  public static boolean isGpsEnabled()
  {
    final LocationManager manager = ( LocationManager ) appContext.getSystemService( Context.LOCATION_SERVICE );
    if ( manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
    {
      return true;
    }
    return false;
  }

  private static void requestSettings()
  {
    final LocationSettingsChecker checker = new LocationSettingsChecker( appContext );
    checker.checkSettings( new LocationSettingsChecker.SettingsCallback()
    {
      @Override
      public void onResult( boolean available )
      {
      }
    } );
  }

  public static class Coordinates
  {
    public float longitude;

    public float latitude;

    /**
     * Doubles are narrowed to float, which keeps about seven significant digits, so a longitude
     * above 100 keeps roughly four decimal places.
     */
    public Coordinates( double latitude, double longitude )
    {
      this.longitude = ( float ) longitude;
      this.latitude = ( float ) latitude;
    }
  }

  static Context appContext;

  public static void requestSingleLocation( Context context, LocationCallback callback )
  {
    appContext = context;
    final LocationManager locationManager = ( LocationManager ) context.getSystemService( Context.LOCATION_SERVICE );
    if ( isGpsEnabled() )
    {
      Criteria criteria = new Criteria();
      // request a single fine-accuracy fix
      criteria.setAccuracy( Criteria.ACCURACY_FINE );
      // Needs a granted location permission, or the call throws SecurityException. The null looper
      // makes the listener run on the calling thread's looper.
      locationManager.requestSingleUpdate( criteria, new LocationListener()
      {

        @Override
        public void onProviderDisabled( String provider )
        {
        }

        @Override
        public void onProviderEnabled( String provider )
        {
        }

        @Override
        public void onLocationChanged( Location loc )
        {
          callback.onNewLocationAvailable( new Coordinates( loc.getLatitude(), loc.getLongitude() ) );
          return;
        }

        @Override
        public void onStatusChanged( String provider, int status, Bundle extras )
        {
        }
      }, null );
    }
    else
    {
      // request settings first
      requestSettings();
    }
  }

}
