/*
 * Interface with one method that accepts an AppLinkHandler to inject into.
 */
package in.drarovia.quickinsure.activity;

public interface AppLinkHandler_GeneratedInjector {
  void injectAppLinkHandler(AppLinkHandler appLinkHandler);
}
