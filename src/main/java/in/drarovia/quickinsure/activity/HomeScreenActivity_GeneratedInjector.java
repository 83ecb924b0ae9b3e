/*
 * Interface through which a component injects a HomeScreenActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface HomeScreenActivity_GeneratedInjector {
    void injectHomeScreenActivity(HomeScreenActivity activity);
}
