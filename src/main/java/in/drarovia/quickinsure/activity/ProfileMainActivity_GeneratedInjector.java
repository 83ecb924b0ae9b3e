/*
 * Interface through which a component injects a ProfileMainActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface ProfileMainActivity_GeneratedInjector {
    void injectProfileMainActivity(ProfileMainActivity activity);
}
