/*
 * A GEF creation tool that creates an element on double-click rather than on a normal click. It
 * builds a CreateRequest at the tool's current location and runs a CreateElementCommand on the
 * target part's model through the viewer's command stack. Only container, element and shape edit
 * parts can receive the new element. afterCreation is left empty.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;

public class CreateElementTool extends AbstractCreationTool {

	public CreateElementTool(DiagramEditPart diagramEditPart) {
		super();
		// The tool's own factory makes NewElementModel objects. createElementAt builds its own
		// request with a separate CreatedElement factory.
		setFactory(new SimpleFactory(NewElementModel.class));
		setDiagramEditPart(diagramEditPart);
		setTemplateModel(EditmodelFactory.defaultFactory.createEditModel());
	}

	/**
	 * Creates the element on the current target, then forces the terminal state and finishes, so
	 * one double-click ends the tool. Returning true marks the event as handled.
	 */
	public boolean handleDoubleClick(int button) {
		createElementAt(getTargetEditPart());
		setState(STATE_TERMINAL);
		handleFinished();
		return true;
	}

	public void createElementAt(EditPart part) {
		// Any other edit part, or a null target, is ignored without feedback.
		if (part instanceof ContainerEditPart || part instanceof ElementEditPart || part instanceof ShapeEditPart) {
			CreateRequest r = new CreateRequest();
			SimpleFactory factory = new SimpleFactory(CreatedElement.class);
			r.setFactory(factory);
			r.setLocation(getLocation());
			// The target's model is cast to GraphicalEditModel, so each accepted part type must
			// carry such a model.
			CreateElementCommand cmd = new CreateElementCommand(r, (GraphicalEditModel) part.getModel());
			// The bounds are fixed: x 0, y 20, width 16, height 40, whatever the request location
			// is.
			cmd.setBounds(new Rectangle(0, 20, 16, 40));
			// Because it runs through the edit domain's command stack, the creation can be undone.
			getCurrentViewer().getEditDomain().getCommandStack().execute(cmd);
		}
	}

	@Override
	public void afterCreation() {
		// do nothing.
	}
}
