package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 
 * LabelProvider implementation for the
 * {@link com.obvelin.uml.ui.editors.editmodel.SchemaEditModel} objects.
 * 
 */
public class SchemaLabelProvider extends AdapterFactoryLabelProvider {

	/**
	 * Every label query below unwraps the object first, so text and images come from the wrapped
	 * element.
	 */
	public SchemaLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * @see ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object object) {
		return super.getImage(unwrapEditModel(object));
	}

	/**
	 * Unwraps the object according to the object class
	 * 
	 * @param object
	 * @return the unwrapped object
	 */
	public Object unwrapEditModel(Object object) {
		// A schema edit model is replaced by its model element so the adapter factory labels the
		// element itself. Any other object, including null, passes through unchanged.
		if (object instanceof SchemaEditModel)
			return ((SchemaEditModel) object).getModelElement();
		return object;
	}

	/**
	 * @see AdapterFactoryLabelProvider#getImageFromObject(Object)
	 */
	public Image getImageFromObject(Object object) {
		return super.getImageFromObject(unwrapEditModel(object));
	}

	/**
	 * @see ILabelProvider#getText(Object)
	 */
	public String getText(Object object) {
		return super.getText(unwrapEditModel(object));
	}

	/**
	 * @see ITableLabelProvider#getColumnImage(Object, int)
	 */
	public Image getColumnImage(Object object, int columnIndex) {
		return super.getColumnImage(unwrapEditModel(object), columnIndex);
	}

	/**
	 * @see ITableLabelProvider#getColumnText(Object, int)
	 */
	public String getColumnText(Object object, int columnIndex) {
		return super.getColumnText(unwrapEditModel(object), columnIndex);
	}
}
