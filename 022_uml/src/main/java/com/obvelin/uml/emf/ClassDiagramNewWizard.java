/*
 * A wizard that creates a class diagram file and may then offer to switch to the perspective whose
 * id is held in perspectiveId. performFinish returns false at once if the page fails. Otherwise,
 * when the active perspective differs, it queues a runnable on the display thread. That runnable
 * decides from a remembered answer, or from a yes/no dialog with a toggle, whether to switch. The
 * static getWorkbench accessor gives the runnable the stored workbench.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.diagram.ClassDiagramPreferences;
import com.obvelin.uml.diagram.EmfClassDiagramWizard;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The EMF type New Class Diagram Wizard Class.
 */
public class ClassDiagramNewWizard extends Wizard implements INewWizard {
	private EmfClassDiagramWizard page = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;
	public static String perspectiveId = "com.obvelin.eemf.EMFPerspective";

	/**
	 * Constructor.
	 */
	public ClassDiagramNewWizard() {
		super();
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		page = new EmfClassDiagramWizard(workbench, selection);
		addPage(page);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getMessage(928));
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		final boolean result = page.createFileAndReveal();
		if (!result) {
			return false;
		}
		try {
			// An exception while reading the active window, page or perspective is caught and
			// printed below. File creation has already succeeded, so finish still returns true.
			final String id = workbench.getActiveWorkbenchWindow().getActivePage().getPerspective().getId();
			if (!id.equals(perspectiveId)) {
				// asyncExec runs the runnable later on the UI thread, after performFinish has
				// returned. The question therefore appears once the wizard is done.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						if(shouldSwitchPerspective()) {
							getWorkbench(ClassDiagramNewWizard.this).getActiveWorkbenchWindow().getActivePage().setPerspective(getWorkbench(ClassDiagramNewWizard.this).getPerspectiveRegistry().findPerspectiveWithId(perspectiveId));
						}
					}
					private boolean shouldSwitchPerspective() {
						IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
						String value = preferenceStore.getString("eemf.perspective.switch.remember");
						// When an answer has been remembered under this key, the dialog is
						// skipped. "always" means switch, and any other stored value means stay.
						if(!value.equals("")) {
							return "always".equals(value);
						}
						boolean showEeMFPerspective = ClassDiagramPreferences.isShowPerspectiveAutomatically();
						String message = ClassDiagramMessages.Swicth_to_eemf_perspective + "\n" + "\n" + ClassDiagramMessages.Eemf_Perspective_description + "\n" + "\n" + ClassDiagramMessages.Open_confirm_message;
						// Because the store and key are passed in, MessageDialogWithToggle saves
						// the answer under that key when the toggle is checked. This is how the
						// "always" value read above gets there. The toggle starts from the
						// automatic-switch preference.
						MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoQuestion(UMLPlugin.getActiveShell(), ClassDiagramMessages.Open_eEMF_Perspective, message, null, showEeMFPerspective, preferenceStore, "eemf.perspective.switch.remember");
						int returnCode = dialog.getReturnCode();
						// Only a checked toggle updates the automatic-switch preference. A yes
						// answer stores true, and any other return code stores false.
						if(dialog.getToggleState()) {
							if(returnCode == IDialogConstants.YES_ID) {
								preferenceStore.setValue("eemf.show.perspective.automatically", true);
							} else {
								preferenceStore.setValue("eemf.show.perspective.automatically", false);
							}							
						}
						// Only a yes answer switches the perspective. A no answer or a closed
						// dialog leaves it unchanged.
						if(returnCode == IDialogConstants.YES_ID) {
							return true;
						}
						return false;
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns the workbench field of the given wizard, which init set. It is null before init
	 * runs.
	 */
	public static IWorkbench getWorkbench(ClassDiagramNewWizard wizard){
		return wizard.workbench;
	}
}
