/*
 * A robustness item edit model whose EMF metaclass, returned by eStaticClass, is the robustness
 * package's entity literal.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

public class EntityEditModelImpl extends RobustnessItemEditModelImpl implements EntityEditModel {
	
	/**
	 * Only the metaclass is overridden, so every other behaviour comes from
	 * RobustnessItemEditModelImpl.
	 */
	@Override
	public EClass eStaticClass() {
		return RobustnessPackage.Literals.ENTITY_EDIT_MODEL;
	}

}
