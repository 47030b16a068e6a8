/*
 * Edit part for enumerations that keeps its attribute compartment's literal models in step with
 * the EEnum's literals. Refresh and child removal both lead to updateCompartments, which matches
 * existing literal models against the EEnum by source object. accepts runs the new-enum wizard,
 * stores the resulting EEnum in the owning package or a resource, and adds a new
 * EnumerationEditPart for it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.NewEnumWizardDialog;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentKind;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class EnumerationEditPart extends DataTypeCreationTool
		implements com.obvelin.uml.diagram.ShapeCommandTarget, Compartmented {

	public EnumerationEditPart(EnumerationEditModel schemaEditModel2, String label2,
			org.eclipse.core.resources.IProject project2,
			com.obvelin.uml.diagram.EditContext context2) {
		super(schemaEditModel2, label2, project2, context2);
	}

	public EnumerationEditPart(EnumerationEditModel schemaEditModel2,
			EDataType eEnum, org.eclipse.core.resources.IProject project2,
			com.obvelin.uml.diagram.EditContext context2) {
		super(schemaEditModel2, eEnum, project2, context2);
	}
	public void onChildRemoved(GraphicalEditModel graphicalEditModel) {
		super.onChildRemoved(graphicalEditModel);
		showCompartments(graphicalEditModel);
	}
	public String getBaseStereotype() {
		return "enumeration";//$NON-NLS-1$
	}
	public void refresh() {
		super.refresh();
		// Compartments resync after a refresh only when the model needs a content refresh.
		if (((ClassifierEditModel) schemaModel).needsContentRefresh())
			updateCompartments();
	}
	public void syncFeatures() {
	}
	public void clearCompartments() {
	}

	/**
	 * Compares the compartment with the literals. Existing models are keyed by source object, each
	 * literal found in the map is removed from it, and each missing literal gets a new model from
	 * the controller's factory. For example, models for A and B checked against literals B and C
	 * keep B as is, add a model for C, and leave A in the map. The element must be an EEnum, and
	 * every compartment child must be an EnumerationLiteralEditModel.
	 */
	public void updateCompartments() {
		IProject project = getProject();
		((List) schemaModel.getChildEditModels()).size();
		EditModelFactory factory = ((EnumerationEditModel) schemaModel)
				.getController().getEditFactory();
		CompartmentEditModel compartmentEditModel = createCompartmentModel(
				CompartmentKind.ATTRIBUTE, true);
		HashMap changedFeatureMap = new HashMap();
		for (Iterator iterator = compartmentEditModel.getChildEditModels().iterator(); iterator
				.hasNext();) {
			EnumerationLiteralEditModel featureEditModel = (EnumerationLiteralEditModel) iterator
					.next();
			changedFeatureMap.put(featureEditModel.getSourceObject(),
					featureEditModel);
		}

		new Vector();
		EEnum e = (EEnum) getElement();
		for (Object object : e.getELiterals()) {
			if (changedFeatureMap.containsKey(object)) {
				changedFeatureMap.remove(object);
			} else {
				EnumerationLiteralEditModel featureEditModel = (EnumerationLiteralEditModel) factory.createEditModel(project,
								object, compartmentEditModel);
				compartmentEditModel.addChild(featureEditModel);
			}
		}

		// Models left in the map, whose source object is no longer a literal, only get
		// updateColors and stay in the compartment.
		for (Iterator iterator = changedFeatureMap.values().iterator(); iterator
				.hasNext(); ((GraphicalEditModel) iterator.next()).updateColors())
			;

	}

	public void showCompartments(GraphicalEditModel editModel) {
		updateCompartments();
	}
	/**
	 * Anything that is not a SchemaEditModel is rejected before any dialog opens.
	 */
	public boolean accepts(GraphicalEditModel child) {
		if( !(child instanceof SchemaEditModel)  ) {
			return false;
		}
		
		SchemaEditModel schemaModel = (SchemaEditModel)child;
		IProject project = schemaModel.getProject();
		
		// The accepted model's layout must be a NodeEditPartBase.
		EPackage ep = ((NodeEditPartBase) schemaModel.getLayout()).getOwningPackage();
		Shell shell = UMLPlugin.getActiveShell();
		// The wizard is preselected on the owning package when there is one, and otherwise opens
		// with an empty selection.
		StructuredSelection selectedElement = ep != null ?
			new StructuredSelection(ep) : new StructuredSelection();

		NewEnumWizardDialog dlg = 
			new NewEnumWizardDialog(shell, selectedElement, project);

		dlg.create();
		
		if (dlg.open() == Window.OK) {

			EEnum umlEnum = dlg.getEEnum();
			
			// With a package, the enum joins its classifiers and the package's resource is marked
			// modified. Without one, ResourceUtil places it in a resource for the child model.
			if( ep != null ) {
				ep.getEClassifiers().add(umlEnum);
				ep.eResource().setModified(true);
			} else {
				ResourceUtil.addToResource(schemaModel, umlEnum);
			}
			// The new part is built on this part's own schemaModel, not on the accepted child, and
			// the child is passed to addElementTo.
			EnumerationEditPart clsEditPart = 
				new EnumerationEditPart(
						(EnumerationEditModel) this.schemaModel, umlEnum, project, getContext());
			
			this.schemaModel.addElementTo(clsEditPart, child);
			return true;
		}
		return false;
	}
}
