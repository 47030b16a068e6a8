package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

/**
 * Editor for <code>BoundaryEditModel</code>.
 */
public class BoundaryEditor extends ClassifierEditor {

	/**
	 * Creates an instance of <code>BoundaryEditor</code>.
	 * 
	 * @param model
	 *            an <code>BoundaryEditModel</code>
	 * @param name
	 *            a <code>String</code>
	 * @param elemType
	 *            a <code>EditContext</code>
	 */
	public BoundaryEditor(BoundaryEditModel model, String name,
			IProject project, EditContext elemType) {
		super(model, name, project, elemType);
	}

	/**
	 * Creates an instance of <code>BoundaryEditor</code>.
	 * 
	 * @param model
	 *            an <code>BoundaryEditModel</code>
	 * @param element
	 *            an <code>Classifier</code>
	 * @param elemType
	 *            a <code>EditContext</code>
	 */
	public BoundaryEditor(BoundaryEditModel model, Classifier element,
			IProject project, EditContext elemType) {
		super(model, element, project, elemType);
	}

	/**
	 * @see ClassifierEditor#getHeaderText(boolean)
	 */
	@Override
	protected String getHeaderText(boolean edit) {
		// Create and edit use different header strings; edit is true when an existing element is
		// changed.
		if (edit) {
			return Messages.getString(1108);
		} else {
			return Messages.getString(1119);
		}
	}

	/**
	 * @see ClassifierEditor#getFooterText(boolean)
	 */
	@Override
	protected String getFooterText(boolean edit) {
		// Footer strings are chosen the same way as the header.
		if (edit) {
			return Messages.getString(1107);
		} else {
			return Messages.getString(1118);
		}
	}
}
