/*
 * Concrete Entity item, built by RobustnessFactoryImpl for classifier ID 3; it inherits getName
 * and element state from RobustnessItemEditModelImpl and overrides only eStaticClass.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Entity</b></em>'.
 */
public class EntityEditModelImpl extends RobustnessItemEditModelImpl implements
		EntityEditModel {
	protected EntityEditModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RobustnessPackage.Literals.ENTITY_EDIT_MODEL;
	}

} //EntityEditModelImpl
