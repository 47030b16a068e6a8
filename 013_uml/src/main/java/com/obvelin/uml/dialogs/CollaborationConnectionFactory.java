package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Indications map to dashed wires and messages to plain wires. The EObject overload returns a bare
 * AbstractGraphicalPart.
 */
class CollaborationConnectionFactory extends EditModelVisitor2 {
  final CollaborationDiagramFactories owner;

  CollaborationConnectionFactory(CollaborationDiagramFactories owner) {
    this.owner = owner;
  }

  @Override
  public Object visit(IndicationEditModel model) {
    return new DashedWireEditPart();
  }

  @Override
  public Object visit(CollaborationMessageEditModel model) {
    return new PlainWireEditPart();
  }

  @Override
  public Object visit(EObject model) {
    return new AbstractGraphicalPart();
  }

}
