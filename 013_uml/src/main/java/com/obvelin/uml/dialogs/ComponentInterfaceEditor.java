/*
 * Names a component interface through a single-line text dialog. Creating and editing both run
 * runInterfaceDialog, which picks creation or edit wording and shows the current name. On OK it
 * stores the entered text as the model's name and refreshes the model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Editor for <code>ComponentInterfaceEditModel</code>.
 */
public class ComponentInterfaceEditor extends ModelEditor 
		implements InterfaceFacet {

	/**
	 * Creates an instance of <code>ComponentInterfaceEditor</code>.
	 * @param target an <code>ComponentInterfaceEditModel</code>
	 * @param name a <code>String</code>.
	 * @param elementType a <code>EditContext</code>.
	 */
	public ComponentInterfaceEditor(ComponentInterfaceEditModel target, String name,
			IProject project, EditContext elementType) {
		super(target, name, project, elementType);
	}

	/**
	 * Creates an instance of <code>ComponentInterfaceEditor</code>.
	 * @param target an <code>ComponentInterfaceEditModel</code>
	 * @param element a <code>NamedElement</code> 
	 * @param elementType a <code>EditContext</code>.
	 */
	public ComponentInterfaceEditor(ComponentInterfaceEditModel target, 
			NamedElement element, IProject project, EditContext elementType) {
		super(target, element, project, elementType);
	}

	/**
	 * @see ModelEditor#openCreateDialog(GraphicalEditModel)
	 */
	@Override
	public boolean openCreateDialog(GraphicalEditModel diagram) {
		return runInterfaceDialog(true);
	}
	
	public boolean runInterfaceDialog(boolean isNew) {
		ComponentInterfaceEditModel target = (ComponentInterfaceEditModel) getEditModel();
		IWorkbench	workbench = UMLPlugin.getDefault().getWorkbench();
		
		String title = null;
		String label = null;
		String errorMsg = null;
		// Title, label and error text come from different message keys for creation and for
		// editing.
		if (isNew) {
			title = Messages.getString(793);
			label = Messages.getString(794);
			errorMsg =  Messages.getString(889);
		}
		else {
			title = Messages.getString(809);
			label = Messages.getString(810);
			errorMsg =  Messages.getString(885);			
		}
		// The text field is editable only when the edit model is not read-only.
		TextInputDialog dialog = new TextInputDialog(
				workbench.getActiveWorkbenchWindow().getShell(),
				title, 
				label,
				Messages.getString(811),
				!getEditModel().isReadOnly());
		dialog.setText2(target.getName());
		// Cancel leaves the name unchanged and returns false.
		if (dialog.open() == Window.OK) {
			target.setName(dialog.getText());
			getEditModel().refresh();
			return true;
		}
		return false;
	}

	/**
	 * @see ModelEditor#editElement()
	 */
	@Override
	public void editElement() {
		// The OK or cancel result is dropped here; on OK the dialog run has already refreshed the
		// model.
		runInterfaceDialog(false);
	}

}
