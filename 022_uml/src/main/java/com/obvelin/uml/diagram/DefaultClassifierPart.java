/*
 * Combines the DiagramContextMenu base with ContainerPolicy and adds nothing more.
 */
package com.obvelin.uml.diagram;

public class DefaultClassifierPart extends DiagramContextMenu implements ContainerPolicy {
}
