/*
 * Diagram element for an EClass. Dropping it on a schema diagram runs a class-creation wizard and
 * stores the new EClass, either in the diagram's owning package or, when there is none, in the
 * resource of the first child schema that has a source object. It then places a new element
 * wrapping that class on the target. The candidate methods read the supertypes, subclasses and
 * owned objects of the wrapped class. selectInEditor detaches the class before delegating to the
 * superclass: it cuts inheritance links both ways, deletes reference opposites and its features,
 * and deletes the objects it cross-references.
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
import org.eclipse.emf.common.util.EList;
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

public class NewClassCommand extends ClassifierEditPart3 implements
		ExtendedEditModel {
	public NewClassCommand(ClassEditModel editModel, String name,
			IProject project, EditContext context) {
		super(editModel, name, project, context);
	}

	public NewClassCommand(ClassEditModel editModel, EClass element,
			IProject project, EditContext context) {
		super(editModel, element, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel targetModel) {
		// Only schema models can receive a new class; anything else is refused without showing the
		// wizard.
		if (!(targetModel instanceof SchemaEditModel)) {
			return false;

		}
		SchemaEditModel targetSchema = (SchemaEditModel) targetModel;

		IProject project = targetSchema.getProject();
		NodeEditPartBase diagram = (NodeEditPartBase) targetSchema
				.getLayout();
		EPackage owningPackage = diagram.getOwningPackage();
		Shell shell = UMLPlugin.getActiveShell();
		// With an owning package the wizard starts with that package selected; without one it
		// starts with an empty selection.
		StructuredSelection structuredSelection = owningPackage != null ? new StructuredSelection(
				owningPackage)
				: new StructuredSelection();
		ClassCreationWizardDialog dialog = new ClassCreationWizardDialog(shell,
				structuredSelection, project);
		dialog.create();
		if (Window.OK == dialog.open()) {

			EClass eClass = dialog.getEClass();

			if (owningPackage == null) {
				// no owning package: add the class to the resource of the first source schema
				Iterator iterator = targetSchema.getChildEditModels().iterator();
				// If no child schema has a source object, the class goes into no resource or
				// package, yet it is still placed on the diagram below.
				while (iterator.hasNext()) {
					GraphicalEditModel sourceSchema = (GraphicalEditModel) iterator
							.next();
					if (sourceSchema instanceof SchemaEditModel) {
						EObject element = (EObject) ((SchemaEditModel) sourceSchema)
								.getSourceObject();
						if (element != null) {
							element.eResource().getContents().add(eClass);
							element.eResource().setModified(true);
							// Stopping after the first child with a source object puts the class
							// into exactly one resource.
							break;
						}
					}
				}
			} else {
				owningPackage.getEClassifiers().add(eClass);
				owningPackage.eResource().setModified(true);
			}
			// The new element shares this command's schema model and context but wraps the class
			// the wizard created; true is returned only on this path.
			NewClassCommand newCommand = new NewClassCommand(
					(ClassEditModel) schemaModel, eClass, project, getContext());
			schemaModel.addElementTo(newCommand, targetModel);
			return true;

		}

		return false;
	}

	@Override
	public EClassifier[] getSuperclassCandidates() {
		EClass eClass = (EClass) getElement();
		EList superTypes = eClass.getESuperTypes();

		// The typed toArray keeps the result an EClassifier array; a class with no supertypes
		// yields an empty array.
		return (EClassifier[]) superTypes.toArray(new EClassifier[superTypes.size()]);

	}

	@Override
	public EClassifier[] getSubclassCandidates() {
		return ResourceUtil.getSubClasses((EClassImpl) getElement());

	}

	@Override
	public EObject[] getElements() {
		return ResourceUtil.getOwnedObjects((EClass) getElement());
	}

	@Override
	public boolean selectInEditor(CommandResult sourceSchemaFilter,
			IProgressMonitor monitor) {
		// The source object must be an EClass that belongs to a resource, or this line throws.
		EClass source = (EClass) schemaModel.getSourceObject();
		source.eResource().setModified(true);
		// deal with generalization(inheritance)
		EClassifier[] classifiers = getSubclassCandidates();
		source.getESuperTypes().clear();
		for (int i = 0; i < classifiers.length; i++) {
			EClass sclass = (EClass) classifiers[i];
			sclass.getESuperTypes().remove(source);
			sclass.eResource().setModified(true);
		}

		// delete opposite.
		for (Object feature : source.getEStructuralFeatures()) {
			if (feature instanceof EReference) {
				EReference ref = (EReference) feature;
				EReference opposite = ref.getEOpposite();
				if (opposite != null) {
					EMFModelHelper.deleteObject(opposite);
				}
			}
		}
		source.getEStructuralFeatures().clear();


		// delete cross reference.
		Vector crossReferenceList = new Vector();
		// The referenced objects are gathered into a separate list first, so deleting them does not
		// alter the cross-reference list while it is iterated.
		for (EContentsEList.FeatureIterator it = (EContentsEList.FeatureIterator) source
				.eCrossReferences().iterator(); it.hasNext();) {
			EObject extModel = (EObject) it.next();
			// feature() reports the feature of the object last returned by next(), so only objects
			// reached through references are kept.
			EStructuralFeature eref = it.feature();

			if (eref instanceof EReference) {
				crossReferenceList.add(extModel);
			}
		}

		for (int i = 0; i < crossReferenceList.size(); i++) {
			// Each deletion is tried on its own; a failure is logged and the remaining objects are
			// still deleted.
			try {
				EMFModelHelper.deleteObject(((EObject) crossReferenceList
						.elementAt(i)));
			} catch (Exception e) {
				PluginLog.logException(e);
			}
		}
		// The superclass runs only after the class has been detached, with the same filter and
		// monitor.
		return super.selectInEditor(sourceSchemaFilter, monitor);
	}

}
