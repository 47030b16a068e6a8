package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.XDocletHibernateJavaWizardPage;

import org.eclipse.jdt.internal.ui.wizards.TypedViewerFilter;

/**
 * Shows in the XDoclet page's source folder dialog only elements of the given types.
 */
public class XDocletViewerFilter extends TypedViewerFilter {

	public XDocletViewerFilter(XDocletHibernateJavaWizardPage page, Class[] acceptedTypes) {
		super(acceptedTypes);
	}
}
