/*
 * Builds a diagram file for an Ecore class or package and opens it in an editor. generate asks
 * createOptions for settings: subclasses override it, and the base version shows a dialog. It then
 * derives the target .ecd file from the element's resource location and dispatches on the
 * element's type. A class goes through createDiagram, while a package is written directly by
 * DiagramIO. The element and project are fixed at construction, and the anonymous switch reaches
 * them through the static getters.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.ClassDiagramOptionsDialog;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreSwitch;
import org.eclipse.jface.window.Window;

public class DiagramGenerator 
{
	
	
	
	public DiagramGenerator(ENamedElement element, IProject project) 
	{
		this.element = element;
		this.project = project;
	}

	public void generate() 
	{
		final ClassDiagramOptions options = createOptions(element);
		// A null means the options dialog was cancelled, so nothing is written or opened.
		if (options == null)
			return;
        // Computed before the switch so both branches write to the same file; it is final so the
        // anonymous class can capture it.
        final IFile diagramFile = getDiagramFile(element);
        // EcoreSwitch calls caseEClass or caseEPackage by the element's runtime type; other
        // element kinds fall to the switch's default case.
        IFile file = (IFile)(new EcoreSwitch() {

			public Object caseEClass(EClass object) {
				 
				EClass eClass = (EClass) getElement(DiagramGenerator.this);
		        IProject project = DiagramGenerator.getProject(DiagramGenerator.this);
				return createDiagram(
	                    ModelRegistry.get("emf-1.0", "a"),
	                    eClass,
	                    project, 
	                    diagramFile,
	                    options,
	                    UMLPlugin.j);
			}

			public Object caseEPackage(EPackage object) {
				EPackage ePackage = (EPackage) getElement(DiagramGenerator.this);
		        IProject project = DiagramGenerator.getProject(DiagramGenerator.this);
				return DiagramIO.write(ModelRegistry.get("emf-1.0", "a"), ePackage, project, diagramFile, options, UMLPlugin.j);
			}
        	
        }).doSwitch(element);
        DiagramFileUtils.openEditor(file);
        
	}

	/**
	 * Returns null if the dialog is cancelled.
	 */
	public ClassDiagramOptions createOptions(ENamedElement element) {
		ClassDiagramOptions options = DiagramOptionsFactory.newClassOptions();
        OptionsPopulator.populate(options, element);
        ClassDiagramOptionsDialog dialog = new ClassDiagramOptionsDialog(options);
        if (dialog.open() != Window.OK)
            return null;
        return options;
	}

	private IFile getDiagramFile(ENamedElement e) 
	{
        String name = DiagramIO.getName(e, "/");
        if("".equals(name))
            name = "default";
        // Keeps the resource folder including its trailing slash; e.g. project demo and URI path
        // /resource/demo/model/a.ecore give /resource/demo/model/, then /model/ after stripping,
        // so the file is /model/Name.ecd inside the project.
        String resourcePath = e.eResource().getURI().path();
        int index = resourcePath.lastIndexOf('/');
        String path = resourcePath.substring(0, index + 1);
        path = stripResourcePrefix(path);
        IFile diagramFile = project.getFile(path + name + ".ecd");

		return DiagramFileUtils.resolveFile(project.getWorkspace().getRoot(), diagramFile);
	}
	

	public IFile createDiagram(EditModelHost host, EClass eClass, IProject project,
			IFile diagramFile, ClassDiagramOptions options, IProgressMonitor monitor) {
		EClass element = eClass;
		
        // The model is created with fresh default options, which setOptions below replaces with
        // the caller's options.
        ClassDiagramEditModel model = host.getFactory().createModel(project, DiagramOptionsFactory.newClassOptions());
		   
        // Stays null when the class is not directly contained in a package.
        EPackage ownerPackage = null;
        EObject eObject = element.eContainer();
        if (eObject instanceof EPackage) {
        	ownerPackage = (EPackage)eObject;
        }
        
        ModelContext context = new ModelContext(model, ownerPackage, project, host);
	
		model.setOptions(options);
		return DiagramIO.write(model, context, host, diagramFile, options, monitor);
	}
	

	// Turns a "/resource/<project>/..." URI path into a path relative to the project.
	private String stripResourcePrefix(String resourcePath) 
	{
		String projectName = project.getName();
        // Drops the prefix plus as many characters as the project name has; the name itself is not
        // compared.
        if(resourcePath.startsWith(resourcePrefix))
            return resourcePath.substring(resourcePrefix.length() + projectName.length(), resourcePath.length());
        else
            return resourcePath;
	}
	

	private ENamedElement element = null;
	private IProject project;
    public static String resourcePrefix = "/resource/";

	public static ENamedElement getElement(DiagramGenerator diagramGenerator) {
		return diagramGenerator.element;
	}

	public static IProject getProject(DiagramGenerator diagramGenerator) {
		return diagramGenerator.project;
	}
}
