/*
 * Abstract EMF base for preferences that reports the PREFERENCE EClass literal for reflective EMF
 * access.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.Preference;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class PreferenceImpl extends EObjectImpl implements Preference{

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.PREFERENCE;
	}
}
