package org.eclipse.uml2.diagram.statemachine.preferences;

import com.obvelin.uml.editor.AbstractAppearancePreferencePage;
import com.obvelin.uml.editor.AppearancePreferences;
import com.obvelin.uml.editor.ElementTypeEntry;
import com.obvelin.uml.statemachine.StateMachineElementTypes;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.diagram.statemachine.part.UMLDiagramEditorPlugin;

/**
 * This preference page shows only the appearance settings that are
 * contributed to the extension point.
 */
public class DiagramAppearancePreferencePage extends AbstractAppearancePreferencePage {

	/**
	 * Every page in this package binds to the same plugin preference store, so the values shown
	 * here are the ones DiagramPreferenceInitializer seeds.
	 */
	public DiagramAppearancePreferencePage() {

		setPreferenceStore(UMLDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

	/**
	 * Gets the id of the configuration element that provides the element
	 * types to show for this page.
	 * 
	 * @return The string id.
	 */
	public String getModelId() {
		return "org.obvelin.uml.statemachine.elementTypeProvider";

	}

	/**
	 * Returns null when the adapter carries no element type. The image comes from the shared EMF
	 * image registry, which caches it, so callers should not dispose it.
	 */
	public Image getItemImage(ElementTypeEntry adapter) {
		IElementType elementType = adapter.getElementType();
		if (elementType != null) {
			ImageDescriptor descriptor = StateMachineElementTypes
					.getImageDescriptor((IAdaptable) elementType);
			return ExtendedImageRegistry.getInstance().getImage(descriptor);
		}
		return null;
	}

	/**
	 * Initialize the preference store with the defaults.
	 */
	public static void initPreferenceDefaults(IPreferenceStore store) {

		// Called from DiagramPreferenceInitializer with the shared plugin store.
		AppearancePreferences.initDefaults(store, "StatemachineClientContext"); //$NON-NLS-1$
	}
}
