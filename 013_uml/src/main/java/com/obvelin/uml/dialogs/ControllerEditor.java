package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

/**
 * Editor for <code>ControllerEditModel</code>.
 */
public class ControllerEditor extends ClassifierEditor {

	/**
	 * Creates an instance of <code>ControllerEditor</code>.
	 * 
	 * @param model
	 *            an <code>ControllerEditModel</code>
	 * @param name
	 *            a <code>String</code>
	 * @param elemType
	 *            a <code>EditContext</code>
	 */
	public ControllerEditor(ControllerEditModel model, String name,
			IProject project, EditContext elemType) {
		super(model, name, project, elemType);
	}

	/**
	 * Creates an instance of <code>ControllerEditor</code>.
	 * 
	 * @param model
	 *            an <code>ControllerEditModel</code>
	 * @param element
	 *            an <code>Classifier</code>
	 * @param elemType
	 *            a <code>EditContext</code>
	 */
	public ControllerEditor(ControllerEditModel model, Classifier element,
			IProject project, EditContext elemType) {
		super(model, element, project, elemType);
	}

	/**
	 * @see ClassifierEditor#getHeaderText(boolean)
	 */
	@Override
	protected String getHeaderText(boolean edit) {
		// Edit and create use different header strings.
		if (edit) {
			return Messages.getString(1110);
		} else {
			return Messages.getString(1117);
		}
	}

	/**
	 * @see ClassifierEditor#getFooterText(boolean)
	 */
	@Override
	protected String getFooterText(boolean edit) {
		// Footer strings are chosen the same way as the header.
		if (edit) {
			return Messages.getString(1109);
		} else {
			return Messages.getString(1116);
		}
	}

}
