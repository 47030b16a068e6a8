/*
 * Wraps a collaboration-instance edit model and the UML classifier it refers to, supplying a label
 * and a qualified name and editing the instance through a NewClassDialog. clearState opens the
 * dialog for the edit model's parent. On OK, the dialog's flags and names are written back into
 * the edit model, and a chosen superclass becomes a stereotype description.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

public class CollaborationInstancePart extends DependencyWireAdapter implements NamedItem {

	public CollaborationInstancePart(CollaborationInstanceEditModel csdFrame, String srcName, IProject project,
			EditContext context) {
		super(csdFrame, srcName, project, context);
	}

	public CollaborationInstancePart(final CollaborationInstanceEditModel csdFrame, Classifier model, IProject project,
			EditContext context) {
		super(csdFrame, model, project, context);
	}

	public String getLabel() {
		final NamedElement modelElement = (NamedElement) getElement();
		// An unresolved element yields an empty label rather than a failure.
		return modelElement == null ? "" : modelElement.getName(); //$NON-NLS-1$
	}

	@Override
	public void beginTask(IProgressMonitor monitor) {
		super.beginTask(monitor);
		// A type name that could not be resolved is cleared.
		if (model.getTypeName() != null) {
			if (getElement() == null) {
				this.model.setTypeName((String) null);
			}
		}
	}

	@Override
	public void clearState() {
		showInstanceDialog(getEditModel().getParent());
	}

	/**
	 * Show dialog to edit instance
	 */
	@SuppressWarnings("unchecked")
	public boolean showInstanceDialog(GraphicalEditModel model) {
		Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		CollaborationInstanceEditModel editModel = (CollaborationInstanceEditModel) getEditModel();
		// The third argument is true whenever a parent model was passed in.
		NewClassDialog dialog = new NewClassDialog(shell, getProject(), model != null);

		dialog.setClassName(editModel.getItemName());
		// The dialog fields carry other meanings here: the class name holds the item name, the
		// package name holds the classifier name, abstract holds the active flag and static holds
		// the singleton flag.
		dialog.setPackageName(editModel.getClassifierName());
		dialog.setAbstractSelected(editModel.isActive());
		dialog.setStaticSelected(editModel.isSingleton());
		// The current superclass is looked up by qualified name, which is empty when no element
		// resolves.
		dialog.setSuperClass(UMLJavaBridge.findTypeByName(getProject(), getQualifiedName()));

		if (dialog.open() == Window.OK) {
			// Update model
			editModel.setActive(dialog.isAbstractSelected());
			editModel.setSingleton(dialog.isStaticSelected());
			editModel.setItemName(dialog.getClassName());
			editModel.setClassifierName(dialog.getPackageName());
			IType superIType = dialog.getSuperClass();
			if (superIType != null) {
				IProject thisProject = getProject();
				// A superclass from another project raises IllegalStateException after the edit
				// model fields have already been written.
				if (!thisProject.equals(superIType.getJavaProject().getProject())) {
					throw new IllegalStateException(Messages.getString(970));
				}
				String uml2Stereotype = StereotypeResolver.resolve(getProject(), superIType);
				setDescription(uml2Stereotype);
			}
			editModel.refresh();
			return true;
		}
		return false;
	}

	public String getQualifiedName() {
		Classifier namedElement = (Classifier) getElement();
		if (namedElement == null) {
			return "";
		}
		// Joins the package name and the simple name with a dot; package a.b with class C gives
		// a.b.C.
		return new StringBuffer(UMLModelHelper.getPackageName(namedElement)).append('.').append(namedElement.getName())
				.toString();
	}

}
