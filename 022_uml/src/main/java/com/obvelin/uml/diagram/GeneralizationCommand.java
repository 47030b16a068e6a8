/*
 * Handles a generalization link in a class diagram by editing the child EClass's Ecore super-type
 * list. canCreateFrom adds the super type when a generalization model is created, selectInEditor
 * removes it before deferring to the superclass, and canConnect decides whether a proposed source
 * and target pair is allowed. All three treat the generalization's source as the child and its
 * target, or that target's super classifier, as the parent.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.resource.Resource;

public class GeneralizationCommand extends WireConnectionPolicy implements GeneralizationCommandListener {

	public GeneralizationCommand(GeneralizationEditModel model2, String label,
			IProject project, EditContext context) {
		super(model2, label, project, context);
	}

	/**
	 * Accepts only generalization models whose source and target both resolve to EClasses. The target may
	 * be a classifier or another generalization, whose super classifier is used. The Ecore
	 * supertype is added only if missing, and the child's resource is then marked modified.
	 */
	@Override
	public boolean canCreateFrom(GraphicalEditModel newEditModel) {
		if (!(newEditModel instanceof GeneralizationEditModel)) {
			return false;
		}

		// The instanceof test above guarantees the generalization type; the SchemaEditModel view
		// is what supplies the project.
		SchemaEditModel schemaModel = (SchemaEditModel) newEditModel;
		GeneralizationEditModel generalization = (GeneralizationEditModel) schemaModel;
		IProject project = schemaModel.getProject();
		GraphicalEditModel source = generalization.getSource();
		GraphicalEditModel target = generalization.getTarget();
		EClass childClass = null;
		EClass parentClass = null;
		if (source instanceof ClassifierEditModel) {
			ClassifierEditModel classifier = (ClassifierEditModel) source;
			Object eObject = classifier.getSourceObject();
			if (eObject instanceof EClass)
				childClass = (EClass) eObject;
		}
		if (target instanceof ClassifierEditModel) {
			ClassifierEditModel classifier = (ClassifierEditModel) target;
			Object eObject = classifier.getSourceObject();
			if (eObject instanceof EClass)
				parentClass = (EClass) eObject;
		} else if (target instanceof GeneralizationEditModel) {
			GeneralizationEditModel g = (GeneralizationEditModel) target;
			Object eObject = g.getSuperClassifier().getSourceObject();
			if (eObject instanceof EClass)
				parentClass = (EClass) eObject;
		}
		// A missing project, or either end not backed by an EClass, rejects the model with no
		// change to Ecore.
		if (project == null || childClass == null || parentClass == null)
			return false;
		if (!ResourceUtil.hasSuperType(childClass, parentClass)) {
			childClass.getESuperTypes().add(parentClass);
			Resource resource = childClass.eResource();
			if (resource != null) {
				resource.setModified(true);
			}
		}

		// Registers a new unlabelled command for this generalization, with the same project and
		// context.
		generalization.addElementTo(new GeneralizationCommand(generalization, null,
				project, getContext()), newEditModel);
		return true;
	}

	/**
	 * Assumes the source is a ClassifierEditModel and both ends are EClasses; the casts throw
	 * otherwise. The child's resource is marked modified, or the parent's if the child is not in a
	 * resource.
	 */
	@Override
	public boolean selectInEditor(CommandResult commandResult,
			IProgressMonitor progress) {
		GeneralizationEditModel generalization = (GeneralizationEditModel) schemaModel;
		ClassifierEditModel child = (ClassifierEditModel) generalization
				.getSource();
		ClassifierEditModel parent = generalization.getSuperClassifier();

		EClass childClass = (EClass) child.getSourceObject();
		EClass parentClass = (EClass) parent.getSourceObject();

		childClass.getESuperTypes().remove(parentClass);
		if (childClass.eResource() != null) {
			Resource resource = childClass.eResource();
			resource.setModified(true);
		} else {
			if (parentClass.eResource() != null) {
				parentClass.eResource().setModified(true);
			}
		}

		return super.selectInEditor(commandResult, progress);
	}

	@Override
	public boolean canConnect(GraphicalEditModel editModel1,
			GraphicalEditModel editModel2) {
		// A null argument means keeping the current end. A non-class source is rejected, and a
		// missing target accepts.
		GeneralizationEditModel generalization = (GeneralizationEditModel) schemaModel;
		GraphicalEditModel oldEditModel1 = generalization.getSource();
		GraphicalEditModel oldEditModel2 = generalization.getTarget();

		if (editModel1 == null)
			editModel1 = oldEditModel1;
		if (editModel2 == null)
			editModel2 = oldEditModel2;

		if (!(editModel1 instanceof ClassEditModel))
			return false;

		if (editModel2 == null)
			return true;

		if (!(editModel2 instanceof ClassEditModel)) {
			// A generalization target is accepted when the child lists no superclass candidates, or
			// lists the other generalization's super classifier.
			if (editModel2 instanceof GeneralizationEditModel) {
				GeneralizationEditModel generalizationEditModel2 = (GeneralizationEditModel) editModel2;
				ClassifierEditModel childClassifierEditModel = generalizationEditModel2
						.getSuperClassifier();
				// Both classifier models are expected to have ClassifierEditPart3 layouts.
				ClassifierEditPart3 child = (ClassifierEditPart3) ((ClassifierEditModel) editModel1)
						.getLayout();
				ClassifierEditPart3 parent = (ClassifierEditPart3) childClassifierEditModel
						.getLayout();
				EClassifier[] diagramClassifiers = child.getSuperclassCandidates();
				EClassifier modelClassifier = (EClassifier) parent.getElement();
				if (diagramClassifiers.length == 0)
					return true;
				for (int i = 0; i < diagramClassifiers.length; i++) {
					if (diagramClassifiers[i].equals(modelClassifier))
						return true;
				}
				return false;
			}
			return false;
		} else {
			// A current target that is a generalization is compared by its super classifier.
			if (oldEditModel2 instanceof GeneralizationEditModel) {
				oldEditModel2 = ((GeneralizationEditModel) oldEditModel2)
						.getSuperClassifier();
			}
			// Moving either end to a different model is refused. Example: current source A,
			// proposed source B gives false; proposed A passes on.
			if (oldEditModel1 != null && editModel1 != oldEditModel1) {
				return false;
			}
			if (oldEditModel2 != null && editModel2 != oldEditModel2) {
				return false;
			}
			// An interface child may not take a class as parent.
			if (editModel1 instanceof InterfaceEditModel
					&& editModel2 instanceof ClassEditModel) {
				return false;
			}
			return super.canConnect(editModel1, editModel2);
		}
	}
}
