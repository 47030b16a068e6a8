/*
 * Creates and binds interface elements on a diagram. accepts runs an interface creation wizard
 * seeded with the target schema model's package selection, project and namespace, and when the
 * wizard ends with OK it schedules finishCreation on the display thread. finishCreation looks up
 * the classifier for the created Java type and binds it, refreshes names, and installs this object
 * as the model's layout. On class diagrams it then adds inheritance or dependency links according
 * to the visibility level.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Namespace;

public class NewInterfaceAction extends ClassifierEditSynchronizer implements EditModelMarker3{

    public NewInterfaceAction(InterfaceEditModel model, String label,
            IProject project, EditContext context) {
        super(model, label, project, context);
    }
    public NewInterfaceAction(InterfaceEditModel model,
            Interface modelObject, IProject project, EditContext context) {
        super(model, modelObject, project, context);
    }

    @Override
    public boolean accepts(GraphicalEditModel model) {
        final SchemaEditModel schema = (SchemaEditModel) model;

        final ElementCreationWizard wizard = ElementCreationWizard.createInterfaceWizard(UMLPlugin.getActiveWorkbenchShell(),
                PackageSelectionUtil.findPackageSelection(schema, ((DependencyWireAdapter)schema.getLayout()).findPackageFragment()),
                schema.getProject(), (Namespace) schema.getSourceObject());
        wizard.create();

        // Only a classifier model with a non-null IType presets the enclosing type.
        if (schema instanceof ClassifierEditModel) {
            IType type = (IType) schema.getModelObject();
            if (type != null) {
                wizard.setEnclosingType(type, false);
                wizard.setEnclosingTypeSelection(true, false);
            }
        }

        if (wizard.open() == WizardDialog.OK) {
            // asyncExec defers finishCreation until after accepts has returned true, so binding
            // runs later on the SWT display thread.
            Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    finishCreation(schema, wizard);
                }
            });
            return true;
        }
        return false;
    }
    public void finishCreation(SchemaEditModel model, ElementCreationWizard wizard) {
        IType type = wizard.getType();
        // The classifier found for the type must be an Interface, or the cast fails.
        bindElement((Interface) ProjectModelFacade.findClassifier(getProject(), type));
        refreshNames(model);
        model.setLayout(this);
        DiagramOptions options = ((DiagramEditModel) model.getOwner())
                .getOptions();
        if (options instanceof ClassDiagramOptions) {
            int level = ((ClassDiagramOptions) options).getVisibilityLevel();
            // Inheritance is checked first, so a level that includes both inheritance and
            // dependencies takes only the setScope branch; options that are not class diagram
            // options add nothing.
            if (WireShowOption.includesInheritance(level)) {
                setScope(new AddedModelsCollector(), ShowScope.inDiagram);
            } else if (WireShowOption.includesDependance(level)) {
                showDependencies(new AddedModelsCollector(), ShowScope.inDiagram);
            }
        }
    }

    @Override
    public String getDefaultDescription() {
        return "interface";
    }
}
