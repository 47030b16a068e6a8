/*
 * Moves a diagram edit model under a new parent and can undo the move. setModel records the old
 * parent, the model's index there and the parent's figure size. setNewParent builds one nested
 * ReparentCommand per target wire, so connected elements move too. execute saves the model's size
 * and location, then either transfers a schema model through the resource provider's command or
 * re-adds the model in the diagram, and finally places the resulting target at the requested
 * location. undo reverses these steps and restores the saved sizes and location.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

public class ReparentCommand extends CommandSequence {

	/**
	 * Requested drop location; when null, execute leaves the target's location as the move set it.
	 */
	protected Point location;

	/**
	 * Captured at the start of each execute and restored by undo, together with originalSize.
	 */
	protected Point originalLocation;

	protected Dimension originalSize;

	/**
	 * Figure size of the old parent at setModel time, reapplied to that parent on undo; it stays
	 * null when the parent had no figure bounds.
	 */
	protected Dimension size;

	protected GraphicalEditModel model;

	/**
	 * Model that ends up representing the moved element: either the result of newParent.addChild
	 * or an existing counterpart found in the new schema.
	 */
	protected GraphicalEditModel targetModel;

	protected GraphicalEditModel parentModel;

	protected GraphicalEditModel newParent;

	private ChildCreationCommand subCommand;

	/**
	 * Position of the model among its old parent's children; it stays -1 until setModel finds a
	 * parent.
	 */
	protected int index;

	/**
	 * True when execute found an existing counterpart in the target schema instead of adding the
	 * model.
	 */
	private boolean targetFound;

	public ReparentCommand() {
		super(Messages.get(38));
		index = -1;
		targetFound = false;
	}

	/**
	 * The originals are copied before dispatch because the move can change the model's size and
	 * location.
	 */
	public void execute() {
		originalSize = model.getSize().getCopy();
		originalLocation = model.getLocation2().getCopy();
		executeDispatch();
		if (targetModel != null && location != null) {
			targetModel.setLocation(location);
		}
	}

	protected void executeDispatch() {
		if (model instanceof SchemaEditModel) {
			executeInSchema();
		} else {
			executeInDiagram();
		}
	}

	/**
	 * Takes the schema path only for a model that has a source object and no container, and
	 * matches an attribute through its owner rather than itself. If the new parent's schema has no
	 * counterpart, it falls back to the diagram path, and the transfer below still runs when that
	 * path produced a target.
	 */
	private void executeInSchema() {
		SchemaEditModel newSchemaEditModel = newParent.getSchemaModel();
		Object targetElement = ((SchemaEditModel) model).getSourceObject();
		if (targetElement != null && model.getContainer() == null) {
			if (model instanceof AttributeEditModel) {
				targetModel = newSchemaEditModel.findEditModel(((AttributeEditModel) model).getOwner());
			} else {
				targetModel = newSchemaEditModel.findEditModel(targetElement);
			}
			if (targetModel == null) {
				executeInDiagram();
			} else {
				targetFound = true;
			}
			if (targetModel != null) {
				SchemaEditModel schemaTransferTo = ((SchemaEditModel) model).getParentEditModel();
				GraphicalEditModel schemaTransferFrom = model.getParent();
				// Either end of the transfer defaults to the old parent when the model reports
				// none.
				if (schemaTransferTo == null) {
					schemaTransferTo = (SchemaEditModel) parentModel;
				}
				if (schemaTransferFrom == null) {
					schemaTransferFrom = (SchemaEditModel) parentModel;
				}
				if (targetModel != model) {
					schemaTransferFrom.moveChildToFront(model);
				}
				schemaTransferTo.prepareTransfer();
				subCommand = schemaTransferTo.getController().getResourceProvider().createCommand(newSchemaEditModel.getSourceObject(),
						schemaTransferTo, targetModel, ((SchemaEditModel) model).getQualifiedName(), location, model.getSize(),
						schemaTransferFrom);
				// The sub-command runs only when the provider returned one that is executable; the
				// target is refreshed either way.
				if (subCommand != null && subCommand.isExecutable()) {
					subCommand.run(UMLPlugin.monitor);
				}
				targetModel.refresh();
			}
		} else {
			executeInDiagram();
		}
	}

	private void executeInDiagram() {
		// Connections are switched from the old parent to the new one before the model is added,
		// and the sequence's own execute follows once the model belongs to newParent.
		parentModel.getController().getResourceProvider().reconnect(model, parentModel, newParent);
		targetModel = newParent.addChild(model);
		super.execute();
	}

	public String getReparentLabel() {
		String label = model.getQualifiedName();
		// Keeps the text after the last dot, e.g. "pkg.sub.Order" gives "Order"; a name without
		// dots is kept whole because lastIndexOf returns -1.
		String shortName = label.substring(label.lastIndexOf(".") + 1);
		return Messages.get(39) + shortName;
	}

	public void setLocation(Rectangle bounds) {
		setLocation(bounds.getLocation());
	}

	public void setLocation(Point p) {
		location = p;
	}

	public GraphicalEditModel getModel() {
		return newParent;
	}

	/**
	 * Redo repeats execute, which captures the originals again from the current state.
	 */
	public void redo() {
		execute();
	}

	public void setNewParent(GraphicalEditModel newParent) {
		// Setting the same parent again is ignored, so the nested commands are not rebuilt.
		if (this.newParent == newParent)
			return;
		this.newParent = newParent;
		createChildCommands();
	}

	/**
	 * Rebuilds nested commands only once both model and newParent are known, so setModel and
	 * setNewParent may be called in either order. Each target wire gets its own ReparentCommand to
	 * the same new parent, which recurses over that wire's own target wires.
	 */
	protected void createChildCommands() {
		if (model == null || newParent == null)
			return;
		clearCommands();
		Iterator chirdiren = model.getTargetWires().iterator();
		while (chirdiren.hasNext()) {
			ReparentCommand command = new ReparentCommand();
			command.setModel((GraphicalEditModel) chirdiren.next());
			command.setNewParent(newParent);
			add(command);
		}
	}

	public void setModel(GraphicalEditPart part) {
		setModel((GraphicalEditModel) part.getModel());
	}

	public void setModel(GraphicalEditModel m) {
		model = m;
		// A model without a parent leaves parentModel null, index at -1 and no nested commands.
		parentModel = model.getParent();
		if (parentModel != null) {
			index = parentModel.getChildren().indexOf(model);
			Rectangle r = parentModel.getFigureBounds();
			if (r != null)
				size = r.getSize();
			createChildCommands();
		}
	}

	@Override
	public void undo() {
		// When the target was added rather than found, and is not the model itself, it is first
		// moved to the front of its parent.
		if (!targetFound && targetModel != model) {
			targetModel.getParent().moveChildToFront(targetModel);
		}
		if (subCommand != null && subCommand.isUndoable()) {
			subCommand.revert(UMLPlugin.monitor);
		}
		// Connections go back from the new parent to the old one before the model is re-added,
		// mirroring executeInDiagram.
		parentModel.getController().getResourceProvider().reconnect(model, newParent, parentModel);
		parentModel.addChild(model);
		if (size != null) {
			parentModel.setSize(size);
			parentModel.refresh();
		}
		model.setSize(originalSize);
		model.setLocation(originalLocation);
		super.undo();
	}

	/**
	 * Refuses a move out of a group or onto the current parent, a classifier into a classifier,
	 * and a package into a classifier. Notes may go only onto a diagram. Resource links and labels
	 * may go only onto a diagram, package, partition, artifact, component, node or system. Every
	 * other move is allowed.
	 */
	public boolean canExecute() {
		if (model.getParent() instanceof GroupEditModel || model.getParent() == newParent) {
			return false;
		}
		if (newParent instanceof ClassifierEditModel && model instanceof ClassifierEditModel) {
			return false;
		}
		if (model instanceof NotepadEditModel) {
			return newParent instanceof DiagramEditModel;
		}
		if (model instanceof ResourceLinkEditModel || model instanceof LabelObjectEditModel) {
			return newParent instanceof DiagramEditModel || newParent instanceof PackageEditModel
					|| newParent instanceof PartitionEditModel
					|| newParent instanceof ArtifactEditModel
					|| newParent instanceof ComponentEditModel
					|| newParent instanceof NodeEditModel
					|| newParent instanceof SystemEditModel;
		}
		if (model instanceof PackageEditModel && newParent instanceof ClassifierEditModel) {
			return false;
		}
		return true;
	}
}
