/*
 * A GEF command whose execute calls layout2 on the edit-part model of its owning context menu.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

public final class DiagramCommand2 extends Command{
    public final  DiagramContextMenu owner;

	public DiagramCommand2(DiagramContextMenu owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.getEditPartModel().layout2();
	}
}
