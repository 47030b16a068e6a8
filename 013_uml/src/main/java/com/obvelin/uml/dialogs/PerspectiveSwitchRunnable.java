/*
 * Runnable for the new-diagram wizard that may switch the active page to the perspective
 * registered under ClassDiagramNewWizard.PERSPECTIVE_ID. The switch happens only when
 * shouldSwitchPerspective approves, either from a remembered choice or from a yes/no dialog.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.emf.ClassDiagramNewWizard;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * 
 * A new Runnable
 * to switch to eEMF perspectives.
 *
 */
public class PerspectiveSwitchRunnable implements Runnable {

	final ClassDiagramNewWizard wizard;
	
	public PerspectiveSwitchRunnable(ClassDiagramNewWizard classDiagramNewWizard) {
		wizard = classDiagramNewWizard;
	}

	/**
	 * Switch to eEMF perspective if the user agrees or has chosen so before.
	 */
	public void run() {
		if (shouldSwitchPerspective()){
			ClassDiagramNewWizard.getWorkbench(wizard).getActiveWorkbenchWindow().getActivePage()
			.setPerspective(ClassDiagramNewWizard.getWorkbench(wizard).getPerspectiveRegistry()
					.findPerspectiveWithId(ClassDiagramNewWizard.PERSPECTIVE_ID));
		}
	}
	
	private boolean shouldSwitchPerspective(){
		IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
		// A remembered value skips the dialog: "always" switches, and any other non-empty value
		// means no switch.
		String decision = store.getString("eemf.perspective.switch.remember");
		if( !decision.equals("")){
			if( "always".equals(decision))
				return true;
			else
				return false;
		}
		boolean defaultValue = PerspectiveHelper.getToggleDefault();
		String title = Messages.Open_eEMF_Perspective;
		String message = Messages.Swicth_to_eemf_perspective + "\n\n" + 
		 	Messages.Eemf_Perspective_description + "\n\n" + Messages.Open_confirm_message;
		// Passing the store and key lets the dialog save "always" or "never" under that key when
		// the toggle is checked, and the check above reads that value next time.
		MessageDialogWithToggle dialogWithToggle = MessageDialogWithToggle.openYesNoQuestion(
				UMLPlugin.getShell(),title, message, null, 
				defaultValue, store, "eemf.perspective.switch.remember");
		int code = dialogWithToggle.getReturnCode();
		// The separate automatic-show preference is written only when the user asks to remember
		// the answer.
		if( dialogWithToggle.getToggleState()){
			if( code == IDialogConstants.YES_ID)
				store.setValue("eemf.show.perspective.automatically", true);
			else
				store.setValue("eemf.show.perspective.automatically", false);
		}
		// Only Yes switches; No or closing the dialog does not.
		if( code == IDialogConstants.YES_ID)		
			return true;
		else return false;
		
	}

}
