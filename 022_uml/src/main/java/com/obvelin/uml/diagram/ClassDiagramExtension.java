package com.obvelin.uml.diagram;

/**
 * <code>ElementEditPolicy</code> for <code>ClassDiagramExtension</code>.
 */
public interface ClassDiagramExtension extends ElementEditPolicy {

}
