package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A long-running operation that loads the content
 * of a classifier edit part. 
 * 
 */
public class ClassifierEditOperation
extends ProgressOperation2 {
	
	// =============================== Fields ================================
	
	/**The element edit part with content to load.*/
	private ClassifierEditSynchronizer editor;
	
	/**
	 * Holds the positions recorded while members load; undo restores them.
	 */
	private AddedModelsCollector positions = new AddedModelsCollector();
	
	// ============================= Constructors ============================
	
	/**
	 * A long-running operation that loads the content
	 * of a classifier edit part.
	 * 
	 * @param editor The edit part with content to load.
	 */
	public ClassifierEditOperation(
		ClassifierEditSynchronizer editor) {
		this.editor = editor;
		setLabel(Messages.getMessage(340));
	}

	// ========================== Business methods ===========================

	@Override
	public void doRun(IProgressMonitor monitor) {
		ClassifierEditModel editModel = (ClassifierEditModel) editor.getEditModel();
		// Members are loaded first; the parent model is activated only afterwards.
		editModel.loadMembers(positions, monitor);
		editModel.getParentEditModel().activate();
	}
	
	@Override
	public void undo() {
		// Popping restores positions in reverse order of recording, so the earliest recorded state
		// is applied last.
		Stack positionHolders = positions.getPositions();
		while (!positionHolders.empty()) {
			((PositionHolder) positionHolders.pop()).restore();
		}
		positionHolders.removeAllElements();
	}
	
}
