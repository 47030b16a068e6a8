/*
 * Shows each literal by its toString; the list holds name strings, so this is the literal name
 * itself.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.LabelProvider;

class LiteralLabelProvider extends LabelProvider {
	LiteralLabelProvider(final EnumerationLiteralsDialog dialog) {
		super();

		this.dialog = dialog;
	}

	final EnumerationLiteralsDialog dialog;

	public String getText(final Object element) {
		return element.toString();
	}
}
