/*
 * GEF connection tool for wires that attaches its factory to each create request. When the mouse
 * is released over no target, it shows a context menu, built through the owner model's controller
 * services, for the current wire. setOwner and setWireModel must be called before these paths run,
 * because getOwnerEditPart and getWireModel dereference both fields. Each getWireModel call also
 * sets the wire's source to the owner edit part's model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.support.ContextMenuPresenter;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Cursor;

public abstract class WireConnectionTool extends ConnectionCreationTool
		implements DragTracker {

	public ImageHandle owner;

	public WireEditModel wireModel;

	@Override
	public Request createTargetRequest() {
		// Each new target request carries getFactory(), so creation requests made by this tool use
		// that factory.
		CreateRequest request = (CreateRequest) super.createTargetRequest();
		request.setFactory(getFactory());
		return request;
	}

	@Override
	public boolean handleButtonUp(int button) {
		// A release over empty space shows the menu before any connection handling runs.
		if (getTargetEditPart() == null) {
			showContextMenu();
		}
		// A connection is created only once one has been started. The tool then moves to the
		// terminal state, so handleFinished always runs and the event is reported as handled.
		if (isInState(STATE_CONNECTION_STARTED)) {
			handleCreateConnection();
		}
		setState(STATE_TERMINAL);
		if (isInState(STATE_TERMINAL | STATE_INVALID)) {
			handleFinished();
		}
		return true;
	}

	public void showContextMenu() {
		MenuManager manager = new MenuManager();
		fillContextMenu(manager);
		ContextMenuPresenter presenter = new ContextMenuPresenter(manager);
		presenter.show(UMLPlugin.getShell());
	}

	public ImageHandle getOwner() {
		return owner;
	}

	public EditPart getOwnerEditPart() {
		return getOwner().getOwner();
	}

	/**
	 * The owner edit part's model must be a GraphicalEditModel, the part an
	 * AbstractGraphicalEditPart and the wire's menu contributor a ContextMenuBuilder, or the casts
	 * fail.
	 */
	public void fillContextMenu(IMenuManager menuManager) {
		EditPart part = getOwnerEditPart();
		MenuContributor menuContributor = ((GraphicalEditModel) part.getModel())
				.getController().getServices().getConnectionEditPolicyFactory(getWireModel());

		((ContextMenuBuilder) menuContributor).setEditPart((AbstractGraphicalEditPart) part);
		menuContributor.contributeMenu(menuManager);
	}

	public void setOwner(ImageHandle owner) {
		this.owner = owner;
	}

	public WireEditModel getWireModel() {
		GraphicalEditModel model = (GraphicalEditModel) getOwnerEditPart()
				.getModel();
		// Calling this getter mutates the wire: its source becomes the owner's model every time.
		wireModel.setSource(model);
		return wireModel;
	}

	public void setWireModel(WireEditModel wireModel) {
		this.wireModel = wireModel;
	}

	@Override
	public Cursor calculateCursor() {
		// While no command exists, the shared system cursor of the display is used.
		if (getCurrentCommand() == null)
			return UMLPlugin.getShell().getDisplay().getSystemCursor(
					21);
		// In the initial state with a command, the default cursor is used; in every other case the
		// superclass decides.
		if (isInState(STATE_INITIAL) && getCurrentCommand() != null)
			return getDefaultCursor();
		return super.calculateCursor();
	}

}
