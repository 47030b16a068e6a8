/*
 * Groups two or more selected diagram parts under one new group. It builds a "group" request,
 * keeps the selected parts that understand it and share one parent that is not itself a group, and
 * sizes the group to the union of their figure bounds. The command adds the group model to that
 * parent, collects each part's own command for the request, and ends with a MultiModelCommand2;
 * enabling the action means building this command and asking canExecute.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.ui.IEditorPart;

public class GroupAction extends WorkbenchPartSelectionAction {

	/**
	 * Only ever set to null or an empty list here; after dispose it makes getTargetParts return no
	 * parts.
	 */
	private List cachedSelection;

	/**
	 * Constructs a <code>GroupAction</code> using the specified part.
	 * 
	 * @param part
	 *            The part for this action
	 */
	public GroupAction(IEditorPart part) {
		super(part);
	}

	/**
	 * Returns <code>true</code> if selection contains more than one part and
	 * these parts understand a Group request.
	 */
	@Override
	public boolean calculateEnabled() {
		if (!getDiagramPart().isEditable()) {
			return false;
		}
		// The cache is cleared first so enablement is judged on the current selection rather than
		// an earlier one.
		cachedSelection = null;
		Command cmd = createGroupCommand();
		if (cmd == null) {
			return false;
		}
		return cmd.canExecute();
	}

	@Override
	public void init() {
		super.init();
		setId("item-group");
		setText(Messages.getMessage(514));
	}

	/**
	 * Writes the parts to standard output between arrow markers.
	 */
	public void printParts(List p) {
		System.out.println("<-");
		for (int i = 0; i < p.size(); i++) {
			EditPart ep = (EditPart) p.get(i);
			System.out.println(ep);
		}
		System.out.println("->");
	}

	/**
	 * Returns the List of editparts associated with this action's selected
	 * objects that understand the specified request.
	 * 
	 * @param req
	 *            The Request to be performed; must not be <code>null</code>
	 * @return A List of interested selected EditParts
	 */
	public List getTargetParts(Request req) {
		if (cachedSelection != null) {
			return cachedSelection;
		}

		List selection = new ArrayList(getSelectedObjects());
		// Only graphical edit parts can be grouped; the first selected object decides, so a
		// selection starting with anything else yields nothing.
		if (selection.isEmpty() || !(selection.get(0) instanceof GraphicalEditPart)) {
			return Collections.EMPTY_LIST;
		}
		// Parts whose ancestors are also selected are dropped, and then any part that does not
		// understand the request is removed in place.
		List selectionWithoutDependants = ToolUtilities.getSelectionWithoutDependants(selection);
		ToolUtilities.filterEditPartsUnderstanding(selectionWithoutDependants, req);
		if (selectionWithoutDependants.size() < 2)
			return Collections.EMPTY_LIST;

		// all parts should have the same parent
		Iterator itr = selectionWithoutDependants.iterator();
		EditPart parent = ((EditPart) itr.next()).getParent();
		while (itr.hasNext()) {
			if (((EditPart) itr.next()).getParent() != parent) {
				return Collections.EMPTY_LIST;
			}
		}
		// Parts that already sit inside a group are not grouped again.
		if (parent instanceof GroupEditPart) {
			return Collections.EMPTY_LIST;
		}
		return selectionWithoutDependants;
	}

	@Override
	public void dispose() {
		cachedSelection = Collections.EMPTY_LIST;
		super.dispose();
	}

	/**
	 * Union of the figures' bounds, starting from a copy so no figure's own rectangle is changed;
	 * null for a null or empty list.
	 */
	public Rectangle getSelectionBounds(List parts) {
		if (parts == null || parts.isEmpty())
			return null;

		Rectangle rect = null;
		Iterator iter = parts.iterator();
		while (iter.hasNext()) {
			GraphicalEditPart currentPart = (GraphicalEditPart) iter.next();
			Rectangle rect1 = currentPart.getFigure().getBounds();
			if (rect == null) {
				rect = rect1.getCopy();
			} else {
				rect.union(rect1);
			}
		}
		return rect;
	}

	public Command createGroupCommand() {
		// The holder is both the request sent to each part and the carrier of the new group model
		// and its bounds.
		GraphicalEditModelHolder2 holder = new GraphicalEditModelHolder2("group");
		List targetParts = getTargetParts(holder);
		if (targetParts.size() < 2) {
			return null;
		}

		Rectangle groupBounds = getSelectionBounds(targetParts);
		if (groupBounds == null) {
			return null;
		}
		holder.applyBounds(groupBounds);

		NamedCompoundCommand cc = new NamedCompoundCommand();
		cc.setLabel(Messages.getMessage(514));

		// The first step puts the new group model into the parent model of the first target;
		// getTargetParts made sure every target shares that parent.
		ReparentModelCommand cmd = new ReparentModelCommand();
		cmd.setModel(holder.getEditModel());
		cmd.setContainer(((GraphicalEditModel) ((GraphicalEditPart) targetParts.get(0)).getModel())
				.getParent());
		cc.add(cmd);

		for (int i = 0; i < targetParts.size(); i++) {
			EditPart ep = (EditPart) targetParts.get(i);
			Request req = holder;
			Command c = ep.getCommand(req);
			// If any part cannot supply a command, there is no group command at all, which
			// disables the action.
			if (c == null)
				return null;
			cc.add(c);
		}
		if (cc.getChildren().length <= 1)
			return null;
		// Appended last, after every part's own command has been added.
		cc.add(new MultiModelCommand2(holder.getEditModel()));
		return cc;
	}

	/**
	 * Builds the command fresh from the current selection and hands it to execute.
	 */
	public void run() {
		cachedSelection = null;
		execute(createGroupCommand());
	}
	
}
