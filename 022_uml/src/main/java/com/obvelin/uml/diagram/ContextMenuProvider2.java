/*
 * Marker interface adding no members to ContextMenuBuilder.
 */
package com.obvelin.uml.diagram;

public interface ContextMenuProvider2 extends ContextMenuBuilder {
}
