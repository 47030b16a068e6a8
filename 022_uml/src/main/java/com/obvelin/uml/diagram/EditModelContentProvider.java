/*
 * Adapts an EMF adapter-factory content provider to diagram edit models. Top-level elements are
 * narrowed to resources whose first root is a graphical edit model, and graphical edit models
 * supply their own child lists. Property lookups are redirected from edit parts and schema models
 * to the object that carries the properties.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.ui.views.properties.IPropertySource;

public class EditModelContentProvider extends AdapterFactoryContentProvider {

	public EditModelContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public Object[] getElements(Object object) {
		Object[] elements = super.getElements(object);
		// Filtering runs only on a non-empty result; if no resource qualifies, an empty array is
		// returned rather than the unfiltered one.
		if (elements.length > 0) {
			Vector filtered = new Vector();
			for (int i = 0, n = elements.length; i < n; i++) {
				Object o = elements[i];
				if (o instanceof Resource) {
					Resource res = (Resource) o;
					// Resources with no contents are dropped, and only the first root object is
					// inspected, so a graphical model stored later in the resource is not
					// recognised.
					if (!res.getContents().isEmpty()) {
						if (res.getContents().get(0) instanceof GraphicalEditModel) {
							filtered.add(o);
						}
					}
				}
			}
			return filtered.toArray();
		}
		return elements;
	}

	/**
	 * @see org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider#getChildren(java.lang.Object)
	 */
	@Override
	public Object[] getChildren(Object object) {
		// Graphical edit models bypass the adapter factory and list their children directly, both
		// here and in hasChildren.
		if (object instanceof GraphicalEditModel) {
			return ((GraphicalEditModel) object).getChildren().toArray();
		}
		return super.getChildren(object);
	}

	/**
	 * @see org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider#getParent(java.lang.Object)
	 */
	@Override
	public Object getParent(Object object) {
		return super.getParent(object);
	}

	/**
	 * @see org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider#hasChildren(java.lang.Object)
	 */
	@Override
	public boolean hasChildren(Object object) {
		if (object instanceof GraphicalEditModel) {
			if (((GraphicalEditModel) object).getChildren().size() > 0) {
				return true;
			} else {
				return false;
			}
		}
		return super.hasChildren(object);
	}

	@Override
	public IPropertySource getPropertySource(Object object) {
		// An edit part is unwrapped to its model first, so the schema-model redirection below also
		// applies to edit parts.
		if (object instanceof ModelObjectEditPart) {
			object = ((ModelObjectEditPart) object).getModel();
		}

		if (object instanceof SchemaEditModel) {
			Object sourceObject = ((SchemaEditModel) object).getSourceObject();
			// Without a source object the first child stands in; with neither, the schema model
			// itself is passed on.
			if (sourceObject == null) {
				List list = ((SchemaEditModel) object).getChildren();
				if (list.size() > 0) {
					object = list.get(0);
				}
			} else {
				object = sourceObject;
			}
		}
		return super.getPropertySource(object);
	}
}
