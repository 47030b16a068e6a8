/*
 * Base for diagram parts bound to a UML Classifier that let the user name the classifier and pick
 * its Java type in a ClassSelectionField dialog. Both entry points go through openDialog: accepts
 * handles a new element and clearState an existing one. openDialog fills the dialog from the
 * current element, writes the confirmed text back and rebinds the element to the chosen type.
 * Subclasses supply the field labels and may override the title and message.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

public abstract class ClassifierCreationDialog extends
		DependencyWireAdapter implements NamedElement2 {

	public ClassifierCreationDialog(RobustnessItemEditModel editModel,
			String javaProjectName, IProject project, EditContext context) {
		super(editModel, javaProjectName, project, context);
	}

	public ClassifierCreationDialog(RobustnessItemEditModel editModel,
			Classifier st, IProject project, EditContext context) {
		super(editModel, st, project, context);
	}

	public String getName() {
		final NamedElement robustnessItem = (NamedElement) getElement();
		// With no bound element the name is the empty string rather than null.
		if (robustnessItem == null) {
			return "";
		}
		return robustnessItem.getName();
	}

	@Override
	public void beginTask(IProgressMonitor monitor) {
		super.beginTask(monitor);
		// An element that has a path but no bound classifier has its alias cleared after the
		// inherited setup.
		if (model.getPath() != null) {
			if (element == null) {
				model.setAlias(null);
			}
		}
	}

	private boolean openDialog(GraphicalEditModel parent, boolean newJavaClass) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		final SchemaEditModel classEditModel = getEditModel();
		ClassSelectionField dlg = new ClassSelectionField(workbench
				.getActiveWorkbenchWindow().getShell(),getProject(),
				getDialogMessage(newJavaClass),
				getTypeLabel(newJavaClass), getNameLabel(newJavaClass),
				getDialogTitle(newJavaClass)
				,classEditModel.isReadOnly());
		
		// Only the edit case pre-fills the fields. The selected type is looked up from the
		// qualified name that getQualifiedName builds.
		if (!newJavaClass) {
			dlg.setPrimaryText(classEditModel.getDisplayName());
			dlg.setSecondaryText(getDescription());
			dlg.setSelectedType(UMLJavaBridge.findTypeByName(getProject(),
					getQualifiedName()));
		}
		if (dlg.open() == Window.OK) {
			// The display name and description are written before the project check below, so they
			// stay changed even when that check throws.
			classEditModel.setDisplayName(dlg.getPrimaryText());
			String st = HelperFactory.stereotypeString.format(dlg.getSecondaryText());
			setDescription(st);
			// Get JavaClass
			IType type = dlg.getSelectedType();
			if(null != type){
				// A type from another Java project is refused with IllegalStateException. When no
				// type is selected, the current binding is left as it is.
				if(!getProject().equals(type.getJavaProject().getProject())){
					throw new IllegalStateException(Messages.getMessage(970));
				}
			    bindElement(ProjectModelFacade.findClassifier(getProject(), type));
			}
			return true;
		}
		return false;
	}

	/**
	 * Subclasses should override to customize this.
	 */
	public String getDialogTitle(boolean newJavaClass) {
		return Messages.getMessage(519);
	}

	/**
	 * Subclasses should override to customize this.
	 */
	public String getDialogMessage(boolean newJavaClass) {
		return newJavaClass ? Messages.getMessage(1120) : Messages
				.getMessage(1121);
	}

	abstract public String getNameLabel(boolean newJavaClass);

	abstract public String getTypeLabel(boolean newJavaClass);

	public void onModelChanged(GraphicalEditModel newModel) {
	}

	public void onSelectionChanged() {
	}

	@Override
	public final void clearState() {
		// The edit model is refreshed only when the user confirms; a cancelled dialog changes
		// nothing here.
		if (openDialog(null, false))
			getEditModel().refresh();
	}

	@Override
	public final boolean accepts(GraphicalEditModel parent) {
		// Returns true only when the user confirms the creation dialog.
		return openDialog(parent, true);
	}

	public void setStereotypeName(String nsstereotypeString) {
	}

	public String getQualifiedName() {
		final Classifier robustnessItem = (Classifier) getElement();
		if (robustnessItem == null) {
			return "";
		}
		// For a classifier named C whose package name is a.b, the result is a.b.C. With no bound
		// element it is the empty string.
		StringBuffer sb = new StringBuffer(UMLJavaBridge
				.getPackageName(robustnessItem));
		sb.append('.');
		sb.append(robustnessItem.getName());
		return sb.toString();
	}
}
