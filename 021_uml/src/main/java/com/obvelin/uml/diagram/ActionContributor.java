/*
 * Subclasses WireLayoutActionProvider; createWireLayoutAction returns null, so callers receive no
 * action object.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public class ActionContributor extends WireLayoutActionProvider {

  public Action createWireLayoutAction() {
    return null;
  }

}
