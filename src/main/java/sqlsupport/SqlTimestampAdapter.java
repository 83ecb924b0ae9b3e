package sqlsupport;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/** Adapter for Timestamp which delegates to Date to avoid duplicating logic **/
class SqlTimestampAdapter extends TypeAdapter {
  static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {

    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is (same as) Timestamp
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      if (typeToken.getRawType() == Timestamp.class) {
        // The Date adapter is looked up from this Gson, so whichever Date adapter is registered
        // there decides the text format.
        TypeAdapter<Date> dateAdapter = gson.getAdapter(Date.class);
        return (TypeAdapter<T>) new SqlTimestampAdapter(dateAdapter);
      }
      return null;
    }
  };

  private final TypeAdapter<Date> delegate;

  @Override public void write(JsonWriter out, Object value) throws IOException {
    writeTimestamp(out, (Timestamp) value);
  }

  @Override public Timestamp read(JsonReader in) throws IOException {
    // Null passes through. Any other value is rebuilt from milliseconds, so nanoseconds below the
    // millisecond are dropped.
    Date read = delegate.read(in);
    return read != null ? new Timestamp(read.getTime()) : null;
  }

  public void writeTimestamp(JsonWriter out, Timestamp value) throws IOException {
        // Timestamp extends java.util.Date, so the Date adapter accepts it directly.
        delegate.write(out,  value);
      }

  /** Private ctor, requires the use of the supplied FACTORY */
  private SqlTimestampAdapter(TypeAdapter<Date> delegate) {
    this.delegate = delegate;
  }
}
