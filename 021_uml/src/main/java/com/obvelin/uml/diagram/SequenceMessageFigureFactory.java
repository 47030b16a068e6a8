/*
 * Chooses edit-policy factories and message-creation commands for a sequence message by
 * dispatching on the runtime type of its source or target edit model through anonymous
 * ModelVisitor subclasses. The constructor copies the source, target and message models from a
 * SequenceMessageCommand context, and all creators read those shared fields.
 * createSourceEditPolicy first fills in missing ends from the message model. It then dispatches on
 * the source, and each branch hands off to a creator that dispatches on the target.
 * createMessageFigure instead builds a command from whichever single end is known.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.emf.ecore.EObject;

public class SequenceMessageFigureFactory {

	private SequenceMessageCommand context;

	private GraphicalEditModel sourceModel;
	private GraphicalEditModel targetModel;
	private SequenceMessageEditModel messageModel;


	public SequenceMessageFigureFactory (SequenceMessageCommand context) {
		this.context = context;
		sourceModel = context.getSourceModel();
		targetModel = context.getTargetModel();
		// The context's message model must be a SequenceMessageEditModel or null, or this cast
		// fails.
		messageModel = (SequenceMessageEditModel)context.getMessageModel();
	}

	/**
	 *  create EditPolicy for source model
	 */
	public EditPolicyFactory createSourceEditPolicy() {
		// This mutates the shared fields, so a later createMessageFigure call sees both ends
		// filled whenever the message model has them. It then returns null.
		if (messageModel != null) {
			if (sourceModel == null) {
				sourceModel = messageModel.getSourceModel();
			}
			if (targetModel == null) {
				targetModel = messageModel.getTargetModel();
			}
		}
		// Example: a SequenceItemEditModel source with a LostFoundEditModel target goes to
		// createTargetLayoutPolicy, which returns a LostFoundResizeTracker.
		ModelVisitor visitor = new ModelVisitor() {
			public Object visit(AbstractActivationEditModel target) {
				return getTargetEditPolicy(SequenceMessageFigureFactory.this);
			}

			public Object visit(SequenceItemEditModel source) {
				return getTargetLayoutPolicy(SequenceMessageFigureFactory.this);
			}

			public Object visit(LostFoundEditModel source) {
				return getMessageEditPolicy(SequenceMessageFigureFactory.this);
			}
		};
		// sourceModel must be an EObject; the visitor's result is cast to EditPolicyFactory.
		return (EditPolicyFactory)visitor.accept((EObject) sourceModel);
	}
	/**
	 *  create EditPolicy for target model
	 */
	private EditPolicyFactory createTargetEditPolicy() {
		// Reached only from a source that is an AbstractActivationEditModel; the choice now
		// depends on the target's type.
		ModelVisitor visitor = new ModelVisitor() {
			public Object visit(AbstractActivationEditModel target) {
				return new ActivationEditPolicy(getContext(SequenceMessageFigureFactory.this));
			}

			public Object visit(LostFoundEditModel target) {
				return new LostFoundEditPolicy(getContext(SequenceMessageFigureFactory.this));
			}

			public Object visit(SequenceItemEditModel target) {
				return new SequenceItemFigure2(getContext(SequenceMessageFigureFactory.this));
			}

		};
		return (EditPolicyFactory)visitor.accept((EObject) targetModel);
	}

	/**
	 * Reached only from a SequenceItemEditModel source.
	 */
	private EditPolicyFactory createTargetLayoutPolicy() {
		ModelVisitor visitor = new ModelVisitor() {
			public Object visit(AbstractActivationEditModel source) {
				return new ActivationResizeTracker(getContext(SequenceMessageFigureFactory.this));
			}

			public Object visit(LostFoundEditModel target) {
				return new LostFoundResizeTracker(getContext(SequenceMessageFigureFactory.this));
			}

			public Object visit(SequenceItemEditModel target) {
				return new SequenceItemResizeTracker(getContext(SequenceMessageFigureFactory.this));
			}
		};
		return (EditPolicyFactory)visitor.accept((EObject) targetModel);

	}
	/**
	 * Reached only from a LostFoundEditModel source; unlike the other two creators, this visitor
	 * has no LostFoundEditModel branch for the target.
	 */
	private EditPolicyFactory createMessageEditPolicy() {
		ModelVisitor visitor = new ModelVisitor() {
			public Object visit(AbstractActivationEditModel source) {
				return new ActivationMessageEditPolicy(getContext(SequenceMessageFigureFactory.this));
			}

			public Object visit(SequenceItemEditModel source) {
				return new SequenceItemMessageEditPolicy(getContext(SequenceMessageFigureFactory.this));
			}
		};
		return (EditPolicyFactory)visitor.accept((EObject) targetModel);

	}
	/**
	 * Creates the message command when only one end of the message is known,
	 * or returns null otherwise.
	 */
	public SequenceMessageCommandBase createMessageFigure() {
		if (messageModel != null) {
			// The context must be a SequenceMessageCreateCommand here, or the cast fails.
			final SequenceMessageCreateCommand createCommand = (SequenceMessageCreateCommand)context;
			// Exactly one end must be known. Both known, or neither known, falls through to null.
			// Example: an ActivationEditModel source with no target yields an
			// ActivationMessageFigure.
			if(sourceModel != null && targetModel == null) {
				return createSourceMessageFigure(createCommand);
			}
			else if(targetModel != null && sourceModel == null) {
				return createTargetMessageFigure(createCommand);
			}
		}
		return null;
	}

	/**
	 * Creates the message command according to the type of the target model.
	 */
	private SequenceMessageCommandBase createTargetMessageFigure(final SequenceMessageCreateCommand createCommand) {
		ModelVisitor visitor = new ModelVisitor() {
			public Object visit(ActivationEditModel source) {
				return new SequenceItemMessageFigure(getMessageModel(SequenceMessageFigureFactory.this),createCommand);
			}

			public Object visit(SequenceItemEditModel source) {
				return new SequenceReturnLayout(getMessageModel(SequenceMessageFigureFactory.this),createCommand);
			}
			public Object visit(LostFoundEditModel source) {
				return new LostFoundMessageFigure(getMessageModel(SequenceMessageFigureFactory.this),createCommand);
			}
		};
		// The target must be an EObject, and the visitor's result is cast to
		// SequenceMessageCommandBase.
		return (SequenceMessageCommandBase)visitor.accept((EObject) targetModel);
	}

	/**
	 * Creates the message command according to the type of the source model.
	 */
	private SequenceMessageCommandBase createSourceMessageFigure(final SequenceMessageCreateCommand createCommand) {
		ModelVisitor visitor = new ModelVisitor() {
			public Object visit(ActivationEditModel target) {
				return new ActivationMessageFigure(getMessageModel(SequenceMessageFigureFactory.this),createCommand);
			}

			public Object visit(SequenceItemEditModel target) {
				return new SequenceItemCreateFigure(getMessageModel(SequenceMessageFigureFactory.this),createCommand);
			}

			public Object visit(LostFoundEditModel target) {
				return new SequenceLayoutAction(getMessageModel(SequenceMessageFigureFactory.this),createCommand);
			}
		};
		// Same casts as the target variant, applied to the source model.
		return (SequenceMessageCommandBase)visitor.accept((EObject) sourceModel);

	}

	/**
	 * These static accessors let the anonymous visitors reach this factory's private creators and
	 * fields.
	 */
	public static EditPolicyFactory getTargetEditPolicy(SequenceMessageFigureFactory factory) {
		return factory.createTargetEditPolicy();
	}
	public static EditPolicyFactory getTargetLayoutPolicy(SequenceMessageFigureFactory factory) {
		return factory.createTargetLayoutPolicy();
	}
	public static EditPolicyFactory getMessageEditPolicy(SequenceMessageFigureFactory factory) {
		return factory.createMessageEditPolicy();
	}
	public static SequenceMessageCommand getContext(SequenceMessageFigureFactory factory) {
		return factory.context;
	}
	public static SequenceMessageEditModel getMessageModel(SequenceMessageFigureFactory factory) {
		return factory.messageModel;
	}


}
