/*
 * Stand-in for org.eclipse.uml2.diagram.statemachine.part.UMLDiagramEditorPlugin of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.statemachine.part;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class UMLDiagramEditorPlugin extends AbstractUIPlugin {
}
