/*
 * Builds diagram edit models for Java elements and saves them as workspace files: class diagrams
 * (.ucd), state diagrams (.utd), and per-method sequence (.usd) and collaboration (.uld) diagrams.
 * For class diagrams, createAndSaveDiagramFile picks the target path and createClassDiagramFile
 * resolves the UML root package. It then fills a ClassDiagramEditModel through a ModelLoadCommand,
 * synchronizes the project model and serializes the result, either straight to the resource or
 * through an in-memory VirtualFile. State and method diagrams are built only when their target
 * file does not exist yet. Project open and close events start and stop the per-project model in
 * ProjectModelFacade.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.dialogs.VirtualFile;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.StateMachine;

/**
 * Creates class, state, sequence and collaboration diagram files for Java elements.
 */
public class ClassDiagramCreator extends AbstractDiagramCreator {

	public ClassDiagramCreator(EditContext context) {
		super(context);
	}

	/**
	 * Callers must use the returned file, not the one they passed in, because the in-memory save
	 * path returns a different file object.
	 */
	public IFile createClassDiagramFile(IFile diagramFile, IJavaElement element, IProgressMonitor monitor, ClassDiagramOptions options) throws CoreException, IOException {
		IProject project = diagramFile.getProject();
		IPackageFragment sourcePackage = null;
		EList list = new BasicEList();
		// Only a package or a type sets the source package, and a type also supplies one group
		// entry from its computed name; any other element kind leaves sourcePackage null, so the
		// project's root UML package is used.
		switch (element.getElementType()) {
		case IJavaElement.PACKAGE_FRAGMENT:
			sourcePackage = (IPackageFragment) element;
			break;
		case IJavaElement.TYPE:
			IType type = (IType) element;
			sourcePackage = type.getPackageFragment();
			list.add((DiagramNameHelper.getModelLoader().computeElementName(type)));
			break;
		default:
			break;
		}
		// Caller-supplied groups take precedence: with groups [] and a type element they become
		// [the type's computed name], while groups [x] stay [x].
		if (!(list.isEmpty()) && (options.getGroups()).isEmpty()) {
			options.setGroups(list);
		}
		ClassDiagramEditModel model = createClassDiagram(project, options);
		org.eclipse.uml2.uml.Package root = sourcePackage == null ? ProjectModelFacade.getRootPackage(project) : ProjectModelFacade.findPackage(project, sourcePackage);
		// Names an unnamed UML package after the Java package it was looked up for.
		if (root.getName() == null) {
			root.setName(sourcePackage.getElementName());
		}
		model.setDescription2("uml2-1.0"); //$NON-NLS-1$
		EditContext context = EditorRegistry.findEditor("uml2-1.0", "a"); //$NON-NLS-1$ //$NON-NLS-2$
		// The load command receives the model, root package, project and the editor context found
		// for the class diagram editor id, and is added to the model with no parent.
		ModelLoadCommand loadCommand = new ModelLoadCommand(model, root, project, context);
		model.addElementTo(loadCommand, null);
		// The project model is synchronized with the caller's monitor before the resource is
		// created and saved.
		ProjectModelFacade.synchronize(project, monitor);
		// create the uml file.
		Resource umlRes = UMLJavaBridge.createUmlResource(URI.createURI("platform:/resource" + diagramFile.getFullPath().toString())); //$NON-NLS-1$
		// The encoding is set right after the model is added, so both save paths below use it.
		umlRes.getContents().add(model);
		((XMLResource) umlRes).setEncoding(UMLPreferences.getModelName());
		// There are two save paths. One saves straight to the resource URI. The other serializes
		// into memory and writes the bytes through a VirtualFile, which then becomes the
		// returned file.
		if (options.isDirectSave() || (!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 22, false))) {
			// Direct save is taken when the options request it or when the feature check fails,
			// and in that case the options record USER_SAVE as the save option.
			options.setSaveOption(DiagramSaveOption.USER_SAVE);
			umlRes.save(Collections.EMPTY_MAP);
		} else {
			// The VirtualFile takes the same parent folder and name as the requested file.
			VirtualFile virtualFile = new VirtualFile(diagramFile.getParent(), diagramFile.getName());
			// The save option is marked IN_MEMORY only when a diagram may not be created for this
			// project; the bytes go through the VirtualFile either way.
			if (!HiddenLicenseManager.canCreateDiagram(DiagramKind.instance, diagramFile.getProject())) {
				options.setSaveOption(DiagramSaveOption.IN_MEMORY);
			}
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The whole resource is serialized into a byte array first, and that array becomes the
			// VirtualFile's contents.
			umlRes.save(out, Collections.EMPTY_MAP);
			ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray()) {
				private void rewind() {
					pos = 0;
				}
			};
			virtualFile.setContents(in, true, false, monitor);
			// From here on the method returns the VirtualFile instead of the requested file.
			diagramFile = virtualFile;
		}
		return diagramFile;
	}

	/**
	 * Each call builds a fresh model and a fresh preference object, and defaults are reset after
	 * the preference is attached to the model.
	 */
	@Override
	public ClassDiagramEditModel createClassDiagram(IProject project, ClassDiagramOptions options) {
		ClassDiagramEditModel model = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		UMLClassDiagramPreference preference = (UMLClassDiagramPreference) getClassDiagramPreference();
		model.setPreference(preference);
		model.setOptions(options);
		preference.resetDefaults();
		// Navigation level 1 turns off every display detail listed here and leaves only inherited
		// members, notes and documentation to the user's class element preferences.
		if (options.getNavigationLevel() == 1) {
			preference.setShowOperations2(false);
			preference.setShowVisibility2(false);
			preference.setShowAttributes2(false);
			preference.setShowStereotype(false);
			preference.setShowKeys(false);
			preference.setShowShadows(false);
			preference.setShowBorders(false);
			preference.setShowMultiplicity(false);
			preference.setShowDefaults(false);
			preference.setShowSignature(false);
			preference.setShowNames(false);
			preference.setShowTags(false);
			preference.setShowCompartments(false);
			preference.setShowInherited(UMLPreferences.isClassElementOption17());
			preference.setShowNotes(UMLPreferences.isClassElementOption18());
			preference.setShowDocumentation(UMLPreferences.isClassElementOption21());
		}
		// The model is initialized last, once its preference and options are in place.
		initClassDiagram(model, project);
		return model;
	}

	/**
	 * Property change dispatch is suspended for the whole build and always resumed in finally,
	 * even when a CoreException or IOException escapes; this overload always builds with
	 * waitOperation true.
	 */
	public IFile createAndSaveDiagramFile(IJavaElement element, IProgressMonitor monitor, IPath path, ClassDiagramOptions options) throws CoreException, IOException {
		try {
			PropertyChangeDispatcher.suspend();
			return createAndSaveDiagramFile(element, monitor, path, options, true);
		} finally {
			PropertyChangeDispatcher.resume(false);
		}
	}

	/**
	 * A null path lets the file location be derived from the element; otherwise path is a
	 * workspace-relative file path. With waitOperation false no diagram is built and only the
	 * handle is returned after one unit of work; with true, two units are reported.
	 */
	public IFile createAndSaveDiagramFile(IJavaElement element, IProgressMonitor monitor, IPath path, ClassDiagramOptions options, boolean waitOperation) throws CoreException, IOException {
		IProject project = element.getJavaProject().getProject();
		IWorkspaceRoot root = project.getWorkspace().getRoot();
		IFile diagramFile = null;
		if (path == null) {
			diagramFile = getDiagramFile(element, options);
		} else {
			diagramFile = root.getFile(path);
		}
		if (waitOperation) {
			// The handle is passed through resolveWorkspaceFile before building, and the file that
			// comes back, possibly a VirtualFile, is the one refreshed and returned.
			diagramFile = createClassDiagramFile(FileResourceUtil.resolveWorkspaceFile(root, diagramFile), element, monitor, options);
			FileResourceUtil.refreshFile(diagramFile);
			if (monitor != null) {
				monitor.worked(1);
			}
		}
		if (monitor != null) {
			monitor.worked(1);
		}
		return diagramFile;
	}

	/**
	 * Derives a .ucd path from the element kind, placing package and type diagrams in the
	 * project's first source root; for example, type com.a.Foo gives com/a/Foo.ucd and package
	 * com.a gives com/a/a.ucd under that root.
	 */
	private IFile getDiagramFile(IJavaElement element, ClassDiagramOptions options) throws JavaModelException {
		IJavaProject javaProject = element.getJavaProject();
		IWorkspaceRoot root = javaProject.getProject().getWorkspace().getRoot();
		IPackageFragmentRoot sourceRoot = findSourceRoot(javaProject);
		EList groups = options.getGroups();
		IPath fullPath = null;
		switch (element.getElementType()) {
		case IJavaElement.PACKAGE_FRAGMENT_ROOT: {
			// A root-level diagram is named Dependencies, or Circularities when operations are
			// shown, and the short name of the group overrides both when exactly one group is set.
			String suffix = "Dependencies"; //$NON-NLS-1$
			if (options.isShowOperations()) {
				suffix = "Circularities"; //$NON-NLS-1$
			}
			if (groups.size() == 1) {
				suffix = DiagramNameHelper.getModelLoader().getShortName((String) groups.get(0));
			}
			IResource correspondingResource = element.getCorrespondingResource();
			// A root without a resource of its own is placed under the first source root's
			// location instead.
			if (correspondingResource == null) {
				correspondingResource = sourceRoot.getCorrespondingResource();
			}
			fullPath = correspondingResource.getFullPath().append(suffix).addFileExtension("ucd"); //$NON-NLS-1$
			break;
		}
		case IJavaElement.PACKAGE_FRAGMENT: {
			String name = element.getElementName();
			IPackageFragment pkgFrag = sourceRoot.getPackageFragment(name);
			// A missing package is created in the source root with force set and no monitor, so
			// computing a file name can add folders to the project.
			if ((pkgFrag == null) || (!pkgFrag.exists())) {
				pkgFrag = sourceRoot.createPackageFragment(name, true, null);
			}
			IResource correspondingResource = pkgFrag.getCorrespondingResource();
			fullPath = correspondingResource.getFullPath().append(correspondingResource.getName()).addFileExtension("ucd"); //$NON-NLS-1$
			break;
		}
		case IJavaElement.COMPILATION_UNIT: {
			IPackageFragment pkgFrag = (IPackageFragment) element.getParent();
			String name = element.getElementName();
			if ((pkgFrag == null) || (!pkgFrag.exists())) {
				pkgFrag = sourceRoot.createPackageFragment(name, true, null);
			}
			IResource correspondingResource = pkgFrag.getCorrespondingResource();
			// The compilation unit name keeps its .java extension, so Foo.java gives Foo.java.ucd.
			fullPath = correspondingResource.getFullPath().append(element.getElementName()).addFileExtension("ucd"); //$NON-NLS-1$
			break;
		}
		case IJavaElement.TYPE: {
			IType type = (IType) element;
			IPackageFragment pkgFrag = type.getPackageFragment();
			String name = pkgFrag.getElementName();
			// The type's package is looked up again by name in the first source root, so the
			// diagram is placed under that root even when the type lives elsewhere.
			pkgFrag = sourceRoot.getPackageFragment(name);
			if ((pkgFrag == null) || (!pkgFrag.exists())) {
				pkgFrag = sourceRoot.createPackageFragment(name, true, null);
			}
            fullPath = pkgFrag.getCorrespondingResource().getFullPath().append(element.getElementName()).addFileExtension("ucd");//$NON-NLS-1$
			break;
		}
		}
		return root.getFile(fullPath);
	}

	/**
	 * Returns the first K_SOURCE root in the order the project reports its roots, or null when the
	 * project has none.
	 */
	private IPackageFragmentRoot findSourceRoot(IJavaProject javaProject) throws JavaModelException {
		IPackageFragmentRoot[] packageFragmentRoots = javaProject.getPackageFragmentRoots();
		for (int i = 0; i < packageFragmentRoots.length; i++) {
			if (packageFragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
				return packageFragmentRoots[i];
			}
		}
		return null;
	}

	/**
	 * Returns the part of a qualified name after its last dot.
	 */
	private String getSimpleName(String type) {
		final int packageSepIdx = type.lastIndexOf("."); //$NON-NLS-1$
		if (packageSepIdx != -1) {
			type = type.substring(packageSepIdx + 1, type.length());
		}
		return type;
	}

	/**
	 * An existing file is returned untouched; only a missing one gets a new state diagram whose
	 * code model starts with no StateMachine.
	 */
	public IFile createStateDiagramFile(IJavaElement element, IProgressMonitor monitor, IPath path, StateDiagramOptions options) {
		IProject project = element.getJavaProject().getProject();
		IFile diagramFile = null;
		IWorkspaceRoot root = project.getWorkspace().getRoot();
		IPath fullPath = null;
		if (path == null) {
			IResource resource = element.getResource();
			// An element without its own resource is placed in its package's folder, under the
			// name the helper computes for it.
			if (resource == null) {
				resource = element.getAncestor(IJavaElement.PACKAGE_FRAGMENT).getResource();
				fullPath = resource.getFullPath().append(JavaModelHelper.getElementName(element));
			} else {
				fullPath = resource.getFullPath();
			}
			// The last extension is swapped for utd, so Foo.java becomes Foo.utd.
			fullPath = fullPath.removeFileExtension();
			fullPath = fullPath.addFileExtension("utd"); //$NON-NLS-1$
		} else {
			fullPath = path;
		}
		diagramFile = root.getFile(fullPath);
		if (!diagramFile.exists()) {
			StateDiagramEditModel model = createStateDiagram(project, options);
			diagramFile = createDiagramFile(model, new StateMachineCodeEditModel(model, (StateMachine) null, project, EditorRegistry.findEditor("uml2-1.0", "d")), diagramFile, options, monitor); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (monitor != null) {
			monitor.worked(1);
		}
		return diagramFile;
	}

	public IFile createSequenceDiagramFile(IMethod method, IProgressMonitor monitor, IFile file, SequenceDiagramOptions options) {
		return createMethodDiagramFile(method, monitor, file, options, "b", "usd"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public IFile createCollaborationDiagramFile(IMethod method, IProgressMonitor monitor, IFile file, CollaborationDiagramOptions options) {
		return createMethodDiagramFile(method, monitor, file, options, "e", "uld"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Builds the default name as parent chain, method name with simple parameter types, then the
	 * extension; for example, run(int, java.lang.String) in type Foo gives
	 * Foo.run(int,String).usd.
	 */
	private IFile createMethodDiagramFile(IMethod method, IProgressMonitor monitor, IFile file, DiagramOptions options, String editorType, String extension) {
		IPath fullPath = null;
		IProject project = null;
		IFile diagramFile = null;
		if (file == null) {
			IResource correspondingResource = null;
			try {
				correspondingResource = method.getCorrespondingResource();
			} catch (JavaModelException e1) {
			}
			// A failed or empty resource lookup falls back to the declaring type's package folder
			// in the first source root, creating the package when missing; any failure there is
			// rethrown unchecked.
			if (correspondingResource == null) {
				try {
					IJavaProject javaProject = method.getJavaProject();
					IPackageFragmentRoot[] fragmentRoots = javaProject.getPackageFragmentRoots();
					IPackageFragmentRoot sourceRoot = null;
					for (int i = 0; i < fragmentRoots.length; i++) {
						if (fragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
							sourceRoot = fragmentRoots[i];
							break;
						}
					}
					IType type = (IType) method.getParent();
					String packageName = type.getPackageFragment().getElementName();
					IPackageFragment pkgFrag = sourceRoot.getPackageFragment(packageName);
					if ((pkgFrag == null) || (!pkgFrag.exists())) {
						pkgFrag = sourceRoot.createPackageFragment(packageName, true, monitor);
					}
					correspondingResource = pkgFrag.getCorrespondingResource();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				fullPath = correspondingResource.getFullPath();
			} else {
				// Dropping the extension and then the last segment leaves the containing folder,
				// so /p/src/a/Foo.java becomes /p/src/a.
				fullPath = correspondingResource.getFullPath();
				fullPath = fullPath.removeFileExtension();
				fullPath = fullPath.removeLastSegments(1);
			}
			StringBuffer buffer = new StringBuffer();
			buffer.append(method.getElementName());
			buffer.append("("); //$NON-NLS-1$
			String[] paramTypes = method.getParameterTypes();
			for (int i = 0; i < paramTypes.length; i++) {
				String type = paramTypes[i];
				try {
					// Parameter types arrive as signatures; when one cannot be converted, its raw
					// signature text is kept in the name.
					type = Signature.getSimpleName(Signature.toString(type));
				} catch (Exception e) {
				}
				buffer.append(type);
				if (i < paramTypes.length - 1) {
					buffer.append(","); //$NON-NLS-1$
				}
			}
			buffer.append(")"); //$NON-NLS-1$
			IJavaElement findParent = method.getParent();
			String pathParts = "";
			// Walks up from the declaring type to the compilation unit or class file, prefixing
			// each name, so a nested type yields Outer.Inner after the leading dot is cut off.
			while ((findParent.getElementType() != IJavaElement.COMPILATION_UNIT) && (findParent.getElementType() != IJavaElement.CLASS_FILE)) {
				pathParts = '.' + findParent.getElementName() + pathParts;
				findParent = findParent.getParent();
			}
			IPath diagramPath = fullPath.append(pathParts.substring(1)).addFileExtension(buffer.toString()).addFileExtension(extension);
			project = method.getJavaProject().getProject();
			diagramFile = project.getWorkspace().getRoot().getFile(diagramPath);
		} else {
			diagramFile = file;
			project = file.getProject();
		}
		if (!diagramFile.exists()) {
			Operation operation = null;
			// The classifier of the declaring type is refreshed before its operation for the
			// method is looked up, and that operation seeds the diagram command.
			if (method != null) {
				IType javaType = (IType) method.getParent();
				Classifier classifier = ProjectModelFacade.findClassifier(project, javaType);
				ProjectModelFacade.refreshClassifier(project, classifier);
				operation = UMLJavaBridge.findOperationFor(classifier, method);
			}
			EditContext context = EditorRegistry.findEditor("uml2-1.0", editorType); //$NON-NLS-1$
			ModelDiagramEditPart diagramCreator = null;
			DiagramEditModel diagram = null;
			// The editor type picks the diagram and command kind; an id other than the two used by
			// the public wrappers returns null without building anything or reporting work.
			if (editorType == "b") { //$NON-NLS-1$
				diagram = createSequenceDiagram(project, (SequenceDiagramOptions) options);
				diagramCreator = new SequenceDiagramCommand((SequenceDiagramEditModel) diagram, operation, project, context);
			} else if (editorType == "e") { //$NON-NLS-1$
				diagram = createCollaborationDiagram(project, (CollaborationDiagramOptions) options);
				diagramCreator = new CollaborationDiagramCommand((CollaborationDiagramEditModel) diagram, operation, project, context);
			} else {
				return null;
			}
			diagramFile = createDiagramFile(diagram, diagramCreator, diagramFile, options, monitor);
		}
		if (monitor != null) {
			monitor.worked(1);
		}
		return diagramFile;
	}

	/**
	 * Each of these getters creates a new preference object from the default factory on every
	 * call.
	 */
	public ClassDiagramPreference getClassDiagramPreference() {
		return EditmodelFactory.defaultFactory.createUMLClassDiagramPreference();
	}

	public ClassDiagramClassifierPreference getClassifierPreference() {
		return EditmodelFactory.defaultFactory.createUMLClassDiagramClassifierPreference();
	}

	public ClassDiagramPackagePreference getPackagePreference() {
		return EditmodelFactory.defaultFactory.createUMLClassDiagramPackagePreference();
	}

	/*
	 * Overridden Methods
	 */
	@Override
	public void onProjectOpen(IProject project) {
		ProjectModelFacade.startProject(project);
	}

	@Override
	public void onProjectClose(IProject project) {
		ProjectModelFacade.stopProject(project);
	}

	/**
	 * Adds package models for the project's non-empty packages to a root class diagram and updates those whose
	 * package no longer exists.
	 */
	public void syncPackageModels(ClassDiagramEditModel model, IProject project) {
		// Acts only on a diagram whose source package is named "." and whose grid is hidden; it
		// also stops when the options have groups or the project yields no packages.
		if ((((org.eclipse.uml2.uml.Package) model.getSourceObject()).getName().equals(".")) && (!model.isGridVisible())) { //$NON-NLS-1$
			DiagramOptions options = model.getOptions();
			if ((options != null) && (!options.getGroups().isEmpty())) {
				return;
			}
			HashMap packages = new HashMap();
			IJavaProject javaProject = JavaCore.create(project);
			// The keys of packages are matched against UML package names below, and its values are
			// used as IPackageFragment objects.
			ElementFilter.putPackages(javaProject, true, packages);
			if (packages.isEmpty()) {
				return;
			}
			// Indexes the diagram's existing package nodes by their UML package, so a later node
			// with the same source replaces an earlier one in the map.
			Hashtable packageMap = new Hashtable();
			for (Object wireObj : model.getChildEditModels()) {
				if (wireObj instanceof PackageEditModel) {
					PackageEditModel package1 = (PackageEditModel) wireObj;
					packageMap.put(package1.getSourceObject(), package1);
				}
			}
			for (Iterator iter = packageMap.values().iterator(); iter.hasNext();) {
				Object element = iter.next();
				if (element instanceof PackageEditModel) {
					PackageEditModel package1 = (PackageEditModel) element;
					org.eclipse.uml2.uml.Package p = (org.eclipse.uml2.uml.Package) package1.getSourceObject();
					if (!packages.containsKey(p.getName())) {
						package1.updateColors();
					}

				}
			}
			for (Iterator iter = packages.values().iterator(); iter.hasNext();) {
				IPackageFragment pkgFrag = (IPackageFragment) iter.next();
				// Empty fragments get no diagram node.
				if (ElementFilter.isEmptyFragment(pkgFrag)) {
					continue;
				}
				org.eclipse.uml2.uml.Package p = ProjectModelFacade.findPackage(project, pkgFrag);
				// A node is created only for a UML package not yet shown; its sync command uses
				// the diagram's controller before the node is added as a child.
				if (!packageMap.containsKey(p)) {
					PackageEditModel package1 = createPackage();
					package1.addElementTo(new PackageSyncCommand(package1, p, project, model.getController()), model);
					model.addChild(package1);
				}
			}
		}
	}
}
