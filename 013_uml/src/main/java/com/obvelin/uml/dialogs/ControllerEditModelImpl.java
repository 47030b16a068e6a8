/*
 * Concrete Controller item of the robustness model, built by RobustnessFactoryImpl.create for
 * classifier ID 2; everything except the reported EClass is inherited from
 * RobustnessItemEditModelImpl.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Controller</b></em>'.
 */
public class ControllerEditModelImpl extends RobustnessItemEditModelImpl
		implements ControllerEditModel {
	protected ControllerEditModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RobustnessPackage.Literals.CONTROLLER_EDIT_MODEL;
	}

} //ControllerEditModelImpl
