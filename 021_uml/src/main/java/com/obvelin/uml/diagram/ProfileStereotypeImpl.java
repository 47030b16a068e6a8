/*
 * Gives the profile stereotype edit model its EMF metaclass, which EMF's reflective calls use to
 * identify the object's class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.emf.ecore.EClass;

public class ProfileStereotypeImpl extends AbstractAggregateEditModel
	implements ProfileStereotypeEditModel
{
	public EClass eStaticClass()
	{
		return ProfilePackage.Literals.PROFILE_STEREOTYPE_EDIT_MODEL;
	}
}
