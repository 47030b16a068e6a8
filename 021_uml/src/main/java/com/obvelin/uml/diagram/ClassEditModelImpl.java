/*
 * Class edit model whose EMF metaclass is the CLASS_EDIT_MODEL literal, with all other behaviour
 * inherited from ClassifierEditModelImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage.Literals;

import org.eclipse.emf.ecore.EClass;

public class ClassEditModelImpl extends ClassifierEditModelImpl implements ClassEditModel {

	public EClass eStaticClass() {
		return Literals.CLASS_EDIT_MODEL;
	}
}
