/*
 * Single-page wizard that, on finish, runs a CycleFinder over the chosen Java element and the
 * inherited cycle model. A failed run keeps the wizard open. An empty result shows a warning
 * instead. Otherwise it may switch to the cycle explorer perspective and returns the result of
 * refreshing the model. Whether to switch comes from a stored preference or from a yes/no dialog
 * with a remember toggle.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

class CycleExplorerWizard extends CycleWizard {

	public CycleExplorerWizard(IJavaElement jElement, CycleType type) {
		super(type);
		setJavaElement(jElement);
	}

	@Override
	public void addPages() {
		// The page is built for the wizard's cycle type and stored in the inherited selectionPage
		// field.
		selectionPage = new CycleWizardPage(getCycleType());
		addPage(selectionPage);
	}

	@Override
	protected boolean doFinish() {
		CycleFinder finder = new CycleFinder(getJavaElement(), cycleModel);
		// A failed search returns false, so the wizard stays open.
		if (!runFinder(finder)) {
			return false;
		}
		if (finder.isEmpty()) {
			MessageDialog dialog = new MessageDialog(UMLPlugin.getShell(),
					Messages.NewCycleDataWizard_Msg_new_cycle_dialog, null,
					Messages.NewCycleDataWizard_Msg_no_cycles_found,
					MessageDialog.WARNING,
					new String[] { IDialogConstants.OK_LABEL }, 0);
			dialog.open();
			// With no cycles found, finishing succeeds only when the single OK button, at index 0,
			// was pressed.
			return dialog.getReturnCode() == 0;
		}

		// The perspective switch comes before the refresh, and the refresh result decides whether
		// the wizard closes.
		switchPerspectiveIfNeeded();
		return cycleModel.refresh(true);
	}

	private static void switchPerspectiveIfNeeded() {
		if (shouldSwitchPerspective()) {
			showCycleExplorerPerspective();
		}
	}

	private static boolean shouldSwitchPerspective() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault()
				.getPreferenceStore();
		String remember = preferenceStore
				.getString("edepend.perspective.switch.remember");
		// Once a choice is stored under the key, the dialog is skipped; only "always" switches,
		// and any other stored value declines.
		if (!remember.equals("")) {
			return "always".equals(remember);
		}

		// The initial state of the remember checkbox comes from PerspectiveUtils.
		boolean toggleState = PerspectiveUtils.getDefaultToggleState();
		String msg = Messages.Swicth_to_edepend_perspective + "\n" + "\n"
				+ Messages.Edepend_Perspective_description + "\n" + "\n"
				+ Messages.Open_confirm_message;

		// Given the store and key, JFace records "always" or "never" under that key when the
		// toggle is checked, so the next call returns early.
		MessageDialogWithToggle toggle = MessageDialogWithToggle
				.openYesNoQuestion(UMLPlugin.getShell(),
						Messages.Open_eDepend_Perspective, msg, null,
						toggleState, preferenceStore,
						"edepend.perspective.switch.remember");
		int returnCode = toggle.getReturnCode();
		// When remembered, the automatic-show preference is set to match the answer, e.g. No with
		// the toggle checked stores false.
		if (toggle.getToggleState()) {
			if (returnCode == IDialogConstants.YES_ID) {
				preferenceStore.setValue(
						"edepend.show.perspective.automatically", true);
			} else {
				preferenceStore.setValue(
						"edepend.show.perspective.automatically", false);
			}
		}
		return returnCode == IDialogConstants.YES_ID;
	}

	private static void showCycleExplorerPerspective() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		// Shows the perspective only if it is not already active in the active window.
		if (!"com.obvelin.edepend.perspective".equals(workbench
				.getActiveWorkbenchWindow().getActivePage().getPerspective()
				.getId())) {
			try {
				workbench.showPerspective("com.obvelin.edepend.perspective",
						workbench.getActiveWorkbenchWindow());
			} catch (WorkbenchException e) {
				// A failure to open the perspective is dropped, and the refresh still runs.
				return;
			}
		}
	}

}
