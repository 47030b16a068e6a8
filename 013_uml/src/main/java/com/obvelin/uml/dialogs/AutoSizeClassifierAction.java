/*
 * Menu action that wraps the classifier edit model in a ClassifierAutoSizeCommand and hands it to
 * the menu contributor's execute, then calls the contributor's updateState.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class AutoSizeClassifierAction extends Action {
	final ClassifierContextMenuContributor contributor;

	private final ClassifierEditModel model;

	AutoSizeClassifierAction(ClassifierContextMenuContributor contributor, String string, ImageDescriptor object,
			ClassifierEditModel classifierModel) {
		super(string, object);
		this.contributor = contributor;
		this.model = classifierModel;
	}

	public void run() {
		// A new command is built on each run, so repeated runs never share one command object.
		ClassifierAutoSizeCommand cmd = new ClassifierAutoSizeCommand(model);
		this.contributor.execute(cmd);
		this.contributor.updateState();
	}

}
