/*
 * Edit part for an activity instance that is bound to a UML classifier. getJavaElement resolves
 * that classifier to a Java type through UMLJavaBridge, and getLabel renders it as "package.Name".
 * accepts opens a NewClassDialog2 pre-filled from the ActivityInstanceEditModel and, on OK, writes
 * the dialog values back. If a supertype was chosen, it then binds the matching classifier. It
 * refreshes the model last. clearState runs the same dialog flow against the parent edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Type;

public class ClassifierInstanceEditPart extends AbstractStateItemEditor
		implements Labeled {
	public ClassifierInstanceEditPart(ActivityInstanceEditModel model,
			String name, IProject project, EditContext context) {
		super(model, name, project, context);
	}

	public ClassifierInstanceEditPart(ActivityInstanceEditModel model,
			Classifier classifier, IProject project, EditContext context) {
		super(model, classifier, project, context);
	}

	/**
	 * Returns null while no classifier is bound. Otherwise it looks up the Java type for the
	 * classifier within this part's project.
	 */
	public Object getJavaElement() {
		Classifier classifier = (Classifier) getElement();
		if (classifier == null) {
			return null;
		}
		return UMLJavaBridge.findJavaType(getProject(),
				(Type) classifier);
	}

	/**
	 * The argument only decides the dialog's third flag (edit != null), and the fourth flag is
	 * !canEdit(). Returns true only when the dialog closes with OK. Any other close leaves the
	 * edit model untouched and returns false.
	 */
	public boolean accepts(GraphicalEditModel edit) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ActivityInstanceEditModel activityInstanceEditModel = (ActivityInstanceEditModel) getEditModel();
		NewClassDialog2 dialog = new NewClassDialog2(workbench
				.getActiveWorkbenchWindow().getShell(), getProject(),
				edit != null, !canEdit());
		// Two dialog options carry model flags: the main-method option holds isActive and the
		// constructors option holds isMultiInstance. On OK they are read back into the same flags.
		dialog.setCreateMainMethod(activityInstanceEditModel.isActive());
		dialog.setCreateConstructors(activityInstanceEditModel.isMultiInstance());
		dialog.setTypeName(activityInstanceEditModel.getName());
		dialog.setPackageName(activityInstanceEditModel.getDescription());
		// The supertype is seeded by looking up the current "package.Name" label. When nothing is
		// bound, the label is empty, and that lookup decides what the dialog starts with.
		dialog.setSuperType(UMLJavaBridge.findTypeByName(
				getProject(), getLabel()));
		if (dialog.open() == Window.OK) {
			activityInstanceEditModel.setActive(dialog
					.getCreateMainMethod());
			activityInstanceEditModel.setMultiInstance(dialog
					.getCreateConstructors());
			activityInstanceEditModel.setName(dialog.getTypeName());
			activityInstanceEditModel.setStateName(dialog.getPackageName());
			IType superType = dialog.getSuperType();
			// A supertype from another project fails with IllegalStateException before its
			// classifier is bound.
			if (superType != null) {
				if (!superType.getJavaProject().getProject()
						.equals(getProject())) {
					throw new IllegalStateException(Messages
							.getMessage(970));
				}
				bindElement(ProjectModelFacade
						.findClassifier(getProject(),
								superType));
			}
			// Refresh runs once, after every setter and the optional rebinding, so the figure
			// reflects all dialog results together.
			activityInstanceEditModel.refresh();
			return true;
		}
		return false;
	}

	public void clearState() {
		// The parent is passed as the edit argument, so a non-null parent turns the dialog's third
		// flag on. The OK/cancel result is discarded here.
		this.accepts(getEditModel().getParent());
	}

	public String getLabel() {
		// Yields "" when unbound. Otherwise the package name and classifier name are joined with
		// '.', e.g. package "a.b" and name "C" give "a.b.C".
		Classifier classifier = (Classifier) getElement();
		if (classifier == null) {
			return "";
		}
		return new StringBuffer(UMLJavaBridge.getPackageName(classifier))
				.append('.').append((classifier).getName()).toString();
	}
}
