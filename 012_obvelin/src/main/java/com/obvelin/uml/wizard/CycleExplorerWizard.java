/*
 * Wizard that shows one options page, then runs the cycle analysis and presents its result.
 * generateCycles builds a cycle model and runs it through the inherited cycle operation. It then
 * either warns that no cycles were found, or offers to switch to the cycle perspective and
 * refreshes the inherited explorer view. Before asking about the switch, the prompt checks for an
 * answer remembered in the plugin preference store.
 */
package com.obvelin.uml.wizard;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.diagram.EdependPreferences;
import com.obvelin.uml.dialogs.CycleDataRunnable;
import com.obvelin.uml.dialogs.CycleDataWizard;
import com.obvelin.uml.dialogs.CycleTypeWizardPage;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public class CycleExplorerWizard extends CycleDataWizard {

	public CycleExplorerWizard(IJavaElement root, CycleType type) {
		super(type);
		setJavaElement(root);
	}

	/**
	 * Add all pages to this wizard.
	 */
	public void addPages() {
	    // The wizard's only page, kept in the inherited optionsPage field.
	    optionsPage = new CycleTypeWizardPage(getCycleType());
		addPage(optionsPage);
	}

	/**
	 * Runs the cycle analysis and shows its result.
	 */
	public boolean generateCycles() {
		final CycleDataRunnable runner = new CycleDataRunnable(createCycleModel(),explorerView);
		if(! runCycleOperation(runner)) {
		    return false;
		}
		if(runner.isEmpty()) {
			MessageDialog dialog= new MessageDialog(
					UMLPlugin.getActiveShell(), 
					ClassDiagramMessages.NewCycleDataWizard_Msg_new_cycle_dialog, 
					null,
					ClassDiagramMessages.NewCycleDataWizard_Msg_no_cycles_found, 
					MessageDialog.WARNING, 
					new String[]{IDialogConstants.OK_LABEL},
					0);
			dialog.open();
			// Return code 0 is the index of the single OK button, so only closing with OK yields
			// true; closing the dialog any other way yields false.
			if (dialog.getReturnCode() == 0)
				return true;
			return false;
		}
		openPerspectiveIfNeeded();	
		// After the optional perspective switch, the wizard's result is whatever the explorer
		// view's refresh reports.
		return explorerView.refresh(true);
	}
	private static void openPerspectiveIfNeeded() {
		if(askSwitchPerspective())
			switchPerspective();
	}
	/**
	 * @return <code>true</code> if user agree
	 */
	private static boolean askSwitchPerspective() {
		IPreferenceStore store= UMLPlugin.getDefault().getPreferenceStore();
		
		String result= store.getString("edepend.perspective.switch.remember");
		// A non-empty stored answer skips the dialog: only the value "always" means switch, and
		// any other stored value means stay.
		if(!result.equals("")) {
			return "always".equals(result);
		}
		boolean byDefault= EdependPreferences.isPerspectiveShownAutomatically();
		
		String message= ClassDiagramMessages.Swicth_to_edepend_perspective+"\n"+"\n"+ClassDiagramMessages.Edepend_Perspective_description+"\n"+"\n"+ClassDiagramMessages.Open_confirm_message;
		// Given the store and key, the JFace toggle dialog saves the answer under that key when
		// the toggle is checked, which the check above reads next time; byDefault sets the
		// toggle's initial state.
		MessageDialogWithToggle dialog= 
			MessageDialogWithToggle.openYesNoQuestion(
					UMLPlugin.getActiveShell(), 
					ClassDiagramMessages.Open_eDepend_Perspective, 
					message,
					null,
					byDefault, 
					store, 
					"edepend.perspective.switch.remember"
		);		
		int returnCode= dialog.getReturnCode();	
		
		// A remembered choice also sets the automatic-display preference to match the yes or no
		// answer.
		if(dialog.getToggleState()) {
			if(returnCode== IDialogConstants.YES_ID) {
				store.setValue("edepend.show.perspective.automatically", true);
			}
			else {
				store.setValue("edepend.show.perspective.automatically", false);
			}
		}
		return returnCode == IDialogConstants.YES_ID;			
	}
	
	private static void switchPerspective() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchPage page=	workbench.getActiveWorkbenchWindow().getActivePage();
		IPerspectiveDescriptor perspective= page.getPerspective();		
		String perspectiveId = perspective.getId();	
		// No switch happens when the cycle perspective is already active.
		if(! CycleExplorerDialog.PERSPECTIVE_ID.equals(perspectiveId)) {
			try {
				workbench.showPerspective(
						CycleExplorerDialog.PERSPECTIVE_ID,
						workbench.getActiveWorkbenchWindow());
			} catch (WorkbenchException e) {
			}
		}
	}
}
