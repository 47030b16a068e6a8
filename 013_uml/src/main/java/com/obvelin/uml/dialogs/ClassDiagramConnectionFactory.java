/*
 * Turns class-diagram connection models into new connection edit parts, creating a fresh instance
 * on every call. It covers generalizations, dependencies, indications, associations and three
 * kinds of interface link. The EObject case returns a generic AbstractGraphicalPart.
 * ClassDiagramFactories creates this dispatcher and exposes it as its connection registry.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;

import org.eclipse.emf.ecore.EObject;

class ClassDiagramConnectionFactory extends EditModelDispatcher {
  /**
   * Set once by the constructor to the ClassDiagramFactories that creates this dispatcher while
   * that factory's own fields are being initialised.
   */
  final ClassDiagramFactories factory;

  ClassDiagramConnectionFactory(ClassDiagramFactories factory) {
    this.factory = factory;
  }

  @Override
  public Object visitGeneralization(GeneralizationEditModel model) {
    return new GeneralizationEditPart();
  }

  @Override
  public Object visitDependency(DependencyEditModel model) {
    return new DependencyEditPart();
  }

  @Override
  public Object visitIndication(IndicationEditModel model) {
    return new IndicationEditPart();
  }

  @Override
  public Object visitAssociation(AssociationEditModel model) {
    return new AssociationEditPart();
  }

  /**
   * Provided-interface links, required-interface links and interface connections each get their
   * own part class: LinkEditPart2, ConnectorEditPart and InterfaceWireEditPart.
   */
  @Override
  public Object visitInterfaceProvider(InterfaceProviderEditModel model) {
    return new LinkEditPart2();
  }

  @Override
  public Object visitRequiredInterface(RequiredInterfaceEditModel model) {
    return new ConnectorEditPart();
  }

  @Override
  public Object visitInterfaceConnection(InterfaceConnectionEditModel model) {
    return new InterfaceWireEditPart();
  }

  @Override
  public Object visitEObject(EObject model) {
    return new AbstractGraphicalPart();
  }
}
