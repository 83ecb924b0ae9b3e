/*
 * Contract through which a component supplies dependencies to a DynamicProductFragment.
 */
package app.base.hilt;

public interface ComponentInjector {
    void inject(DynamicProductFragment fragment);
}
