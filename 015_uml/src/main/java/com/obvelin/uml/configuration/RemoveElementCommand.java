/*
 * Undoable removal of one element from its parent edit model. Setting the element builds a nested
 * removal command for each of its dependent elements. Executing records whether the element was
 * the diagram's label object and takes a snapshot of it. It then remembers the element's index and
 * the parent's size, removes the element and relayouts. Undo reverses these steps from the saved
 * values.
 */
package com.obvelin.uml.configuration;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.common.utils.UniqueList;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;

public class RemoveElementCommand extends AbstractEditCommand {

	public GraphicalEditModel parent;
	public Dimension previousSize;
	public GraphicalEditModel element;
	public int index = -1;
	private boolean wasRootElement;
	public List childCommands = new UniqueList();
	public List pendingCommands = new UniqueList();
	public SnapshotState snapshot = new SnapshotState();

	public RemoveElementCommand(GraphicalEditModel parent, GraphicalEditModel element) {
		this();
		setParent(parent);
		setElement(element);
	}

	/**
	 * Create a command that removes an element from its parent EditModel.
	 */
	public RemoveElementCommand() {
		super(Messages.getString(490));
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	@Override
	public boolean canExecute() {
		return true;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		if (parent instanceof DiagramEditModel) {
			// Computed only here; redo reuses this value.
			wasRootElement = element.equals(((DiagramEditModel) parent).getLabelObject());
		}
		removeElement();
		super.execute();
	}

	public String buildLabel() {
		String name = element.getClass().getName();
		// Keeps the simple class name, e.g. com.a.ClassifierEditModel becomes ClassifierEditModel;
		// with no dot, lastIndexOf gives -1 and the whole name is kept.
		name = name.substring(name.lastIndexOf(".") + 1);
		return Messages.getString(491) + " " + name;
	}

	public void removeElement() {
		snapshot.record(element);

		// Index and size are saved before removal so undo can reinsert at the same position and
		// restore the size.
		index = parent.getChildren().indexOf(element);
		previousSize = parent.getSize();
		parent.removeChild(element);
		if (wasRootElement)
			((DiagramEditModel) parent).setLabelObject((LabelObjectEditModel) null);
		parent.relayout();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	@Override
	public void redo() {
		removeElement();
		super.execute();
	}

	public void setElement(GraphicalEditModel element) {
		// Child commands are rebuilt only when a different element is set.
		if (this.element != element) {
			this.element = element;
			createChildCommands();
		}
	}

	public void createChildCommands() {
		// Cleared first so rebuilding does not duplicate child commands.
		clearCommands();
		for (Iterator iter = element.getDependentElements().iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			addCommand(new RemoveElementCommand(element.getParent(), element));
		}
	}

	/**
	 * @param parent
	 *            the parent EditModel
	 */
	public void setParent(GraphicalEditModel parent) {
		this.parent = parent;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		parent.addChild(element, index);
		if (wasRootElement)
			((DiagramEditModel) parent).setLabelObject((LabelObjectEditModel) element);
		snapshot.restore();
		parent.relayout();
		// Set after relayout so the saved size replaces whatever the relayout computed.
		parent.setSize(previousSize);
		super.undo();
	}
}
