/*
 * An undoable auto-size of one classifier: the size from before autoSize is kept and restored on
 * undo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class ResizeClassifierCommand2 extends CommandBase {
	private ClassifierEditModel classifier;
	private Dimension previousSize;
	public ResizeClassifierCommand2(ClassifierEditModel classifier) {
		super(Messages.getMessage(198));
		this.classifier = classifier;
	}

	@Override
	public void execute() {
		previousSize = classifier.getSize();
		classifier.autoSize();
	}

	@Override
	public void undo() {
		classifier.setSize(previousSize);
	}
}
