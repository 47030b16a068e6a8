/*
 * Member model that exposes its classifier, its abstract flag and its model element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

public interface ClassifierHolder extends MemberModel {
	boolean isAbstract();

	ClassifierEditModel getClassifier();
	
	Object getModelElement();
	
}
