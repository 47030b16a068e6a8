/*
 * An edit part for object instances that edits its ObjectInstanceEditModel through an
 * EClassSelectionDialog. accepts opens the dialog in "new" mode and clearState opens it for the
 * existing element. On OK, the name, template and multi-valued flags, stereotype and attribute
 * values are copied into the model, the selected EClass becomes the element, and the model is
 * refreshed. getSlots then returns the stored attribute values keyed by the attribute names of
 * that EClass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class ObjectInstanceEditPart2 extends NodeEditPartBase implements NamedPropertiesHolder {

	/**
	 * The model object can be passed either as a String or as an ENamedElement.
	 */
	public ObjectInstanceEditPart2(ObjectInstanceEditModel editModel, String modelObject, IProject project, EditContext diagramContext) {
		super(editModel, modelObject, project, diagramContext);
	}

	public ObjectInstanceEditPart2(ObjectInstanceEditModel editModel, ENamedElement modelObject, IProject project, EditContext diagramContext) {
		super(editModel, modelObject, project, diagramContext);
	}
	
	@Override
	public void clearState() {		
		// Reopens the dialog for the current schema model in edit mode; whether the user pressed
		// OK is ignored.
		openPropertiesDialog(getSchemaModel(), false);
	}
	
	@Override
	public boolean accepts(GraphicalEditModel model) {
		// Returns true only when the user confirms the dialog with OK.
		return openPropertiesDialog(model, true);
	}
	
	private boolean openPropertiesDialog(GraphicalEditModel editModel, final boolean isNew) {

		// Display selectionDialog to obtain EClass of the InstanceSpecification
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// This cast object is the model that the dialog reads from and writes back to.
		final ObjectInstanceEditModel schemaModel = addAdapter();
		
		// The editModel must be a SchemaEditModel whose source object is an EObject; the dialog
		// allows changes only when the instance model is not read-only.
		EClassSelectionDialog classSelectionDialog = new EClassSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(), getProject(), (EObject)((SchemaEditModel)editModel).getSourceObject(), isNew, !schemaModel.isReadOnly());
		classSelectionDialog.setFirstOption(schemaModel.isMultiValued());
		classSelectionDialog.setSecondOption(schemaModel.isTemplate());
		classSelectionDialog.setName(schemaModel.getInstanceName());
		classSelectionDialog.setDescription(schemaModel.getStereotype());
		
		// In edit mode the current EClass is preselected, or no class at all if the source object
		// is an unresolved proxy.
		if (!isNew) {
			EObject eObject = (EObject) getSchemaModel().getSourceObject();
			classSelectionDialog.setSelectedEClass(eObject.eIsProxy() ? null : (EClass) eObject);
		}
		
		// Passing a clone means that a cancelled dialog leaves the model's stored values
		// unchanged.
		classSelectionDialog.setMapping((Map)schemaModel.getAttributeValues().clone());
		
		if (classSelectionDialog.open() == Window.OK)
		{
			// The first dialog option maps to multi-valued and the second to template, matching
			// how they were set above.
			schemaModel.setInstanceName(classSelectionDialog.getName());
			schemaModel.setTemplate(classSelectionDialog.getSecondOption());
			schemaModel.setMultiValued(classSelectionDialog.getFirstOption());
			schemaModel.setStereotype(classSelectionDialog.getDescription());
			// The cast requires the dialog to hand back a HashMap.
			schemaModel.setAttributeValues((HashMap)classSelectionDialog.getMapping());
			
			setElement(classSelectionDialog.getSelectedEClass());
			
			// Refreshes only after the EClass is set, so the refresh sees the new element.
			schemaModel.refresh();
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the inherited schemaModel field cast to ObjectInstanceEditModel; any other model
	 * type throws ClassCastException.
	 */
	public ObjectInstanceEditModel addAdapter() {
		return ((ObjectInstanceEditModel)schemaModel);
	}

	public String getElementNameOrEmpty() {
		ENamedElement element = (ENamedElement)getElement();
		// Gives an empty string when no element is set.
		return element == null ? "" : element.getName();
	}

	public Map getSlots() {
		Map properties = new HashMap(15);
		ObjectInstanceEditModel editModel = addAdapter();
		
		HashMap attributeValues = editModel.getAttributeValues();
		// Unlike getElementNameOrEmpty, this needs a non-null EClass element.
		EClass eClass = (EClass)getElement();
		// getEAllAttributes includes inherited attributes, so values stored for supertype
		// attributes are kept too.
		EList eAttributes = eClass.getEAllAttributes();
		// Stored values are keyed by DiagramResourceHelper.getResourceFragmentUri and re-keyed here
		// by getName.
		// Values that match no attribute of the current EClass are dropped.
		for (Iterator i = attributeValues.keySet().iterator(); i.hasNext();){
			String attrName = (String)i.next();
			EAttribute attr = findAttribute(attrName, eAttributes);
			if (attr == null){
				continue;
			}
			Object attrValue = attributeValues.get(attrName);
			// For example, a value stored under an attribute's fragment URI comes out under that
			// attribute's plain name.
			properties.put(attr.getName(), attrValue);
		}
		return properties;
	}

	/**
	 * A linear scan that returns the first attribute whose resource fragment URI equals the key,
	 * or null if none does.
	 */
	private EAttribute findAttribute(String attrName, List attributes) {
		EAttribute attr = null;
		for (Iterator i = attributes.iterator(); i.hasNext();){
			attr = (EAttribute)i.next();
			if (DiagramResourceHelper.getResourceFragmentUri(attr).equals(attrName)){
				return attr;
			}
		}
		return null;
	}

}
