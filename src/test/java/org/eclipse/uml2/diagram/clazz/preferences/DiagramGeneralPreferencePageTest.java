/*
 * Checks that the class diagram's general preference page opens in the workbench preference dialog
 * on the diagram plug-in's own store, and that the store's default package indication is
 * INDICATION_NONE.
 */
package org.eclipse.uml2.diagram.clazz.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.edit.PackageIndicationValues;

@RunWith(InHost.class)
public class DiagramGeneralPreferencePageTest {

	/**
	 * The class diagram's general page opens from the preferences on the diagram plug-in's store, whose
	 * package indication the registered initializer defaults to none.
	 */
	@Test
	public void generalPageOpensOnTheStoreTheInitializerFilled() {
		// The page is found by its registered id; the null filter shows every page and no data is
		// passed to it.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(),
				"org.eclipse.uml2.diagram.clazz.preferences.DiagramGeneralPreferencePage", null, null);
		// Without this, open would run a modal loop and the test would not go on until the dialog
		// closed.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			Object page = dialog.getSelectedPage();
			assertTrue(page instanceof DiagramGeneralPreferencePage);
			// Compared with == so the page must hold the same store object, not just an equal one.
			assertTrue(((DiagramGeneralPreferencePage) page).getPreferenceStore() == UMLDiagramEditorPlugin
					.getInstance().getPreferenceStore());
			// getDefaultString reads the default layer, so a value the user set does not change
			// the result.
			assertEquals(PackageIndicationValues.INDICATION_NONE, UMLDiagramEditorPlugin.getInstance()
					.getPreferenceStore().getDefaultString("class.diagram.package.indications"));
		} finally {
			// Closed in finally so a failed assertion does not leave the dialog open for later
			// tests.
			dialog.close();
		}
	}
}
