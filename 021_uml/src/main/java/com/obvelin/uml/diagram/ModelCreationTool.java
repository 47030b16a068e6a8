/*
 * A wire connection tool that is bound to an owner handle at construction, uses a new wire model
 * from the default factory, and builds connections with a creation factory for a class loaded by
 * name and cached in a static field.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

public class ModelCreationTool extends WireConnectionTool {
	public static Class connectionPolicyClass;
	
	public ModelCreationTool(ImageHandle setNode) {
		setOwner(setNode);
		setWireModel(EditmodelFactory.defaultFactory.createWireEditModel());
		Class cl = connectionPolicyClass ;
		// The class is looked up by name only while the static field is null; later tools reuse
		// the cached class.
		if(cl == null){
			try {
				cl = Class.forName("com.obvelin.uml.obf.hr");
			} catch (ClassNotFoundException ex) {
				// A missing class is reported as NoClassDefFoundError, so construction fails
				// rather than leaving the tool without a factory.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			connectionPolicyClass = cl ;
		}
		setFactory(new SimpleFactory(cl));
	}
}
