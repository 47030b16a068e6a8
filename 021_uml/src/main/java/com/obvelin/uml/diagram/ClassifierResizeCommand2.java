package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * <!-- begin-user-doc --> Defines the operation of resize command. <!--
 * end-user-doc -->
 */
public class ClassifierResizeCommand2 extends CommandBase {

	private ClassifierEditModel classifier;
	private Dimension oldSize;

	/**
	 * Creates an instance by given classifier.
	 * 
	 * @param classifier
	 *            a given classifier.
	 */
	public ClassifierResizeCommand2(ClassifierEditModel classifier) {
		super(Messages.getString(198));
		this.classifier = classifier;
	}

	/**
	 * @see Command#execute
	 */
	public void execute() {
		// Captures the size before autoSize changes it, so that undo can restore it.
		oldSize = classifier.getSize();
		classifier.autoSize();
	}

	/**
	 * @see Command#undo
	 */
	public void undo() {
		classifier.setSize(oldSize);
	}
}
// ClassifierResizeCommand2
