package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;

/**
 * EditPart controller for object instances.
 */
public class ObjectInstancePart extends DependencyWireAdapter implements
		NamedPropertyHolder {

	/**
	 * Create a new ObjectInstancePart for the specified model.
	 */
	public ObjectInstancePart(ObjectInstanceEditModel model,
			NamedElement inputClassifier, IProject project,
			EditContext diagramContext) {
		super(model, inputClassifier, project, diagramContext);
	}

	public ObjectInstancePart(ObjectInstanceEditModel model, String qualifiedName, IProject project,
			 EditContext diagramContext) {
		super(model, qualifiedName, project, diagramContext);
	}

	/**
	 * Opens the object instance dialog and writes the accepted values back to
	 * the model.
	 * 
	 * @return True if the dialog was accepted by the user.
	 */
	public boolean editProperties(GraphicalEditModel domain) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ObjectInstanceEditModel objectModel = getObjectModel();
		TypeSelectionPage page = new TypeSelectionPage(workbench
				.getActiveWorkbenchWindow().getShell(), getProject(),
				true, canEdit());
		
		// initialize the contents of the page
		page.setInstanceName(objectModel.getInstanceName());
		page.setMultiInstance(objectModel.isMultiValued());
		page.setActive(objectModel.isTemplate());
		page.setStereotypeName(objectModel.getStereotype());
		page.setSelectedType(UMLJavaBridge.findTypeByName(getProject(),
				getClassifierQualifiedName()));

		// The dialog gets a copy, so cancelling leaves the model's map unchanged.
		page.setPropertyValues((Map) objectModel.getAttributeValues().clone());

		// open the dialog
		if (page.open() != 0) {
			return false;
		}
		
		// user pressed ok, write the values back to the model
		objectModel.setInstanceName(page.getInstanceName());
		objectModel.setMultiValued(page.isMultiInstance());
		objectModel.setTemplate(page.isActive());

		objectModel.setStereotype(page.getStereotypeName());
		objectModel.setAttributeValues((HashMap) page.getPropertyValues());
		
		IType selectedType = page.getSelectedType();
		if (selectedType != null) {
			// Projects are compared by equality. The instance values above are already written
			// when this throws.
			if (!selectedType.getJavaProject().getProject().equals(getProject())) {
				throw new IllegalStateException(Messages
						.getString(970));
			}
			bindElement(ProjectModelFacade.findClassifier(
					getProject(), selectedType));
		}
		// Listeners are told once, after all values are written.
		objectModel.refresh();
		return true;
	}

	/**
	 * Edits the properties of the model element of this edit part.
	 */
	public void performEditAction() {
		// The diagram model is passed as domain; the dialog result is ignored.
		this.editProperties(getContext().getDiagramModel());
	}

	public ObjectInstanceEditModel getObjectModel() {
		return (ObjectInstanceEditModel) model;
	}

	/**
	 * Keys of the stored map are qualified names resolved to properties; the result is keyed by
	 * simple name, so two properties with the same simple name leave only one entry.
	 */
	public Map getProperties() {
		Map result = new HashMap(15);
		HashMap properties2 = getObjectModel().getAttributeValues();
		for (Iterator i = properties2.keySet().iterator(); i.hasNext();) {
			Object next = i.next();
			Property property = (Property) ProjectModelFacade.findElementByName(
					getProject(), (String) next);
			result.put(property.getName(), properties2.get(next));
		}
		return result;
	}

	/**
	 * @return Returns the name of the model element, or an empty string.
	 */
	public String getElementNameOrEmpty() {
		NamedElement element = (NamedElement) getElement();
		// Empty string when there is no model element.
		return element == null ? "" : element.getName(); //$NON-NLS-1$
	}

	/**
	 * @return Returns the classifierQualifiedName.
	 */
	public String getClassifierQualifiedName() {
		// Built as package name, '.', simple name; with package "a.b" and name "C" this gives
		// "a.b.C". Empty string when there is no model element.
		Classifier element = (Classifier) getElement();
		return element == null ? "" : new StringBuffer( //$NON-NLS-1$
				UMLModelHelper.getPackageName(element))
				.append('.').append(element.getName()).toString();
	}
}
