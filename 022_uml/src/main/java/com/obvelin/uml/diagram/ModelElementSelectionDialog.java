package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * A <code>ModelElementSelectionDialog</code> offers a list of the model
 * elements within the given EditModel.
 */
public class ModelElementSelectionDialog extends ElementListSelectionDialog {

	/**
	 * Creates a new ModelElementSelectionDialog
	 * 
	 * @param parent - the parent shell
	 * @param model - the active model
	 */
	public ModelElementSelectionDialog(Shell parent, GraphicalEditModel model) {

		super(parent, new ElementLabelProvider2());

		// config dialog
		setIgnoreCase(false);
		// Filtering is case-sensitive, as set just above.
		setTitle(Messages.getMessage(398));
		setMessage(Messages.getMessage(399));
		// Shown when the model yields no elements.
		setEmptyListMessage(Messages.getMessage(400));
		
		// content
		populateElements(model);
	}
	
	/**
	 * Collects the model elements in the given <code>GraphicalEditModel</code>
	 * and hands them to the dialog.
	 * 
	 * @param model - the active edit model
	 */
	private void populateElements(GraphicalEditModel model) {
		
		// Filled once at construction, so later model changes are not shown.
		setElements(ResourceUtil.getElements(model));
	}	
}
