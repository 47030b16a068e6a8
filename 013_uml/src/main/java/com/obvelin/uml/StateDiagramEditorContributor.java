/*
 * Adds nothing to UmlDiagramEditorContributor; the state diagram editor uses its behavior
 * unchanged.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.UmlDiagramEditorContributor;

public class StateDiagramEditorContributor extends UmlDiagramEditorContributor {

}
