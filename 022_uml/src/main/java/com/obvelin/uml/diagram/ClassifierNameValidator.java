package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ClassifierNameValidator {

	public static final String DUPLICATE_NAME_MESSAGE = Messages.getMessage(1543);
	
	/**
	 * Validates the specified name. An error status will be returned if the
	 * name is already used by another EClassifier in the same package. Otherwise
	 * an empty result will be returned.
	 * 
	 * @param name
	 *            The new name of the EClassifier.
	 * @param parent
	 *            The selection whose first element is the parent package.
	 * @return An error status if the name is shared with other elements,
	 *         otherwise an empty status.
	 */
	public static IStatus validate(String name, IStructuredSelection parent) {
		// If the selection's first element is not an EPackage, no check is made and an OK status
		// is returned.
		EPackage ePackage=findEPackage(parent);
		if (ePackage != null) {
					for (EClassifier classifier : ePackage.getEClassifiers()) {
						// The comparison is exact and case-sensitive. Every classifier in the
						// package must have a non-null name here.
						if (classifier.getName().equals(name)) {
							return createDuplicateError();
						}
					}			
			}

		return new StatusInfo();
	}
	
	private static IStatus createDuplicateError() {
		StatusInfo status = new StatusInfo();
		status.setError(DUPLICATE_NAME_MESSAGE);
		return status;
	}

	private static EPackage findEPackage(IStructuredSelection parent){
		EPackage ePackage = null;
		// An empty selection yields null, which means no package.
		Object element = parent.getFirstElement();
		if (element instanceof EPackage) {
			ePackage = (EPackage) element;
		} 
		return ePackage;
	}
	
	
}
