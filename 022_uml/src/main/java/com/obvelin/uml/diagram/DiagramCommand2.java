package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

public final class DiagramCommand2 extends Command{
    public final  DiagramContextMenuCommand owner;

	public DiagramCommand2(DiagramContextMenuCommand owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		// Owner is required; a null owner makes execute throw NullPointerException.
		owner.diagramContextMenu.getModel2().performAction();
	}
}
