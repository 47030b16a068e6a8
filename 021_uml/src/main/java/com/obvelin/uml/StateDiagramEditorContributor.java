/*
 * Declares the state diagram editor's contributor, which inherits all of its behavior from
 * DiagramEditorContributor.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class StateDiagramEditorContributor extends DiagramEditorContributor {
}
