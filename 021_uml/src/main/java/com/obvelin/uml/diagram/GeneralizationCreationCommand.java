/*
 * Wraps a generalization connection between classifier edit models and keeps it tied to the Java
 * types those classifiers map to. isAccepted and connect resolve both ends to UML classifiers and
 * find their Java types through UMLJavaBridge. They reuse or create the UML Generalization via
 * ProjectModelFacade, run the type-relation step through a TaskSequence, and on success add a new
 * instance wrapping that Generalization. runOperation runs the inverse relation step after the
 * inherited operation, canConnect decides which end pairs are allowed, and canEdit requires the
 * source Java type to be editable.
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
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Type;

public class GeneralizationCreationCommand extends WireEditPart3 implements
		IGeneralizationEditPart {

	/**
	 * Builds an instance from a label only; the second constructor wraps an existing
	 * Generalization and is the one isAccepted and connect create.
	 */
	public GeneralizationCreationCommand(GeneralizationEditModel editModel,
			String label, IProject project, EditContext context) {
		super(editModel, label, project, context);
	}

	public GeneralizationCreationCommand(GeneralizationEditModel editModel,
			Generalization generalization, IProject project,
			EditContext context) {
		super(editModel, generalization, project, context);
	}

	/**
	 * Returns true and adds a new instance to the schema diagram when the drop succeeds. Returns
	 * false for non-schema targets, a missing project or classifier, unresolved Java types, a
	 * declined confirmation or a failed relation check.
	 */
	public boolean isAccepted(GraphicalEditModel target) {
		if (!(target instanceof SchemaEditModel)) {
			return false;
		}
		SchemaEditModel diagramEditModel = (SchemaEditModel) target;

		// The wrapped model is assumed to be a GeneralizationEditModel; any other kind throws
		// ClassCastException.
		GeneralizationEditModel editModel = (GeneralizationEditModel) this.model;

		IProject project = diagramEditModel.getProject();

		GraphicalEditModel sourceEditpart = editModel.getSource();
		GraphicalEditModel targetEditpart = editModel.getTarget();
		Classifier sourceClassifier = null;
		Classifier targetClassifier = null;
		if (sourceEditpart instanceof ClassifierEditModel) {
			sourceClassifier = (Classifier) ((ClassifierEditModel) sourceEditpart)
					.getSourceObject();
		}
		// A target that is itself a generalization stands for its super classifier, so dropping
		// onto an existing generalization reuses its parent.
		if (targetEditpart instanceof ClassifierEditModel) {
			targetClassifier = (Classifier) ((ClassifierEditModel) targetEditpart)
					.getSourceObject();
		} else if (targetEditpart instanceof GeneralizationEditModel) {
			// for multi selected edit parts
			targetClassifier = (Classifier) ((GeneralizationEditModel) targetEditpart)
					.getSuperClassifier().getSourceObject();
		}

		if (project != null && sourceClassifier != null
				&& targetClassifier != null) {

			IType sourceType = UMLJavaBridge.findJavaType(project,
					(Type) sourceClassifier);
			IType targetType = UMLJavaBridge.findJavaType(project,
					(Type) targetClassifier);

			// A classifier without a matching Java type is logged and refused instead of being
			// connected.
			if (sourceType == null) {
				PluginLog
						.logError("desynchonization on classifier " + sourceClassifier.getName());
				return false;
			}

			if (targetType == null) {
				PluginLog
						.logError("desynchonization on classifier " + targetClassifier.getName());
				return false;
			}

			// When the Java source already is a subtype of the target, no Java change is needed
			// and only the UML Generalization is looked up. If it is missing, both classifiers are
			// rechecked with checkClassifier before a second lookup.
			if (ElementFilter.isSubtypeOf(sourceType, targetType)) {
				Generalization generalization = null;
				generalization = ProjectModelFacade.findGeneralization(project,
						sourceClassifier, targetClassifier);
				if (generalization == null) {
					ProjectModelFacade.checkClassifier(project,
							sourceClassifier, true);
					ProjectModelFacade.checkClassifier(project,
							targetClassifier, true);
					generalization = ProjectModelFacade.findGeneralization(project,
							sourceClassifier, targetClassifier);
				}
				GeneralizationCreationCommand command = new GeneralizationCreationCommand(editModel,
						generalization, project, target.getController());
				editModel.addElementTo(command, target);
				return true;
			} else {
				try {
					// A JavaModelException while reading the superclass is logged, and creation
					// continues as if no confirmation were needed.
					if (sourceType.getSuperclassName() != null
							&& UMLPreferences.isFixedOption5()) {
						IWorkbenchWindow window = UMLPlugin.getDefault()
								.getWorkbench().getActiveWorkbenchWindow();
						Shell shell = window.getShell();
						// The confirmation guards only class targets; with any other classifier
						// target no dialog is shown.
						if (targetEditpart instanceof ClassEditModel
								&& !MessageDialog.openConfirm(shell,
										Messages.getString(249),
										Messages.getString(248))) {
							return false;
						}
					}
				} catch (JavaModelException e) {
					PluginLog.logException(e);
				}

				// The Generalization is created first; if the relation step then fails, it is
				// passed to unlock and no instance is added.
				Generalization generalization = ProjectModelFacade.createGeneralization(project, sourceClassifier, targetClassifier);
				TaskSequence checker = new TaskSequence();
				checker.addStep(DiagramNameHelper.getDiagramFactory().getTypeRelation(sourceType, targetType));
				boolean result = checker.runAll(UMLPlugin.validationContext);
				if (result) {
					GeneralizationCreationCommand command = new GeneralizationCreationCommand(
							editModel, generalization, project,
							target.getController());
					editModel.addElementTo(command, target);
					return true;
				} else {
					ProjectModelFacade.unlock(getProject(), generalization);
				}
			}
		}
		return false;
	}

	/**
	 * Runs the inherited operation first, then the inverse type-relation step for the Java types
	 * of the source and the super classifier. The step's outcome is ignored, and the inherited
	 * result is returned unchanged.
	 */
	public CommandResult runOperation(IProgressMonitor monitor) {
		CommandResult result = super.runOperation(monitor);
		GeneralizationEditModel editModel = (GeneralizationEditModel) this.model;
		ClassifierEditModel sourceEditpart = (ClassifierEditModel) editModel
				.getSource();
		ClassifierEditModel targetEditpart = editModel
				.getSuperClassifier();
		// Both ends' layouts must be ClassifierEditSynchronizer instances, whose getJavaType
		// supplies the types.
		if (sourceEditpart != null && targetEditpart != null) {
			// get type
			IType sourceType = ((ClassifierEditSynchronizer) sourceEditpart
					.getLayout()).getJavaType();
			IType targetType = ((ClassifierEditSynchronizer) targetEditpart
					.getLayout()).getJavaType();
			TaskSequence checker = new TaskSequence();
			checker.addStep(DiagramNameHelper.getDiagramFactory().getInverseTypeRelation(sourceType, targetType));
			checker.runAll(UMLPlugin.validationContext);
		}
		return result;
	}

	/**
	 * Decides whether the generalization may join the given ends. A null argument keeps that end's
	 * current value, so passing one null checks a reconnection of the other end.
	 */
	public boolean canConnect(GraphicalEditModel sourceEditpart,
			GraphicalEditModel targetEditpart) {
		GeneralizationEditModel editModel = (GeneralizationEditModel) this.model;
		GraphicalEditModel currentSourceEditpart = editModel.getSource();
		GraphicalEditModel currentTargetEditpart = editModel.getTarget();
		if (sourceEditpart == null)
			sourceEditpart = currentSourceEditpart;
		if (targetEditpart == null)
			targetEditpart = currentTargetEditpart;
		// Only classifiers can be the specific end.
		if (!(sourceEditpart instanceof ClassifierEditModel)) {
			return false;
		}
		// no limitation
		if (targetEditpart == null)
			return true;
		// InterfaceEditPart -> ClassEditPart
		if (sourceEditpart instanceof InterfaceEditModel
				&& targetEditpart instanceof ClassEditModel)
			return false;

		// Enumerations are never the general end, and an enumeration source may point only at an
		// interface. For example, enumeration to class returns false here, while enumeration to
		// interface goes on to the later checks.
		if (targetEditpart instanceof EnumerationEditModel
				|| (sourceEditpart instanceof EnumerationEditModel && !(targetEditpart instanceof InterfaceEditModel))) {
			return false;
		}
		// target can be Classifier
		if (targetEditpart instanceof ClassifierEditModel) {
			return true;
		}
		// A generalization target stands for its super classifier, and the answer depends on which
		// end moved.
		if (targetEditpart instanceof GeneralizationEditModel) {
			ClassifierEditModel _editPart = ((GeneralizationEditModel) targetEditpart)
					.getSuperClassifier();
			// Target end moved: allowed only if the super classifier's Java type is among the
			// source's superclasses. For example, moving to Base returns true when the source's
			// getSuperclasses holds Base.
			if (currentTargetEditpart != null
					&& currentTargetEditpart != targetEditpart) {
				IType _selectType = ((ClassifierEditSynchronizer) _editPart
						.getLayout()).getJavaType();
				IType[] selectionTypes = ((ClassifierEditSynchronizer) ((ClassifierEditModel) sourceEditpart)
						.getLayout())
						.getSuperclasses();
				for (int i = 0; i < selectionTypes.length; i++) {
					if (selectionTypes[i].equals(_selectType)) {
						return true;
					}
				}
				return false;
			} else if (currentSourceEditpart != null
					&& currentSourceEditpart != sourceEditpart) {
				ClassifierEditModel[] specificClassifiers = _editPart.getChildClassifiers();
				for (int i = 0; i < specificClassifiers.length; i++) {
					if (specificClassifiers[i] == sourceEditpart)
						return false;
				}
				// multi types
				if (currentSourceEditpart != null && sourceEditpart != null) {
					IType sourceType = (IType) ((ClassifierEditModel) sourceEditpart)
							.getModelObject();
					if (sourceType == null || !sourceType.exists()) {
						return false;
					}
					IType targetType = (IType) _editPart.getModelObject();
					if (targetType == null || !targetType.exists()) {
						return false;
					}
					return ElementFilter.isSubtypeOf(sourceType, targetType);
				}
				return false;
			} else {
				// current =null, click the edit part

				if (targetEditpart != null)
					return true;
			}
			return false;
		} else {
			// Targets that are neither classifiers nor generalizations are refused.
			if (currentTargetEditpart instanceof GeneralizationEditModel) {
				currentTargetEditpart = ((GeneralizationEditModel) currentTargetEditpart)
						.getSuperClassifier();
			}
			if (currentSourceEditpart != null
					&& sourceEditpart != currentSourceEditpart) {
				return false;
			}
			if (currentTargetEditpart != null
					&& targetEditpart != currentTargetEditpart) {
				return false;
			}
			return false;
		}
	}

	/**
	 * Editable only when the inherited check passes and ElementFilter reports the source Java type
	 * editable; the source model object must be an IType.
	 */
	public boolean canEdit() {
		if (super.canEdit()) {
			GeneralizationEditModel editModel = (GeneralizationEditModel) this.model;
			ClassifierEditModel sourceEdiPart = (ClassifierEditModel) editModel
					.getSource();
			IType sourceType = (IType) sourceEdiPart.getModelObject();
			return ElementFilter.isEditable((IJavaElement) sourceType);

		}
		return false;
	}

	/**
	 * Applies the connection in place. It resolves both classifiers, asks for confirmation when
	 * needed, reuses or creates the Generalization, checks the type relation and adds a new
	 * wrapping instance to the source's owner.
	 */
	public void connect() {
		GeneralizationEditModel editModel = (GeneralizationEditModel) this.model;
		IProject project = getProject();
		GraphicalEditModel targetEditpart = editModel.getTarget();
		if (targetEditpart == null)
			return;

		GraphicalEditModel sourceEditpart = editModel.getSource();
		Classifier sourceClassifier = null;
		Classifier targetClassifier = null;
		// Only classifier ends resolve here; with a generalization or other target, the null
		// classifier makes the method return without change.
		if (sourceEditpart instanceof ClassifierEditModel) {
			sourceClassifier = (Classifier) ((ClassifierEditModel) sourceEditpart)
					.getSourceObject();
		}
		if (targetEditpart instanceof ClassifierEditModel) {
			targetClassifier = (Classifier) ((ClassifierEditModel) targetEditpart)
					.getSourceObject();
		}
		if (project != null && sourceClassifier != null
				&& targetClassifier != null) {
			IType sourceType = UMLJavaBridge.findJavaType(project,
					(Type) sourceClassifier);
			IType targetType = UMLJavaBridge.findJavaType(project,
					(Type) targetClassifier);

			if (sourceType == null) {
				PluginLog
						.logError("desynchonization on classifier " + sourceClassifier.getName());
				return;
			}

			if (targetType == null) {
				PluginLog
						.logError("desynchonization on classifier " + targetClassifier.getName());
				return;
			}

			// If the Java source already is a subtype of the target, nothing is added.
			if (ElementFilter.isSubtypeOf(sourceType, targetType)) {
				return;
			} else {
				try {
					// Unlike isAccepted, the confirmation is asked whatever kind the target is.
					if (sourceType.getSuperclassName() != null
							&& UMLPreferences.isFixedOption5()) {
						IWorkbenchWindow window = UMLPlugin.getDefault()
								.getWorkbench().getActiveWorkbenchWindow();
						Shell shell = window.getShell();
						boolean confirmed = MessageDialog
								.openConfirm(
										shell,
										Messages.getString(249),
										Messages.getString(248));
						if (!confirmed) {
							return;
						}
					}
				} catch (JavaModelException e) {
					PluginLog.logException(e);
				}
			}
			Generalization generalization = ProjectModelFacade
					.findGeneralization(project,
							sourceClassifier, targetClassifier);
			// newCreated records whether this call made the Generalization, so a failed check
			// unlocks only one it created itself.
			boolean newCreated = false;
			if (generalization == null) {
				generalization = ProjectModelFacade.createGeneralization(project, sourceClassifier, targetClassifier);
				newCreated = true;
			}
			TaskSequence checker = new TaskSequence();
			checker.addStep(DiagramNameHelper.getDiagramFactory().getTypeRelation(sourceType, targetType));
			boolean result = checker.runAll(UMLPlugin.validationContext);
			// A failed check on a Generalization that already existed still reaches the else
			// branch: result false with newCreated false adds the instance.
			if (!result && newCreated) {
				ProjectModelFacade.unlock(project, generalization);
				return;
			} else {
				GeneralizationCreationCommand command = new GeneralizationCreationCommand(
						editModel, generalization, project,
						this.model.getController());
				editModel.addElementTo(command, sourceEditpart.getOwner());
			}
		}
	}

}
