package org.obvelin.uml.diagram.usecase.part;

import org.eclipse.gef.palette.PaletteRoot;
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

	/**
	 * The palette of the editor: the default tools, then the use case diagram's node and connection tools.
	 */
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		PaletteRoot root = super.createPaletteRoot(existingPaletteRoot);
		new UMLUseCasePaletteFactory().populatePalette(root);
		return root;
	}
}
