/*
 * Compound edit command, under one label, that first adds the edit models for the named package
 * and then positions the classes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CompoundEditCommand;

public class CompositeDiagramAction extends CompoundEditCommand {
	
	public CompositeDiagramAction( ClassifierEditSynchronizer editSynchronizer,
			String packageName) {
			add(new AddEditModelsCommand(editSynchronizer,packageName));			
			add(new SetClassPositionsCommand(editSynchronizer));
			setLabel(Messages.getMessage(209));
	}
}
