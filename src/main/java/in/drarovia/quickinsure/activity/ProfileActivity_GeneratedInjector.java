/*
 * Interface through which a component injects a ProfileActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface ProfileActivity_GeneratedInjector {
    void injectProfileActivity(ProfileActivity activity);
}
