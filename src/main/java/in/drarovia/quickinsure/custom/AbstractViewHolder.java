/*
 * Declares an empty abstract class with no fields, methods or state.
 */
package in.drarovia.quickinsure.custom;

public abstract class AbstractViewHolder {

}
