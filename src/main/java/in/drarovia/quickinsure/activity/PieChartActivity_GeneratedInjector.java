/*
 * Interface through which a component injects a PieChartActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface PieChartActivity_GeneratedInjector {
    void injectPieChartActivity(PieChartActivity activity);
}
