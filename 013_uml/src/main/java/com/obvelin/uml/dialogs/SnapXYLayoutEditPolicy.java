/*
 * Builds move, resize, align, reparent and create commands for children on a free-form diagram,
 * and chains guide commands so that parts stay attached to ruler guides. Guide positions and
 * anchors are read from the request's extended data under SnapToGuides keys. getRulerGuide turns a
 * position into a Guide on the matching ruler. getCommand labels the result by request type, and
 * classifier or node children get their own selection policies.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractCreationPolicy;
import com.obvelin.uml.diagram.MoveResizeCommand;
import com.obvelin.uml.diagram.SchemaFigure;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToGuides;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.rulers.RulerProvider;

public class SnapXYLayoutEditPolicy extends ConstrainedLayoutEditPolicy2 {

	@Override
	protected Command getAddCommand(EditPart child, Object constraint) {
		// Any child can be reparented here, and the constraint rectangle becomes its location
		// under the host model.
		Rectangle rect = (Rectangle) constraint;
		ReparentCommand cmd = new ReparentCommand();
		cmd.setNewParent((GraphicalEditModel) getHost().getModel());
		cmd.setLabel(Messages.getString(246));
		cmd.setLocation(rect);
		cmd.setModel((GraphicalEditPart) child);
		return cmd;
	}

	protected Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		// This overload returns null, and the request-aware overload below builds the constraint
		// command.
		return null;
	}

	protected Command createChangeConstraintCommand(ChangeBoundsRequest request,
			EditPart child, Object constraint) {
		MoveResizeCommand cmd = new MoveResizeCommand();
		GraphicalEditModel model = (GraphicalEditModel) child.getModel();
		if (request instanceof AlignmentRequest
				&& model instanceof InstanceEditModel
				&& ((InstanceEditModel) model).getActivation() != null) {
			// alignment is not applied to models with an activation
			return null;
		}
		cmd.setPart((GraphicalEditPart) child);
		cmd.setBounds((Rectangle) constraint);

		// snap starts as the plain bounds command, and each guide step is chained after it, so the
		// bounds command runs before any guide command.
		Command snap = cmd;
		// snap to horizontal guide
		if (((request.getResizeDirection() & PositionConstants.NORTH_SOUTH) != 0)) {
			// When SnapToGuides stored a horizontal guide position, the anchor key must also hold
			// an Integer, because it is unboxed without a null check.
			Integer guidePos = (Integer) request.getExtendedData().get(
					SnapToGuides.KEY_HORIZONTAL_GUIDE);
			if (guidePos != null) {
				int alignment = ((Integer) request.getExtendedData().get(
						SnapToGuides.KEY_HORIZONTAL_ANCHOR)).intValue();
				DirectGuideMoveCommand moveCommand = new DirectGuideMoveCommand(
						model, true);
				moveCommand.setGuide(
						getRulerGuide(guidePos.intValue(), true), alignment);
				snap = snap.chain(moveCommand);
			} else if (model.getHorizontalGuide() != null) {
				int alignment = model.getHorizontalGuide().getPositionFor(
						model);
				int magnet = (request.getResizeDirection() & PositionConstants.NORTH) != 0 ? -1
						: 1;
				if (alignment == magnet)
					snap = snap.chain(new DirectGuideMoveCommand(
							model, true));
			}
		}
		// snap to vertical guide
		if (((request.getResizeDirection() & PositionConstants.EAST_WEST) != 0)) {
			Integer guidePos = (Integer) request.getExtendedData().get(
					SnapToGuides.KEY_VERTICAL_GUIDE);
			if (guidePos != null) {
				int alignment = ((Integer) request.getExtendedData().get(
						SnapToGuides.KEY_VERTICAL_ANCHOR)).intValue();
				DirectGuideMoveCommand moveCommand = new DirectGuideMoveCommand(
						model, false);
				moveCommand.setGuide(
						getRulerGuide(guidePos.intValue(), false), alignment);
				snap = snap.chain(moveCommand);
			} else if (model.getVerticalGuide() != null) {
				int alignment = model.getVerticalGuide().getPositionFor(
						model);
				int magnet = (request.getResizeDirection() & PositionConstants.WEST) != 0 ? -1
						: 1;
				if (alignment == magnet)
					snap = snap.chain(new DirectGuideMoveCommand(
							model, false));
			}
		}
		// Moves and alignments always chain one horizontal and one vertical guide command, and
		// each command gets a guide only when the request carries that axis's position.
		if (request.getType().equals(REQ_MOVE_CHILDREN)
				|| request.getType().equals(REQ_ALIGN_CHILDREN)) {
			Integer guidePos = (Integer) request.getExtendedData().get(
					SnapToGuides.KEY_HORIZONTAL_GUIDE);
			DirectGuideMoveCommand moveCommand = new DirectGuideMoveCommand(
					model, true);
			if (guidePos != null) {
				int alignment = ((Integer) request.getExtendedData().get(
						SnapToGuides.KEY_HORIZONTAL_ANCHOR)).intValue();
				moveCommand.setGuide(
						getRulerGuide(guidePos.intValue(), true), alignment);
			}
			snap = snap.chain(moveCommand);
			guidePos = (Integer) request.getExtendedData().get(
					SnapToGuides.KEY_VERTICAL_GUIDE);
			moveCommand = new DirectGuideMoveCommand(model, false);
			if (guidePos != null) {
				int alignment = ((Integer) request.getExtendedData().get(
						SnapToGuides.KEY_VERTICAL_ANCHOR)).intValue();
				moveCommand.setGuide(
						getRulerGuide(guidePos.intValue(), false), alignment);
			}
			snap = snap.chain(moveCommand);
		}
		return snap;
	}

	/**
	 * Horizontal guides sit on the vertical ruler and vertical guides on the horizontal ruler, so
	 * the property keys are crossed. The viewer must have that ruler set, and the guide found at
	 * the position is cast to this editor's Guide.
	 */
	protected Guide getRulerGuide(int guidePos, boolean isHorizontal) {

		RulerProvider provider = (RulerProvider) getHost().getViewer()
				.getProperty(
						isHorizontal ? RulerProvider.PROPERTY_VERTICAL_RULER
								: RulerProvider.PROPERTY_HORIZONTAL_RULER);
		return (Guide) provider.getGuideAt(guidePos);
	}

	@Override
	public Command getCommand(Request request) {
		// A null command from the parent class is returned unchanged. Otherwise the label is
		// replaced to match a resize, align or move request.
		Command cmd = super.getCommand(request);
		if (cmd == null)
			return null;
		if (REQ_RESIZE_CHILDREN.equals(request.getType()))
			cmd.setLabel(Messages.getString(50));
		if (REQ_ALIGN_CHILDREN.equals(request.getType()))
			cmd.setLabel(Messages.getString(637));
		if (REQ_MOVE_CHILDREN.equals(request.getType()))
			cmd.setLabel(Messages.getString(51));
		return cmd;
	}

	protected Command getCreateCommand(CreateRequest request) {
		// The new object must be an AbstractCreationPolicy. It decides whether it may be created in
		// this host and builds its own command.
		AbstractCreationPolicy object = (AbstractCreationPolicy) request.getNewObject();
		GraphicalEditModel obj = (GraphicalEditModel) getHost().getModel();
		// Returning null when the creation policy refuses the host model means no creation is
		// offered on this host.
		if (!object.canCreateIn(obj))
			return null;

		// The creation policy builds its own command for the request and host, and that command
		// then gets the rectangle computed from the request.
		SchemaFigure operation = object.createCommand(request, obj);

		Rectangle constraint = (Rectangle) getConstraintFor(request);
		operation.setBounds(constraint);
		// Parts that are not selectable are created without any guide attachment.
		if (!operation.isSelectable())
			return operation;

		Command snap = operation;
		// For a selectable part, each axis whose guide position is in the request chains a
		// PartGuideMoveCommand after creation, horizontal first and then vertical.
		Integer guidePos = (Integer) request.getExtendedData().get(
				SnapToGuides.KEY_HORIZONTAL_GUIDE);
		if (guidePos != null) {
			int alignment = ((Integer) request.getExtendedData().get(
					SnapToGuides.KEY_HORIZONTAL_ANCHOR)).intValue();
			PartGuideMoveCommand moveCommand = new PartGuideMoveCommand(
					operation, true);
			moveCommand.setGuide(getRulerGuide(guidePos.intValue(), true),
					alignment);
			snap = snap.chain(moveCommand);
		}

		guidePos = (Integer) request.getExtendedData().get(
				SnapToGuides.KEY_VERTICAL_GUIDE);
		if (guidePos != null) {
			int alignment = ((Integer) request.getExtendedData().get(
					SnapToGuides.KEY_VERTICAL_ANCHOR)).intValue();
			PartGuideMoveCommand moveCommand = new PartGuideMoveCommand(
					operation, false);
			moveCommand.setGuide(getRulerGuide(guidePos.intValue(), false),
					alignment);
			snap = snap.chain(moveCommand);
		}
		return snap;
	}

	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		// Classifier parts are tested first, so a part that passes both tests gets
		// ClassifierSelectionPolicy rather than SelectionFeedbackEditPolicy.
		if (child instanceof ClassifierEditPart3)
			return new ClassifierSelectionPolicy();
		if (child instanceof BaseNodeEditPart) {
			return new SelectionFeedbackEditPolicy();
		}
		return super.createChildEditPolicy(child);
	}

	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}
}
