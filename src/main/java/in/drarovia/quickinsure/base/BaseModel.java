/*
 * Empty abstract root type that declares no fields or methods.
 */
package in.drarovia.quickinsure.base;

public abstract class BaseModel {
}
