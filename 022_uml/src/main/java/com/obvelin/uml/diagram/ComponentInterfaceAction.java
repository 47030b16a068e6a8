/*
 * Edit part for a component interface that lets the user edit the interface's icon path in a text
 * input dialog. Both clearState and accepts open the same dialog, with different title and message
 * texts, and write the confirmed text back to this part's edit model before refreshing it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class ComponentInterfaceAction extends NodeEditPartBase implements ElementHandle {

	public ComponentInterfaceAction(ComponentInterfaceEditModel item, String elementId, IProject project, EditContext context) {
		super(item, elementId, project, context);
	}

	public ComponentInterfaceAction(ComponentInterfaceEditModel item, ENamedElement element, IProject project, EditContext context) {
		super(item, element, project, context);
	}

	/**
	 * Element name
	 */
	public String getElementName() {
		ENamedElement element = (ENamedElement) getElement();
		if (element == null)
			return "";
		return element.getName();
	}

	@Override
	public void clearState() {
		// Reopens the icon-path dialog in edit mode; whether the user confirms or cancels is
		// ignored here.
		openInterfaceDialog((EObject) getEditModel().getSourceObject(), false);
	}

	@Override
	public boolean accepts(GraphicalEditModel model) {
		// Acceptance depends on the user confirming the dialog, so cancelling rejects the model.
		// The owner must be a SchemaEditModel, otherwise the cast throws. The icon path is stored
		// on this part's own edit model, not on the model passed in.
		return openInterfaceDialog((EObject) ((SchemaEditModel) model.getOwner()).getSourceObject(), true);
	}

	/**
	 * Opens the input dialog and stores the entered icon path.
	 * 
	 * @param addLollipop
	 *          selects the dialog texts
	 * @return true if the dialog was confirmed
	 */
	private boolean openInterfaceDialog(EObject object, boolean addLollipop) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title;
		String message;
		String message2;
		String labelName = null;
		String labelPath = null;
		String textPath = null;
		if (addLollipop) {
			title = Messages.getMessage(793);
			message = Messages.getMessage(794);
			message2 = Messages.getMessage(889);
		} else {
			title = Messages.getMessage(809);
			message = Messages.getMessage(810);
			message2 = Messages.getMessage(885);
		}
		String iconPath = Messages.getMessage(811);

		// True when the edit model is writable. The value is handed to the dialog as its last
		// constructor argument.
		boolean initValueNull = !getEditModel().isReadOnly();
		TextInputDialog dialog = new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell(), title, message, iconPath, initValueNull);
		ComponentInterfaceEditModel model = (ComponentInterfaceEditModel) getEditModel();
		// Prefills the dialog with the current icon path so confirming without edits keeps it
		// unchanged.
		dialog.setText(model.getIconPath());
		int result = dialog.open();
		// Only OK stores the text and refreshes the model. Any other return code leaves the model
		// untouched and yields false.
		if (result == Window.OK) {
			model.setIconPath(dialog.getText());
			getEditModel().refresh();
			return true;
		}
		return false;
	}
}
