package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

/**
 * This classe can resolve the Classifier from the UMLEditModel.
 */
public class ClassifierResolver implements Converter {

	/**
	 * Edit models are unwrapped to their classifier; their holder must be a ClassifierHolder2.
	 * Other values are returned unchanged.
	 */
	public Object convert(Object value) {
		if (value instanceof ClassifierEditModel) {
			ClassifierHolder2 modelHolder = (ClassifierHolder2) ((ClassifierEditModel) value).getHolder();
			return modelHolder.getClassifier();
		}
		return value;
	}
}
