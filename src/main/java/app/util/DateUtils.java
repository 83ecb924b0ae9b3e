package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Conversions between the date texts that the server sends (yyyy-MM-dd, ISO date-times) and the
 * forms the screens show (dd-MMM-yyyy, dd-MM-yyyy, dd/MM/yyyy). A text that does not parse gives
 * null, unless the method name says otherwise.
 */
public abstract class DateUtils
{
  private static final String YMD = "yyyy-MM-dd";
  private static final String DMY_DASH = "dd-MM-yyyy";
  private static final String DMY_SLASH = "dd/MM/yyyy";
  private static final String MONTH_NAME = "dd-MMM-yyyy";
  private static final String DISPLAY_DATE_TIME = "dd-MMM-yyyy hh:mm a";

  /**
   * Server date-times, with and without the zone, and with whole seconds (support tickets).
   */
  private static final String[] DATE_TIME_FORMATS = {
      "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
      "yyyy-MM-dd'T'HH:mm:ssX" };

  private static Date parse( String text, String format )
  {
    if ( text == null )
    {
      return null;
    }
    try
    {
      // Locale.ENGLISH keeps month names the same on every device locale.
      return new SimpleDateFormat( format, Locale.ENGLISH ).parse( text );
    }
    catch ( ParseException e )
    {
      return null;
    }
  }

  private static String convert( String text, String fromFormat, String toFormat )
  {
    Date date = parse( text, fromFormat );
    return date == null ? null : new SimpleDateFormat( toFormat, Locale.ENGLISH ).format( date );
  }

  private static GregorianCalendar toCalendar( Date date )
  {
    if ( date == null )
    {
      return null;
    }
    GregorianCalendar calendar = new GregorianCalendar();
    calendar.setTime( date );
    return calendar;
  }

  public static String convertYmdToDmyDash( String date )
  {
    return convert( date, YMD, DMY_DASH );
  }

  public static String convertYmdToDmyOrEmpty( String date )
  {
    String converted = convertYmdToDmyDash( date );
    return converted == null ? "" : converted;
  }

  public static String convertYmdToDmySlashOrNull( String date )
  {
    return convert( date, YMD, DMY_SLASH );
  }

  /**
   * A picked dd/MM/yyyy date as yyyy-MM-dd for the server; null when it can't be read.
   */
  public static String convertDmySlashToYmd( String date )
  {
    return convert( date, DMY_SLASH, YMD );
  }

  public static String convertYmdToMonthName( String date )
  {
    return convert( date, YMD, MONTH_NAME );
  }

  public static String convertYmdToMonthNameOrNull( String date )
  {
    return convert( date, YMD, MONTH_NAME );
  }

  public static String convertDmyDashToMonthName( String date )
  {
    return convert( date, DMY_DASH, MONTH_NAME );
  }

  public static String convertMonthNameToYmd( String date )
  {
    return convert( date, MONTH_NAME, YMD );
  }

  public static String convertMonthNameToDmyDash( String date )
  {
    return convert( date, MONTH_NAME, DMY_DASH );
  }

  /**
   * A shown dd-MMM-yyyy date in the yyyy-MM-dd form of the quotation request; "" when it does not
   * parse.
   */
  public static String dateFormatQuotationRegDateTo( String date )
  {
    String converted = convert( date, MONTH_NAME, YMD );
    return converted == null ? "" : converted;
  }

  /**
   * A yyyy-MM-dd date of the quotation in the dd-MMM-yyyy form shown on the member screens; "" when
   * it does not parse.
   */
  public static String dateFormatQuotationHealthMember( String date )
  {
    String converted = convert( date, YMD, MONTH_NAME );
    return converted == null ? "" : converted;
  }

  /**
   * A yyyy-MM-dd date shown as dd-MMM-yyyy.
   */
  public static String formatDate( String date )
  {
    return convert( date, YMD, MONTH_NAME );
  }

  public static String formatNow( String format )
  {
    return new SimpleDateFormat( format, Locale.ENGLISH ).format( new Date() );
  }

  /**
   * One field of a date as a number, e.g. ("12-Jan-2022", "dd-MMM-yyyy", "MM") gives 1; 0 when
   * the date does not parse.
   */
  public static int convertToInt( String date, String fromFormat, String field )
  {
    String value = convert( date, fromFormat, field );
    return value == null ? 0 : Integer.parseInt( value );
  }

  public static int formatTimestamp( String date, String fromFormat, String field )
  {
    return convertToInt( date, fromFormat, field );
  }

  /**
   * A server date-time shown as dd-MMM-yyyy hh:mm a; "" when it does not parse.
   */
  public static String formatTimestamp( String dateTime )
  {
    GregorianCalendar calendar = parseDateTime( dateTime );
    return calendar == null ? "" : new SimpleDateFormat( DISPLAY_DATE_TIME, Locale.ENGLISH ).format( calendar.getTime() );
  }

  public static GregorianCalendar parseDateTime( String dateTime )
  {
    for ( String format : DATE_TIME_FORMATS )
    {
      Date date = parse( dateTime, format );
      if ( date != null )
      {
        return toCalendar( date );
      }
    }
    return null;
  }

  /**
   * A yyyy-MM-dd date; throws ParseException when it does not parse.
   */
  public static Calendar parseCalendar( String date ) throws ParseException
  {
    return toCalendar( new SimpleDateFormat( YMD, Locale.ENGLISH ).parse( date ) );
  }

  /**
   * The year of a yyyy-MM-dd date; 0 when it does not parse.
   */
  public static int getYearOf( String date )
  {
    return convertToInt( date, YMD, "yyyy" );
  }

  /**
   * Whole years from the first date to the second; 0 when either does not parse.
   */
  public static int getYearsBetween( String from, String fromFormat, String to, String toFormat )
  {
    GregorianCalendar start = toCalendar( parse( from, fromFormat ) );
    GregorianCalendar end = toCalendar( parse( to, toFormat ) );
    if ( start == null || end == null )
    {
      return 0;
    }
    int years = end.get( Calendar.YEAR ) - start.get( Calendar.YEAR );
    // One less while the second date has not reached the anniversary in its year.
    if ( end.get( Calendar.MONTH ) < start.get( Calendar.MONTH )
        || ( end.get( Calendar.MONTH ) == start.get( Calendar.MONTH )
        && end.get( Calendar.DAY_OF_MONTH ) < start.get( Calendar.DAY_OF_MONTH ) ) )
    {
      years--;
    }
    return years;
  }

  public static int getYearDifference( String from, String fromFormat, String to, String toFormat )
  {
    return getYearsBetween( from, fromFormat, to, toFormat );
  }

  /**
   * Whole years from a dd-MM-yyyy date to today, as text; "" when it does not parse.
   */
  public static String getYearsElapsed( String date )
  {
    if ( parse( date, DMY_DASH ) == null )
    {
      return "";
    }
    return String.valueOf( getYearsBetween( date, DMY_DASH, formatNow( DMY_DASH ), DMY_DASH ) );
  }

  /**
   * True when the second yyyy-MM-dd date is after the first; false when either does not parse.
   */
  public static boolean isAfter( String first, String second )
  {
    Date firstDate = parse( first, YMD );
    Date secondDate = parse( second, YMD );
    return firstDate != null && secondDate != null && secondDate.after( firstDate );
  }

  /**
   * Negative for a yyyy-MM-dd date before today, 0 for today, positive after it; 0 when it does not
   * parse.
   */
  public static int compareToToday( String date )
  {
    Date day = parse( date, YMD );
    Date today = parse( formatNow( YMD ), YMD );
    return day == null ? 0 : day.compareTo( today );
  }

  public static long getDaysCountBetweenDates( Date from, Date to )
  {
    return TimeUnit.MILLISECONDS.toDays( to.getTime() - from.getTime() );
  }

  /**
   * True for a dd-MM-yyyy date more than four days after today; false when it does not parse.
   */
  public static boolean isMoreThanFourDaysAhead( String date )
  {
    Date day = parse( date, DMY_DASH );
    Date today = parse( formatNow( DMY_DASH ), DMY_DASH );
    return day != null && getDaysCountBetweenDates( today, day ) > 4;
  }
}
