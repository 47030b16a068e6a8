/*
 * Inherits GMF's diagram editor matching unchanged, declaring no behaviour of its own.
 */
package com.obvelin.uml.project.projects.diagram.part;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditorMatchingStrategy;

public class ProjectsMatchingStrategy extends
		DiagramDocumentEditorMatchingStrategy {

}
