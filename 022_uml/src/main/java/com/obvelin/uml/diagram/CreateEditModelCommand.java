/*
 * Undoable command that adds a superclass edit model by name through ClassifierEditSynchronizer,
 * loads its members and validates it. Changes are recorded in an AddedModelsCollector while the
 * command executes. Undo drains the collector's two stacks: it restores saved positions first,
 * then calls updateColors on each added edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateEditModelCommand extends CommandBase {
	
	/** Factory */
	private ClassifierEditSynchronizer factory;
	/** ModelName */
	private String modelName;

	/**
	 * Shared between execute and undo: execute fills it, and undo empties it.
	 */
	private AddedModelsCollector undoLog = new AddedModelsCollector();

	/**
	 * Constructor.
	 * 
	 * @param factory
	 * @param modelName
	 */
	public CreateEditModelCommand(ClassifierEditSynchronizer factory,
			String modelName) {
		// The command label comes from message id 213.
		super(Messages.getMessage(213));

		this.factory = factory;
		this.modelName = modelName;
	}

	/**
	 * Executes command.
	 */
	@Override
	public void execute() {
		ClassifierEditModel newClassifierEditModel = factory.addSuperclassByName(modelName, undoLog);
		newClassifierEditModel.loadMembers(undoLog, (IProgressMonitor) null);
		newClassifierEditModel.validate();
	}

	/**
	 * Undo.
	 */
	@Override
	public void undo() {
		// Stack order restores the most recent position first, so later moves are undone before
		// earlier ones.
		while(!undoLog.getPositions().empty()) {
			((PositionHolder) undoLog.getPositions().pop()).restore();
		}
		undoLog.getPositions().removeAllElements();

		while(!undoLog.getAddEditModels().empty()) {
			((GraphicalEditModel) undoLog.getAddEditModels().pop())
					.updateColors();
		}
		undoLog.getAddEditModels().removeAllElements();
	}
}
