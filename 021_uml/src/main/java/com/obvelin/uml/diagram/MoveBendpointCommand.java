/*
 * Execute saves and removes the wire's bendpoint at the index before the inherited execute; undo
 * runs the inherited undo, then reinserts the saved bendpoint there.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;

public class MoveBendpointCommand extends AbstractBendpointCommand {

  private WireBendpoint oldBendpoint;

  public void execute() {
    oldBendpoint = (WireBendpoint) getWire().getBendpoints()
        .get(getIndex());
    getWire().removeBendpoint(getIndex());
    super.execute();
  }

  public void undo() {
    super.undo();
    getWire().insertBendpoint(getIndex(), oldBendpoint);
  }

}
