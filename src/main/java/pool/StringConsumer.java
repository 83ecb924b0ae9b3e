package pool;

/**
 * Takes one value, e.g. a picked item or an entered text.
 */
public interface StringConsumer<T> {
    void accept(T value);
}
