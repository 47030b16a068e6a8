/*
 * Links a schema edit model to the UML element it stands for and sets the apply protocol for
 * subclasses. The path constructor first takes the element stored in the edit model and, if that
 * is an unresolved proxy or missing, resolves the path as a URI in the resource set. setUmlElement
 * writes the element back so both stay in step, and subclasses implement applyModel, which
 * canApplyTo runs as a query and applyCurrent runs for real.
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

public abstract class AbstractSchemaEditor extends DependencyWireAdapter {

	public AbstractSchemaEditor(SchemaEditModel instance, String path,
			IProject project, EditContext parent) {
		// The superclass gets no path; this constructor handles it, and a null or empty argument
		// falls back to the path stored in the edit model.
		super(instance, (String) null,
				project, parent);
		if (path == null || path.length() == 0) {
			path = instance.getElementPath();
		}		
		EObject eobject = editModel.getModelElement();
		// An unresolved proxy means the stored reference could not be loaded, so it counts as no
		// element and the path lookup below is tried.
		if (eobject != null && eobject.eIsProxy()) {
			umlElement = null;
		} else {
			attachElement((Element) eobject);
		}
		if (umlElement == null) {
			if (path != null && path.length() != 0) {
				eobject = resolveEObject(path);
				if (eobject != null && eobject instanceof Element) {
					attachElement((Element) eobject);
				} else {
					// Reached when the path resolves to nothing or to a non-Element object, so the
					// edit model points at something the UML model no longer holds.
					if (path != null) {
						// log the case where a model element registered with the edit model
						// cannot be found anymore within the uml model
						PluginLog.logError(new StringBuffer("Error: model desynchonization ").append(path).toString());
					}
				}
			} 
		}
	}

	public void setUmlElement(Element element) {
		super.setUmlElement(element);
		editModel.setModelElement(element);
	}

	/**
	 * @param path
	 * @return the correspoding EObject or null 
	 */
	public EObject resolveEObject(String path) {
		if (path != null) {
			// Retrieve the resource that contains the element referenced by the path
			Resource resource = editModel.eResource();
			// The edit model's own resource comes first; the UML element's resource is used when
			// the edit model is not contained in one.
			if (resource == null && umlElement != null) {
				resource = umlElement.eResource();
			}
			try {
				// True asks the resource set to load the target resource on demand; any exception,
				// such as a malformed URI, is printed and gives null.
				return resource.getResourceSet().getEObject(
					URI.createURI(path), 
					true
				);
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		} 
		return null;
	}

	/**
	 * @param instance
	 * @param element can be null
	 */
	public AbstractSchemaEditor(SchemaEditModel instance, Element element,
			IProject project, EditContext parent) {
		super(instance, element, project, parent);
	}

	public String getQualifiedName() {
		if (umlElement != null) {
			return ResourceUtil.getQualifiedName(umlElement);
		} else {
			return null;
		}
	}

	public boolean canApplyTo(GraphicalEditModel model) {
		return applyModel(model, true);
	}

	/**
	 * Implementations only test applicability when query is true and make the change when it is
	 * false.
	 */
	public abstract boolean applyModel(GraphicalEditModel model, boolean query);

	public void applyCurrent() {
		applyModel(getParentContext().getActiveModel(), false);
	}

	public boolean validate(Condition condition, IProgressMonitor monitor) {
		return true;
	}

	/**
	 * Pushes the current model object to EnumerationLiteralFactory.update; validate and
	 * hasPendingChanges here always report success and no changes.
	 */
	public void commitElement(IProgressMonitor monitor) {
		EnumerationLiteralFactory.update((Element) getModelObject());
	}

	public boolean hasPendingChanges() {
		return false;
	}
}
