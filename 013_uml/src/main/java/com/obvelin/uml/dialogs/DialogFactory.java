/*
 * Declares the factory that builds the edit dialogs for diagram elements.
 * EditionLocator.getDialogFactory returns the implementation supplied by the loaded edition
 * extension. Each create method takes the parent Shell and the edit model of the element, and
 * returns a SchemaEditable. The two schema methods take only a SchemaEditModel and return a
 * SchemaDialog instead.
 */
package com.obvelin.uml.dialogs;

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
 * Dialog Factory
 * 
 */
public interface DialogFactory {

    /**
     * Creates the dialog for an association.
     * 
     * @param shell
     *            the parent shell.
     * @param associationModel
     *            the association model.
     * @param createMode
     *            whether the association is being created.
     * @return SchemaEditable实例。
     */
    public SchemaEditable createAssociationDialog(final Shell shell,
            final AssociationEditModel associationModel, boolean createMode);

    /**
     * Builds the main dialog for a classifier from its edit model; unlike the association and
     * dependency variants it takes no create-mode flag.
     */
    public SchemaEditable createClassifierDialog(final Shell shell,
            final ClassifierEditModel classifierModel);

    /**
     * Builds the details dialog for the same classifier model that createClassifierDialog accepts.
     */
    public SchemaEditable createClassifierDetailsDialog(final Shell shell,
            final ClassifierEditModel classifierModel);

    public SchemaEditable createPackageDialog(final Shell shell,
            final PackageEditModel packageModel);

    /**
     * Builds the dialog for one method of the classifier; viewOnly asks for a dialog that shows
     * the method without editing it.
     */
    public SchemaEditable createMethodDialog(final Shell shell,
            final ClassifierEditModel classifierModel, final IMethod method,
            final boolean viewOnly);

    /**
     * Creates the dialog for a dependency.
     * 
     * @param shell
     *            the parent shell.
     * @param dependencyModel
     *            Dependency Model
     * @param createMode
     *            whether the dependency is being created.
     * @return SchemaEditable实例。
     */
    public SchemaEditable createDependencyDialog(final Shell shell,
            final DependencyEditModel dependencyModel, boolean createMode);

    /**
     * Builds the dialog for a required interface; createMode tells whether the interface is being
     * created rather than edited, as for associations and dependencies.
     */
    public SchemaEditable createRequiredInterfaceDialog(final Shell shell,
            final RequiredInterfaceEditModel requiredInterfaceModel,
            boolean createMode);

    /**
     * Details counterpart of createMethodDialog, with the same classifier, method and viewOnly
     * arguments.
     */
    public SchemaEditable createMethodDetailsDialog(final Shell shell,
            final ClassifierEditModel classifierModel, final IMethod method,
            final boolean viewOnly);

    /**
     * Builds the dialog for one field of the classifier, identified by its Java model IField.
     */
    public SchemaEditable createFieldDialog(final Shell shell,
            final ClassifierEditModel classifierModel, final IField field);

    /**
     * Builds the dialog for an inner class of the given classifier.
     */
    public SchemaEditable createInnerClassDialog(final Shell shell,
            final ClassifierEditModel classifierModel);


    /**
     * Builds the dialog for a property, identified by its property annotation rather than by an
     * IField.
     */
    public SchemaEditable createPropertyDialog(final Shell shell,
            final ClassifierEditModel classifierModel,
            final IPropertyAnnotation annotation);

    /**
     * Details counterpart of createFieldDialog, with the same arguments.
     */
    public SchemaEditable createFieldDetailsDialog(final Shell shell,
            final ClassifierEditModel classifierModel, final IField field);

    /**
     * Builds the dialog for an enumeration, from the classifier model that holds it.
     */
    public SchemaEditable createEnumerationDialog(final Shell shell,
            final ClassifierEditModel classifierModel);

    /**
     * Builds a schema dialog from the schema model alone, with no parent shell.
     */
    public SchemaDialog createSchemaDialog(final SchemaEditModel schemaModel);

    /**
     * Same as createSchemaDialog, with the caller also giving the dialog a name.
     */
    public SchemaDialog createNamedSchemaDialog(final SchemaEditModel schemaModel,
            String dialogName);
}
