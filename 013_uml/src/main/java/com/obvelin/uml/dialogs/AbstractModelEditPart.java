/*
 * Base edit part whose model is a SchemaEditModel. It gives access to the object that model wraps,
 * as an EObject through getAdapter or as an IJavaElement, and to the editor services of the
 * model's controller.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditorServices;
import com.obvelin.uml.model.IModelObject;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;

public abstract class AbstractModelEditPart extends ModelEditPart implements IModelObject, IAdaptable {

	/**
	 * Only an EObject request is answered, and only when the wrapped object is one; every other
	 * request gets null.
	 */
	public Object getAdapter(Class adapterIntf) {
		if (EObject.class.equals(adapterIntf)) {
			Object modelObject = getModelObject();
			if (modelObject instanceof EObject) {
				return modelObject;
			}
		}
		return null;
	}

	protected EditorServices getSchemaRoot() {
		return ((SchemaEditModel) getEditModel()).getController().getServices();
	}

	public Object getModelObject() {
		return ((SchemaEditModel) getModel()).getModelObject();
	}

	public boolean isModelRemovalUndoable() {
		return ((SchemaEditModel) getModel()).isResizable();
	}
	
	public IJavaElement getJavaElement() {
		Object javaElement = ((SchemaEditModel)getModel()).getModelObject();
		// Returns null when the wrapped object is not an IJavaElement.
		if(javaElement instanceof IJavaElement){
			return (IJavaElement)javaElement;
		}
		return null;
	}
}
