/*
 * Gson adapter that writes java.sql.Date as "MMM d, yyyy" text and parses that text back. FACTORY
 * supplies it only when the requested raw type is exactly java.sql.Date and returns null
 * otherwise, so Gson consults its other factories.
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
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Built-in adapter that uses the built-in DateFormat for serialization **/
final class SqlDateAdapter extends TypeAdapter {
  static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {

    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is (same as) Date
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
    }
  };

  /**
   * The pattern has no time fields, so reading drops the time of day and parsed values fall at
   * midnight in the default time zone. Month abbreviations follow the default locale.
   */
  private static final String fmt = "MMM d, yyyy";

  private final DateFormat format;

  @Override public void write(JsonWriter out, Object value) throws IOException {
    writeDate(out, (Date) value);
  }

  @Override public Date read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    try {
      // SimpleDateFormat keeps mutable state, and Gson can reuse one adapter instance across
      // threads, so parse and format are serialised on this object.
      synchronized (this) {
        java.util.Date _d = format.parse(s);
        return new Date(_d.getTime());
      }
    } catch (ParseException e) {
      // getPreviousPath puts the JSON location of the bad string into the error message.
      throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path "
        + in.getPreviousPath(), e);
    }
  }

  public void writeDate(JsonWriter out, Date value) throws IOException {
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
  private SqlDateAdapter() {
    this.format = new SimpleDateFormat(fmt);
  }
}
