/*
 * Holds one mutable static string, call_for, which starts out empty.
 */
package in.drarovia.quickinsure.activity;

public abstract class MainActivity {

    public static String call_for = "";
}
