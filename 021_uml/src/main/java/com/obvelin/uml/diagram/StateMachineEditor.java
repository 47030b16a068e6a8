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

public class StateMachineEditor extends AbstractDiagramCreator implements
		EditModelListener2 {
	
	public StateMachineEditor(StateDiagramEditModel model, String name, IProject project,
			EditContext parent) {
		super(model, name, project, parent);
	}

	public StateMachineEditor(StateDiagramEditModel model, StateMachine element, IProject project,
			EditContext parent) {
		super(model, element, project, parent);
	}
	/**
	 * Creates a diagram for a selected java element and opens it.
	 * 
	 * @param je
	 *            the selected java element
	 */
	public static void importJavaElement(IJavaElement je) {
		// The lookup result is cast directly and sits outside the try block, so failures here are
		// not swallowed.
		DiagramFileCreator ac = (DiagramFileCreator) ElementRegistry.lookup("uml2-1.0", "d").getInstance();
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		IFile file = null;
		// The dialog is closed whether or not creation fails.
		try {
			pmd.open();
			IProgressMonitor pm = pmd.getProgressMonitor();
			pm.beginTask(Messages.format(634, JavaModelHelper.getElementName(je)),
					3); 
			file = ac.createDiagramFile(je, pm, null, DiagramStyles.createOptions());
		} catch (Exception e) {
			// failures are reported and no editor is opened
			PluginLog.logException(e);
			return;
		} finally {
			pmd.close();
		}
		// Only reached when creation did not throw.
		FileResourceUtil.openEditor(file);
	}
}
