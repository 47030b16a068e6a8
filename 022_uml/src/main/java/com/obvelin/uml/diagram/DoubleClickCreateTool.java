/*
 * Wire tool for sequence messages that also creates an element on double-click. Over an
 * activation, classifier or class edit part it executes a create command for a new element, then
 * finishes the tool. The constructor sets the message factory, the owner edit part and a sequence
 * message wire model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;

public class DoubleClickCreateTool extends WireConnectionTool {
    public DoubleClickCreateTool(ElementEditPart editPart) {
        super();
        setFactory(new SimpleFactory(SequenceMessageCreator.class));
        this.setOwner(editPart);
        setWireModel(EditmodelFactory.defaultFactory.createSequenceMessageEditModel());
    }

    /**
     * Creates first, then changes state and finishes, and returns true to mark the double-click
     * handled even when no shape was created.
     */
    public boolean handleDoubleClick(int button) {
        createShape(getTargetEditPart());
        setState(1073741824);
        handleFinished();
        return true;
    }

    public void createShape(EditPart epCompartment) {
        if (epCompartment instanceof ActivationEditPart || epCompartment instanceof ClassifierEditPart2
                || epCompartment instanceof ClassEditPart3) {
            CreateRequest request = new CreateRequest();
            request.setFactory(new SimpleFactory(ClassDiagramEditModelProvider.class));

            request.setLocation(getLocation());

            CreateElementCommand command = new CreateElementCommand(request,
                    (GraphicalEditModel) epCompartment.getModel());
            // The new element gets a fixed box, 16 wide and 40 high, at offset (0, 20).
            command.setBounds(new Rectangle(0, 20, 16, 40));

            // Running the command through the viewer's command stack, rather than calling
            // execute() on it, puts it on the undo history.
            getCurrentViewer().getEditDomain().getCommandStack().execute(command);
        }
    }

    /**
     * Shows no context menu.
     */
    @Override
    public void showContextMenu() {
    }
}
