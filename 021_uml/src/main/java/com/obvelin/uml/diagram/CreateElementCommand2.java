/*
 * GEF command that gets a new graphical edit model from the object carried by a CreateRequest,
 * places it at the requested location and size, and adds it as a child of the parent model.
 * Whichever of canExecute or execute runs first builds the new model lazily, so both see the same
 * instance. Adding may be posted to the SWT display thread, and in that case execute returns
 * before the child is actually added.
 */
package com.obvelin.uml.diagram;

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

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.widgets.Display;

public class CreateElementCommand2 extends BoundedShape {
	public GraphicalEditModel parentModel;
	
	/**
	 * -1 appends the child; any other value inserts it at that position.
	 */
	private int index = -1;
	private CreateRequest request;
	public GraphicalEditModel newModel;
	private boolean executed;

	/**
	 * When true, execute defers addModelToDiagram with asyncExec.
	 */
	public boolean runAsync = true;

	public CreateElementCommand2(CreateRequest request, GraphicalEditModel container) {
		super(Messages.getString(42));
		this.request = request;
		parentModel = container;
	}

	public boolean canUndo() {
		return isExecuted();
	}

	public boolean isExecuted() {
		return executed;
	}
	
	public boolean isValid() {
		return true;
	}

	public void execute() {
		if (newModel == null) {
			newModel = createNewModel();
		}
		
		// A schema model takes its edit context and project from the parent's owner. That
		// owner is cast to SchemaEditModel, so this only works inside a schema diagram.
		copySchemaSettings();
		
		// bounds comes from the superclass. Its location always replaces the request's, but its
		// size is used only when non-empty, so bounds (10, 20, 0, 0) moves the model to (10, 20)
		// and keeps the model's own size.
		if (bounds != null) {
			request.setLocation(bounds.getLocation());
			if (!bounds.isEmpty()) {
				request.setSize(bounds.getSize());
				newModel.setSize(bounds.getSize());
			}
		}
		newModel.setLocation(request.getLocation());
		newModel.setState(EditModelState.CREATED);
		// Only when this check passes is the model added and the command marked executed, which is
		// what canUndo reports.
		if (newModel.isAncestorOf(parentModel)) {
			if(runAsync){
				Display.getDefault().asyncExec(new Runnable(){
					public void run() {
						addModelToDiagram();
					}			
				});
			} else {
				addModelToDiagram();
			}
			executed = true;
		}
	}
	
	public void copySchemaSettings() {
		if (newModel instanceof SchemaEditModel) {
			SchemaEditModel parentSchemaEdit = (SchemaEditModel) parentModel.getOwner();
			loadSchema((SchemaEditModel) newModel, parentSchemaEdit.getController(), parentSchemaEdit.getProject());
		}
	}

	public void addModelToDiagram(){
		// The containment check keeps a repeated call from adding the child twice; super.execute
		// then runs the superclass's part of the command.
		if (!parentModel.getChildren().contains(newModel)) {
			if (index < 0) {
				parentModel.addChild(newModel);
			} else {
				parentModel.insertChild(newModel, index);
			}
		}
		super.execute();
	}
	
	public GraphicalEditModel createNewModel() {
		ModelConverter factory = (ModelConverter) request.getNewObject();
		return factory.convertModel(parentModel);
	}

	/**
	 * Keeps the text after the last dot of the new object's class name. "a.b.NoteFactory" yields
	 * "NoteFactory", and a name without a dot stays whole because lastIndexOf returns -1.
	 */
	public String getCreationLabel() {
		String s = request.getNewObject().getClass().getName(); 

		s = s.substring(s.lastIndexOf(".") + 1);
		return Messages.getString(43) + " " + s;
	}
	
	public GraphicalEditModel getParentModel() {
		return parentModel;
	}

	public GraphicalEditModel getNewModel() {
		return newModel;
	}

	/**
	 * Re-adds the model at the recorded index, without the containment check or the super.execute
	 * call used by addModelToDiagram.
	 */
	public void redo() {
		if (bounds != null) {
			request.setLocation(bounds.getLocation());
			request.setSize(bounds.getSize());
		}
		if (index < 0) {
			parentModel.addChild(newModel);
		} else {
			parentModel.insertChild(newModel, index);
		}
	}

	public void setIndex(int i) {
		index = i;
	}

	public void setParentModel(GraphicalEditModel container) {
		parentModel = container;
	}
	
	public void undo() {
		parentModel.moveChildToFront(newModel);
		super.undo();
	}
	
	/**
	 * Refuses creation in these cases: a schema model would go into a locked diagram, a queued
	 * subcommand cannot run, or a notepad, resource link or label object targets an unsupported
	 * parent. A null parent fails the instanceof tests. Other cases defer to the superclass.
	 */
	public boolean canExecute() {
		if (newModel == null) {
			newModel = createNewModel();
		}
		if (newModel instanceof SchemaEditModel && parentModel != null) {
			if(LicenseLimitation.isDiagramLocked(DiagramKind.instance, (DiagramEditModel) parentModel.getOwner())){
				return false;
			}
			
		}
		if (commands != null) {
			Iterator iter = commands.iterator();
			while (iter.hasNext()) {
				Command command = (Command) iter.next();
				if (!command.canExecute()) {
					return false;
				}
			}
		}
		if (newModel instanceof NotepadEditModel) {
			return (parentModel instanceof DiagramEditModel);
		}
		if (newModel instanceof ResourceLinkEditModel || newModel instanceof LabelObjectEditModel) {
			return parentModel instanceof DiagramEditModel || 
				   parentModel instanceof PackageEditModel || 
				   parentModel instanceof PartitionEditModel || 
				   parentModel instanceof ArtifactEditModel || 
				   parentModel instanceof ComponentEditModel || 
				   parentModel instanceof NodeEditModel || 
				   parentModel instanceof SystemEditModel;
		}
		return super.canExecute();
	}
	public GraphicalEditModel getEditModel() {
		return newModel;
	}

}
