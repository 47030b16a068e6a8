/*
 * Declares the editor contributor type, adding nothing to its superclass.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class ClassDiagramEditorContributor extends DiagramEditorContributor {
}
