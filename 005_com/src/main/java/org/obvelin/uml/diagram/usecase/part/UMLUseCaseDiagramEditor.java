package org.obvelin.uml.diagram.usecase.part;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.editor.FileDiagramEditor;

/**
 * The editor of use case diagram files (".ucs").
 */
public class UMLUseCaseDiagramEditor extends FileDiagramEditor {

	/**
	 * The id the navigator, the action bar contributor and the creation wizard open the editor with.
	 */
	public static final String ID = "org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorID"; //$NON-NLS-1$

	public UMLUseCaseDiagramEditor() {
		super(true);
	}
}
