/*
 * Declares a final marker type that implements Binding and has no members.
 */
package in.drarovia.quickinsure.activity;

import binding.Binding;

public final class EmptyActivityBinding implements Binding {}
