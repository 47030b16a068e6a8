/*
 * Lets the user edit free text stored in an EMF annotation's details on a model element.
 * Documentation is kept under the GenModel source with key "documentation", and constraints under
 * the Ecore source with key "constraints". Both methods read the current value, show a multi-line
 * input dialog, and on OK store the text and mark the element's resource as modified. Cancelling
 * leaves the model untouched.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ModelAnnotationEditor {
	/**
	 * These annotation sources and detail keys are shared with EMF's GenModel and Ecore
	 * conventions, so the stored text lands where those tools read it.
	 */
	public static final String GEN_MODEL_URI = "http://www.eclipse.org/emf/2002/GenModel"; //$NON-NLS-1$

	public static final String DOCUMENTATION_KEY = "documentation"; //$NON-NLS-1$

	public static final String ECORE_URI = "http://www.eclipse.org/emf/2002/Ecore"; //$NON-NLS-1$

	public static final String CONSTRAINTS_KEY = "constraints"; //$NON-NLS-1$

	public static void editDocumentation(SchemaEditModel model) {
		// The schema model's element must be an ENamedElement; any other type fails this cast.
		ENamedElement type = (ENamedElement) model.getModelElement();
		EAnnotation annotation = type.getEAnnotation(GEN_MODEL_URI);
		// Empty by default so the dialog opens blank when there is no annotation. If the
		// annotation exists without the key, details.get returns null and that becomes the initial
		// value.
		String text = "";
		if (annotation != null) {
			EMap details = annotation.getDetails();
			if (details != null) {
				text = (String) details.get(DOCUMENTATION_KEY);
			}
		}
		// A null validator means any text, including an empty string, is accepted.
		InputDialog dialog = new InputDialog(UMLPlugin.getActiveShell(), "Input", "Documentation:", text, null) {
			@Override
			public int getInputTextStyle() {
				// Adds multi-line and wrapping to the default single-line style, so longer
				// documentation can be typed.
				return super.getInputTextStyle() | SWT.MULTI | SWT.WRAP;
			}

			@Override
			public Control createDialogArea(Composite parent) {
				Control c = super.createDialogArea(parent);
				GridData layoutData = (GridData) getText().getLayoutData();
				// Relies on InputDialog having given its text a GridData. The 150 pixel height
				// hint makes room for several lines.
				layoutData.heightHint = 150;
				getText().setLayoutData(layoutData);
				return c;
			}
		};
		if (dialog.open() == Dialog.OK) {
			// The annotation is created only after OK, so cancelling never leaves an empty
			// annotation on the element.
			if (annotation == null) {
				annotation = EcoreFactory.eINSTANCE.createEAnnotation();
				annotation.setSource(GEN_MODEL_URI);
				type.getEAnnotations().add(annotation);
			}
			annotation.getDetails().put(DOCUMENTATION_KEY, dialog.getValue());
			// Flags the containing resource dirty so the change is picked up when it is saved.
			type.eResource().setModified(true);
		}
	}

	/**
	 * Same flow as editDocumentation, but on a classifier's element with the Ecore source and the
	 * constraints key.
	 */
	public static void editConstraints(ClassifierEditModel model) {
		ENamedElement type = (ENamedElement) model.getModelElement();
		EAnnotation annotation = type.getEAnnotation(ECORE_URI);
		String text = "";
		if (annotation != null) {
			EMap details = annotation.getDetails();
			if (details != null) {
				text = (String) details.get(CONSTRAINTS_KEY);
			}
		}
		InputDialog dialog = new InputDialog(UMLPlugin.getActiveShell(), "Input", "Constraints:", text, null) {
			@Override
			public int getInputTextStyle() {
				return super.getInputTextStyle() | SWT.MULTI | SWT.WRAP;
			}

			@Override
			public Control createDialogArea(Composite parent) {
				Control c = super.createDialogArea(parent);
				GridData layoutData = (GridData) getText().getLayoutData();
				layoutData.heightHint = 150;
				getText().setLayoutData(layoutData);
				return c;
			}
		};
		if (dialog.open() == Dialog.OK) {
			if (annotation == null) {
				annotation = EcoreFactory.eINSTANCE.createEAnnotation();
				annotation.setSource(ECORE_URI);
				type.getEAnnotations().add(annotation);
			}
			annotation.getDetails().put(CONSTRAINTS_KEY, dialog.getValue());
			type.eResource().setModified(true);
		}
	}
}
