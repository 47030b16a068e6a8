/*
 * Adds nothing to DiagramEditorContributor; it gives the activity editor a contributor class of
 * its own.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class ActivityDiagramEditorContributor extends DiagramEditorContributor {

}
