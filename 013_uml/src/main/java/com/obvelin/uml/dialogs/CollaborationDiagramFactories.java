package com.obvelin.uml.dialogs;

/**
 * Pairs the collaboration node and connection visitors. Each is created once per instance, with
 * this object as owner.
 */
public class CollaborationDiagramFactories extends AbstractWireEditPartFactory {
  protected EditModelVisitor2 nodeFactory = new CollaborationNodeFactory(this);

  protected EditModelVisitor2 connectionFactory = new CollaborationConnectionFactory(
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
