/*
 * Subclasses DiagramEditorContributor with an empty body, so every behaviour is inherited
 * unchanged.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class DeploymentDiagramEditorContributor extends DiagramEditorContributor {
}
