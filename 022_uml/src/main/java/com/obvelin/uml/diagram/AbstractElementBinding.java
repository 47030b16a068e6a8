/*
 * Binds a schema edit model to a UML element and keeps the two in step. The string constructor
 * first tries the model's stored EObject. When that gives no usable value, it resolves the element
 * by URI through the model's resource set. Parent acceptance and state clearing both go through
 * the subclass hook applyModelChanges, with the flag true for accepts and false for clearState,
 * and onEnd destroys the bound element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Element;

public abstract class AbstractElementBinding extends DependencyWireAdapter {

	public AbstractElementBinding(SchemaEditModel schemaModel, Element element, IProject project, EditContext context) {
		super(schemaModel, element, project, context);
	}

	public AbstractElementBinding(SchemaEditModel schemaModel, String qualifierMark, IProject project,
			EditContext context) {
		super(schemaModel, (String) null, project, context);
		// An empty or null mark falls back to the schema model's qualified name, which then serves
		// as the URI to resolve.
		if (qualifierMark == null || qualifierMark.isEmpty()) {
			qualifierMark = schemaModel.getQualifiedName();
		}
		EObject eobj = model.getEObject();
		// A non-proxy object, or null, is bound directly; an unresolved proxy clears the element
		// so the URI lookup below runs.
		if (eobj == null || !eobj.eIsProxy()) {
			this.bindElement((Element) eobj);
		} else {
			element = null;
		}
		if (element == null && qualifierMark != null && !qualifierMark.isEmpty()) {
			EObject newElement = resolveEObject(qualifierMark);
			if (newElement != null && newElement instanceof Element) {
				this.bindElement((Element) newElement);
			} else {
				if (qualifierMark != null) {
					PluginLog.logTrace("Error: model desynchonization " + qualifierMark);
				}
			}
		}
	}

	@Override
	public void assignElement(Element newElement) {
		super.assignElement(newElement);
		// Writes the new element back into the edit model, so getEObject on the model returns the
		// currently bound element.
		model.setEObject(newElement);
	}

	public EObject resolveEObject(String urlString) {
		if (urlString == null) {
			return null;
		}
		// The model's resource set is preferred; the element's resource is used only when the
		// model has none. Any exception from the lookup is printed and null is returned.
		Resource res = this.model.eResource();
		if (res == null && element != null) {
			res = element.eResource();
		}
		try {
			return res.getResourceSet().getEObject(URI.createURI(urlString), true);
		} catch (Exception t) {
			t.printStackTrace();
			return null;
		}
	}

	@Override
	public String getDisplayName() {
		if (element != null) {
			return ResourceUtil.getPackageKey(element);
		}
		return null;
	}

	@Override
	public boolean accepts(GraphicalEditModel newParent) {
		return applyModelChanges(newParent, true);
	}

	public abstract boolean applyModelChanges(GraphicalEditModel parent, boolean accepts);

	@Override
	public void clearState() {
		applyModelChanges(getEditModel().getParent(), false);
	}

	@Override
	public boolean selectInEditor(CommandResult result, IProgressMonitor monitor) {
		return true;
	}

	/**
	 * Destroys the bound element.
	 */
	@Override
	public void onEnd(IProgressMonitor monitor) {
		Element source = (Element) getElement();
		ProfileUtil.destroyElement(source);
	}

	@Override
	public boolean canDrop() {
		return false;
	}

}
