/*
 * Gets a display name for any EObject. UML and Ecore named elements use getName. Others read a
 * structural feature called name, or else Name, reflectively. Objects with neither get the
 * placeholder "...", and a null name is returned as it is.
 */
package com.obvelin.uml.editor;

import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.uml.NamedElement;

public class ObjectNames
{
	public static String getObjectName(EObject element)
	{
		String name;

		if (element instanceof NamedElement)
		{
			name = ((NamedElement) element).getName();
		}
		else
			if (element instanceof ENamedElement)
		{
				name = ((ENamedElement) element).getName();
		}
		else
		{
			EStructuralFeature feature = element.eClass().getEStructuralFeature(
					"name");

			if (feature == null)
			{
				feature = element.eClass().getEStructuralFeature("Name");
			}

			if (feature != null)
			{
				name = (String) element.eGet(feature);
			}
			else
			{
				name = "...";
			}
		}

		return name;
	}
}
