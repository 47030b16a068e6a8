package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.XDocletHibernateJavaWizardPage;

import org.eclipse.jdt.internal.ui.wizards.TypedElementSelectionValidator;

/**
 * Accepts a selection in the XDoclet page's source folder dialog only of the given element types.
 */
public class XDocletTypeSelectionValidator extends TypedElementSelectionValidator {

	public XDocletTypeSelectionValidator(XDocletHibernateJavaWizardPage page, Class[] acceptedTypes, boolean allowMultipleSelection) {
		super(acceptedTypes, allowMultipleSelection);
	}
}
