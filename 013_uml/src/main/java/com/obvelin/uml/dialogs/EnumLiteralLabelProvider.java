/*
 * Labels each enum literal in the literals list as its name, an equals sign and its integer value,
 * for example "RED = 0".
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.jface.viewers.LabelProvider;

class EnumLiteralLabelProvider extends LabelProvider {
	final EnumWizardPage page;
	EnumLiteralLabelProvider(EnumWizardPage page) {
		this.page = page;
	}
	@Override
	public String getText(Object in) {
		EEnumLiteral literal= (EEnumLiteral) in;
		return literal.getName() + " = " + literal.getValue(); //$NON-NLS-1$
	}
}
