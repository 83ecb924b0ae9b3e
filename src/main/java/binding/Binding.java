package binding;

/**
 * The type that EmptyActivityBinding implements; it declares no members.
 */
public interface Binding {}
