/*
 * Creates a wire from a container to a new element, which is placed on the container's edge and
 * added to the container's parent. The wire is built lazily from the request's factory, with the
 * container as its source. Execute prepares sub-commands, positions the wire's target, gives both
 * ends fixed-at-edge anchors and attaches them. It then adds the target element to the parent,
 * either at once or on the display thread, followed by the sub-commands. Redo and undo re-add or
 * remove that element and redo or undo each sub-command.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.widgets.Display;

public class WireCreateCommand extends AbstractCreateCommand {

	@Override
	public boolean canUndo() {
		// Undo is offered only after execute found that the wire can move to the parent.
		return isCreated();
	}

	public boolean isCreated() {
		return created;
	}

	@Override
	public boolean isNode() {
		return false;
	}

	/** The model container. */
	protected GraphicalEditModel container, createdElement, targetContainer;
	/**
	 * When true, the element is added in a later display-thread runnable, after execute has
	 * already set created and refreshed the wire.
	 */
	protected boolean asyncCreate = true;

	/** The created wire model. */
	protected WireEditModel wire;

	/** The insertion index. */
	private int insertIndex = -1;

	/** The creation request. */
	private CreateRequest request;

	/** The created flag. */
	private boolean created;

	public WireCreateCommand(CreateRequest request, GraphicalEditModel container) {
		super(Messages.getString(42));
		this.request = request;
		this.container = container;
		// The parent is read once here; setTargetContainer can replace it before execute.
		targetContainer = container.getParent();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		if (wire == null) {
			// Lazy creation is shared with canExecute and getCreatedModel, which keeps a single
			// wire instance.
			wire = createWire();
		}
		// Runs on every execute, before bounds and placement are handled.
		initEnds();
		if (bounds != null) {
			request.setLocation(bounds.getLocation());
			// Zero or negative width or height leaves the request size unchanged.
			if (!bounds.isEmpty()) {
				request.setSize(bounds.getSize());
			}
		}
		// If the wire cannot move to the parent, nothing happens and created stays false.
		if (wire.canMoveTo(targetContainer)) {
			createdElement = wire.getTarget();
			// The wire's target element becomes the created element and is placed on the
			// container's edge through getIntersectionPoint.
			createdElement.setLocation(getIntersectionPoint());
			createdElement.setState(EditModelState.CREATED);
			createdElement.setOwner(container);
			WireEndEditModel sourceEnd = targetContainer.getContext().getFactory().createWireEnd(wire);
			WireEndEditModel targetEnd = targetContainer.getContext().getFactory().createWireEnd(wire);
			sourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			targetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);

			wire.setSourceEnd(sourceEnd);
			wire.setTargetEnd(targetEnd);
			wire.attachTarget();
			wire.attachSource();
			wire.setAutoRouted(true);
			if (asyncCreate) {
				Display.getDefault().asyncExec(new WireCreateCompletionTask(this));
			} else {
				addCreatedToContainer();
			}
			// created, updateRoute and refresh all run before the deferred add has happened.
			created = true;
			wire.updateRoute();
			wire.refresh();
		}
	}

	/**
	 * Obtain the intersection point with container.
	 *
	 * @return the intersection point
	 */
	protected Point getIntersectionPoint() {
		// The request location is treated as relative to the container: with bounds at (100, 50)
		// and location (20, 10), the copy becomes (120, 60). getCopy leaves the request's own
		// location unchanged.
		Rectangle r = container.getBounds();
		Point center = request.getLocation().getCopy();
		center.translate(r.x, r.y);
		return RectangleHelper.getIntersect(r, center);
	}

	/**
	 * Prepares the sub-commands for the wire.
	 */
	protected void initEnds() {
		// Requires the parent's diagram to be a SchemaEditModel.
		SchemaEditModel content = (SchemaEditModel) targetContainer.getDiagram();
		createSubCommands(wire, content.getContext(), content.getOptions());
	}

	/**
	 * Adds the created component to its parent.
	 */
	protected void addCreatedToContainer() {
		// The contains check prevents a second add of the same element.
		if (!targetContainer.getChildren().contains(createdElement)) {
			if (insertIndex < 0) {
				targetContainer.addChild(createdElement);
			} else {
				targetContainer.addChild(createdElement, insertIndex);
			}
		}
		// Sub-commands execute only after the element is in the parent.
		if (subCommands != null) {
			for (Command c : (ArrayList<Command>) subCommands) {
				// Each prepared sub-command is executed here.
				c.execute();
			}
		}
	}

	/**
	 * Creates the wire and sets the container as its source.
	 *
	 * @return The created Wire object
	 */
	protected WireEditModel createWire() {
		// The factory builds the wire for the parent, and the original container becomes its
		// source.
		WireEditModel wem = (WireEditModel) ((ConnectionCreationFactory) request.getNewObject())
				.create(targetContainer);
		wem.setSource(container);
		return wem;
	}

	/**
	 * Returns the label for the new object.
	 *
	 * @return the label
	 */
	public String getNewObjectLabel() {
		String className = request.getNewObject().getClass().getName();
		className = className.substring(className.lastIndexOf(".") + 1);
		return Messages.getString(43) + " " + className;
	}

	/**
	 * Returns the container.
	 *
	 * @return ModelContainer
	 */
	public GraphicalEditModel getContainer() {
		// Returns the parent that receives the element, not the container passed to the
		// constructor.
		return targetContainer;
	}

	@Override
	public GraphicalEditModel getCreatedModel() {
		// Like canExecute, this getter builds the wire if it does not exist yet.
		if (wire == null) {
			wire = createWire();
		}
		return wire;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	@Override
	public void redo() {
		if (bounds != null) {
			request.setLocation(bounds.getLocation());
			request.setSize(bounds.getSize());
		}
		// Redo adds the element without a contains check, and it calls redo on the sub-commands
		// rather than execute.
		if (insertIndex < 0) {
			targetContainer.addChild(createdElement);
		} else {
			targetContainer.addChild(createdElement, insertIndex);
		}
		if (subCommands != null) {
			for (Command c : (ArrayList<Command>) subCommands) {
				c.redo();
			}
		}
	}

	/**
	 * @param insertAt
	 *            the insertAt to set
	 */
	public void setInsertIndex(int insertAt) {
		insertIndex = insertAt;
	}

	/**
	 * Sets the container.
	 *
	 * @param container
	 *            The container to set
	 */
	public void setTargetContainer(GraphicalEditModel container) {
		this.targetContainer = container;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		// The element is removed first, and then each sub-command is undone in list order.
		targetContainer.removeChild(createdElement);
		if (subCommands != null) {
			for (Command c : (ArrayList<Command>) subCommands) {
				c.undo();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.obvelin.uml.dialogs.AbstractCreateCommand#canExecute()
	 */
	@Override
	public boolean canExecute() {
		if (wire == null) {
			wire = createWire();
		}
		// createdElement is set only by execute, so before the first execute this check is always
		// skipped.
		if (createdElement instanceof SchemaEditModel) {
			if (targetContainer != null) {
				if (LicenseLimitation.isDiagramLocked(DiagramKind.instance,
						(DiagramEditModel) targetContainer.getDiagram())) {
					return false;
				}
			}
		}
		if (subCommands != null) {
			for (Command c : (ArrayList<Command>) subCommands) {
				if (!c.canExecute()) {
					return false;
				}
			}
		}
		return super.canExecute();
	}
}
