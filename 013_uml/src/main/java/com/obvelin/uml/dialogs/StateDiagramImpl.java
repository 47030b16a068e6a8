/*
 * State diagram edit model that reports a fixed diagram kind string and builds a new state-diagram
 * options object from OptionsFactory on every getOptions call, so a change to one returned object
 * does not reach the next.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class StateDiagramImpl extends AbstractDiagramEditModel implements StateDiagramEditModel {
	protected StateDiagramImpl() {
	}

	public String getDiagramKind() {
		return "d";
	}

	public DiagramOptions getOptions() {
		return OptionsFactory.eINSTANCE.createStateDiagramOptions();
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_DIAGRAM_EDIT_MODEL;
	}
}
