/*
 * Label compartment model that renames itself through an input dialog. The dialog accepts any
 * text.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;

public class LabelObjectEditModelImpl extends AbstractCompartmentPart implements
		LabelObjectEditModel {

	/**
	 * Returns null for every input, which InputDialog treats as valid, so any text, including
	 * empty text, can be confirmed.
	 */
	public static final IInputValidator NO_VALIDATOR = new IInputValidator() {
		public String isValid(String newText) {
			return null;
		}
	};

	/**
	 * The model argument is not read. The dialog starts from getLabelName. The new name is stored
	 * only on OK, and the method then returns true; on cancel it returns false.
	 */
	public boolean promptForName(GraphicalEditModel model) {
		InputDialog dialog = new InputDialog(
				UMLPlugin.getActiveShell(), Messages
						.getMessage(1043), Messages.getMessage(1044),
				getLabelName(), NO_VALIDATOR);
		if (dialog.open() == IDialogConstants.OK_ID) {
			setLabelName(dialog.getValue());
			return true;
		}
		return false;
	}

	/**
	 * The container is cast to GraphicalEditModel, so a container of any other type causes a
	 * ClassCastException.
	 */
	public void editContainerName() {
		promptForName((GraphicalEditModel) eContainer());
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.LABEL_OBJECT_EDIT_MODEL;
	}

}
