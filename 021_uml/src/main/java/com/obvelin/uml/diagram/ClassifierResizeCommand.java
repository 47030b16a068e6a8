package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class ClassifierResizeCommand extends DiagramCommand{

	private ClassifierEditModel newModel;
	private CompartmentSettings oldModel;
	private Dimension newSize;

	public ClassifierResizeCommand(ClassifierEditModel newModel) {
		super(Messages.getString(194));
		this.newModel = newModel;
		this.oldModel = newModel.getCompartmentSettings();
	}
	
	/**
	 * The size is recorded before autoResize, so undo can restore it together with the settings
	 * captured at construction.
	 */
	public void execute() 
	{
		newSize = newModel.getSize();
		newModel.autoResize();
	}
	
	public void undo() {
		newModel.setCompartmentSettings(oldModel);
		newModel.setSize(newSize);
	}
}
