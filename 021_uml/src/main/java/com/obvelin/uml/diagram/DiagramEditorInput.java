/*
 * Adds nothing to DiagramContextMenuContributor; all its behaviour is inherited.
 */
package com.obvelin.uml.diagram;

public class DiagramEditorInput extends DiagramContextMenuContributor {
}
