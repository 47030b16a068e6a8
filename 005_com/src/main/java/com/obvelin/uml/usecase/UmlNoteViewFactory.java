/*
 * Creates note views whose initial appearance comes from the use case diagram plugin's preference
 * store.
 */
package com.obvelin.uml.usecase;

import com.obvelin.uml.editor.AppearancePreferences;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.NoteViewFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

public class UmlNoteViewFactory extends NoteViewFactory {
	public void initializeFromPreferences(View view) {
		IPreferenceStore store = UMLUseCaseDiagramEditorPlugin.getInstance().getPreferenceStore();
		// With no store, no preference styles are applied and the view keeps the styles it already
		// has.
		if (store == null) {
			return;
		} else {
			AppearancePreferences.applyAllStyles(store, view);
		}
	}

}
