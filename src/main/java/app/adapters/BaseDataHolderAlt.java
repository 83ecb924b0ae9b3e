/*
 * Empty abstract base type that declares nothing for subclasses to inherit.
 */
package app.adapters;

public abstract class BaseDataHolderAlt {

}
