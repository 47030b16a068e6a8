package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

/**
 * Describes the role of an object which represents an <code>AttributeEditModel</code>
 * in a schema diagram or its supported UML model context.
 * 
 *
 */
public interface EditCallback extends Feature 
{
	boolean isAbstract();
	
	ClassifierEditModel getClassifier();
	
	/**
	 * Untyped, so callers must cast to whatever the implementation stores.
	 */
	Object getValue();
}
