/*
 * Binds a diagram item to a UML classifier that the user picks or names through a type dialog.
 * performCreate and performSelect both go through openTypeDialog, which writes the chosen name and
 * stereotypes into the schema edit model. When a Java type was also chosen, it looks up that
 * type's classifier in the same project and binds it. getElementName and getQualifiedName read the
 * bound element back and return empty strings when nothing is bound.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

public abstract class AbstractTypeSelectionPart extends DependencyWireAdapter
		implements
			TypeSelectable {

	public AbstractTypeSelectionPart(RobustnessItemEditModel rim, String s,
			IProject javaProject, EditContext owner) {
		super(rim, s, javaProject, owner);
	}

	public AbstractTypeSelectionPart(RobustnessItemEditModel rim, Classifier c,
			IProject javaProject, EditContext owner) {
		super(rim, c, javaProject, owner);
	}

	public String getElementName() {
		NamedElement obj = (NamedElement) getElement();
		return obj == null ? "" : obj.getName(); //$NON-NLS-1$
	}

	public void beginTask(IProgressMonitor pm) {
		super.beginTask(pm);
		// Returns early when the model has no type name, so setTypeName is called only to clear a
		// name that is actually present.
		if (model.getTypeName() == null) {
			return;
		}
		// Clear the type name when no uml element is bound.
		if (element == null) {
			model.setTypeName(null);
		}
	}

	public void onModelChanged(GraphicalEditModel sem) {
	}

	public void onRefresh() {
	}

	/**
	 * Returns true when the dialog is confirmed and false when it is cancelled. The isSelection
	 * flag picks the labels and messages and decides whether the page is prefilled.
	 */
	private boolean openTypeDialog(GraphicalEditModel sem, boolean isSelection) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		SchemaEditModel eModel = getSchemaModel();
		ClassSelectionPage page = new ClassSelectionPage(workbench
				.getActiveWorkbenchWindow().getShell(), getProject(),
				getDialogMessage(isSelection), getNameLabel(isSelection),
				getSelectionLabel(isSelection), getDialogTitle(isSelection), eModel.getAvailableStereotypes());
		// In create mode the page starts from the model's current name and stereotypes and from
		// the Java type found for getQualifiedName. Selection mode skips this prefill.
		if (!isSelection) {
			page.setTypeName(eModel.getName());
			page.pickType(eModel.getStereotypes());
			page.setSelectedType(UMLJavaBridge
					.findTypeByName(getProject(), getQualifiedName()));
		}
		if (page.open() == Dialog.OK) {
			// model
			eModel.setName(page.getTypeName());
			// The stereotypes are flattened into one string by the helper's formatter before they
			// are stored on the model.
			eModel.setStereotypeString(HelperFactory.stereotypeString.format(page.getStereotypes()));

			IType type = page.getSelectedType();
			// synchronize with java element
			if (type == null) {
				// When no Java type was chosen, the name and stereotypes written above are kept
				// and the dialog still counts as confirmed.
				return true;
			}
			// Projects are compared by equality. A type from another project throws after
			// the name and stereotypes have already been written.
			if (!type.getJavaProject().getProject()
					.equals(getProject())) {
				throw new IllegalStateException(
						Messages.getString(970));
			}
			// The classifier is looked up by the Java type within this part's own project.
			bindElement(ProjectModelFacade.findClassifier(getProject(), type));
			return true;
		} else {
			return false;
		}
	}

	public String getDialogTitle(boolean isSelection) {
		return Messages.getString(519);
	}

	public String getDialogMessage(boolean isSelection) {
		if (isSelection) {
			return Messages.getString(1120);
		} else {
			return Messages
					.getString(1121); 
		}
	}

	public abstract String getSelectionLabel(boolean isSelection);

	public abstract String getNameLabel(boolean isSelection);

	public final void performCreate() {
		// The schema model is refreshed only after a confirmed dialog, whereas performSelect
		// returns the dialog result without refreshing.
		if (openTypeDialog(null, false))
			getSchemaModel().refresh();
	}

	public final boolean performSelect(GraphicalEditModel sem) {
		return openTypeDialog(sem, true);
	}

	public void onNameChanged(String newName) {
	}

	public String getQualifiedName() {
		Classifier c = (Classifier) getElement();
		if (c == null) {
			return ""; //$NON-NLS-1$
		}
		// Joins the package name, a dot and the simple name; for example, package a.b and class C
		// give a.b.C.
		StringBuffer sb = new StringBuffer(UMLModelHelper.getPackageName(c));
		sb.append('.').append(c.getName());
		return sb.toString();
	}
}
