package in.drarovia.quickinsure.activity;

/**
 * Declares the one call that injects a ReferrerLeadershipProgramActivity's dependencies.
 */
public interface ReferrerLeadershipProgramActivity_GeneratedInjector {
    void injectReferrerLeadershipProgramActivity(ReferrerLeadershipProgramActivity activity);
}
