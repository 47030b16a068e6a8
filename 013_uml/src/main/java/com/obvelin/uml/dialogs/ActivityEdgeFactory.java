package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Chooses connection parts for activity diagrams. Transitions and object flows get different
 * connection classes.
 */
class ActivityEdgeFactory extends EditModelVisitor2 {
  final WireEditPartFactory owner;

  ActivityEdgeFactory(WireEditPartFactory owner) {
    this.owner = owner;
  }

  @Override
  public Object visit(IndicationEditModel model) {
    return new ActivityIndicationEditPart();
  }

  @Override
  public Object visit(TransitionEditModel model) {
    return new OneWayConnectionEditPart();
  }

  @Override
  public Object visit(ObjectFlowEditModel model) {
    return new ArrowConnectionEditPart();
  }

  /**
   * This is the most general overload here and returns a bare AbstractGraphicalPart.
   */
  @Override
  public Object visit(EObject model) {
    return new AbstractGraphicalPart();
  }
}
