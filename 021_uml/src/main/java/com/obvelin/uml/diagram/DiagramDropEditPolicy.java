/*
 * Diagram policy for native drops and zoom requests. A "$Native Drop Request" targets the host and
 * becomes a drop command built by the diagram's controller from the payload and the drop location;
 * other request types use the inherited handling.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;

/**
 * <p>
 * Policy for enabling default drops onto Diagram.
 * </p>
 */
public class DiagramDropEditPolicy extends AbstractDiagramEditPolicy {

  public Command getCommand(Request request) {
    if ("$Native Drop Request".equals(request.getType())) {
      return getDropCommand((NativeDropRequest) request);
    }
    return super.getCommand(request);
  }

  public boolean understandsRequest(Request request) {
    boolean understandsRequest = false;
    // Zoom requests are claimed even when the superclass would not understand them, and
    // getTargetEditPart returns the host for them.
    if ("selection.zoom".equals(request.getType())) {
      return true;
    }
    understandsRequest = super.understandsRequest(request);
    return understandsRequest;
  }

  public Command getDropCommand(NativeDropRequest dropRequest) {
    GraphicalEditPart hostPart = (GraphicalEditPart) getHost();
    Object modelObj = hostPart.getModel();
    // A host model that is not a DiagramEditModel has nothing to drop onto, and null means no
    // command.
    if (modelObj instanceof DiagramEditModel) {
      DiagramEditModel diagram = (DiagramEditModel) modelObj;
      return diagram.getController().createDropCommand(hostPart,
          dropRequest.getPayload(), dropRequest.getLocation());
    }
    return null;
  }

  public EditPart getTargetEditPart(Request request) {
    if ("$Native Drop Request".equals(request.getType())) {
      return getHost();
    }
    if ("selection.zoom".equals(request.getType())) {
      return getHost();
    }
    return super.getTargetEditPart(request);
  }

  public void showSourceFeedback(Request request) {
    // Only move requests show feedback, which the host draws; other types show none, because the
    // inherited method is not called.
    if (RequestConstants.REQ_MOVE == request.getType())
      getHost().showSourceFeedback(request);
  }
}
