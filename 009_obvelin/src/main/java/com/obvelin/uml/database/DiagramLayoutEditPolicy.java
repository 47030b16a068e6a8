/*
 * Layout policy for schema containers. It turns add and create requests into commands on the
 * host's GraphicalEditModel, each carrying the target bounds and a localized label. It also picks
 * the policy for each child part by the child's kind.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.AbstractLayoutEditPolicy;
import com.obvelin.uml.diagram.NonResizablePolicy;
import com.obvelin.uml.dialogs.SelectionFeedbackEditPolicy;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class DiagramLayoutEditPolicy extends AbstractLayoutEditPolicy {
	public Command getAddCommand(EditPart paramEditPart, Object paramObject) {
		// The constraint must be a Rectangle; it becomes the bounds the moved part gets in the
		// host model.
		Rectangle localRectangle = (Rectangle) paramObject;
		AggregateEditCommand localAggregateEditCommand = new AggregateEditCommand();
		localAggregateEditCommand.setModel((GraphicalEditModel) getHost().getModel());
		localAggregateEditCommand.setLabel(Messages3.getString(246));
		localAggregateEditCommand.setBounds(localRectangle);
		localAggregateEditCommand.setEditPart((GraphicalEditPart) paramEditPart);
		return localAggregateEditCommand;
	}

	protected Command getCreateCommand(CreateRequest paramCreateRequest) {
		CreateModelElementCommand localCreateModelElementCommand = new CreateModelElementCommand(
				paramCreateRequest, (GraphicalEditModel) getHost().getModel());
		localCreateModelElementCommand
				.setBounds((Rectangle) getConstraintFor(paramCreateRequest));
		localCreateModelElementCommand.setLabel(Messages3.getString(247));
		return localCreateModelElementCommand;
	}

	@Override
	protected EditPolicy createChildEditPolicy(EditPart paramEditPart) {
		// Column rows of all four kinds get NonResizablePolicy, and index and key containers get
		// SelectionFeedbackEditPolicy. Anything else, such as a TableEditPart2 child, falls back
		// to the superclass choice. For example, a PrimaryKeyColumnEditPart child gets
		// NonResizablePolicy.
		if (((paramEditPart instanceof ColumnEditPart))
				|| ((paramEditPart instanceof IndexColumnEditPart))
				|| ((paramEditPart instanceof PrimaryKeyColumnEditPart))
				|| ((paramEditPart instanceof ForeignKeyColumnEditPart)))
			return new NonResizablePolicy();
		if (((paramEditPart instanceof IndexEditPart))
				|| ((paramEditPart instanceof PrimaryKeyEditPart))
				|| ((paramEditPart instanceof ForeignKeyEditPart)))
			return new SelectionFeedbackEditPolicy();
		return super.createChildEditPolicy(paramEditPart);
	}
}
