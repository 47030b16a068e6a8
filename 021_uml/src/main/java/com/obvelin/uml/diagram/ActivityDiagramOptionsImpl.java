/*
 * Supplies the options-package EClass for activity-diagram options as this object's static class;
 * everything else comes from AbstractOptionsImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class ActivityDiagramOptionsImpl extends AbstractOptionsImpl implements
		ActivityDiagramOptions {
	@Override
	public EClass eStaticClass() {
		return OptionsPackage.Literals.ACTIVITY_DIAGRAM_OPTIONS;
	}
}
