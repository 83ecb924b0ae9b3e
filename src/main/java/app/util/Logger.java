/*
 * Each public method ends in android.util.Log; the alias methods just forward. The message-only
 * methods first record the caller's file, method and line from a stack trace into shared static
 * fields, which formatMessage and the log tag then read. Because isDisabled returns true, each
 * method returns before anything is logged.
 */
package app.util;

import android.util.Log;

/**
 * Logging helper that prefixes messages with the calling method and line.
 * Logging is currently always disabled.
 */

public abstract class Logger
{
  /**
   * Shared static state that each log call overwrites just before reading it.
   */
  static int callerLine;

  static String callerMethod;

  static String callerFile;

  public static boolean isDisabled()
  {
    return true;
  }

  private static String formatMessage( String msg )
  {
    String formatted = "[" + callerMethod + ":" + callerLine + "]" + msg;

    return formatted;
  }

  public static void debug( String msg )
  {
    if ( isDisabled() )
    {
      return;
    }

    if ( null != msg )
    {
      StackTraceElement[] trace = new Throwable().getStackTrace();
      captureCaller( trace );
      Log.d( callerFile, formatMessage( msg ) );
    }

  }

  public static void debugWithTag( String tag, String msg )
  {
    if ( null == tag )
    {
      debug( msg );
    }

    if ( isDisabled() )
    {
      return;
    }
    Log.d( tag, msg );
  }

  public static void info( String msg )
  {
    if ( isDisabled() )
    {
      return;
    }
    if ( null != msg )
    {
      StackTraceElement[] trace = new Throwable().getStackTrace();
      captureCaller( trace );
      Log.i( callerFile, formatMessage( msg ) );
    }
  }

  public static void warn( String msg )
  {
    if ( isDisabled() )
    {
      return;
    }

    StackTraceElement[] trace = new Throwable().getStackTrace();
    captureCaller( trace );
    // warn has no null check, so a null msg would be logged as the text "null".
    Log.w( callerFile, formatMessage( msg ) );
  }

  public static void error( String msg )
  {
    if ( isDisabled() )
    {
      return;
    }
    if ( null != msg )
    {
      StackTraceElement[] trace = new Throwable().getStackTrace();
      captureCaller( trace );
      Log.e( callerFile, formatMessage( msg ) );
    }
  }

  public static void errorWithThrowable( String msg, Throwable e )
  {
    if ( isDisabled() )
    {
      return;
    }
    if ( null != e )
    {
      StackTraceElement[] trace = e.getStackTrace();
      captureCaller( trace );
      Log.e( callerFile, msg, e );
    }
  }

  public static void error( String msg, Throwable e )
  {
    errorWithThrowable( msg, e );
  }

  public static void e( String msg, Throwable e )
  {
    errorWithThrowable( msg, e );
  }

  public static void d( String msg )
  {
    debug( msg );
  }

  public static void log( String msg )
  {
    debug( msg );
  }

  private static void captureCaller( StackTraceElement[] trace )
  {
    if ( trace.length < 1 )
    {
      // no trace
      callerFile = "";
      callerMethod = "";
      callerLine = 0;
    }
    else
    {
      // trace[0] is the logging method that built the Throwable, so trace[1] is its caller; when
      // the call comes through d or log, that caller is the alias itself. For errorWithThrowable
      // the trace comes from e, so trace[1] is one frame above where e was created.
      callerFile = trace[1].getFileName();
      callerMethod = trace[1].getMethodName();
      callerLine = trace[1].getLineNumber();
    }
  }
}
