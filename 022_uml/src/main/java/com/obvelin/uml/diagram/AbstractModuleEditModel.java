package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.emf.ecore.EClass;

public abstract class AbstractModuleEditModel extends
		DelegatingSchemaEditModel implements ModuleEditModel {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.MODULE_EDIT_MODEL;
	}

	@Override
	public GraphicalEditModel addChild(GraphicalEditModel editModel) {
		// A null input returns null. Detached attributes and methods have no owner, and an
		// attribute resolves to its classifier rather than to the result of insertChild.
		if (editModel == null) {
			return editModel;
		}
		if (editModel instanceof AttributeEditModel) {
			AttributeEditModel attri = (AttributeEditModel) editModel;
			if (attri.isStatic3()) {
				return null;
			}
			ClassifierEditModel owner = attri.getOwner3();
			super.insertChild(owner, -1);
			return owner;
		}
		if (editModel instanceof MethodEditModel) {
			return null;
		}
		return super.insertChild(editModel, -1);
	}
}
