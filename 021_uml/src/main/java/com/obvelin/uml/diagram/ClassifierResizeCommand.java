package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class ClassifierResizeCommand extends CommandBase{

	private ClassifierEditModel newModel;
	private ServiceHolder oldModel;
	private Dimension newSize;

	public ClassifierResizeCommand(ClassifierEditModel newModel) {
		super(Messages.getString(194));
		this.newModel = newModel;
		this.oldModel = newModel.getStyle2();
	}
	
	/**
	 * The size is recorded before resetLayout, so undo can restore it together with the settings
	 * captured at construction.
	 */
	public void execute() 
	{
		newSize = newModel.getSize();
		newModel.resetLayout();
	}
	
	public void undo() {
		newModel.setStyle(oldModel);
		newModel.setSize(newSize);
	}
}
