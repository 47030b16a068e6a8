package org.eclipse.uml2.diagram.activity.preferences;

import com.obvelin.uml.activity.ActivityElementTypes;
import com.obvelin.uml.editor.AbstractAppearancePreferencePage;
import com.obvelin.uml.editor.AppearancePreferences;
import com.obvelin.uml.editor.ElementTypeEntry;

import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.diagram.activity.part.UMLDiagramEditorPlugin;

/**
 * Appearance page for the activity diagram. Its values live in the editor plug-in's preference
 * store.
 */
public class DiagramAppearancePreferencePage extends AbstractAppearancePreferencePage {

	public DiagramAppearancePreferencePage() {
		super();
		// Points the page at the plug-in store, the same store that DiagramPreferenceInitializer
		// fills with defaults.
		setPreferenceStore(UMLDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

	/**
	 * Get the element type entry provider ID, which is used to get all the
	 * concerned type
	 */
	public String getModelId() {
		// ID of the provider that lists the element types shown on this page.
		return "org.obvelin.uml.activity.elementTypeProvider";
	}

	/**
	 * Get the element image
	 * 
	 * @param entry
	 *            ElementTypeEntry
	 * @return the image, or null if the entry has no element type
	 */
	public Image getItemImage(ElementTypeEntry entry) {
		IElementType type = entry.getElementType();
		// Entries without an element type get no image.
		if (type != null) {
			ImageDescriptor imageDescriptor = ActivityElementTypes
					.getImageDescriptor(type);
			// The shared registry caches images per descriptor, so repeated calls reuse one Image.
			return ExtendedImageRegistry.getInstance().getImage(
					imageDescriptor);
		}
		return null;
	}

	/**
	 * Initialize the default values
	 * 
	 * @param store
	 *            IPreferenceStore
	 */
	public static void initDefaults(IPreferenceStore store) {
		AppearancePreferences.initDefaults(store, "ActivityClientContext");
	}
}
