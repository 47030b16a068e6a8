/*
 * Binding between a collaboration instance model and a UML classifier, with a dialog for editing
 * both. accepts opens a NewClassDialog filled from the model and from the bound classifier's
 * qualified name, and on OK writes the choices back, binds the chosen superclass's classifier and
 * refreshes the model. clearState runs the same dialog, passing the edit model's parent, and
 * getQualifiedName builds the dotted name used to preselect the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

public class CollaborationInstanceEditPart3 extends DependencyWireAdapter implements NamedItem2 {

	public CollaborationInstanceEditPart3(CollaborationInstanceEditModel model, String alias, IProject project,
			EditContext context) {
		super(model, alias, project, context);
	}

	public CollaborationInstanceEditPart3(CollaborationInstanceEditModel model, Classifier element, IProject project,
			EditContext context) {
		super(model, element, project, context);
	}

	public String addAdapter() {
		NamedElement element = (NamedElement) this.getElement();
		// An unbound element yields an empty string instead of a name.
		return element == null ? "" : element.getName();
	}

	@Override
	public void startListening(IProgressMonitor monitor) {
		super.startListening(monitor);
		// A model that still names a qualified type but has no bound element gets its comment
		// cleared once listening has started.
		if (model.getQualifiedName() != null && element == null) {
			model.setComment(null);
		}
	}

	@Override
	public void clearState() {
		GraphicalEditModel hashModel = this.getEditModel().getParent();
		// The dialog's result is not used here.
		accepts(hashModel);
	}

	@Override
	public boolean accepts(GraphicalEditModel hashModel) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		CollaborationInstanceEditModel editModel = (CollaborationInstanceEditModel) getEditModel();
		NewClassDialog dialog = new NewClassDialog(workbench.getActiveWorkbenchWindow().getShell(),
				getProject(), null != hashModel);
		dialog.setAbstractSelected(editModel.isActive());
		dialog.setStaticSelected(editModel.isSingleton());
		dialog.setClassName(editModel.getItemName());
		dialog.setPackageName(editModel.getClassifierName());
		String className = getQualifiedName();
		dialog.setSuperClass(UMLJavaBridge.findTypeByName(getProject(), className));
		// Nothing is written back unless the dialog closes with OK; cancelling returns false and
		// leaves the model unchanged.
		if (dialog.open() == Window.OK) {
			editModel.setActive(dialog.isAbstractSelected());
			editModel.setSingleton(dialog.isStaticSelected());
			editModel.setItemName(dialog.getClassName());
			editModel.setClassifierName(dialog.getPackageName());
			IType type = dialog.getSuperClass();
			if (type != null) {
				// The chosen superclass must belong to this same project, otherwise
				// IllegalStateException. If it does, its classifier is bound.
				if (!getProject().equals(type.getJavaProject().getProject())) {
					throw new IllegalStateException(Messages.getMessage(970));
				}
				bindElement(ProjectModelFacade.findClassifier(getProject(), type));
			}
			editModel.refresh();
			return true;
		}
		return false;
	}

	public String getQualifiedName() {
		Classifier classifier = (Classifier) this.getElement();
		if (classifier == null) {
			return "";
		}
		// For a classifier named Order in package com.shop the result is com.shop.Order.
		StringBuffer buffer = new StringBuffer(UMLJavaBridge.getPackageName(classifier));
		buffer.append('.');
		buffer.append(classifier.getName());
		return buffer.toString();
	}
}
