/*
 * Preference page for the class diagram's appearance settings, backed by the diagram editor
 * plugin's preference store. It reports a fixed model id and draws each list entry with the image
 * of its element type. Its static initDefaults hands the store to AppearancePreferences under a
 * fixed context name, and the preference initializer calls it.
 */
package org.eclipse.uml2.diagram.clazz.preferences;

import com.obvelin.uml.edit.ClassDiagramElementTypes;
import com.obvelin.uml.editor.AbstractAppearancePreferencePage;
import com.obvelin.uml.editor.AppearancePreferences;
import com.obvelin.uml.editor.ElementTypeEntry;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorPlugin;

public class DiagramAppearancePreferencePage extends
		AbstractAppearancePreferencePage {

	public DiagramAppearancePreferencePage() {
		setPreferenceStore(UMLDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}

	public String getModelId() {
		return "org.obvelin.uml.class.elementTypeProvider";
	}

	public Image getItemImage(ElementTypeEntry descriptor) {
		IElementType elementType = descriptor.getElementType();
		if (elementType != null) {
			return ClassDiagramElementTypes.getImage(elementType);
		}
		// An entry without an element type is shown with no image.
		return null;
	}

	public static void initDefaults(IPreferenceStore store) {
		AppearancePreferences.initDefaults(store, "ClassClientContext"); //$NON-NLS-1$
	}

}
