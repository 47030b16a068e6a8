/*
 * Makes this anchored wire end an instance of the EMF class OBJECT_END_EDIT_MODEL by returning
 * that class from eStaticClass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ObjectEndEditModel;

import org.eclipse.emf.ecore.EClass;

public class ObjectEndEditModelImpl extends AnchoredWireEnd implements
		ObjectEndEditModel {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.OBJECT_END_EDIT_MODEL;
	}
}
