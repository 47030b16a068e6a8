/*
 * Gives activity diagram editors DiagramEditorContributor's behavior without changes.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class ActivityDiagramEditorContributor extends DiagramEditorContributor {
}
