/*
 * Resets a classifier's layout; undo restores both the layout and the size.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class ClassifierResetCommand extends CommandBase {

	private ClassifierEditModel classifier;
	private Dimension savedSize;
	private ClassifierLayout savedState;

	public ClassifierResetCommand(ClassifierEditModel classifier) {
		super(Messages.getString(194));
		this.classifier = classifier;
		// The layout snapshot is taken when the command is built, while the size snapshot is taken
		// when the command runs.
		savedState = classifier.getLayout();
	}

	@Override
	public void execute() {
		savedSize = classifier.getSize();
		classifier.resetLayout();
	}

	@Override
	public void undo() {
		classifier.setLayout(savedState);
		// The layout is restored before the size, so the saved size is what remains in the end.
		classifier.setSize(savedSize);
	}
}
