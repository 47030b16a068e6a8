/*
 * Turns collaboration-diagram connection models into new edit parts. Indications become dashed
 * wires, messages become plain wires, and the EObject case yields a generic AbstractGraphicalPart.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;

import org.eclipse.emf.ecore.EObject;

class CollaborationConnectionFactory extends EditModelDispatcher {
  final CollaborationDiagramFactories owner;

  CollaborationConnectionFactory(CollaborationDiagramFactories owner) {
    this.owner = owner;
  }

  @Override
  public Object visitIndication(IndicationEditModel model) {
    // Indications here get DashedWireEditPart. The class-diagram, activity and component
    // connection factories each use a different part class for the same model type.
    return new DashedWireEditPart();
  }

  @Override
  public Object visitCollaborationMessage(CollaborationMessageEditModel model) {
    return new PlainWireEditPart();
  }

  @Override
  public Object visitEObject(EObject model) {
    return new AbstractGraphicalPart();
  }

}
