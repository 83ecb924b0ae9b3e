/*
 * Interface through which a component injects a SignatureActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface SignatureActivity_GeneratedInjector {
    void injectSignatureActivity(SignatureActivity activity);
}
