/*
 * Subclass of DiagramMenuContributor that adds no fields or methods of its own.
 */
package com.obvelin.uml.diagram;

public class EmptyModelNode extends DiagramMenuContributor {
}
