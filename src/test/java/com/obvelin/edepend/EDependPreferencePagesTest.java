/*
 * Opens each listed preference page in the real Preferences dialog inside the host and checks that
 * Restore Defaults followed by OK puts the default back in the UML plugin's store. Before each
 * page opens, its key is set away from the default so that the restore shows up in the store. The
 * dialog does not block, and it is closed in finally, so a failed row leaves nothing open for the
 * next row.
 */
package com.obvelin.edepend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obvelin.host.InHost;
import com.obvelin.host.Widgets;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class EDependPreferencePagesTest {

	/**
	 * Each eDepend preference page, and the eEMF pages, opens in the Preferences dialog under
	 * its registered id, and Restore Defaults then OK writes the defaults back to the plugin store.
	 */
	@Test
	public void pagesOpenAndStoreTheirDefaults() {
		// Each row holds a page id and a preference key. Two-entry rows are boolean preferences; a
		// third entry is a string value to store before the page opens.
		String[][] pages = {
				{ "com.obvelin.edepend.DependPreferencesPage", "edepend.show.perspective.automatically" },
				{ "com.obvelin.edepend.ClassDiagramEditorPage", "UMLPreference.edepend.fillgradientcolor" },
				{ "com.obvelin.edepend.ClassDiagramElementPreferencePage",
						"UMLClassDiagramPreference.stereotypeProperties.edepend.class.show" },
				{ "com.obvelin.edepend.ClassDiagramDependencyPreferencePage",
						"UMLClassDiagramPreference.dependencyProperties.definition.attribute" },
				{ "com.obvelin.eemf.ClassDiagramWirePreferencePage",
						"UMLClassDiagramPreference.eemf.linkProperties.router.inheritance", "Manhattan" },
				{ "com.obvelin.eemf.EEmfPreferencesPage",
						"UMLClassDiagramPreference.eemf.linkProperties.router.association", "Manual" },
				{ "com.obvelin.eemf.ClassDiagramEditorPage", "color.class.diagram.back", "1,2,3" } };
		IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
		openAll(pages, store);
	}

	private static void openAll(String[][] pages, IPreferenceStore store) {
		for (int i = 0; i < pages.length; i++) {
			String key = pages[i][1];
			// For a boolean key the stored value is the opposite of the default, so it differs
			// from it. For example, a default of true stores "false".
			store.setValue(key, pages[i].length > 2 ? pages[i][2] : String.valueOf(!store.getDefaultBoolean(key)));
			PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), pages[i][0], null, null);
			// Without blocking, open() returns at once, so the test keeps running on the UI thread
			// and presses the buttons itself.
			dialog.setBlockOnOpen(false);
			dialog.open();
			try {
				// The selected page must be an instance of the class named by the row's id, which
				// ties each registered id to its page class.
				assertEquals(pages[i][0], dialog.getSelectedPage().getClass().getName());
				press(dialog.getShell(), JFaceResources.getString("defaults"));
				press(dialog.getShell(), JFaceResources.getString("ok"));
				// The key is the message, so a failure names the row whose page did not restore
				// its default.
				assertEquals(key, store.getDefaultString(key), store.getString(key));
			} finally {
				dialog.close();
			}
		}
	}

	/**
	 * Looks up the button with the given label and fires a Selection event on it, as a click
	 * would. The labels come from JFace's resource strings, so they match the dialog's own. A
	 * missing button fails with the label as the message.
	 */
	private static void press(Composite parent, String label) {
		Button button = Widgets.button(parent, label);
		assertNotNull(label, button);
		button.notifyListeners(SWT.Selection, null);
	}
}
