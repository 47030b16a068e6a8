/*
 * Handles generalization links between classifier shapes and keeps them in step with the Java
 * types of a project. canCreateFrom and synchronizeGeneralization resolve the UML classifier at
 * each end and look up its Java type. When the Java source already counts as a subtype, they reuse
 * a UML Generalization; otherwise they create one and run the factory's type-relation step, adding
 * a new connection part only on success. runOperation runs the inverse step after the inherited
 * operation, canConnect decides which end pairings a drag may make, and canEdit gates edits on the
 * source's Java type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Type;

/**
 * The inherited model field is cast to GeneralizationEditModel in each method, so every instance
 * must be built with one.
 */
public class GeneralizationConnectionTool extends DependencyBaseEditPart implements GeneralizationCommandListener {
	public GeneralizationConnectionTool(GeneralizationEditModel generalizationEditModel, String title,
			IProject iproject, EditContext graphicalEditModelController) {
		super(generalizationEditModel, title, iproject, graphicalEditModelController);
	}

	/**
	 * canCreateFrom and synchronizeGeneralization use this form for each part they add, passing
	 * the Generalization they found or created.
	 */
	public GeneralizationConnectionTool(GeneralizationEditModel generalizationEditModel,
			Generalization generalization, IProject iproject, EditContext graphicalEditModelController) {
		super(generalizationEditModel, generalization, iproject, graphicalEditModelController);
	}

	/**
	 * Returns true only when the owner is a SchemaEditModel with a project, both ends resolve to
	 * classifiers and Java types, and a Generalization is either found or created with its Java
	 * step succeeding; each true result also adds a new part under owner.
	 */
	@Override
	public boolean canCreateFrom(GraphicalEditModel owner) {
		if (!(owner instanceof SchemaEditModel))
			return false;
		SchemaEditModel ownerModel = (SchemaEditModel) owner;
		GeneralizationEditModel generalizationEditModel = (GeneralizationEditModel) this.model;
		IProject iproject = ownerModel.getProject();

		GraphicalEditModel source = generalizationEditModel.getSource();
		GraphicalEditModel target = generalizationEditModel.getTarget();
		Classifier sourceClassifier = null;
		Classifier targetClassifier = null;
		if (source instanceof ClassifierEditModel) {
			sourceClassifier = (Classifier) ((ClassifierEditModel) source).getSourceObject();
		}
		if (target instanceof ClassifierEditModel) {
			targetClassifier = (Classifier) ((ClassifierEditModel) target).getSourceObject();
		} else if (target instanceof GeneralizationEditModel) {
			targetClassifier = (Classifier) ((GeneralizationEditModel) target).getSuperClassifier().getSourceObject();
		}
		if (iproject != null && sourceClassifier != null && targetClassifier != null) {
			IType source2 = UMLJavaBridge.findJavaType(iproject, (Type) sourceClassifier);
			IType target2 = UMLJavaBridge.findJavaType(iproject, (Type) targetClassifier);
			// A classifier with no Java type means the model and the Java code disagree; the
			// attempt is refused and only traced.
			if (source2 == null) { // desyncronization!!!
				PluginLog.logTrace("desynchonization on classifier " + sourceClassifier.getName());
				return false;
			}
			if (target2 == null) {
				PluginLog.logTrace("desynchonization on classifier " + targetClassifier.getName());
				return false;
			}
			// Already a Java subtype: no Java change runs, and the UML Generalization is only
			// looked up, again after a checkClassifier pass on both classifiers when the first
			// lookup misses.
			if (ElementFilter.isSubtypeOf(source2, target2)) {
				Generalization generalization = ProjectModelFacade.findGeneralization(iproject, sourceClassifier,
						targetClassifier);
				if (generalization == null) {
					ProjectModelFacade.checkClassifier(iproject, sourceClassifier, true);
					ProjectModelFacade.checkClassifier(iproject, targetClassifier, true);
					generalization = ProjectModelFacade.findGeneralization(iproject, sourceClassifier, targetClassifier);
				}
				generalizationEditModel.addElementTo(new GeneralizationConnectionTool(generalizationEditModel,
						generalization, iproject, owner.getController()), owner);
				return true;
			}
			try {
				// getSuperclassName is non-null when the Java source already declares a
				// superclass; with the preference on and a class as target, the user must confirm,
				// and cancelling refuses the link. Other target kinds skip the prompt.
				if (source2.getSuperclassName() != null && UMLPreferences.isFixedOption5()) {
					Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
					if (target instanceof ClassEditModel && !MessageDialog.openConfirm(shell,
							Messages.getMessage(249), Messages.getMessage(248))) {
						return false;
					}
				}
			} catch (JavaModelException e) {
				// If reading the superclass fails, the error is logged and creation goes on as if
				// confirmed.
				PluginLog.logException(e);
			}
			// The UML Generalization exists before the Java step runs, so a failed step leads to
			// the unlock below.
			Generalization generalization = ProjectModelFacade.createGeneralization(iproject, sourceClassifier,
					targetClassifier);
			TaskSequence seq = new TaskSequence();
			seq.addStep(DiagramNameHelper.getDiagramFactory().getTypeRelation(source2, target2));
			if (seq.runAll(UMLPlugin.executionContext)) {
				generalizationEditModel.addElementTo(new GeneralizationConnectionTool(generalizationEditModel,
						generalization, iproject, owner.getController()), owner);
				return true;
			}
			// Reached only when the Java step failed: the new Generalization is unlocked and false
			// returned.
			ProjectModelFacade.unlock(getProject(), generalization);
		}
		return false;
	}

	@Override
	public CommandResult runOperation(IProgressMonitor monitor) {
		CommandResult doIt = super.runOperation(monitor);
		GeneralizationEditModel model = (GeneralizationEditModel) this.model;
		final ClassifierEditModel source = (ClassifierEditModel) model.getSource();
		final ClassifierEditModel target = model.getSuperClassifier();
		if (source != null && target != null) {
			final IType sourceType = ((ClassifierEditSynchronizer) source.getLayout())
					.getJavaType();
			final IType parentType = ((ClassifierEditSynchronizer) target.getLayout()).getJavaType();

			TaskSequence taskSequence = new TaskSequence();

			taskSequence.addStep(DiagramNameHelper.getDiagramFactory().getInverseTypeRelation(
					sourceType, parentType));
			taskSequence.runAll(UMLPlugin.executionContext);

		}
		return doIt;
	}

	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		GeneralizationEditModel model = (GeneralizationEditModel) this.model;
		GraphicalEditModel initialSource = model.getSource();
		GraphicalEditModel initialTarget = model.getTarget();

		if (source == null) {
			source = initialSource;
		}
		if (target == null) {
			target = initialTarget;
		}

		if (!(source instanceof ClassifierEditModel)) {
			return false;
		}
		// A source but no target yet, as at the start of a drag, is accepted.
		if (target == null) {
			return true;
		}
		if (source instanceof InterfaceEditModel && target instanceof ClassEditModel) {
			return false;
		}
		if (target instanceof EnumerationEditModel
				|| (source instanceof EnumerationEditModel && !(target instanceof InterfaceEditModel))) {
			return false;
		}
		if (target instanceof ClassifierEditModel) {
			return true;
		}
		// What a generalization target allows depends on which end is being moved.
		if (target instanceof GeneralizationEditModel) {
			ClassifierEditModel targetSuperClassifier = ((GeneralizationEditModel) target)
					.getSuperClassifier();
			// Moving the target end: accepted only if the super classifier's Java type is among
			// the superclasses the source's synchronizer reports.
			if (initialTarget != null && initialTarget != target) {
				IType targetJdt = ((ClassifierEditSynchronizer) targetSuperClassifier
						.getLayout()).getJavaType();
				IType[] superclasses = ((ClassifierEditSynchronizer) ((ClassifierEditModel) source)
						.getLayout()).getSuperclasses();
				for (int i = 0; i < superclasses.length; i++) {
					if (superclasses[i].equals(targetJdt)) {
						return true;
					}
				}
				return false;
			} else if (initialSource != null && initialSource != source) {
				ClassifierEditModel[] childClassifiers = targetSuperClassifier
						.getChildClassifiers();
				for (int i = 0; i < childClassifiers.length; i++) {
					if (childClassifiers[i] == source) {
						return false;
					}
				}
				if (initialSource != null && source != null) {
					IType jdt = (IType) ((ClassifierEditModel) source).getModelObject();
					if (jdt == null || !jdt.exists())
						return false;
					IType jdtTo = (IType) targetSuperClassifier.getModelObject();
					if (jdtTo == null || !jdtTo.exists())
						return false;
					if (ElementFilter.isSubtypeOf(jdt, jdtTo)) {
						return true;
					}
				}
				return false;
			}
			// With neither end moved, the generalization target is accepted.
			if (target != null) {
				return true;
			}
			return false;
		}
		// Targets of any other kind end in false on every path below.
		if (initialTarget instanceof GeneralizationEditModel) {
			initialTarget = ((GeneralizationEditModel) initialTarget).getSuperClassifier();
		}
		if (initialSource != null && source != initialSource) {
			return false;
		}
		if (initialTarget != null && target != initialTarget) {
			return false;
		}
		return false;
	}

	@Override
	public boolean canEdit() {
		if (super.canEdit()) {
			ClassifierEditModel parent = (ClassifierEditModel) ((GeneralizationEditModel) this.model)
					.getSource();
			return ElementFilter.isEditable((IJavaElement) (IType) parent.getModelObject());
		}
		return false;
	}

	/**
	 * Brings a diagram link into the project: unlike canCreateFrom it returns nothing, does not
	 * follow a generalization target to its super classifier, and adds the new part under the
	 * source's owner.
	 */
	public void synchronizeGeneralization() {
		GeneralizationEditModel model = (GeneralizationEditModel) this.model;
		IProject iproject = getProject();
		GraphicalEditModel target = model.getTarget();
		if (target == null) {
			return;
		}
		GraphicalEditModel source = model.getSource();
		Classifier sourceClassifier = null;
		Classifier targetClassifier = null;
		if (source instanceof ClassifierEditModel) {
			sourceClassifier = (Classifier) ((ClassifierEditModel) source).getSourceObject();
		}
		if (target instanceof ClassifierEditModel) {
			targetClassifier = (Classifier) ((ClassifierEditModel) target).getSourceObject();
		}
		if (iproject != null && sourceClassifier != null && targetClassifier != null) {
			IType source2 = UMLJavaBridge.findJavaType(iproject, (Type) sourceClassifier);
			IType target2 = UMLJavaBridge.findJavaType(iproject, (Type) targetClassifier);
			if (source2 == null) { // desyncronization!!!
				PluginLog.logTrace("desynchonization on classifier " + sourceClassifier.getName());
				return;
			}
			if (target2 == null) {
				PluginLog.logTrace("desynchonization on classifier " + targetClassifier.getName());
				return;
			}
			// Nothing to do when the Java types already stand in a subtype relation.
			if (ElementFilter.isSubtypeOf(source2, target2)) {
				return;
			}
			try {
				// Same confirmation as in canCreateFrom, but shown whatever kind of classifier the
				// target is.
				if (source2.getSuperclassName() != null && UMLPreferences.isFixedOption5()) {
					Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
					if (!MessageDialog.openConfirm(shell, Messages.getMessage(249),
							Messages.getMessage(248))) {
						return;
					}
				}
			} catch (JavaModelException e) {
				PluginLog.logException(e);
			}
			// Records whether the Generalization was found or created here, so a failed Java step
			// unlocks only one made here.
			boolean existedAssociation = true;
			Generalization generalization = ProjectModelFacade.findGeneralization(iproject, sourceClassifier,
					targetClassifier);
			if (generalization == null) {
				generalization = ProjectModelFacade
						.createGeneralization(iproject, sourceClassifier, targetClassifier);
				existedAssociation = false;
			}
			TaskSequence seq = new TaskSequence();

			seq.addStep(DiagramNameHelper.getDiagramFactory().getTypeRelation(source2, target2));
			// Example: a found Generalization with a failed step still takes the else branch and
			// gets a part; a created one with a failed step is unlocked and gets no part.
			if (!seq.runAll(UMLPlugin.executionContext) && !existedAssociation) {
				ProjectModelFacade.unlock(iproject, generalization);
			} else
				model.addElementTo(new GeneralizationConnectionTool(model, generalization, iproject,
						this.model.getController()), source.getOwner());
		}
	}
}
