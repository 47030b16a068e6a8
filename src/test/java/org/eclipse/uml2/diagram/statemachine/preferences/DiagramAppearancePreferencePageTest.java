/*
 * Checks that the state machine appearance preference page opens in the workbench preference
 * dialog on the diagram plug-in's store, and that the store's default fill color for notes is
 * already set.
 */
package org.eclipse.uml2.diagram.statemachine.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.uml2.diagram.statemachine.part.UMLDiagramEditorPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class DiagramAppearancePreferencePageTest {

	/**
	 * The state machine appearance page opens from the preferences on the diagram plug-in's store, which the
	 * registered initializer has given the appearance defaults.
	 */
	@Test
	public void appearancePageOpensOnTheStoreTheInitializerFilled() {
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(),
				"org.eclipse.uml2.diagram.statemachine.preferences.DiagramAppearancePreferencePage", null, null);
		// Non-blocking, so open returns and the page can be inspected while the dialog is shown.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			Object page = dialog.getSelectedPage();
			assertTrue(page instanceof DiagramAppearancePreferencePage);
			// Identity check: the page must be bound to the plug-in's own store object.
			assertTrue(((DiagramAppearancePreferencePage) page).getPreferenceStore() == UMLDiagramEditorPlugin
					.getInstance().getPreferenceStore());
			// PreferenceConverter parses the stored default string into an RGB, which must equal
			// (0xFF, 0xFF, 0xCB); only the default layer is read, not the current value.
			assertEquals(new RGB(0xFF, 0xFF, 0xCB), PreferenceConverter.getDefaultColor(UMLDiagramEditorPlugin
					.getInstance().getPreferenceStore(), "Note-Appearance.fillColor"));
		} finally {
			// The dialog is closed even when an assertion fails.
			dialog.close();
		}
	}
}
