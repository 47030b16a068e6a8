/*
 * Creates a node model inside a container as a GEF command. canExecute and execute both build the
 * model lazily through the request's factory, so a single instance is reused across calls. Execute
 * applies bounds and location, marks the model CREATED, and, if the model accepts the container,
 * adds it either at once or later on the UI thread through NodeCreateCompletionTask. Redo re-adds
 * the model and undo removes it, each then delegating to the parent. For schema models,
 * sub-commands are prepared, and their canExecute results gate this command.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;

import java.util.ArrayList;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.widgets.Display;

/**
 * The complete command for node creation.
 */
public class NodeCreateCommand extends AbstractCreateCommand {

	@Override
	public boolean canUndo() {
		// Undo is offered only after execute found the container acceptable and set created.
		return isCreated();
	}

	public boolean isCreated() {
		return created;
	}

	/**
	 * Return true when the command is creating node.
	 */
	@Override
	public boolean isNode() {
		return true;
	}

	/** The model container. */
	protected GraphicalEditModel container, createdModel;

	/** The insertion index. */
	private int insertIndex = -1;

	/** The created flag. */
	private boolean created;

	/**
	 * The creation request.
	 */
	private CreateRequest request;

	/**
	 * When true, the add happens in a later display-thread runnable, so execute returns and
	 * created is already set before the model is in the container.
	 */
	protected boolean asyncCreate = true;

	/**
	 * Constructor.
	 */
	public NodeCreateCommand(CreateRequest request, GraphicalEditModel container) {
		super(Messages.getString(42));
		this.request = request;
		this.container = container;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		if (createdModel == null) {
			// canExecute may already have built the model; the null check keeps that one instance.
			createdModel = createModel();
		}
		// For schema models, this builds sub-commands from the container diagram's context and
		// options.
		syncRequestBounds();
		if (bounds != null) {
			request.setLocation(bounds.getLocation());
			// If bounds has zero or negative width or height, only the location is applied and the
			// model keeps its existing size.
			if (!bounds.isEmpty()) {
				request.setSize(bounds.getSize());
				createdModel.setSize(bounds.getSize());
			}
		}
		// The location comes from the request, so it equals the bounds location when bounds is
		// set, and otherwise the request's original location.
		createdModel.setLocation(request.getLocation());
		createdModel.setState(EditModelState.CREATED);
		// If the model refuses the container, nothing is added and created stays false, so canUndo
		// reports false.
		if (createdModel.canAddTo(container)) {
			if (asyncCreate) {
				Display.getDefault().asyncExec(new NodeCreateCompletionTask(this));
			} else {
				addToContainer();
			}
			created = true;
		}
	}

	/**
	 * Prepares the sub-commands for a schema model.
	 */
	protected void syncRequestBounds() {
		if (createdModel instanceof SchemaEditModel) {
			// This path runs only for schema models, and it requires the container's diagram to be
			// a SchemaEditModel.
			SchemaEditModel content = (SchemaEditModel) container.getDiagram();
			createSubCommands((SchemaEditModel) createdModel,
					content.getContext(), content.getOptions());
		}
	}

	/**
	 * Adds the created component to its parent.
	 */
	protected void addToContainer() {
		// The contains check prevents a second add when execute runs again after an earlier add.
		if (!container.getChildren().contains(createdModel)) {
			// A negative index (the default is -1) appends; setInsertIndex selects a position
			// instead.
			if (insertIndex < 0) {
				container.addChild(createdModel);
			} else {
				container.addChild(createdModel, insertIndex);
			}
		}
		// The parent's execute runs only after the model is in the container, on both the sync and
		// the async path.
		super.execute();
	}

	/**
	 * Creates the model through the request's factory.
	 *
	 * @return The created object
	 */
	protected GraphicalEditModel createModel() {
		// The request's new object must be a ConnectionCreationFactory; it builds the model for
		// the given container.
		return ((ConnectionCreationFactory) request.getNewObject()).create(container);
	}

	/**
	 * Returns the label for the new object.
	 *
	 * @return the label
	 */
	public String getNewObjectLabel() {
		String className = request.getNewObject().getClass().getName();
		// Keeps the simple class name: for a.b.Foo, lastIndexOf returns 3, so the substring starts
		// at 4 and gives "Foo"; with no dot, -1 + 1 = 0 keeps the whole name.
		className = className.substring(className.lastIndexOf(".") + 1); //$NON-NLS-1$
		return Messages.getString(43) + " " + className; //$NON-NLS-1$
	}

	/**
	 * Returns the container.
	 *
	 * @return ModelContainer
	 */
	public GraphicalEditModel getContainer() {
		return container;
	}

	public GraphicalEditModel getCreatedElement() {
		return createdModel;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	@Override
	public void redo() {
		// Redo re-adds the model without the contains check, then runs the parent execute.
		if (bounds != null) {
			// Unlike execute, redo applies the size to the request even when bounds is empty, and
			// it leaves the model's own size untouched.
			request.setLocation(bounds.getLocation());
			request.setSize(bounds.getSize());
		}
		if (insertIndex < 0) {
			container.addChild(createdModel);
		} else {
			container.addChild(createdModel, insertIndex);
		}
		super.execute();
	}

	/**
	 * @param insertIndex the insertIndex to set
	 */
	public void setInsertIndex(int insertIndex) {
		this.insertIndex = insertIndex;
	}

	/**
	 * Sets the container.
	 *
	 * @param container
	 *            The container to set
	 */
	public void setContainer(GraphicalEditModel container) {
		this.container = container;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		// The model is removed before the parent's undo runs.
		container.removeChild(createdModel);
		super.undo();
	}

	@Override
	public boolean canExecute() {
		// canExecute has the side effect of building the model if it does not yet exist.
		if (createdModel == null) {
			createdModel = createModel();
		}
		// A schema model whose container's diagram LicenseLimitation reports as locked is refused.
		if (createdModel instanceof SchemaEditModel) {
			if (container != null) {
				if (LicenseLimitation.isDiagramLocked(DiagramKind.instance,
						(DiagramEditModel) container.getDiagram())) {
					return false;
				}
			}
		}
		// A single sub-command that cannot execute blocks the whole command.
		if (subCommands != null) {
			for (Command c : (ArrayList<Command>) subCommands) {
				if (!c.canExecute()) {
					return false;
				}
			}
		}
		// A notepad model may be placed only directly on a diagram.
		if (createdModel instanceof NotepadEditModel) {
			return container instanceof DiagramEditModel;
		} else if (createdModel instanceof ResourceLinkEditModel ||
				createdModel instanceof LabelObjectEditModel) {
			// Resource links and label objects are accepted only in the listed container kinds;
			// every other model type falls through to the parent's check.
			if (container instanceof DiagramEditModel || container instanceof PackageEditModel
					|| container instanceof PartitionEditModel || container instanceof ArtifactEditModel
					|| container instanceof ComponentEditModel || container instanceof NodeEditModel
					|| container instanceof SystemEditModel) {
				return true;
			}
			return false;
		}
		return super.canExecute();
	}

	/**
	 * @see com.obvelin.uml.dialogs.AbstractCreateCommand#getCreatedModel()
	 */
	@Override
	public GraphicalEditModel getCreatedModel() {
		// Returns null until canExecute or execute has built the model.
		return createdModel;
	}
}
