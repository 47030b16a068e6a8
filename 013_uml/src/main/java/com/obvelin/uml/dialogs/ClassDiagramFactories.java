/*
 * Supplies the class-diagram node and connection dispatchers through the abstract factory's two
 * registry getters. Both dispatchers are built in field initializers, which run only after the
 * superclass constructor returns, so either getter returns null if called before then.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;

public class ClassDiagramFactories extends AbstractWireEditPartFactory {
  protected EditModelDispatcher connectionFactory = new ClassDiagramConnectionFactory(
      this);

  protected EditModelDispatcher nodeFactory = new ClassDiagramNodeFactory(this);

  @Override
  protected EditModelDispatcher getConnectionRegistry() {
    return connectionFactory;
  }

  @Override
  protected EditModelDispatcher getNodeRegistry() {
    return nodeFactory;
  }
}
