/*
 * Concrete Boundary item of the robustness model, built by RobustnessFactoryImpl for classifier ID
 * 1; its state and getName come from RobustnessItemEditModelImpl, and only the EClass it reports
 * differs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Boundary</b></em>'.
 */
public class BoundaryEditModelImpl extends RobustnessItemEditModelImpl implements
		BoundaryEditModel {
	protected BoundaryEditModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RobustnessPackage.Literals.BOUNDARY_EDIT_MODEL;
	}

} //BoundaryEditModelImpl
