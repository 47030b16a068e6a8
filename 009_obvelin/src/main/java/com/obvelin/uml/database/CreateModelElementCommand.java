package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Command for creating nodes that are specifically used in database diagrams
 * and database models.
 * 
 */
public class CreateModelElementCommand extends CreateNodeCommand {

	/**
	 * Constructs a command for creating a new model element
	 * 
	 * @param request
	 *            the request
	 * @param holder
	 *            the parent edit model
	 */
	public CreateModelElementCommand(CreateRequest request,
			GraphicalEditModel holder) {
		super(request, holder);
	}

	/**
	 * Refuses any parent other than a DatabaseDiagramEditModel before asking the superclass.
	 */
	public boolean canExecute() {
		if (!(parent instanceof DatabaseDiagramEditModel)) {
			// Nodes are only created directly in a database diagram
			return false;
		}
		return super.canExecute();
	}

	public void redo() {
		// A table is recreated before the superclass redo runs.
		if (child instanceof TableEditModel) {
			TableEditModel table = (TableEditModel) child;
			table.recreate((IProgressMonitor) null);
		}
		super.redo();
	}

	/**
	 * Tables and foreign keys are validated and deleted before the superclass undo. If validation
	 * fails, undo returns early, the superclass undo is skipped and the element stays.
	 */
	public void undo() {
		if (child instanceof TableEditModel) {
			TableEditModel table = (TableEditModel) child;
			ValidationResult result = table
					.validateDelete((IProgressMonitor) null);
			if (!result.isValid()) {
				return;
			}
			table.prepareDelete(result, null);
			table
					.delete((IProgressMonitor) null);
		} else if (child instanceof ForeignKeyEditModel) {
			ForeignKeyEditModel fk = (ForeignKeyEditModel) child;
			ValidationResult result = fk
					.validateDelete((IProgressMonitor) null);
			if (!result.isValid()) {
				return;
			}
			fk.prepareDelete(result, null);
			fk
					.delete((IProgressMonitor) null);
		}
		super.undo();
	}

	protected void refreshAfterExecute() {
		super.refreshAfterExecute();
		// After the superclass refresh, a newly created table is updated and laid out again.
		if (child instanceof TableEditModel) {
			TableEditModel table = (TableEditModel) child;
			table.update();
			table.refreshLayout();
		}
	}

}
