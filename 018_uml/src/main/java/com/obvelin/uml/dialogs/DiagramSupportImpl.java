package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.diagram.EditDialogFactory;
import com.obvelin.uml.diagram.OperationCallback;
import com.obvelin.uml.diagram.StereotypeSchema;
import com.obvelin.uml.editing.SchemaRenameOperation;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.swt.widgets.Shell;

/**
 * The edit dialogs of the standard edition: each factory method creates the tabbed dialog of
 * this package for its kind of element. The caller binds the edit model with setSchema and opens
 * the dialog with openDialog.
 */
public class DiagramSupportImpl implements EditDialogFactory {

	public StereotypeSchema createAssociationDialog(Shell parent, AssociationEditModel model,
			boolean readOnly) {
		return new AssociationDialog(parent, model.getProject(), model, readOnly);
	}

	/**
	 * Interfaces get the interface dialog, every other classifier the class dialog.
	 */
	public StereotypeSchema createClassifierDialog(Shell parent, ClassifierEditModel model) {
		if (model.isInterface()) {
			return new InterfaceDialog(parent, model);
		}
		return new ClassDialog(parent, model);
	}

	public StereotypeSchema createClassifierDetailsDialog(Shell parent,
			ClassifierEditModel classifierModel) {
		return createClassifierDialog(parent, classifierModel);
	}

	public StereotypeSchema createPackageDialog(Shell parent, PackageEditModel model) {
		return new PackageDialog(parent, model);
	}

	public StereotypeSchema createMethodDialog(Shell parent, ClassifierEditModel model,
			IMethod method, boolean isConstructor) {
		return new MethodEditDialog(parent, model, method, false, isConstructor);
	}

	/**
	 * A dependency being created (inProcess) is edited read-only.
	 */
	public StereotypeSchema createDependencyDialog(Shell shell, DependencyEditModel model,
			boolean inProcess) {
		return new DependencyDialog(shell, model, inProcess);
	}

	public StereotypeSchema createRequiredInterfaceDialog(Shell shell,
			RequiredInterfaceEditModel model, boolean inProcess) {
		return new RequiredInterfaceDialog(shell, model, inProcess);
	}

	public StereotypeSchema createMethodDetailsDialog(Shell shell, ClassifierEditModel model,
			IMethod method, boolean isConstructor) {
		return createMethodDialog(shell, model, method, isConstructor);
	}

	/**
	 * The fields shown in diagrams on their own are enumeration literals.
	 */
	public StereotypeSchema createFieldDialog(Shell shell, ClassifierEditModel model, IField field) {
		return new EnumerationLiteralDialog(shell, model, field, false);
	}

	public StereotypeSchema createClassifierSettingsDialog(Shell shell,
			ClassifierEditModel classifier) {
		return createClassifierDialog(shell, classifier);
	}

	public StereotypeSchema createPropertyAnnotationDialog(Shell shell,
			ClassifierEditModel element, IPropertyAnnotation anno) {
		return new AttributeDialog(shell, element, anno, false);
	}

	public StereotypeSchema createFieldDetailsDialog(Shell shell, ClassifierEditModel model,
			IField field) {
		return createFieldDialog(shell, model, field);
	}

	public StereotypeSchema createClassifierOptionsDialog(Shell shell,
			ClassifierEditModel classifier) {
		return createClassifierDialog(shell, classifier);
	}

	/**
	 * Asked without a name (the Java rename of an attribute field): the dialog asking the new name,
	 * AttributeNameDialog, is not built, so the operation does nothing.
	 */
	public OperationCallback createSchemaDialog(SchemaEditModel enumerationModel) {
		return OperationCallback.NO_OP;
	}

	/**
	 * The name typed into a diagram element (its direct edit) renames the element's model.
	 */
	public OperationCallback createSchemaDialog(SchemaEditModel enumerationModel, String newName) {
		return new SchemaRenameOperation(enumerationModel, newName);
	}
}
