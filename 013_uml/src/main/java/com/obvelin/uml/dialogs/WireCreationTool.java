/*
 * Base for the handle drag trackers: a connection creation tool that keeps the side handle it
 * started from and a wire model. When the mouse is released over no target, it shows a context
 * menu from the diagram's menu provider for that wire. If a connection was started it creates it,
 * then it finishes. Each read of getWireModel points the wire's source at the handle owner's
 * model, so setHandle and setWireModel must both run before the menu or the wire is used.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;

/**
 * Wire creation tool.
 * 
 */
public abstract class WireCreationTool extends ConnectionCreationTool implements
		DragTracker {

	/**
	 * Handle whose owner edit part supplies the wire's source and the menu's diagram.
	 */
	protected SideHandle handle;

	protected WireEditModel model;

	/**
	 * Creates the target request using this tool's factory.
	 */
	@Override
	protected Request createTargetRequest() {
		CreateRequest request = (CreateRequest) super.createTargetRequest();
		request.setFactory(getFactory());
		return request;
	}

	/**
	 * override parent's method
	 */
	protected boolean handleButtonUp(int button) {
		// No part under the pointer means no target, so a menu of actions is shown instead.
		if (getTargetEditPart() == null) {
			showContextMenu();
		}
		if (isInState(STATE_CONNECTION_STARTED)) {
			handleCreateConnection();
		}
		// Forcing terminal state makes the following check true, so the tool finishes on every
		// release.
		setState(STATE_TERMINAL);
		if (isInState(STATE_TERMINAL | STATE_INVALID))
			handleFinished();
		return true;
	}

	/**
	 * Show the context menu.
	 */
	protected void showContextMenu() {
		final MenuManager manager = new MenuManager();
		fillMenu(manager);
		ContextMenuShower shower = new ContextMenuShower(manager);
		shower.show(UMLPlugin.getShell());
	}

	/**
	 * Obtain the handle.
	 */
	protected SideHandle getHandle() {
		return handle;
	}

	/**
	 * Obtain The handle's edit part.
	 */
	protected EditPart getOwnerPart() {
		return getHandle().getOwner();
	}

	/**
	 * Fill the menu.
	 */
	protected void fillMenu(IMenuManager manager) {
		EditPart part = getOwnerPart();
		ContextMenuContributor editorContributor = ((GraphicalEditModel) part
				.getModel()).getDiagram().getMenuProviders().getMenuProvider(getWireModel());
		editorContributor.setEditPart((AbstractGraphicalEditPart) part);
		editorContributor.fillMenu(manager);
	}

	/**
	 * Set the source handle.
	 * 
	 * @uml.property name="handle"
	 */
	public void setHandle(SideHandle handle) {
		this.handle = handle;
	}

	/**
	 * Obtain the wire.
	 * 
	 * @uml.property name="model"
	 */
	public WireEditModel getWireModel() {
		// Returns the stored instance itself after setting its source, so every caller shares and
		// changes the same wire; a null handle or model throws NullPointerException.
		WireEditModel model = this.model;
		GraphicalEditModel m = (GraphicalEditModel) getOwnerPart().getModel();
		model.setSource((GraphicalEditModel) m);
		return model;
	}

	/**
	 * Set the wire.
	 * 
	 * @uml.property name="model"
	 */
	public void setWireModel(WireEditModel model) {
		this.model = model;
	}

	@Override
	protected Cursor calculateCursor() {
		// No command means the target cannot take the wire, so the system "no" cursor is shown.
		if (getCurrentCommand() == null) {
			Cursor c = UMLPlugin.getShell()
					.getDisplay().getSystemCursor(SWT.CURSOR_NO);
			return c;
		}
		// In the initial state with a command, the default cursor replaces the parent's choice.
		if (isInState(STATE_INITIAL) && getCurrentCommand() != null) {
			return getDefaultCursor();
		}
		return super.calculateCursor();
	}

}
