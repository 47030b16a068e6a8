package com.obvelin.uml.dialogs;

/**
 * Pairs the class-diagram node and connection visitors. Each is created once per instance, and its
 * getter returns that same object.
 */
public class ClassDiagramFactories extends AbstractWireEditPartFactory {
  protected EditModelVisitor2 connectionFactory = new ClassDiagramConnectionFactory(
      this);

  protected EditModelVisitor2 nodeFactory = new ClassDiagramNodeFactory(this);

  @Override
  protected EditModelVisitor2 getConnectionRegistry() {
    return connectionFactory;
  }

  @Override
  protected EditModelVisitor2 getNodeRegistry() {
    return nodeFactory;
  }
}
