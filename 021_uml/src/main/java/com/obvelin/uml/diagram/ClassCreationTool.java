/*
 * Creation tool bound to the given owner, starting with a new wire model from the default factory
 * and creating objects through a SimpleFactory over a class loaded by name.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

public class ClassCreationTool extends WireConnectionTool {

	public static Class cachedFactoryClass;

	public ClassCreationTool(EditPartOwner owner) {
		setOwner(owner);
		setWireModel(EditmodelFactory.defaultFactory.createWireModel());
		// The class is looked up once and kept in a static field shared by all instances; a
		// missing class is rethrown as NoClassDefFoundError.
		Class factoryClass = cachedFactoryClass;
		if (factoryClass == null) {
			try {
				factoryClass = Class.forName("com.obvelin.uml.obf.hr");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedFactoryClass = factoryClass;
		}
		setFactory(new SimpleFactory(factoryClass));
	}

}
