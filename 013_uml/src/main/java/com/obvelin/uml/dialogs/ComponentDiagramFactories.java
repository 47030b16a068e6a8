package com.obvelin.uml.dialogs;

/**
 * Pairs the component node and connection visitors. Each is created once per instance, with this
 * object as owner.
 */
public class ComponentDiagramFactories extends AbstractWireEditPartFactory {
  protected EditModelVisitor2 nodeFactory = new ComponentNodeFactory(this);

  protected EditModelVisitor2 connectionFactory = new ComponentConnectionFactory(
      this);

  @Override
  protected EditModelVisitor2 getConnectionRegistry() {
    return connectionFactory;
  }

  @Override
  protected EditModelVisitor2 getNodeRegistry() {
    return nodeFactory;
  }
}
