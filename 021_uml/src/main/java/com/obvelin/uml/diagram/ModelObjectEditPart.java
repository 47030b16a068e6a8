package com.obvelin.uml.diagram;

import com.obvelin.uml.model.IModelObject;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IJavaElement;

/**
 * An EditPart should implement IModelObject if it contains references to model
 * objects.
 */
public abstract class ModelObjectEditPart extends AbstractModelEditPart
		implements IModelObject {
	/**
	 * Every cast in this class assumes the model is a SchemaEditModel. Any other model throws
	 * ClassCastException.
	 */
	public EditorServices getSchemaHelper() {
		return ((SchemaEditModel) getModel()).getController().getServices();
	}

	public Object getModelObject() {
		return ((SchemaEditModel) getModel()).getModelObject();
	}

	public boolean isModelRemovalUndoable() {
		return ((SchemaEditModel) getModel()).isResizable();
	}

	public IJavaElement getJavaElement() {
		// the Java element of the model, if it has one
		Object javaElement = ((SchemaEditModel) getModel()).getModelObject();
		// A value of any other type also yields null.
		if (javaElement instanceof IJavaElement) {
			return (IJavaElement) javaElement;
		}
		return null;
	}
}
