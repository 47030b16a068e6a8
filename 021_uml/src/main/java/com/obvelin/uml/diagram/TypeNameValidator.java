/*
 * Checks a proposed classifier name against the classifiers of the first selected package. It
 * returns an error status on a name clash and a plain StatusInfo otherwise.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.viewers.IStructuredSelection;

public class TypeNameValidator {

	public static final String DUPLICATE_NAME_MESSAGE = Messages.getString(1543);

	// Verifica que no existan elementos con el mismo nombre.
	public static IStatus validateName(String selectedName,
			IStructuredSelection selection) {
		// Only the first selected element counts, and only when it is an EPackage; any other
		// selection skips the check and passes.
		EPackage selectedPackage = getSelectedPackage(selection);

		if (selectedPackage != null) {
			Iterator iterator = selectedPackage.getEClassifiers().iterator();
			while (iterator.hasNext()) {
				EClassifier element = (EClassifier) iterator.next();
				// The comparison is exact and case-sensitive, and the loop stops at the first
				// match.
				if (element.getName().equals(selectedName)) {
					return duplicateNameStatus();
				}
			}
		}
		return new StatusInfo();
	}

	private static IStatus duplicateNameStatus() {
		StatusInfo info = new StatusInfo();
		info.setError(DUPLICATE_NAME_MESSAGE);
		return info;
	}

	private static EPackage getSelectedPackage(IStructuredSelection selection) {
		Object element = selection.getFirstElement();
		EPackage selectedPackage = null;
		if (element instanceof EPackage)
			return (EPackage) element;
		return selectedPackage;
	}
}
