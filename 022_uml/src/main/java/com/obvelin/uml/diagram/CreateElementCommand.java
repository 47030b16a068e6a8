/*
 * Command that creates a graphical edit model from a GEF create request and inserts it into a
 * container model. canExecute and execute both build the new model lazily through the request's
 * ModelMapper. execute then applies bounds and location, marks the model CREATED and adds it to
 * the container, either at once or later on the display thread. canExecute gates creation by
 * license lock for schema models, by nested commands, and by which container types accept notes,
 * resource links and labels. Undo removes the model and redo re-adds it at the same index.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.common.license.LicenseLimitation;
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

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.widgets.Display;

public class CreateElementCommand extends SchemaFigure {

	/**
	 * When true, the container insert and super.execute are deferred with Display.asyncExec, so
	 * they happen after execute has returned.
	 */
	public boolean runAsync = true;
	public GraphicalEditModel newModel;
	public GraphicalEditModel container;
	private CreateRequest request;
	private boolean executed;
	/**
	 * Negative means append with addChild; zero or more inserts at that position with insertChild,
	 * both in addToContainer and in redo.
	 */
	private int insertIndex = -1;

	public CreateElementCommand(CreateRequest request,
			GraphicalEditModel container) {
		super(Messages.getMessage(42));
		this.request = request;
		this.container = container;
	}

	@Override
	public boolean canUndo() {
		return isExecuted();
	}

	public boolean isExecuted() {
		return executed;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public void execute() {
		if (newModel == null) {
			newModel = createNewModel();
		}
		updateSchemaSettings();
		// bounds is inherited. An empty bounds still moves the request's location, but only a
		// non-empty one overrides the size of the request and the model.
		if (bounds != null) {
			request.setLocation(bounds.getLocation());
			if (!bounds.isEmpty()) {
				request.setSize(bounds.getSize());
				newModel.setSize(bounds.getSize());
			}
		}
		newModel.setLocation(request.getLocation());
		newModel.setState(EditModelState.CREATED);
		GraphicalEditModel parent = newModel;
		// The model is added, and executed is set, only when isAncestorOf returns true for the
		// container. Otherwise execute leaves the container untouched and canUndo stays false.
		if (parent.isAncestorOf(container)) {
			if (runAsync) {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						addToContainer();
					}
				});
			} else {
				addToContainer();
			}
			executed = true;
		}
	}

	public void updateSchemaSettings() {
		if (newModel instanceof SchemaEditModel) {
			// Schema models are initialised with the controller and project of the schema that
			// owns the container, so the container's owner must be a SchemaEditModel here.
			SchemaEditModel schema = ((SchemaEditModel) container.getOwner());
			initializeModel((SchemaEditModel) newModel,
					schema.getController(), schema.getProject());
		}
	}

	public void addToContainer() {
		// A model already among the container's child models is not added again, but super.execute
		// still runs.
		if (!container.getChildEditModels().contains(newModel)) {
			if (insertIndex < 0) {
				container.addChild(newModel);
			} else {
				container.insertChild(newModel, insertIndex);
			}
		}
		super.execute();
	}

	public GraphicalEditModel createNewModel() {
		return ((ModelMapper) request.getNewObject()).map(container);
	}

	public String createLabel() {
		// Builds the label from the simple class name of the request's new object: for a class
		// a.b.NoteModel, the result is the message text, a space, then NoteModel.
		String objClassName = request.getNewObject().getClass().getName();
		String modelName = objClassName.substring(objClassName
				.lastIndexOf(".") + 1);
		return Messages.getMessage(43) + " " + modelName; //$NON-NLS-1$

	}

	public GraphicalEditModel getContainer() {
		return container;
	}

	public GraphicalEditModel getNewModel() {
		return newModel;
	}

	@Override
	public void redo() {
		if (bounds != null) {
			request.setLocation(bounds.getLocation());
			request.setSize(bounds.getSize());
		}
		if (insertIndex < 0) {
			container.addChild(newModel);
		} else {
			container.insertChild(newModel, insertIndex);
		}
	}

	public void setInsertIndex(int index) {
		insertIndex = index;
	}

	public void setContainer(GraphicalEditModel model) {
		container = model;
	}

	@Override
	public void undo() {
		container.removeChild(newModel);
		super.undo();
	}

	@Override
	public boolean canExecute() {
		if (newModel == null) {
			newModel = createNewModel();
		}
		// The license check comes first, so a locked diagram blocks creation of a schema model
		// whatever the container type.
		if (newModel instanceof SchemaEditModel) {
			if (container != null) {
				Object owner = container.getOwner();
				if (LicenseLimitation.isDiagramLocked(DiagramKind.instance,
						(DiagramEditModel) owner)) {
					return false;
				}
			}
		}
		if (commands != null) {
			for (Iterator iter = commands.iterator(); iter.hasNext();) {
				Command cmd = (Command) iter.next();
				if (!cmd.canExecute()) {
					return false;
				}
			}
		}
		if (newModel instanceof NotepadEditModel) {
			return container instanceof DiagramEditModel;
		} else if (newModel instanceof ResourceLinkEditModel
				|| newModel instanceof LabelObjectEditModel) {
			if (container instanceof DiagramEditModel
					|| container instanceof PackageEditModel
					|| container instanceof PartitionEditModel
					|| container instanceof ArtifactEditModel
					|| container instanceof ComponentEditModel
					|| container instanceof NodeEditModel
					|| container instanceof SystemEditModel) {
				return true;
			}
			return false;
		}
		return super.canExecute();
	}

	@Override
	public GraphicalEditModel getEditModel() {
		return newModel;
	}

}
