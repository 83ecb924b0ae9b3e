/*
 * Declares the one call that injects dependencies into a SingleTodoActivity.
 */
package in.drarovia.quickinsure.activity.index;

public interface SingleTodoActivity_GeneratedInjector {
    void injectSingleTodoActivity(SingleTodoActivity singletodoactivity);
}
