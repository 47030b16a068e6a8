/*
 * Supplies the component-diagram node and connection dispatchers through the abstract factory's
 * registry getters. Both are created in field initializers after the superclass constructor
 * returns, so a getter called before then returns null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;

public class ComponentDiagramFactories extends AbstractWireEditPartFactory {
  protected EditModelDispatcher nodeFactory = new ComponentNodeFactory(this);

  protected EditModelDispatcher connectionFactory = new ComponentConnectionFactory(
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
