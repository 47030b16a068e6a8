/*
 * Turns component-diagram connection models into new connection edit parts, one per call. These
 * include indications, dependencies, generalizations, realizations and node associations.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel;

/**
 * Unlike the other connection dispatchers in this package, this one overrides no visitEObject
 * method, so that case keeps EditModelDispatcher's own behaviour.
 */
class ComponentConnectionFactory extends EditModelDispatcher {
  final ComponentDiagramFactories owner;

  ComponentConnectionFactory(ComponentDiagramFactories owner) {
    this.owner = owner;
  }

  @Override
  public Object visitIndication(IndicationEditModel model) {
    return new NotepadLinkEditPart();
  }

  @Override
  public Object visitDependency(DependencyEditModel model) {
    return new ArrowWireEditPart();
  }

  /**
   * Generalizations use TriangleWireEditPart, realizations use RoutedConnectionEditPart and
   * dependencies use ArrowWireEditPart, so each relation kind has its own part class.
   */
  @Override
  public Object visitComponentGeneralization(ComponentGeneralizationEditModel model) {
    return new TriangleWireEditPart();
  }

  @Override
  public Object visitComponentRealize(ComponentRealizeEditModel model) {
    return new RoutedConnectionEditPart();
  }

  @Override
  public Object visitNodeAssociation(NodeAssociationEditModel model) {
    return new AssociationEditPart2();
  }
}
