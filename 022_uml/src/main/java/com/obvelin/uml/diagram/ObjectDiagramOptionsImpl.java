/*
 * EMF options object whose only override reports OBJECT_DIAGRAM_OPTIONS as its static EClass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class ObjectDiagramOptionsImpl extends AbstractOptionsImpl implements
		ObjectDiagramOptions {

	@Override
	public EClass eStaticClass() {
		return OptionsPackage.Literals.OBJECT_DIAGRAM_OPTIONS;
	}
}
