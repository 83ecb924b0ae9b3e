/*
 * Gson adapter that writes java.sql.Time as 12-hour "hh:mm:ss a" text and parses it back. FACTORY
 * returns it only for exactly java.sql.Time and returns null otherwise. Reads and writes share one
 * SimpleDateFormat, which is not thread-safe, so each use is synchronized on the instance.
 */
package sqlsupport;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Built-in adapter that uses the built-in DateFormat for serialization **/
final class SqlTimeAdapter extends TypeAdapter {
  static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {

    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is (same as) Time
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
    }
  };

  /**
   * For example, 14:05:09 is written as "02:05:09 PM". Without the a marker, hh alone could not
   * tell morning from afternoon. The AM/PM text follows the default locale.
   */
  private static final String timefmt = "hh:mm:ss a";

  private final DateFormat format;

  @Override public void write(JsonWriter out, Object value) throws IOException {
    writeTime(out, (Time) value);
  }

  @Override public Time read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    try {
      synchronized (this) {
        Date _d = format.parse(s);
        // Date fields missing from the text parse as the epoch day in the default time zone, so
        // the Time carries only a time of day.
        return new Time(_d.getTime());
      }
    } catch (ParseException e) {
      throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path "
        + in.getPreviousPath(), e);
    }
  }

   public void writeTime(JsonWriter out, Time value) throws IOException {
           // A null Time is written as JSON null, which read turns back into null.
           if (value == null) {
                         out.nullValue();
                         return;
           }
           String dateFormatAsString;
           synchronized (this) {
             dateFormatAsString = format.format(value);
           }
           out.value(dateFormatAsString);
         }


  /** Private ctor, requires the use of the supplied FACTORY */
  private SqlTimeAdapter() {
    this.format = new SimpleDateFormat(timefmt);
  }
}
