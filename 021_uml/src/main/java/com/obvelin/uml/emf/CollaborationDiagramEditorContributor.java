/*
 * Adds no members, so it contributes exactly what DiagramEditorContributor does.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class CollaborationDiagramEditorContributor extends DiagramEditorContributor {
}
