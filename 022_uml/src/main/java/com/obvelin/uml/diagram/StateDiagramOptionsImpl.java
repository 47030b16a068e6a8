/*
 * EMF options object for state diagrams. Its one method reports the STATE_DIAGRAM_OPTIONS class
 * from OptionsPackage, and everything else is inherited from AbstractOptionsImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;

import org.eclipse.emf.ecore.EClass;

public class StateDiagramOptionsImpl extends AbstractOptionsImpl implements StateDiagramOptions {

	public EClass eStaticClass() {
		return OptionsPackage.Literals.STATE_DIAGRAM_OPTIONS;
	}

}
