package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * Differs from GroupEditModelImpl only by reporting TREE_GROUP_EDIT_MODEL as its EMF class.
 */
public class TreeGroupEditModelImpl extends GroupEditModelImpl implements
		TreeGroupEditModel {

	public TreeGroupEditModelImpl() {
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.TREE_GROUP_EDIT_MODEL;
	}

}
