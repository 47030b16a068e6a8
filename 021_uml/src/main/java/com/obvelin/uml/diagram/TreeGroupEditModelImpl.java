/*
 * EMF group edit model that differs from its superclass only in reporting TREE_GROUP_EDIT_MODEL as
 * its EClass, which reflective lookups rely on.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel;

import org.eclipse.emf.ecore.EClass;

public class TreeGroupEditModelImpl extends GroupEditModelImpl implements TreeGroupEditModel {

	public TreeGroupEditModelImpl() {
		super();
	}


	public EClass eStaticClass() {
		return EditmodelPackage.Literals.TREE_GROUP_EDIT_MODEL;
	}
}
