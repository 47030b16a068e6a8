/*
 * Content provider for a tree of diagram resources and their edit models. Top-level elements are
 * cut down to resources whose first root is a graphical edit model; inside those, children come
 * from the edit models' child lists. Property sheets for edit parts and schema edit models are
 * redirected to the semantic element, or to the first child model when there is none.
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

public class ModelContentProvider extends AdapterFactoryContentProvider {

	public ModelContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	/**
	 * @see org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object elem) {
		Object [] children = super.getElements(elem);
		// An empty result is returned as it is; otherwise non-resource entries and resources
		// without a graphical edit model as first root are dropped.
		if (children.length > 0) {
			// only keep resources whose first content is a graphical edit model
			Vector vector = new Vector();
			for (int i = 0; i < children.length; i++) {
				Object descendant = children[i];
				if (descendant instanceof Resource) {
					Resource resource = (Resource) descendant;
					if (resource.getContents().isEmpty() == false &&
						resource.getContents().get(0) instanceof GraphicalEditModel
					) {
						vector.add(descendant);
					} 
				}
			}
			return vector.toArray();
		}
		return children;
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof GraphicalEditModel) {
			return ((GraphicalEditModel) parentElement).getChildModels().toArray();
		} else {
			return super.getChildren(parentElement);
		}
	}
	
	public boolean hasChildren(Object element) {
		if (element instanceof GraphicalEditModel) {
			int size = ((GraphicalEditModel) element).getChildModels().size();
			if (size > 0) {
				return true;
			}
			return false;
		} else {
			return super.hasChildren(element);
		}
	}

	public Object getParent(Object element) {
		return super.getParent(element);
	}
	
	/**
	 * An edit part is first replaced by its model; a schema model with no semantic element and no
	 * children keeps its own property source.
	 */
	public IPropertySource getPropertySource(Object object) {
		if (object instanceof ModelObjectEditPart) {
			object = ((ModelObjectEditPart) object).getModel();
		}
		if (object instanceof SchemaEditModel) {
			Object model = ((SchemaEditModel) object).getSemanticElement();
			if (model == null) {
				List children = ((SchemaEditModel) object).getChildModels();
				if (children.size() > 0) {
					object = children.get(0); 
				}
			} else {
				object = model;
			}
		}
		return super.getPropertySource(object);
	}
}
