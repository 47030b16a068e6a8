/*
 * Applies a layout to a group of classifiers, first saving each one's size and layout so that undo
 * can restore both. One constructor takes display controllers. On execute, each controller is
 * saved and its edit model is collected into the classifier array. On undo, a second set of
 * controllers is saved before the sizes and layouts are restored. The other constructors take edit
 * models directly.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.draw2d.geometry.Dimension;

public class ClassifierBatchCommand extends CommandBase {
	private ClassifierEditModel[] classifiers;
	private Dimension[] savedSizes;
	private ClassifierLayout[] savedStates;
	private ClassifierDisplayController[] sourceItems;
	private ClassifierDisplayController[] undoItems;

	/**
	 * Both controller collections are copied into arrays here; the classifier array is filled from
	 * sourceItems at the first execute.
	 */
	public ClassifierBatchCommand(Collection sourceItems, Collection undoItems) {
		super(Messages.getString(1593));
		this.sourceItems = (ClassifierDisplayController[]) sourceItems
				.toArray(new ClassifierDisplayController[sourceItems.size()]);
		this.undoItems = (ClassifierDisplayController[]) undoItems.toArray(new ClassifierDisplayController[undoItems
				.size()]);
	}

	/**
	 * Every element must be a ClassifierEditModel, otherwise toArray throws ArrayStoreException.
	 */
	public ClassifierBatchCommand(Collection classifiers) {
		super(Messages.getString(196));
		this.classifiers = (ClassifierEditModel[]) classifiers.toArray(new ClassifierEditModel[classifiers.size()]);
	}

	public ClassifierBatchCommand(ClassifierEditModel classifier) {
		this(Arrays.asList(new Object[] { classifier }));
	}

	@Override
	public void execute() {
		if (sourceItems != null) {
			ClassifierEditModel[] list = new ClassifierEditModel[sourceItems.length];
			for (int i = 0; i < sourceItems.length; i++) {
				ClassifierDisplayController item = sourceItems[i];
				list[i] = item.getEditModel();
				item.save();
			}
			// Only the first execute fills classifiers from the controllers; a later execute
			// reuses that array, although it saves the controllers again.
			if (classifiers == null) {
				classifiers = list;
			}
		}
		// These arrays are rebuilt on each execute, so undo restores what the latest execution
		// captured, index-aligned with classifiers.
		savedSizes = new Dimension[classifiers.length];
		savedStates = new ClassifierLayout[classifiers.length];
		for (int i = 0; i < classifiers.length; i++) {
			savedSizes[i] = classifiers[i].getSize();
			savedStates[i] = classifiers[i].getLayout();
			classifiers[i].applyLayout();
		}
	}

	@Override
	public void undo() {
		if (undoItems != null) {
			for (int i = 0; i < undoItems.length; i++) {
				undoItems[i].save();
			}
		}
		for (int i = 0; i < classifiers.length; i++) {
			classifiers[i].setSize(savedSizes[i]);
			classifiers[i].setLayout(savedStates[i]);
		}
	}
}
