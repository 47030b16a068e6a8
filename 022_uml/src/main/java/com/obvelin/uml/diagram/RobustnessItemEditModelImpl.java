/*
 * Robustness item edit model that reports its EMF class as ROBUSTNESS_ITEM_EDIT_MODEL. It takes
 * its item type from the delegate's name, which must be a NamedElement2, or returns an empty
 * string without a delegate.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

public abstract class RobustnessItemEditModelImpl extends DelegatingSchemaEditModel implements
		RobustnessItemEditModel {

	@Override
	public EClass eStaticClass() {
		return RobustnessPackage.Literals.ROBUSTNESS_ITEM_EDIT_MODEL;
	}


	public String getItemType() {
		if(delegate==null){
			return "";
		}
		NamedElement2 model=(NamedElement2)delegate;
		return model.getName();
	}

}
