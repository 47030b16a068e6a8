/*
 * Unwraps a ClassifierEditModel to its source object and returns any other input, null included,
 * unchanged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

public class ClassifierModelAdapter implements Converter {

	public Object convert(Object input) {
		if (input instanceof ClassifierEditModel) {
			return ((ClassifierEditModel) input).getSourceObject();
		}
		return input;
	}
}
