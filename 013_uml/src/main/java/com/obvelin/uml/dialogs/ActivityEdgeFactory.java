/*
 * Turns activity-diagram connection models into new edit parts: indications, transitions and
 * object flows each get their own connection part type, and the EObject case gets a generic
 * AbstractGraphicalPart.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.emf.ecore.EObject;

class ActivityEdgeFactory extends EditModelDispatcher {
  final WireEditPartFactory owner;

  ActivityEdgeFactory(WireEditPartFactory owner) {
    this.owner = owner;
  }

  @Override
  public Object visitIndication(IndicationEditModel model) {
    return new ActivityIndicationEditPart();
  }

  @Override
  public Object visitTransition(TransitionEditModel model) {
    return new OneWayConnectionEditPart();
  }

  @Override
  public Object visitObjectFlow(ObjectFlowEditModel model) {
    return new ArrowConnectionEditPart();
  }

  /**
   * Handles plain EObject models. Every call builds a new generic part, so no part instance is
   * shared between models.
   */
  @Override
  public Object visitEObject(EObject model) {
    return new AbstractGraphicalPart();
  }
}
