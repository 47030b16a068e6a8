/*
 * Label provider for EMF adapter factories that replaces each SchemaEditModel with its source
 * object before delegating. As a result, text and images for schema entries come from the item
 * provider of the wrapped object.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;

public class SchemaLabelProvider extends AdapterFactoryLabelProvider {

	public SchemaLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Image getImage(Object object) {
		return super.getImage(unwrapModel(object));
	}

	/**
	 * Any other object, null included, passes through unchanged, because instanceof is false for
	 * null.
	 */
	public Object unwrapModel(Object object) {
		if (object instanceof SchemaEditModel)
			return ((SchemaEditModel) object).getSourceObject();
		return object;
	}

	public Image getImageFromObject(Object object) {
		return super.getImageFromObject(unwrapModel(object));
	}

	public String getText(Object object) {
		return super.getText(unwrapModel(object));
	}

	public Image getColumnImage(Object object, int columnIndex) {
		return super.getColumnImage(unwrapModel(object), columnIndex);
	}

	public String getColumnText(Object object, int columnIndex) {
		return super.getColumnText(unwrapModel(object), columnIndex);
	}
}
