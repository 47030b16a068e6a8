/*
 * Undoable command that shows a named element at given bounds through the node edit part with show
 * scope value 1. It keeps the returned wire so that undo can refresh its colors.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Rectangle;

public class CreateWireCommand extends CommandBase {
	private NodeEditPartBase  editor;
	private String name;
	private Rectangle bounds;
	private WireEditModel wire;
	
	public CreateWireCommand(NodeEditPartBase  editor, String name, Rectangle bounds) {
		this.editor = editor;
		this.name = name;
		this.bounds = bounds;
		setLabel(Messages.getMessage(644));
	}

	public CreateWireCommand(String label) {
		super(label);
	}

	@Override
	public void execute() {
		ShowScope scope = ShowScope.getByValue(1);
		wire = editor.showElementByName(name, bounds, scope);
	}
	
	@Override
	public void undo() {
		// Acts only when execute produced a wire.
		if (wire != null) wire.updateColors();
	}
}
