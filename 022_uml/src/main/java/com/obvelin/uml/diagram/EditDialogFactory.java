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

/**
 * <p>Factory for creating edit dialogs.</p>
 */
public interface EditDialogFactory {

    /**
     * Creates a dialog to edit an association model.
     * @param parent shell
     * @param model association edit model
     * @return edit dialog
     */
    public StereotypeSchema createAssociationDialog(Shell parent, AssociationEditModel model, boolean readOnly);

    /**
     * Creates an edit dialog for UML classifiers like classes.
     * @param parent shell
     * @param model edit model
     * @return dialog result
     */
    public StereotypeSchema createClassifierDialog(Shell parent, ClassifierEditModel model);

    /**
     * Creates an edit dialog for classifier properties (UML classes).
     * @param parent shell
     * @param classifierModel edit model
     */
    public StereotypeSchema createClassifierDetailsDialog(Shell parent,
            ClassifierEditModel classifierModel);

    /**
     * Creates an edit dialog for a package edit model with the given parent shell and returns the
     * dialog result.
     */
    public StereotypeSchema createPackageDialog(Shell parent, PackageEditModel model);

    /**
     * Creates a dialog to edit a method. There are two kinds: methods and constructors.
     * @param parent shell
     * @param model edit model
     * @param method 
     * @return dialog result encapsulating the edit dialog.
     */
    public StereotypeSchema createMethodDialog(Shell parent, ClassifierEditModel model, IMethod method,
            boolean isConstructor);

    /**
     * Creates a dependency edit dialog.
     * @param shell parent shell
     * @param model  dependency
     * @return dependency edit dialog
     */
    public StereotypeSchema createDependencyDialog(Shell shell, DependencyEditModel model,
            boolean inProcess);

    /**
     * Creates a required interface edit dialog.
     * @param shell parent shell
     * @param model required interface edit model
     * @return required interface edit dialog
     */
    public StereotypeSchema createRequiredInterfaceDialog(Shell shell, RequiredInterfaceEditModel model,
            boolean inProcess);

    /**
     * Creates a specific method details dialog.
     * @param shell
     * @param model
     * @param method
     * @param isConstructor
     * @return edit dialog
     */
    public StereotypeSchema createMethodDetailsDialog(Shell shell, ClassifierEditModel model,
            IMethod method, boolean isConstructor);

    /**
     * @param shell
     * @param model
     * @param field
     * @return
     */
    public StereotypeSchema createFieldDialog(Shell shell, ClassifierEditModel model, IField field);

    /**
     * Creates a classifier settings dialog.
     * @param shell
     * @param classifier
     */
    public StereotypeSchema createClassifierSettingsDialog(Shell shell, ClassifierEditModel classifier);

    /**
     * Creates an annotation dialog.
     * @param shell
     * @param element
     * @param anno
     * @return
     */
    public StereotypeSchema createPropertyAnnotationDialog(Shell shell, ClassifierEditModel element,
            IPropertyAnnotation anno);

    /**
     * @param shell
     * @param model
     * @param field
     * @return
     */
    public StereotypeSchema createFieldDetailsDialog(Shell shell, ClassifierEditModel model, IField field);

    /**
     * @param shell
     * @param classifier model to be edited
     * @return options dialog
     */
    public StereotypeSchema createClassifierOptionsDialog(Shell shell, ClassifierEditModel classifier);

    /**
     * Creates the enumeration dialog.
     * @param enumerationModel model to be edited
     * @return new enumeration dialog
     */
    public OperationCallback createSchemaDialog(SchemaEditModel enumerationModel);

    /**
     * Creates the enumeration dialog.
     * @param enumerationModel model to be edited
     * @param tabTitle
     * @return new enumeration dialog
     */
    public OperationCallback createSchemaDialog(SchemaEditModel enumerationModel, String tabTitle);
}
