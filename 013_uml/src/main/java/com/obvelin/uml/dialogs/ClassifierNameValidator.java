/*
 * Checks a proposed classifier name against the classifiers of the package that is the first
 * selected element. A clash gives an error status carrying DUPLICATE_NAME_ERROR, and anything else
 * gives a plain StatusInfo.
 */
package com.obvelin.uml.dialogs;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ClassifierNameValidator {

	public static final String DUPLICATE_NAME_ERROR = Messages.get(1543);

	
	/**
	 * The comparison uses equals, so it is exact and case-sensitive; when the first selected
	 * element is not an EPackage, every name passes.
	 */
	public static IStatus validateName(String newTypeName, IStructuredSelection selection)
	{
		EPackage epackage = findSelectedPackage(selection);
		
		// only validate if selection contains a package
		if (epackage != null)
		{
			// loop through each classifier in the selected package
			for (Iterator iter = epackage.getEClassifiers().iterator(); iter.hasNext();)
			{
				// check for name conflict
				if (((EClassifier)iter.next()).getName().equals(newTypeName))
					return duplicateNameError();
			}
		}
		
		return new StatusInfo();
	}
	
	private static IStatus duplicateNameError()
	{
		StatusInfo status = new StatusInfo();
		status.setError(DUPLICATE_NAME_ERROR);
		return status;
	}
	
	/**
	 * Only the first element of the selection is examined; a package selected in any other
	 * position is ignored.
	 */
	private static EPackage findSelectedPackage(IStructuredSelection selection) {
		EPackage epackage = null;
		Object selected = selection.getFirstElement();
		if (selected instanceof EPackage)
			epackage = (EPackage) selected;
		return epackage;
	}

}
