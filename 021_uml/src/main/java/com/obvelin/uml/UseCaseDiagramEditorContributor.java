/*
 * Diagram editor contributor that adds nothing to DiagramEditorContributor.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class UseCaseDiagramEditorContributor extends DiagramEditorContributor {

}
