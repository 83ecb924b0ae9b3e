/*
 * Turns single-letter policy and lead codes, and word-style case statuses, into user-facing text,
 * and also provides helpers to read an app identifier and to hide the soft keyboard.
 * paymentStatusMessage adds a check on the reason before falling back to policyStatusMessage. For
 * unrecognised non-null codes, the lookups return an empty string or "Unknown status" rather than
 * throwing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

import user.UserProvider;

public abstract class InsuranceStatusUtils
{

  public static String getAppIdentifier( Context context )
  {
    if ( null == context )
    {
      return "";
    }
    try
    {
      // Works only when the Application object implements UserProvider. Any other type throws
      // ClassCastException, which is caught so that the result falls back to "".
      final UserProvider application = ( UserProvider ) context.getApplicationContext();
      return application.getIdentifier();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
    return "";
  }

  public static String policyStatusMessage( String status )
  {
    if ( null == status )
    {
      return "";
    }

    String st = "";

    // Each check compares against a different letter, so at most one branch assigns. Case is
    // ignored, so "s" and "S" both give "Policy Successful", and an unlisted letter leaves "".
    if ( status.equalsIgnoreCase( "V" ) )
    {
      st = "Being verified for correctness";
    }

    if ( status.equalsIgnoreCase( "I" ) )
    {
      st = "Inspection status awaited";
    }

    if ( status.equalsIgnoreCase( "W" ) )
    {
      st = "Policy under process";
    }

    if ( status.equalsIgnoreCase( "F" ) )
    {
      st = "Proposal failed. Contact your RM";
    }

    if ( status.equalsIgnoreCase( "P" ) )
    {
      st = "Policy status unclear. Contact your RM";
    }

    if ( status.equalsIgnoreCase( "L" ) )
    {
      st = "Waiting for payment";
    }

    if ( status.equalsIgnoreCase( "S" ) )
    {
      st = "Policy Successful";
    }

    if ( status.equalsIgnoreCase( "E" ) )
    {
      st = "Payment Option for this Proposal is EMI";
    }

    return st;
  }

  public static String leadStatusMessage( String status )
  {
    String st = "";
    // status must be non-null, since this method has no null guard and a null argument throws
    // NullPointerException at this first comparison.
    if ( status.equalsIgnoreCase( "P" ) )
    {
      st = "Lead status unclear";
    }

    if ( status.equalsIgnoreCase( "S" ) )
    {
      st = "Lead created successfully";
    }

    if ( status.equalsIgnoreCase( "F" ) )
    {
      st = "Lead creation failed";
    }
    return st;

  }

  public static String caseStatusMessage( String status )
  {
    if ( null == status )
    {
      return "Unknown status";
    }
    else
    {
      // Lower-casing with Locale.US keeps matching independent of the device locale; under a
      // Turkish locale, for example, "INSPECTION" would lower-case with a dotless i and miss its
      // case.
      switch ( status.toLowerCase( Locale.US ) )
      {
        case "inspection":
          return "Inspection is required for this case";
        case "endorsed":
          return "This case is endorsed";
        case "accepted":
          return "This case is accepted and is being processed";
        case  "pending":
          return "Status unclear, please contact your RM";
        case "rejected":
          return "This endorsement is rejected";
        case  "cancelled":
          return "This endorsement is cancelled by your RM, you can re-initiate it.";
        default:
          return "Unknown status";
      }
    }
  }

  public static String paymentStatusMessage( String status, String reason )
  {
    String statusMessage = null;
      // A reason of "ped" in any letter case overrides the status. A null reason causes no error
      // because the literal is the receiver. Example: status "S" with reason "PED" gives the
      // pre-existing disease text, not "Policy Successful".
      if ( "ped".equalsIgnoreCase( reason ) )
      {
        statusMessage = "Policy has pre-existing disease, please contact you RM";
      }
    if ( statusMessage == null )
    {
      statusMessage = policyStatusMessage( status );
    }
    return statusMessage;
  }

  public static void hideKeyboard( Activity activity )
  {
    if ( activity == null || activity.isFinishing() || activity.isDestroyed() )
    {
      return;
    }
    // The keyboard is hidden through the focused view's window token, so with nothing focused
    // nothing is hidden. HIDE_NOT_ALWAYS leaves a keyboard that was force-shown open.
    View view = activity.getCurrentFocus();
    if ( null != view )
    {
      InputMethodManager imm = ( InputMethodManager ) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
      imm.hideSoftInputFromWindow( view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
    }
  }

  public static void hideKeyboardFromView( Context mContext, View view )
  {
    if(mContext == null || view == null)
      return;

    try
    {
      InputMethodManager inputManager = ( InputMethodManager ) mContext.getSystemService( Context.INPUT_METHOD_SERVICE );
      inputManager.hideSoftInputFromWindow( view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }

}
