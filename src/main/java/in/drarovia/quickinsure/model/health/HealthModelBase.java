/*
 * Empty abstract base class that declares no state or behaviour of its own.
 */
package in.drarovia.quickinsure.model.health;

public abstract class HealthModelBase {
}
