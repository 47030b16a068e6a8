package com.obvelin.uml.diagram;

/**
 * A listener an EditModelProvider takes through addListener.
 */
public interface ModelVisitor2 {
}
