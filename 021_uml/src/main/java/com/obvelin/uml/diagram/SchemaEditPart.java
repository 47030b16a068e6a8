/*
 * Resizable schema edit part that opens its model's editor on open, installs a direct edit policy
 * built on SequenceItemCommand.INSTANCE, and lays out its children whenever its size changes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

/**
 * this supports resizing
 */

public abstract class SchemaEditPart extends SchemaEditPart2 {

  @Override
  public void onOpen() {
    ((SchemaEditModel) getModel()).openEditor();
  }

  public void createEditPolicies() {
    super.createEditPolicies();
    installEditPolicy("DirectEditPolicy", new DirectEditPolicyImpl(
        SequenceItemCommand.INSTANCE));
  }

  @Override
  public void onSizeChanged(PropertyChangeEvent evt) {
    layoutChildren();
  }

  @Override
  public EditPart getTargetEditPart(Request request) {
    // Creation, selection, add, connection and reconnection requests are handled here; other types
    // go to the parent, and with no parent there is no target. Types are compared by identity.
    if (REQ_CREATE == request.getType()
        || REQ_SELECTION == request.getType()
        || REQ_ADD == request.getType()
        || REQ_CONNECTION_START == request.getType()
        || REQ_CONNECTION_END == request.getType()
        || REQ_RECONNECT_SOURCE == request.getType()
        || REQ_RECONNECT_TARGET == request.getType()) {
      return super.getTargetEditPart(request);
    }
    EditPart parent = getParent();
    if (parent != null) {
      return parent.getTargetEditPart(request);
    }
    return null;
  }
}
