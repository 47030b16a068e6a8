/*
 * Creates a class diagram file for the Ecore element behind a SchemaEditModel and opens it in an
 * editor. createDiagram first asks the user for options and stops if the dialog is cancelled. It
 * then works out a .ecd file beside the Ecore resource and lets an EcoreSwitch pick the builder:
 * an EClass goes to createClassDiagram here, and an EPackage goes to DiagramResourceHelper. The
 * file that builder returns is the one opened.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.DiagramOptionsSelector;
import com.obvelin.uml.dialogs.DiagramResourceHelper;

import com.obvelin.uml.ClassDiagramOptionsDialog;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreSwitch;

/**
 * 产生Schema元素的图元
 */
public class SchemaDiagramGenerator {

    /**
     * Prefix of workspace resource URI paths, stripped together with the project name by
     * relativePath.
     */
    public static String resourcePrefix = "/resource/";

    private SchemaEditModel schemaModel = null;

    private IProject project;

    public SchemaDiagramGenerator(SchemaEditModel schemaEditModel) {
        schemaModel = schemaEditModel;
        project = schemaModel.getProject();
    }

    public void createDiagram() {

        // The source object must be an ENamedElement, or this cast fails.
        ENamedElement source = (ENamedElement) schemaModel.getSourceObject();

        ClassDiagramOptions options = createOptions(source);
        if (options == null)
            return;

        final ENamedElement element = source;
        final IFile file = resolveDiagramFile(source);

        final ClassDiagramOptions options1 = options;

        FileResourceUtil.openEditor((IFile) new EcoreSwitch() {

            public Object caseEClass(EClass eClass) {
                return createClassDiagram(schemaModel.getController(),
                        (EClass) element, project, file, options1,
                        UMLPlugin.progressMonitor);
            }

            public Object caseEPackage(EPackage ePackage) {
                return DiagramResourceHelper.createClassDiagramFile(
                        schemaModel.getController(), (EPackage) element,
                        project, file, options1, UMLPlugin.progressMonitor);
            }
            
        }.doSwitch(source));
    }

    public ClassDiagramOptions createOptions(
            ENamedElement source) {
        ClassDiagramOptions options = DiagramOptionsFactory
                .newClassOptions();
        // The source element is preselected in the options before the dialog opens.
        DiagramOptionsSelector.selectElement(options, source);
        // A cancelled dialog gives null.
        if (new ClassDiagramOptionsDialog(options).open() != ClassDiagramOptionsDialog.OK)
            return null;
        return options;
    }

    private IFile resolveDiagramFile(
            ENamedElement source) {
        IFile result = null;
        // Example: a resource at /resource/proj/model/my.ecore in project proj and a qualified
        // name pkg/Foo give the folder /resource/proj/model/. relativePath turns that into
        // /model/, and the file becomes /model/pkg/Foo.ecd.
        String name = ResourceUtil.getQualifiedName(source, "/");
        String relativePath = source.eResource().getURI().path();
        relativePath = relativePath.substring(0, relativePath
                .lastIndexOf('/') + 1);
        relativePath = relativePath(relativePath);
        relativePath += name;
        relativePath += '.' + "ecd";
        result = project.getFile(relativePath);
        // ensure the file is in the workspace
        return FileResourceUtil.resolveWorkspaceFile(project.getWorkspace()
                .getRoot(), result);
    }

    public IFile createClassDiagram(
            EditContext context, EClass eClass,
            IProject project, IFile file, ClassDiagramOptions options,
            IProgressMonitor monitor) {
        ClassDiagramEditModel emodel = context.getEditModelFactory().createClassDiagram(
                project, DiagramOptionsFactory.newClassOptions());
        EPackage ePackage = null;
        EObject eContainer = eClass.eContainer();
        // A class whose container is not an EPackage gets a null package.
        if (eContainer instanceof EPackage) {
            ePackage = (EPackage) eContainer;
        }
        PackageEditPart7 editPart = new PackageEditPart7(
                emodel, ePackage, project, context);
        emodel.setOptions(options);
        return DiagramResourceHelper.saveDiagramFile(emodel, editPart, context,
                file, options, monitor);
    }

    private String relativePath(String ecorePath) {

        String pName = project.getName();
        // normalize the path for an EMF resource in the workspace
        if (ecorePath.startsWith(resourcePrefix)) {
            ecorePath = ecorePath.substring(resourcePrefix.length()
                    + pName.length(), ecorePath.length());
        }
        return ecorePath;
    }

}
