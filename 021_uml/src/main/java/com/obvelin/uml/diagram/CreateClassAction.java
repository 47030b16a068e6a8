/*
 * Creates a new EClass through a wizard dialog and places it in the model, and deletes a class
 * along with its links to other model objects. createElement reads the target package from the
 * schema's controller and opens the wizard with that package preselected. It then adds the
 * resulting class to the package or to a schema's resource and registers a new part for it. delete
 * unlinks the class from supertypes and subclasses, deletes reference opposites and
 * cross-referenced objects, then hands over to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.emf.model.EMFModelHelper;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.util.EContentsEList;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class CreateClassAction extends DiagramEditor implements IClassEditPart {
	public CreateClassAction(ClassEditModel taskDetail,
			String parent, IProject file, EditContext context) {
		super(taskDetail, parent, file, context);
	}

	public CreateClassAction(ClassEditModel taskDetail, EClass eClass,
			IProject file, EditContext context) {
		super(taskDetail, eClass, file, context);
	}

	/**
	 * Returns false without showing anything unless the model is a SchemaEditModel, and also when
	 * the wizard is cancelled; it returns true only after a class was created and its part added.
	 * The controller must be an ActorEditPartBase or the cast fails.
	 */
	public boolean createElement(GraphicalEditModel model) {
		if (!(model instanceof SchemaEditModel))
			return false;
		SchemaEditModel schemaModel = (SchemaEditModel) model;
		IProject tmpFile = schemaModel.getProject();
		EPackage parent = ((ActorEditPartBase) schemaModel.getController()).getEPackage();
		Shell shell = UMLPlugin.getShell();

		StructuredSelection selection;
		if (parent != null) {
			selection = new StructuredSelection(parent);
		} else {
			selection = new StructuredSelection();
		}

		NewClassWizardDialog dialog = new NewClassWizardDialog(shell,
				selection, tmpFile);
		dialog.create();
		if (dialog.open() == Window.OK) {
			EClass theClass = dialog.getEClass();
			if (parent == null) {
				// no package: add the class to the resource of the first schema with an element
				Iterator iterator = schemaModel.getAllModels().iterator();
				// Only the first SchemaEditModel with a non-null element receives the class; if
				// none has one, the class is added to no resource, yet a part is still created for
				// it.
				while (iterator.hasNext()) {
					GraphicalEditModel aModel = (GraphicalEditModel) iterator
							.next();
					if (aModel instanceof SchemaEditModel) {
						EObject p = (EObject) ((SchemaEditModel) aModel).getModelElement();
						if (p == null)
							continue;
						p.eResource().getContents().add(theClass);
						p.eResource().setModified(true);
						break;
					}
				}
			} else {
				parent.getEClassifiers().add(theClass);
				parent.eResource().setModified(true);
			}

			// The new part wraps the created class and shares this part's edit model, project and
			// context.
			CreateClassAction aAction = new CreateClassAction(
					(ClassEditModel) editModel, theClass, tmpFile,
					getContext());
			editModel.addPart(aAction, model);
			return true;
		}
		return false;
	}

	public EClassifier[] getSuperTypesArray() {
		return (EClassifier[]) ((EClass) getElement()).getESuperTypes()
				.toArray();
	}

	public EClassifier[] getSubclasses() {
		return ResourceUtil.getSubClasses((EClassImpl) getElement());
	}

	public EObject[] getOwnedObjects() {
		return ResourceUtil.getOwnedObjects((EClass) getElement());
	}

	public boolean delete(Condition condition, IProgressMonitor monitor) {
		EClass e = (EClass) editModel.getModelElement();
		e.eResource().setModified(true);
		// Subclasses are looked up before any link is cleared. Then e is removed from each
		// subclass's supertypes, and each subclass's resource is flagged modified too.
		EClassifier v[] = getSubclasses();
		e.getESuperTypes().clear();
		for (int i = 0; i < v.length; i++) {
			EClass ic = (EClass) v[i];
			ic.getESuperTypes().remove(e);
			ic.eResource().setModified(true);
		}

		// For every reference feature that has an opposite, the opposite is deleted before the
		// features themselves are cleared.
		Iterator ii = e.getEStructuralFeatures().iterator();
		while (ii.hasNext()) {
			Object test = ii.next();
			if (test instanceof EReference) {
				EReference opp = ((EReference) test).getEOpposite();
				if (opp != null) {
					EMFModelHelper.deleteObject(opp);
				}
			}
		}
		e.getEStructuralFeatures().clear();

		// Objects reached through references are gathered first and deleted in a second loop, so
		// deleting does not alter the cross-reference list while it is being iterated. A failing
		// deletion is logged and the rest still run.
		Vector refs = new Vector();
		EObject obj = null;
		for (EContentsEList.FeatureIterator fi = (EContentsEList.FeatureIterator) e
				.eCrossReferences().iterator(); fi.hasNext();) {
			obj = (EObject) fi.next();
			EStructuralFeature esf = fi.feature();
			if (esf instanceof EReference) {
				refs.add(obj);
			}
		}
		for (int i = 0; i < refs.size(); i++) {
			try {
				EMFModelHelper.deleteObject((EObject) refs.elementAt(i));
			} catch (Exception ex) {
				PluginLog.logException(ex);
			}
		}
		return super.delete(condition, monitor);
	}
}
