/*
 * Resizes one classifier to its automatic size, and on undo restores the size it had at execute
 * time.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class ClassifierAutoSizeCommand extends CommandBase {

	private ClassifierEditModel classifier;
	private Dimension savedSize;

	public ClassifierAutoSizeCommand(ClassifierEditModel classifier) {
		super(Messages.getString(198));
		this.classifier = classifier;
	}

	@Override
	public void execute() {
		// Captured just before autoSize, so undo returns to this exact size.
		savedSize = classifier.getSize();
		classifier.autoSize();
	}

	@Override
	public void undo() {
		classifier.setSize(savedSize);
	}
}
