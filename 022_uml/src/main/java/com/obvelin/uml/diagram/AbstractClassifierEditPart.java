/*
 * Gives classifier menu contributions typed access to the edit part's model as a
 * ClassifierEditModel, and to that model's synchronizer, by casting both.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

public abstract  class AbstractClassifierEditPart extends AbstractMenuContribution implements LinkEditModelMarker{

	public ClassifierEditModel getClassifierModel() {
		return (ClassifierEditModel)getEditPart().getModel();
	}

	public ClassifierEditSynchronizer getSynchronizer() {
		return (ClassifierEditSynchronizer)getClassifierModel().getSynchronizer();
	}
}
