/*
 * Actor edit model that takes its name from its delegate, read as a NameProvider, and gives an
 * empty string while no delegate is set.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class ActorEditModelImpl extends AbstractSequenceItem implements ActorEditModel {
	public String getActorName() {
		if (delegate == null) {
			return "";
		}
		return ((NameProvider) delegate).addAdapter();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ACTOR_EDIT_MODEL;
	}
	
}
