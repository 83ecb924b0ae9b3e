/*
 * Interface through which a component injects a MainActivityV2 instance.
 */
package in.drarovia.quickinsure.activity;

public interface MainActivityV2_GeneratedInjector {
    void injectMainActivityV2(MainActivityV2 activity);
}
