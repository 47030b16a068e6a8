package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramEditorContributor;

/**
 * Contributor for the deployment diagram editor.
 * 
 */
public class DeploymentDiagramEditorContributor extends
		DiagramEditorContributor {
}
