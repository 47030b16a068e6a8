/*
 * Node edit part for collaboration instances. Both accepts and clearState go through
 * editProperties, which shows a ClassSelectionDialog filled from the
 * CollaborationInstanceEditModel. On OK it writes the dialog's values back to that model and to
 * the part's element. The dialog's abstract and final options map to the model's active and
 * singleton flags.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class CollaborationInstanceEditPart2 extends
		com.obvelin.uml.diagram.NodeEditPartBase implements
		com.obvelin.uml.diagram.NamedItem2 {
	public CollaborationInstanceEditPart2(CollaborationInstanceEditModel schemaEditModel2,
			String label2, org.eclipse.core.resources.IProject project2,
			com.obvelin.uml.diagram.EditContext context2) {
		super(schemaEditModel2, label2, project2, context2);
	}
	/**
	 * Returns the element's name, or an empty string while no element is set.
	 */
	public String addAdapter() {
		ENamedElement element = (ENamedElement) getElement();
		return element == null ? "" : element.getName();
	}
	public void beginTask(IProgressMonitor pm) {
		super.beginTask(pm);
		// The comment is cleared only when the model has a qualified name but no element is bound
		// yet.
		if (schemaModel.getQualifiedName() == null || getElement() != null)
			return;
		schemaModel.setComment(null);
	}
	public void clearState() {
		editProperties(getSchemaModel(), false);
	}
	
	public boolean accepts(GraphicalEditModel graphicalEditModel) {
		return editProperties(graphicalEditModel, true);
	}
	
	/**
	 * openElement is true from accepts, where the dialog opens on the given child's source object,
	 * and false from clearState, where the current class is preselected. graphicalEditModel must
	 * be a SchemaEditModel.
	 */
	private boolean editProperties(GraphicalEditModel graphicalEditModel,
			boolean openElement) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		CollaborationInstanceEditModel classifierEditModel = (CollaborationInstanceEditModel) getSchemaModel();
		ClassSelectionDialog cd = new ClassSelectionDialog(workbench
				.getActiveWorkbenchWindow().getShell(), getProject(),
				(EObject) ((SchemaEditModel) graphicalEditModel).getSourceObject(),
				openElement);
		cd.setAbstractOption(classifierEditModel.isActive());
		cd.setFinalOption(classifierEditModel.isSingleton());
		cd.setName(classifierEditModel.getItemName());
		cd.setDescription(classifierEditModel.getDescription());
		if (!openElement) {
			final EObject obj = (EObject) getSchemaModel().getSourceObject();
			// A proxy source object gives no initial class. Otherwise the source object must be an
			// EClass, or the cast throws.
			cd.setInitialClass(obj.eIsProxy() ? null : (EClass)obj);
		}
		// Any result other than Window.OK leaves the model unchanged.
		if (cd.open() == Window.OK) {
			classifierEditModel.setActive(cd.getAbstractOption());
			classifierEditModel.setSingleton(cd.getFinalOption());
			classifierEditModel.setItemName(cd.getName());
			classifierEditModel.setDescription(cd.getDescription());
			// The selected class becomes both the model's EObject and this part's element before
			// the model refreshes.
			classifierEditModel.setEObject(cd.getSelectedClass());
			setElement(cd.getSelectedClass());
			classifierEditModel.refresh();
			return true;
		}
		return false;
	}
}
