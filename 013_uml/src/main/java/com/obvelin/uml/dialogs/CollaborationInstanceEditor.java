/*
 * Edits an instance on a collaboration diagram whose element is a UML classifier.
 * openCreateDialog, which editElement also uses, copies the model's name, package, abstract and
 * main flags into NewClassDialog2 and writes them back on OK. It then resolves the chosen
 * superclass to a classifier in the same project before committing the model. getQualifiedName
 * supplies the superclass preset, and refreshTarget detaches the model when no element is left.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Editor for <code>CollaborationInstanceEditModel</code>.
 */
public class CollaborationInstanceEditor extends InstanceBaseEditor 
		implements ClassifierFacet {
	
	/**
	 * Creates an instance of <code>CollaborationInstanceEditor</code>.
	 * @param model an <code>CollaborationInstanceEditModel</code>.
	 * @param name a <code>String</code>.
	 * @param elementType a <code>EditContext</code>.
	 */
	public CollaborationInstanceEditor(CollaborationInstanceEditModel model, 
			String name, IProject project, EditContext elementType) {
		super(model, name, project, elementType);
	}

	/**
	 * Creates an instance of <code>CollaborationInstanceEditor</code>.
	 * @param model an <code>CollaborationInstanceEditModel</code>.
	 * @param element an <code>Classifier</code>.
	 * @param elementType a <code>EditContext</code>.
	 */
	public CollaborationInstanceEditor(CollaborationInstanceEditModel model, 
			Classifier element, IProject project, EditContext elementType) {
		super(model, element, project, elementType);
	}

	/**
	 * @return a <code>String</code>.
	 */
	public String getElementName() {
		NamedElement e = (NamedElement) getElement();
		// Yields an empty string, not null, when no element is set.
		return e == null ? "" : e.getName();
	}

	/**
	 * @see ModelEditor#refreshTarget(IProgressMonitor)
	 */
	@Override
	public void refreshTarget(IProgressMonitor pm) {
		super.refreshTarget(pm);
		// After the inherited refresh, a model that sits in a container but still has no element
		// loses its owner.
		if (model_.getContainer() != null && element_ == null) {
			model_.setOwner(null);
		}
	}

	/**
	 * @see ModelEditor#editElement()
	 */
	@Override
	public void editElement() {
		openCreateDialog(getEditModel().getParentModel());
	}

	/**
	 * @see ModelEditor#openCreateDialog(GraphicalEditModel)
	 */
	@Override
	public boolean openCreateDialog(GraphicalEditModel diagram) {
		IWorkbench	workbench = UMLPlugin.getDefault().getWorkbench();
		CollaborationInstanceEditModel model = (CollaborationInstanceEditModel) getEditModel();
		// The last argument tells the dialog whether a diagram was passed in.
		NewClassDialog2 dialog = new NewClassDialog2(
			workbench.getActiveWorkbenchWindow().getShell(), getProject(), diagram != null
		);
				     		
		dialog.setName(model.getName());
		dialog.setAbstract(model.isAbstract());
		dialog.setPackageName(model.getPackageName());
		dialog.setMain(model.isMain());
		// The superclass preset is looked up by the current classifier's qualified name, which is
		// empty when there is no element.
		dialog.setSuperclass(UMLJavaBridge.findTypeByName(getProject(), getQualifiedName()));
          
		// On OK, the dialog values are copied into the model before the superclass check, so a
		// failing check leaves them set but not committed.
		if (dialog.open() == Window.OK) {		
			model.setAbstract(dialog.isAbstract());
	  		model.setMain(dialog.isMain());
	  		model.setName(dialog.getName());
	  		model.setPackageName(dialog.getPackageName());
	  		IType type = dialog.getSuperclass();
	  		if (type != null) {
		  		// A superclass from another project throws IllegalStateException with a localized
		  		// message.
		  		if (!type.getJavaProject().getProject().equals(getProject())) {	
		  			throw new IllegalStateException(Messages.getString(970));
		  		}
				setClassifier(
					ProjectModelFacade.findClassifier(getProject(), type)
				);
	   		}

			// Commits only after all values and the classifier are set. Cancelling returns false
			// and commits nothing.
			model.commit();
			return true;
     	}
		return false;	
	}
	
	/**
	 * @return a <code>String</code>.
	 */
	public String getQualifiedName() {
		Classifier element = (Classifier) getElement();
		// Joins the package name and simple name with a dot; for example, package a.b and name C
		// give a.b.C. With no element the result is empty.
		return element == null ? "" : //$NON-NLS-1$
			new StringBuffer(JavaModelUtil.getPackageName(element)).append('.').append(element.getName()).toString();
	}
}
