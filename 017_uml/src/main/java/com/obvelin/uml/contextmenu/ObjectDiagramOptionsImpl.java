/*
 * An EMF options object for object diagrams. Its only behaviour of its own is reporting
 * OBJECT_DIAGRAM_OPTIONS as its static EClass.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class ObjectDiagramOptionsImpl extends AbstractOptionsImpl implements ObjectDiagramOptions {

	@Override
	public EClass eStaticClass() {
		return OptionsPackage.Literals.OBJECT_DIAGRAM_OPTIONS;
	}

}
