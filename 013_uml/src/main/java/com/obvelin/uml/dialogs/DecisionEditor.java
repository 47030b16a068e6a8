package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Pseudostate;

/**
 * Editor for <code>DecisionEditModel</code>.
 */
public class DecisionEditor extends PseudostateEditor {

	/**
	 * Creates an instance of <code>DecisionEditor</code>.
	 * @param model an <code>DecisionEditModel</code>
	 * @param name a <code>String</code>.
	 * @param elementType a <code>EditContext</code>.
	 */
	public DecisionEditor(DecisionEditModel model, String name,
			IProject project, EditContext elementType) {
		// Delegates to PseudostateEditor to create the decision by name.
		super(model, name, project, elementType);
	}

	/**
	 * Creates an instance of <code>DecisionEditor</code>.
	 * @param model an <code>DecisionEditModel</code>
	 * @param element a <code>Pseudostate</code> 
	 * @param elementType a <code>EditContext</code>.
	 */
	public DecisionEditor(DecisionEditModel model, Pseudostate element, 
			IProject project, EditContext elementType) {
		super(model, element, project, elementType);
	}

	/**
	 * @see ModelEditor#editElement()
	 */
	@Override
	public void editElement() {}

}
