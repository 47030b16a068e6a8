/*
 * Declares a factory for diagram editing dialogs. Thirteen methods return an AssociationEditor
 * built for a parent Shell and an edit model, and two return a ProgressHandler for a schema model.
 * The field, method and annotation dialogs receive the owning classifier's edit model alongside
 * the JDT or annotation element they concern.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.swt.widgets.Shell;

public interface ElementDialogFactory {
	public AssociationEditor createClassifierSettingsDialog(Shell parent, ClassifierEditModel model);
	public AssociationEditor createAssociationDialog(Shell parent, AssociationEditModel model, boolean isJustCreated);
	public AssociationEditor createClassifierPropertiesDialog(Shell parent, ClassifierEditModel model);
	public AssociationEditor createDependencyDialog(Shell parent, DependencyEditModel model, boolean isJustCreated);
	public AssociationEditor createRequiredInterfaceDialog(Shell parent, RequiredInterfaceEditModel model, boolean isJustCreated);
	/**
	 * Like createSchemaEditPolicy, but also takes a method name.
	 */
	public ProgressHandler createNamedSchemaEditPolicy(SchemaEditModel schemaModel, String methodName);
	public ProgressHandler createSchemaEditPolicy(SchemaEditModel schemaModel);
	public AssociationEditor createClassifierDialog(Shell parent, ClassifierEditModel model);
	public AssociationEditor createPackageDialog(Shell parent, PackageEditModel model);
	/**
	 * createFieldDialog takes the same parameters as this method.
	 */
	public AssociationEditor createFieldEditDialog(Shell parent, ClassifierEditModel classifierModel, IField field);
	/**
	 * createMethodDialog and createMethodEditDialog take the same parameters, including the
	 * isRecovery flag.
	 */
	public AssociationEditor createMethodDialog(Shell parent, ClassifierEditModel classifierModel, IMethod method, boolean isRecovery);
	public AssociationEditor createMethodEditDialog(Shell parent, ClassifierEditModel classifierModel, IMethod method, boolean isRecovery);
	public AssociationEditor createOperationDialog(Shell parent, ClassifierEditModel classifierModel);
	public AssociationEditor createFieldDialog(Shell parent, ClassifierEditModel classifierModel, IField field);
	public AssociationEditor createAnnotationDialog(Shell parent, ClassifierEditModel classifierModel, IPropertyAnnotation method);
}
