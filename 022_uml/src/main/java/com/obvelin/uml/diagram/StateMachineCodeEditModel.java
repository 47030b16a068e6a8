/*
 * Edit part for a state machine in a state diagram that also offers a static action to generate a
 * state diagram file for a Java element. The action runs behind a progress dialog and opens the
 * resulting file in an editor afterwards.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.uml2.uml.StateMachine;

public class StateMachineCodeEditModel extends ModelDiagramEditPart implements
		ModelExtension2 {

	public StateMachineCodeEditModel(StateDiagramEditModel parent,
			String elementId, IProject project, EditContext context) {
		super(parent, elementId, project, context);
	}

	public StateMachineCodeEditModel(StateDiagramEditModel parent,
			StateMachine element, IProject project, EditContext context) {
		super(parent, element, project, context);
	}

	public static void generateCode(IJavaElement element) {
		// Finds the editor registered under these two ids. Its edit-model factory must be a
		// ClassDiagramCreator, otherwise the cast throws.
		ClassDiagramCreator diagramCreator = (ClassDiagramCreator) EditorRegistry
				.findEditor("uml2-1.0", "d").getEditModelFactory();

		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		IFile diagram = null;
		try {
			// The dialog is opened before its monitor is taken, so progress appears while the file
			// is created.
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			// The task is declared with 3 work units, and the message names the element.
			monitor.beginTask(Messages.getFormattedMessage(634,
					JavaModelHelper.getElementName(element)), 3);
			diagram = diagramCreator.createStateDiagramFile(element, monitor, null,
					OptionsFactory2.newStateOptions());
		} catch (Exception e) {
			PluginLog.logException(e);
		} finally {
			// Closing in finally ensures the dialog is closed on failure as well.
			dialog.close();
		}
		// Runs after the dialog has closed. The diagram is still null if creation failed.
		FileResourceUtil.openEditor(diagram);

	}

}
