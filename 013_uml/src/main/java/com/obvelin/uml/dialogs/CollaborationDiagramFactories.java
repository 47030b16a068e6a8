/*
 * Supplies the collaboration-diagram node and connection dispatchers through the abstract
 * factory's registry getters. Both fields are set by initializers that run only after the
 * superclass constructor returns, so an earlier getter call sees null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;

public class CollaborationDiagramFactories extends AbstractWireEditPartFactory {
  protected EditModelDispatcher nodeFactory = new CollaborationNodeFactory(this);

  protected EditModelDispatcher connectionFactory = new CollaborationConnectionFactory(
      this);

  @Override
  protected EditModelDispatcher getConnectionRegistry() {
    return connectionFactory;
  }

  @Override
  protected EditModelDispatcher getNodeRegistry() {
    return nodeFactory;
  }
}
