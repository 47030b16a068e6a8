package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * A reorder child command inside of a diagram.
 */
public class ReorderChildCommand extends CommandBase {
	private GraphicalEditModel child;
	private GraphicalEditModel parent;
	private int fromIndex;
	private int toIndex;

	/**
	 * Creates a new ReorderChildCommand object.
	 * 
	 * @param child
	 * @param parent
	 * @param fromIndex
	 * @param toIndex
	 */
	public ReorderChildCommand(GraphicalEditModel child,
			GraphicalEditModel parent, int fromIndex, int toIndex) {
		super(Messages.getMessage(47));
		this.child = child;
		this.parent = parent;
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
	}

	/**
	 * executes the command, removes and inserts a child.
	 */
	@Override
	public void execute() {
		// removeChild runs before insertChild. Undo repeats the same pair with fromIndex, so both
		// directions place the child by index rather than by position.
		this.parent.removeChild(child);
		this.parent.insertChild(child, toIndex);
	}

	/**
	 * A description of the command
	 * 
	 * @return the description of the command
	 */
	public String describe() {
		return Messages.getMessage(48) + child.getDisplayName() + " in " + parent.getDisplayName() + " from index " + fromIndex + " to " + toIndex;
	}

	/**
	 * Undo the command.
	 */
	@Override
	public void undo() {
		// Mirror of execute with fromIndex, returning the child to its recorded slot.
		this.parent.removeChild(child);
		this.parent.insertChild(child, fromIndex);
	}
}
