/*
 * EMF options class for profile diagrams; it supplies only its EClass and inherits all other
 * behaviour.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;

import org.eclipse.emf.ecore.EClass;

public class ProfileDiagramOptionsImpl extends AbstractOptionsImpl implements
		ProfileDiagramOptions {

	@Override
	public EClass eStaticClass() {
		return OptionsPackage.Literals.PROFILE_DIAGRAM_OPTIONS;
	}
}
