package in.drarovia.quickinsure.activity;

/**
 * Declares the one call that injects a ReferTerritoryManagerActivity's dependencies.
 */
public interface ReferTerritoryManagerActivity_GeneratedInjector {
    void injectReferTerritoryManagerActivity(ReferTerritoryManagerActivity activity);
}
