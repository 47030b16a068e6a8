/*
 * Edit model for a package in a package diagram, backed by the EPackage that is the schema model's
 * source object. Its elements are that package's contents, and its children are the resources
 * found for its path in its project. accepts answers a schema edit model by asking the user for a
 * new package in a wizard, then adds the package to the EMF model and a new edit model for it to
 * the diagram. setName4 opens the child resource with a matching name in an editor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class PackageDiagramEditModel extends EPackageEditModel implements ModelElementPart{

	public PackageDiagramEditModel(PackageEditModel packageEditModel, String resPath, IProject project,
			EditContext context) {
		super(packageEditModel, resPath, project, context);
	}

	public PackageDiagramEditModel(PackageEditModel packageEditModel, EPackage ePackage, IProject project,
			EditContext context) {
		super(packageEditModel, ePackage, project, context);
	}
 
	@Override
	public EPackage getOwningPackage() {
		// The schema model's source object must be an EPackage, or the cast throws
		// ClassCastException.
		return (EPackage)schemaModel.getSourceObject();
	}

	@Override
	public EObject[] getElements() {
		EPackage package1 = getOwningPackage();
		return ResourceUtil.getContents(package1);
	}

	@Override
	public boolean accepts(GraphicalEditModel source) {
		// Any other kind of source is refused without opening the dialog.
		if (!(source instanceof SchemaEditModel)) {
			return false;
		}
		SchemaEditModel src = (SchemaEditModel) source;

		IProject project = src.getProject();

		// The source's layout must be a NodeEditPartBase; a null owning package gives the wizard
		// an empty selection instead of a preselected package.
		EPackage owningPackage = ((NodeEditPartBase) src.getLayout()).getOwningPackage();
		Shell shell = UMLPlugin.getShell();

		StructuredSelection selection = owningPackage == null ? new StructuredSelection() : new StructuredSelection(
				owningPackage);
		NewPackageWizardDialog dialog = new NewPackageWizardDialog(shell, selection, project);
		dialog.create();
		// Cancelling the dialog adds nothing and returns false.
		if (dialog.open() == Window.OK) {
			EPackage ePackage = dialog.getCreatedPackage();

			// Without an owning package, the new package goes into the resource of the first
			// child schema model with a source object. If none has one, the package is added
			// to no resource.
			if (owningPackage == null) {
				for (Iterator iter = src.getChildEditModels().iterator(); iter.hasNext();) {
					GraphicalEditModel model = (GraphicalEditModel) iter.next();

					if (model instanceof SchemaEditModel) {
						SchemaEditModel sem = (SchemaEditModel) model;
						EObject modelClass = (EObject) sem.getSourceObject();
						if (modelClass != null) {
							modelClass.eResource().getContents().add(ePackage);
							modelClass.eResource().setModified(true);
							break;
						}
					}
				}
			} else {
				owningPackage.getESubpackages().add(ePackage);
				owningPackage.eResource().setModified(true);
			}

			// The new package gets its own edit model sharing this model's schema model, project
			// and context, then goes to schemaModel.addElementTo with the source; schemaModel must
			// be a PackageEditModel.
			PackageDiagramEditModel pack = new PackageDiagramEditModel((PackageEditModel)schemaModel, ePackage, project,
					getContext());
			schemaModel.addElementTo(pack, source);
			return true;
		}
		return false;
	 
	}

	public ResourceInfo[] getChildren() {
		String packageName = getPath();
		IProject project = getProject();
		return UMLJavaBridge.getPackageResources(project, packageName);
	}
	
	/**
	 * The children are scanned in order, and the first resource whose name equals name exactly is
	 * opened. With no match, or no file for its project-relative path, nothing happens. Each
	 * child's resource must be non-null.
	 */
	public void setName4(String name) {
		ResourceInfo[]children=getChildren();
		IResource resource=null;
		IProject project=getProject();
		for(int i=0;i<children.length;i++){
			IResource child=children[i].getResource();
			if(child.getName().equals(name)){
				resource=child;
				break;
			}
		}
		if(null== resource)return;
		IFile file=project.getFile(resource.getProjectRelativePath());
		if(null== file)return;
		FileResourceUtil.openEditor(file);
	}

	public String getDescription2() {
		return "ucd";
	}
}
