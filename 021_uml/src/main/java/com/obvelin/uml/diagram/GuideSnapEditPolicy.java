/*
 * A layout edit policy whose commands move, resize, add or create children and then chain
 * guide-attachment commands. Guide data comes from the SnapToGuides entries that GEF puts into a
 * request's extended data. createChangeConstraintCommand starts from a MoveResizeCommand. For each
 * edge being resized, it attaches the child to the guide under that edge, or else chains a
 * target-less SnapGuideCommand for a child already on a guide. Move and align requests always
 * chain one command for each orientation. getCreateCommand does the same for new elements, and
 * getCommand sets a label on the result by request type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.PartGuideMoveCommand;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.rulers.RulerProvider;

/**
 * An EditPolicy that uses the Coordinates of user defined guides in the editor
 * to constrain requests.
 */
public class GuideSnapEditPolicy  extends AbstractLayoutEditPolicy {

	/**
	 * Creates a command that sets the bounds of the given child.
	 */
	public Command getAddCommand(EditPart child, Object constraint) {
		// The constraint is expected to be a Rectangle giving the child's new bounds.
		Rectangle rectangle = (Rectangle) constraint;
		
		AbstractEditCommand command = new   AbstractEditCommand();
		// The command is given the host's model as the new parent, the bounds, and the added child
		// part.
		command.setModel((GraphicalEditModel) getHost().getModel());
		command.setLabel(Messages.get(246));
		command.setBounds(rectangle);
		command.setEditPart((GraphicalEditPart) child);
		return command;
	}

	/**
	 * This variant returns null; the request-aware overload below builds the move and resize
	 * commands.
	 */
	public Command createChangeConstraintCommand(EditPart child, Object constraint) {
		return null;
	}

	public Command createChangeConstraintCommand(ChangeBoundsRequest request, EditPart child,
			Object constraint) {
		MoveResizeCommand command = new MoveResizeCommand();
		GraphicalEditModel childEditModel = (GraphicalEditModel) child.getModel();
		// An alignment request yields no command for an InstanceEditModel that has an activation.
		if (request instanceof AlignmentRequest) {
			if (childEditModel instanceof InstanceEditModel
					&& ((InstanceEditModel) childEditModel).getActivation() != null) {
				return null;
			}
		}

		command.setPart((GraphicalEditPart) child);
		command.setBounds((Rectangle) constraint);
		Command cmd = command;

		// Any resize that touches the north or south edge is handled against horizontal guides.
		if ((request.getResizeDirection() & (PositionConstants.NORTH | PositionConstants.SOUTH)) != 0) {
			Integer guideLocation = (Integer) request.getExtendedData().get(
					"SnapToGuides.HorizontalGuide");
			if (guideLocation != null) {
				int alignment = ((Integer) request.getExtendedData().get(
						"SnapToGuides.HorizontalAttachment")).intValue();
				// A SnapGuideCommand is attached to the guide found at the reported position,
				// using the alignment that GEF recorded.
				SnapGuideCommand sc = new SnapGuideCommand(childEditModel, true);
				sc.setTarget(findGuide(guideLocation.intValue(), true), alignment);
				cmd = cmd.chain(sc);
			}
			else if (childEditModel.getHorizontalGuide() != null) {
				// getPositionFor gives the child's side on its guide, and a north resize negates
				// it. A value of 1 on a south-only resize, or -1 on a north resize, chains a
				// target-less SnapGuideCommand; any other value leaves the attachment alone.
				int side = childEditModel.getHorizontalGuide().getPositionFor(childEditModel);
				if ((request.getResizeDirection() & PositionConstants.NORTH) != 0) {
					side *= -1;
				}
				if (side == 1) {
					cmd = cmd.chain(new SnapGuideCommand(childEditModel, true));
				}
			}
		}
		// This mirrors the horizontal case for east and west resizes, using vertical guides and
		// negating for west.
		if ((request.getResizeDirection() & (PositionConstants.EAST | PositionConstants.WEST)) != 0) {
			Integer guideLocation = (Integer) request.getExtendedData().get(
					"SnapToGuides.VerticalGuide");
			if (guideLocation != null) {
				int alignment = ((Integer) request.getExtendedData().get(
						"SnapToGuides.VerticalAttachment")).intValue();
				SnapGuideCommand sc = new SnapGuideCommand(childEditModel, false);
				sc.setTarget(findGuide(guideLocation.intValue(), false), alignment);
				cmd = cmd.chain(sc);
			}
			else if (childEditModel.getVerticalGuide() != null) {
				int side = childEditModel.getVerticalGuide().getPositionFor(childEditModel);
				if ((request.getResizeDirection() & PositionConstants.WEST) != 0) {
					side *= -1;
				}
				if (side == 1) {
					cmd = cmd.chain(new SnapGuideCommand(childEditModel, false));
				}
			}
		}
		// Move and align always chain a SnapGuideCommand for both orientations; a target is set
		// only when a guide position was reported.
		if (request.getType().equals(REQ_MOVE_CHILDREN)
				|| request.getType().equals(REQ_ALIGN_CHILDREN)) {
			Integer guideLocation = (Integer) request.getExtendedData().get(
					"SnapToGuides.HorizontalGuide");
			SnapGuideCommand horizontalCommand = new SnapGuideCommand(childEditModel, true);
			if (guideLocation != null) {
				int alignment = ((Integer) request.getExtendedData().get(
						"SnapToGuides.HorizontalAttachment")).intValue();
				horizontalCommand.setTarget(findGuide(guideLocation.intValue(), true), alignment);
			}
			cmd = cmd.chain(horizontalCommand);

			guideLocation = (Integer) request.getExtendedData().get("SnapToGuides.VerticalGuide");
			SnapGuideCommand verticalCommand = new SnapGuideCommand(childEditModel, false);
			if (guideLocation != null) {
				int alignment = ((Integer) request.getExtendedData().get(
						"SnapToGuides.VerticalAttachment")).intValue();
				verticalCommand.setTarget(findGuide(guideLocation.intValue(), false), alignment);
			}
			cmd = cmd.chain(verticalCommand);
		}
		return cmd;
	}

	public Guide findGuide(int pos, boolean isHorizontal) {
		// A horizontal guide is looked up on the vertical ruler and a vertical guide on the
		// horizontal ruler.
		return (Guide) ((RulerProvider) getHost().getViewer().getProperty(
				isHorizontal ? RulerProvider.PROPERTY_VERTICAL_RULER
						: RulerProvider.PROPERTY_HORIZONTAL_RULER)).getGuideAt(pos);
	}

	/**
	 * @see org.eclipse.gef.EditPolicy#getCommand(Request)
	 */
	public Command getCommand(Request request) {
		// A null command from super stays null; only resize, align and move commands get a label
		// here.
		Command cmd = super.getCommand(request);
		if (cmd == null)
			return null;
		if (REQ_RESIZE_CHILDREN.equals(request.getType()))
			cmd.setLabel(Messages.get(50));
		if (REQ_ALIGN_CHILDREN.equals(request.getType()))
			cmd.setLabel(Messages.get(637));
		if (REQ_MOVE_CHILDREN.equals(request.getType()))
			cmd.setLabel(Messages.get(51));
		return cmd;
	}

	
	/**
	 * Returns null, so no dependant-delete command is produced.
	 */
	public Command getDeleteDependantCommand(Request request) {
		return null;
	}

	/**
	 * Checked in order, so the first matching edit part type picks the policy.
	 */
	public EditPolicy createChildEditPolicy(EditPart child) {
		if (child instanceof ClassifierEditPart2) {
			return new ClassifierSelectionEditPolicy();
		}
		if (child instanceof ModelEditPartBase) {
			return new SelectionFeedbackPolicy();
		}
		return super.createChildEditPolicy(child);
	}

	public Command getCreateCommand(CreateRequest request) {
		// The new object must be an AbstractCreationPolicy; a parent it refuses yields no command.
		AbstractCreationPolicy creator = (AbstractCreationPolicy) request.getNewObject();
		GraphicalEditModel parent = (GraphicalEditModel) getHost().getModel();
		if (!creator.canCreateIn(parent)) {
			return null;
		}
		// The SchemaFigure returned by the creator is itself the command; a non-selectable one is
		// returned without guide commands.
		SchemaFigure model = creator.createCommand(request, parent);
		model.setBounds((Rectangle) getConstraintFor(request));
		if (!model.isSelectable()) {
			return model;
		}
		Command cmd = model;
		// Guide positions from the request attach the new element through a PartGuideMoveCommand
		// for each orientation that reports one.
		Integer guideLocation = (Integer) request.getExtendedData().get(
				"SnapToGuides.HorizontalGuide");
		if (guideLocation != null) {
			int alignment = ((Integer) request.getExtendedData().get(
					"SnapToGuides.HorizontalAttachment")).intValue();
			PartGuideMoveCommand owned = new PartGuideMoveCommand(model, true);
			owned.setGuide(findGuide(guideLocation.intValue(), true), alignment);
			cmd = cmd.chain(owned);
		}
		guideLocation = (Integer) request.getExtendedData().get("SnapToGuides.VerticalGuide");
		if (guideLocation != null) {
			int alignment = ((Integer) request.getExtendedData().get(
					"SnapToGuides.VerticalAttachment")).intValue();
			PartGuideMoveCommand owned = new PartGuideMoveCommand(model, false);
			owned.setGuide(findGuide(guideLocation.intValue(), false), alignment);
			cmd = cmd.chain(owned);
		}
		return cmd;

	}

}
