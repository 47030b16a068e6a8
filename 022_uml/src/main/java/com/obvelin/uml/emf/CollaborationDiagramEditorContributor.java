package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramEditorContributor;

/**
 * This class contributes the {@link CollaborationDiagramEditor}
 */
public class CollaborationDiagramEditorContributor extends DiagramEditorContributor {
}
