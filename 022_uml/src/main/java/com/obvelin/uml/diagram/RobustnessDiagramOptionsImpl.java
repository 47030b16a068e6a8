/*
 * EMF implementation whose eStaticClass reports the robustness diagram options metaclass from
 * OptionsPackage, inheriting all other behaviour from AbstractOptionsImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;

import org.eclipse.emf.ecore.EClass;

public class RobustnessDiagramOptionsImpl extends AbstractOptionsImpl implements RobustnessDiagramOptions {
	@Override
	public EClass eStaticClass() {
		return OptionsPackage.Literals.ROBUSTNESS_DIAGRAM_OPTIONS;
	}
}
