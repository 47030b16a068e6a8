/*
 * Options type for activity diagrams. eStaticClass reports OptionsPackage's GROUP_SET_ECLASS
 * literal as its EMF class, and all other behaviour is inherited from AbstractOptionsImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class ActivityDiagramOptionsImpl extends AbstractOptionsImpl implements ActivityDiagramOptions {
	@Override
	public EClass eStaticClass() {
		return OptionsPackage.Literals.GROUP_SET_ECLASS;
	}

}
