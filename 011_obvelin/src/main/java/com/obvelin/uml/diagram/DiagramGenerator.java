/*
 * Creates a class diagram file for an Ecore package or class and opens it in an editor. generate
 * first gets options from createOptions, which subclasses override. It then derives the target
 * .ecd file beside the element's resource and lets DiagramFileSwitch choose the build path by
 * element type, and the file that comes back is opened. The element and the project reach the
 * switch through package-visible fields.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.DiagramOptionsSelector;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ClassDiagramOptionsDialog;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class DiagramGenerator {
	ENamedElement element = null;
	IProject project;
	static String RESOURCE_PREFIX = "/resource/";

	public DiagramGenerator(ENamedElement element, IProject proj) {
		this.element = element;
		this.project = proj;
	}

	public void generate() {
		ClassDiagramOptions options = createOptions(element);
		IFile diagramFile = diagramFile(element);
		FileResourceUtil.openEditor((IFile) new DiagramFileSwitch(this, diagramFile, options).doSwitch(element));
	}

	/**
	 * In the base behaviour, fresh options get the element selected and ClassDiagramOptionsDialog
	 * is opened on them before they are returned. The fixed-option subclasses skip this dialog.
	 */
	protected ClassDiagramOptions createOptions(ENamedElement element) {
		ClassDiagramOptions option = DiagramOptionsFactory.newClassOptions();
		DiagramOptionsSelector.selectElement(option, element);
		ClassDiagramOptionsDialog cdod = new ClassDiagramOptionsDialog(option);
		cdod.open();
		return option;
	}

	/**
	 * Example: take a resource path "/resource/proj/model/my.ecore" in project "proj" and a
	 * qualified name "shop". The directory "/resource/proj/model/" becomes "/model/", and the
	 * target file is "/model/shop.ecd", which is then resolved against the workspace root.
	 */
	private IFile diagramFile(ENamedElement element) {
		IFile result = null;
		String fileName = ResourceUtil.getQualifiedName(element, "/");
		// An empty qualified name falls back to "default", so the file becomes default.ecd rather
		// than a bare ".ecd".
		if ("".equals(fileName))
			fileName = "default";
		URI uri = element.eResource().getURI();
		String filePath = uri.path();
		filePath = filePath.substring(0, filePath.lastIndexOf('/') + 1);
		filePath = toWorkspacePath(filePath);
		filePath = filePath + fileName + '.' + "ecd";
		IFile dest = project.getFile(filePath);
		result = FileResourceUtil.resolveWorkspaceFile(project.getWorkspace().getRoot(), dest);
		return result;
	}

	public IFile buildDiagram(EditContext buildget, EClass clazz, IProject proj, IFile file, ClassDiagramOptions options,
			IProgressMonitor monitor) {
		ClassDiagramEditModel cdem = buildget.getEditModelFactory().createClassDiagram(proj, DiagramOptionsFactory.newClassOptions());
		EPackage ePackage = null;
		// ePackage stays null when the class's container is not an EPackage, and that null is what
		// reaches PackageEditPart7.
		EObject parent = clazz.eContainer();
		if (parent instanceof EPackage) {
			ePackage = (EPackage) parent;
		}
		PackageEditPart7 mbh = new PackageEditPart7(cdem, ePackage, proj, buildget);
		cdem.setOptions(options);
		return DiagramResourceHelper.saveDiagramFile(cdem, mbh, buildget, file, options, monitor);
	}

	// Strips the "/resource/<project>" prefix of a platform resource path.
	private String toWorkspacePath(String path) {
		String projName = this.project.getName();
		if (path.startsWith(RESOURCE_PREFIX)) {
			return path.substring(RESOURCE_PREFIX.length() + projName.length(), path.length());
		} else {
			return path;
		}
	}
}
