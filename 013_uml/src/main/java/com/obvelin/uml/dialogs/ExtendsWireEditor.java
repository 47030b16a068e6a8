package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Extend;

/**
 * Editor for extend wires. Its name dialog also serves as the confirmation of the wire.
 */
public class ExtendsWireEditor extends WireEditorBase implements ExtendsHandler {

	/**
	 * ExtendsWireEditor constructor.
	 * @param editModel
	 * @param baseName
	 * @param javaProject
	 * @param modeType
	 */
	public ExtendsWireEditor(ExtendsEditModel editModel, String baseName,
			IProject javaProject, EditContext modeType) {
		super(editModel, baseName, javaProject, modeType);
	}

	/**
	 * ExtendsWireEditor constructor.
	 * @param editModel
	 * @param element
	 * @param javaProject
	 * @param modeType
	 */
	public ExtendsWireEditor(ExtendsEditModel editModel, Extend element,
			IProject javaProject, EditContext modeType) {
		super(editModel, element, javaProject, modeType);
	}

	/**
	 * 
	 * @param clientModel
	 * @return <code>true</code> if it is successful. Otherwise, return <code>false</code>.
	 */
	@Override
	public boolean isApplicable(GraphicalEditModel clientModel) {
		ExtendsEditModel editModel = (ExtendsEditModel) this.editModel;
		// Confirm if the connection is valid
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// Once confirmed, a later check with a client model passes without showing the dialog.
		// With a null client the dialog always opens.
		if (clientModel != null && editModel.getState().equals(EditModelState.CONFIRMED)) {
			return true;
		}
		// The second argument tells the dialog whether a client model was given.
		NameEditDialog dialog = new NameEditDialog(workbench
				.getActiveWorkbenchWindow().getShell(), clientModel != null);
		dialog.setEditModel(editModel);

		if (dialog.open() == Window.OK) {
			editModel.setState(EditModelState.CONFIRMED);
			return true;
		}
		return false;
	}

	/**
	 * Opens the dialog without a client model and commits the edit model when confirmed.
	 */
	@Override
	public void executeDefault() {
		ExtendsEditModel editModel = (ExtendsEditModel) this.editModel;
		// A null client always shows the dialog. The edit model is committed only when the user
		// presses OK.
		boolean preferClient = isApplicable((GraphicalEditModel) null);
		if (preferClient) {
			editModel.commit();
		}
	}

}
