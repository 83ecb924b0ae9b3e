/*
 * Declares one method that receives a WebviewActivity for injection.
 */
package in.drarovia.quickinsure.activity;

public interface WebviewActivity_GeneratedInjector {
  void injectWebviewActivity(WebviewActivity webviewActivity);
}
