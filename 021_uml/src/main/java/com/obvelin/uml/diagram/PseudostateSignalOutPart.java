/*
 * Edit part for a signal-out pseudostate whose accepts and clearState both call editItemName with
 * three message strings looked up by key.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Pseudostate;

public class PseudostateSignalOutPart extends AbstractStateItemEditor implements IActivityElementEditPart {
	public PseudostateSignalOutPart(SignalOutEditModel ecm,
			String projectName, IProject pr, EditContext dc) {
		super(ecm, projectName, pr, dc);
	}

	public PseudostateSignalOutPart(SignalOutEditModel ecm, Pseudostate pseudostate,
			IProject project, EditContext dc) {
		super(ecm, pseudostate, project, dc);
	}

	public boolean accepts(GraphicalEditModel graphicalEditModel) {
		// The argument is not consulted; the answer is whatever editItemName returns for these
		// three messages.
		return editItemName(Messages.getString(751), 
				Messages.getString(752), 
				Messages.getString(756));
	}

	@Override
	public void clearState() {
		// Uses a different message set from accepts, and the boolean result of editItemName is not
		// used.
		editItemName(Messages.getString(410), 
				Messages.getString(409), 
				Messages.getString(725));
	}
}
