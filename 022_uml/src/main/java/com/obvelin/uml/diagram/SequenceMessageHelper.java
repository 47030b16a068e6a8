/*
 * Picks the object a sequence message command needs by dispatching first on the kind of the source
 * edit model and then on the kind of the target, through anonymous EditModelDispatcher visitors.
 * The constructor copies the host command's source, target and wire, and createSourceEditPart may
 * later fill missing ends from the message, so these fields can change after construction. The
 * static accessors pass the private builders and fields to the visitor bodies. Each built object
 * receives the host command, and the connection-part builders also receive the message.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class SequenceMessageHelper {

	/**
	 * May be null when the host has no source; createSourceEditPart then fills it from the
	 * message.
	 */
	private GraphicalEditModel sourceModel;

	private GraphicalEditModel targetModel;

	private SequenceMessageCommand host;

	private SequenceMessageEditModel message;

	public SequenceMessageHelper(SequenceMessageCommand host) {
		this.host = host;
		this.sourceModel = host.getSource();
		this.targetModel = host.getTarget();
		// The host's wire must be a SequenceMessageEditModel or the cast throws.
		this.message = (SequenceMessageEditModel) host.getWire();
	}

	public EditPartResult createSourceEditPart() {
		// Missing ends are taken from the message before dispatch, so the second-level visitors
		// can see a target even when the command had none.
		if (message != null) {
			if (sourceModel == null) {
				sourceModel = message.getSource();
			}
			if (targetModel == null) {
				targetModel = message.getTarget();
			}
		}

		// The source kind decides which target dispatch runs: an activation source leads to
		// createTargetEditPart, a sequence item to createTargetFigure, and a lost/found source to
		// createTargetConnection. For example, an activation source with a lost/found target
		// yields a LayoutUpdater.
		return (EditPartResult) new EditModelDispatcher() {
			@Override
			public Object visitAbstractActivation(AbstractActivationEditModel aam) {
				return SequenceMessageHelper.targetEditPartOf(SequenceMessageHelper.this);
			}

			@Override
			public Object visitSequenceItem(SequenceItemEditModel aam) {
				return SequenceMessageHelper.targetFigureOf(SequenceMessageHelper.this);
			}

			@Override
			public Object visitLostFound(LostFoundEditModel lfm) {
				return SequenceMessageHelper.targetConnectionOf(SequenceMessageHelper.this);
			}
		}.dispatch(sourceModel);
	}

	private EditPartResult createTargetEditPart() {
		return (EditPartResult) new EditModelDispatcher() {
			@Override
			public Object visitAbstractActivation(AbstractActivationEditModel aam) {
				return new ActivationResizeCommand(SequenceMessageHelper.getHost(SequenceMessageHelper.this));
			}

			@Override
			public Object visitLostFound(LostFoundEditModel lfm) {
				return new LayoutUpdater(SequenceMessageHelper.getHost(SequenceMessageHelper.this));
			}

			@Override
			public Object visitSequenceItem(SequenceItemEditModel item) {
				return new SequenceActivationTool(SequenceMessageHelper.getHost(SequenceMessageHelper.this));
			}

		}.dispatch(targetModel);
	}

	private EditPartResult createTargetFigure() {
		return (EditPartResult) new EditModelDispatcher() {
			@Override
			public Object visitAbstractActivation(AbstractActivationEditModel aam) {
				return new ActivationMoveTracker(SequenceMessageHelper.getHost(SequenceMessageHelper.this));
			}

			@Override
			public Object visitLostFound(LostFoundEditModel lfm) {
				return new ActivationExpandController(SequenceMessageHelper.getHost(SequenceMessageHelper.this));
			}

			@Override
			public Object visitSequenceItem(SequenceItemEditModel item) {
				return new DualEditPane(SequenceMessageHelper.getHost(SequenceMessageHelper.this));
			}
		}.dispatch(targetModel);
	}

	/**
	 * Handles only activation and sequence item targets.
	 */
	private EditPartResult createTargetConnection() {
		return (EditPartResult) new EditModelDispatcher() {
			@Override
			public Object visitAbstractActivation(AbstractActivationEditModel aam) {
				return new ActivationMoveTool(SequenceMessageHelper.getHost(SequenceMessageHelper.this));
			}

			@Override
			public Object visitSequenceItem(SequenceItemEditModel item) {
				return new DiagramDropTracker(SequenceMessageHelper.getHost(SequenceMessageHelper.this));
			}
		}.dispatch(targetModel);
	}

	/**
	 * Builds a connection part only when exactly one end is set. A source alone is dispatched on
	 * its kind, and a target alone on its kind; with both ends set, with neither set, or with no
	 * message, the result is null. The host must be a SequenceMessageCommand2.
	 */
	public AbstractSequenceActivation createEditPart() {
		if (message != null) {
			final SequenceMessageCommand2 command = (SequenceMessageCommand2) host;
			// Ends are not filled from the message here, so calling createSourceEditPart first can
			// leave both ends set and make this method return null.
			if (sourceModel != null && targetModel == null) {// source -->
				return createSourceConnectionPart(command);
			} else if (targetModel != null && sourceModel == null) {// --> target
				return createTargetConnectionPart(command);
			}
		}
		return null;
	}

	private AbstractSequenceActivation createTargetConnectionPart(final SequenceMessageCommand2 command) {
		return (AbstractSequenceActivation) new EditModelDispatcher() {
			@Override
			public Object visitSequenceItem(SequenceItemEditModel item) {
				return new CreateSequenceMessageCommand(
						SequenceMessageHelper.getSequenceMessage(SequenceMessageHelper.this), command);
			}

			@Override
			public Object visitActivation(ActivationEditModel item) {
				return new SequenceMessageActivationCommand(
						SequenceMessageHelper.getSequenceMessage(SequenceMessageHelper.this), command);
			}

			@Override
			public Object visitLostFound(LostFoundEditModel item) {
				return new SequenceMessageLayout(SequenceMessageHelper.getSequenceMessage(SequenceMessageHelper.this),
						command);
			}
		}.dispatch(targetModel);
	}

	/**
	 * Dispatches on the source kind; on this path the target is null.
	 */
	private AbstractSequenceActivation createSourceConnectionPart(final SequenceMessageCommand2 command) {
		return (AbstractSequenceActivation) new EditModelDispatcher() {
			@Override
			public Object visitActivation(ActivationEditModel item) {
				return new MoveSequenceMessageCommand(
						SequenceMessageHelper.getSequenceMessage(SequenceMessageHelper.this), command);
			}

			@Override
			public Object visitSequenceItem(SequenceItemEditModel item) {
				return new SequenceItemSourceLink(SequenceMessageHelper.getSequenceMessage(SequenceMessageHelper.this),
						command);
			}

			@Override
			public Object visitLostFound(LostFoundEditModel item) {
				return new LostFoundSourceLink(SequenceMessageHelper.getSequenceMessage(SequenceMessageHelper.this),
						command);
			}
		}.dispatch(sourceModel);
	}

	/**
	 * Runs the private target-kind dispatch on the given helper for the visitors in
	 * createSourceEditPart.
	 */
	static public EditPartResult targetEditPartOf(SequenceMessageHelper helper) {
		return helper.createTargetEditPart();
	}

	static public EditPartResult targetFigureOf(SequenceMessageHelper helper) {
		return helper.createTargetFigure();
	}

	static public EditPartResult targetConnectionOf(SequenceMessageHelper helper) {
		return helper.createTargetConnection();
	}

	static public SequenceMessageCommand getHost(SequenceMessageHelper helper) {
		return helper.host;
	}

	static public SequenceMessageEditModel getSequenceMessage(SequenceMessageHelper helper) {
		return helper.message;
	}
}
