package sqlsupport;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * {@code SqlTypes} contains constants and support classes to avoid hard
 * dependencies on the SQL extension package {@code java.sql}.
 *
 * <p>When the SQL types are available, {@code SQL_TYPES_SUPPORTED} is {@code true}
 * and the type info is pre-initialized.
 */
public abstract class SqlTypes {
  public static final boolean SQL_TYPES_SUPPORTED;

  public static DateType sqlDateType;

  public static DateType sqlTimestampType;

  public static TypeAdapterFactory sqlDateFactory;

  public static TypeAdapterFactory sqlTimeFactory;

  public static TypeAdapterFactory sqlTimestampFactory;

  static {
    // check whether the java.sql package is available
    boolean support;
    try {
      // The class is probed by name, so a missing java.sql package shows up as
      // ClassNotFoundException rather than a link error.
      Class.forName("java.sql.Date");
      support = true;

    } catch (ClassNotFoundException e) {
      // no java.sql, no SQL date type support
      support = false;
    }
    // A local is needed because a blank final field cannot be assigned in both the try and the
    // catch.
    SQL_TYPES_SUPPORTED = support;

    // Without support, every type and factory stays null. Callers must check SQL_TYPES_SUPPORTED
    // before using them.
    if (SQL_TYPES_SUPPORTED) {
      // create the date types for the SQL types
      sqlDateType = new DateType(Date.class) {
        @Override protected java.util.Date deserialize(java.util.Date date) {
          return new Date(date.getTime());
        }
      };
      sqlTimestampType = new DateType(Timestamp.class) {
        @Override protected java.util.Date deserialize(java.util.Date date) {
          return new Timestamp(date.getTime());
        }
      };
      // create factories for serializing/deserializing SQL types
      sqlDateFactory = SqlDateAdapter.FACTORY;
      sqlTimeFactory = SqlTimeAdapter.FACTORY;
      sqlTimestampFactory = SqlTimestampAdapter.FACTORY;
    } else {
      sqlDateType = null;
      sqlTimestampType = null;
      sqlDateFactory = null;
      sqlTimeFactory = null;
      sqlTimestampFactory = null;
    }
  }
}
