package com.obvelin.uml.database;

import com.obvelin.uml.diagram.CommandResult;
import com.obvelin.uml.diagram.CreateNodeCommand;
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
		if (!(parentModel instanceof DatabaseDiagramEditModel)) {
			// Nodes are only created directly in a database diagram
			return false;
		}
		return super.canExecute();
	}

	public void redo() {
		// A table is recreated before the superclass redo runs.
		if (newModel instanceof TableEditModel) {
			TableEditModel table = (TableEditModel) newModel;
			table.save((IProgressMonitor) null);
		}
		super.redo();
	}

	/**
	 * Tables and foreign keys are validated and deleted before the superclass undo. If validation
	 * fails, undo returns early, the superclass undo is skipped and the element stays.
	 */
	public void undo() {
		if (newModel instanceof TableEditModel) {
			TableEditModel table = (TableEditModel) newModel;
			CommandResult result = table
					.execute((IProgressMonitor) null);
			if (!result.evaluate()) {
				return;
			}
			table.runCommand(result, null);
			table
					.load((IProgressMonitor) null);
		} else if (newModel instanceof ForeignKeyEditModel) {
			ForeignKeyEditModel fk = (ForeignKeyEditModel) newModel;
			CommandResult result = fk
					.execute((IProgressMonitor) null);
			if (!result.evaluate()) {
				return;
			}
			fk.runCommand(result, null);
			fk
					.load((IProgressMonitor) null);
		}
		super.undo();
	}

	public void addModelToDiagram() {
		super.addModelToDiagram();
		// After the superclass refresh, a newly created table is updated and laid out again.
		if (newModel instanceof TableEditModel) {
			TableEditModel table = (TableEditModel) newModel;
			table.layoutChildren();
			table.updateLayout();
		}
	}

}
