/*
 * Declares no members, so DiagramEditorContributor's behaviour applies unchanged.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class ComponentDiagramEditorContributor extends DiagramEditorContributor {
}
