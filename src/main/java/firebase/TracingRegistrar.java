/*
 * Rewraps every component of a registrar so that building its instance runs inside a trace section
 * named after the component. Unnamed components pass through unchanged, and the returned list
 * keeps the registrar's order.
 */
package firebase;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

/**
 * Processes registrar components, wrapping each named component's factory in a trace section.
 */
public class TracingRegistrar implements ComponentRegistrarProcessor {

  private static Object runWithTrace(String name, Component component, ComponentContainer args) {
    try {
      FirebaseTrace.pushTrace(name);
      return component.getFactory().create(args);
    } finally {
      // In a finally block, so the section is popped even when the factory throws, keeping pushes
      // and pops balanced.
      FirebaseTrace.popTrace();
    }
  }

  @Override
  public List<Component<?>> processRegistrar(ComponentRegistrar actual) {
    List<Component<?>> result = new ArrayList<>();
    for (Component original : actual.getComponents()) {
      String name = original.getName();
      // The lambda captures the original component, so the new factory delegates to the original
      // one rather than to itself.
      Component decorated = name == null ? original :
          original.withFactory((args) -> runWithTrace(name, original, args));
      result.add(decorated);
    }
    return result;
  }
}
