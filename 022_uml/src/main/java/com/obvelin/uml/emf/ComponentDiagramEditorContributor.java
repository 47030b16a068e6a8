package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramEditorContributor;

/**
 * Contributor for the component diagram editor.
 * 
 */
public class ComponentDiagramEditorContributor extends
		DiagramEditorContributor {
}
