/*
 * Sets up a connection creation tool. It binds the tool to its owner handle, gives it a fresh
 * connection wire model, and installs a SimpleFactory for a class loaded by name. The class is
 * looked up once and cached in the static factoryClass; a missing class becomes
 * NoClassDefFoundError.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

public class EditModelFactoryCommand extends WireConnectionTool {
	public EditModelFactoryCommand(FirstHandle p) {
		setOwner(p);
		setWireModel(EditmodelFactory.defaultFactory.createConnectionModel());

		Class cls = factoryClass;
		if (cls == null) {
			try {
				cls = Class
						.forName("com.obvelin.uml.obf.el");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			factoryClass = cls;
		}
		setFactory(new SimpleFactory(cls));
	}

	public static Class factoryClass;
}
