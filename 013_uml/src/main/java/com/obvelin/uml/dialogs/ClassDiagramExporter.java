/*
 * Exports the root element of a schema edit model as a class diagram file. export gets options
 * from createOptions, which subclasses override to skip the dialog, and chooses a .ecd file path
 * next to the element's resource. ModelDiagramSwitch then generates that file according to the
 * element's Ecore type, and the result is opened in the diagram editor. generateDiagram is the
 * EClass branch of that switch and builds the diagram from the class's containing package.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ClassDiagramOptionsDialog;
import com.obvelin.uml.diagram.EditContext;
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

public class ClassDiagramExporter {
    /**
     * Leading segment of platform resource URI paths; toProjectRelativePath removes it together
     * with the project name.
     */
    static String RESOURCE_PREFIX = "/resource/";
    SchemaEditModel editModel = null;
    IProject project;

    public ClassDiagramExporter(SchemaEditModel model) {
        this.editModel = model;
        project = this.editModel.getProject();
    }

    public void export() {
        // The root element is cast to ENamedElement and used for the options, the file name and
        // the type switch.
        ENamedElement element = (ENamedElement) editModel.getRootElement();
        ClassDiagramOptions options = createOptions(element);
        // A cancelled options dialog ends the export before any file path is chosen.
        if (options == null)
            return;
        IFile file = getOutputFile(element);
        // The switch's result replaces the planned file, so whatever the generator returns is what
        // gets opened.
        file = (IFile) new ModelDiagramSwitch(this, element, file, options).doSwitch(element);
        CompilationUnitUtil.openDiagramEditor(file);
    }

    /**
     * The dialog edits the options object in place; after a cancel no options come back and null is
     * returned.
     */
    protected ClassDiagramOptions createOptions(ENamedElement element) {
        ClassDiagramOptions options = DiagramOptionsHelper.createClassDiagramOptions();
        DiagramOptionsSelector.selectElement(options, element);
        ClassDiagramOptionsDialog dialog = new ClassDiagramOptionsDialog(options);
        if (dialog.open() != ClassDiagramOptionsDialog.OK)
            return null;
        return options;
    }

    /**
     * Example: in project proj, an element qualified as a/B whose resource path is
     * /resource/proj/model/x.ecore gives parent /resource/proj/model/ and project-relative
     * /model/. The file is then /model/a/B.ecd, which is passed to uniqueFile against the
     * workspace root.
     */
    private IFile getOutputFile(ENamedElement root) {
        IFile file = null;
        {
            String elementName = DiagramResourceHelper.getQualifiedNameWithSeparator(root, "/");
            String path = root.eResource().getURI().path();
            String parentDir = path.substring(0, path.lastIndexOf('/') + 1);
            parentDir = toProjectRelativePath(parentDir);
            String sb = parentDir + elementName + '.' + "ecd";
            file = project.getFile(sb);
        }
        return CompilationUnitUtil.uniqueFile(project.getWorkspace().getRoot(), file);
    }

    /**
     * Builds an empty class diagram edit model with default options and fills it from the class's
     * containing package, which is null when the container is not an EPackage. The caller's
     * options are set before DiagramResourceHelper saves the file. The project parameter hides the
     * field of the same name.
     */
    public IFile generateDiagram(EditContext modelType, EClass eClass, IProject project, IFile file, ClassDiagramOptions options,
            IProgressMonitor progressMonitor) {
        ClassDiagramEditModel classDiagramEditModel = modelType.getEditModelFactory().createClassDiagram(project,
                DiagramOptionsHelper.createClassDiagramOptions());
        EPackage ePackage = null;
        EObject eContainer = eClass.eContainer();
        if (eContainer instanceof EPackage) {
            ePackage = (EPackage) eContainer;
        }
        ClassDiagramBuilder classDiagramBuilder = new ClassDiagramBuilder(classDiagramEditModel, ePackage, project, modelType);
        classDiagramEditModel.setOptions(options);
        return DiagramResourceHelper.saveDiagramFile(classDiagramEditModel, classDiagramBuilder, modelType, file, options,
                progressMonitor);
    }

    /**
     * When the prefix matches, the project-name segment is cut by length alone:
     * /resource/proj/model/ with project proj gives /model/. Paths without the prefix come back
     * unchanged.
     */
    private String toProjectRelativePath(String path) {
        String projectName = project.getName();
        if (path.startsWith(RESOURCE_PREFIX))
            return path.substring(RESOURCE_PREFIX.length() + projectName.length(), path.length());
        return path;
    }
}
