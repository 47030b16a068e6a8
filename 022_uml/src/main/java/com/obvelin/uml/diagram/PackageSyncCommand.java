/*
 * Ties a package element in the class diagram to the Java package fragments and source behind it.
 * Several overrides act on those fragments: deleting them (selectInEditor), checking whether they
 * are writable (canEdit), and removing a dependency's annotation from the package's compilation
 * unit (runDependency). accepts first makes sure the package has a display preference, then asks
 * the user for a new package and adds a part for it to the given schema model. The remaining
 * methods resolve the package's resources to open a file or the package diagram, or add the
 * package's filtered client dependencies to the diagram. All of them read the inherited model
 * field as a PackageEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.java.annotations.DependencyKind;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.common.uml2.model.MergedPackageHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;

public class PackageSyncCommand extends PackageEditPart6 implements
		ModelElementPart {

	public PackageSyncCommand(PackageEditModel modelElement,
			String packageName, IProject project, EditContext editContext) {
		super(modelElement, packageName, project, editContext);
	}

	public PackageSyncCommand(PackageEditModel modelElement,
			org.eclipse.uml2.uml.Package pack, IProject project,
			EditContext editContext) {
		super(modelElement, pack, project, editContext);
	}

	@Override
	public boolean accepts(GraphicalEditModel model) {
		// Models that are not schema models are refused before any dialog opens.
		if (!(model instanceof SchemaEditModel)) {
			return false;
		}

		// Called only for its side effect of creating and storing the package preference; the
		// returned value is ignored.
		getClassDiagramPackagePreference(model);

		SchemaEditModel schema = (SchemaEditModel) model;
		IProject project = schema.getProject();
		IPackageFragment pkg = ((DependencyWireAdapter) schema.getLayout())
				.findPackageFragment();
		StructuredSelection structuredSelection;
		// The dialog starts at the parent of the package fragment found through the layout or,
		// when there is none, at the parent folder of the file that holds the schema's resource.
		if (pkg == null) {
			IResource file = ResourceUtil.getFile(schema.eResource());
			structuredSelection = new StructuredSelection(
					file.getParent());
		} else {
			structuredSelection = new StructuredSelection(
					pkg.getParent());
		}
		NewPackageDialog create = new NewPackageDialog(UMLPlugin.getActiveShell(),
				structuredSelection, schema.getProject());
		create.create();
		// Only OK adds a part; cancelling returns false and leaves the model unchanged.
		if (create.open() == Window.OK) {
			org.eclipse.uml2.uml.Package smpk = create.getCreatedPackage();
			// The new part reuses this part's package model together with the schema's project and
			// controller.
			PackageSyncCommand command = new PackageSyncCommand(
					(PackageEditModel) this.model, smpk, project,
					model.getController());
			this.model.addElementTo(command, model);
			return true;
		}
		return false;
	}
	
	/**
	 * Builds the preference lazily. When one exists it is returned unchanged. Otherwise a new one
	 * is taken from the factory, filled from the owning class diagram's preference, and stored on
	 * the package. The class diagram's preference is itself created and reset to defaults if
	 * missing. When model or its owner is null, the new preference is stored without class-diagram
	 * settings.
	 */
	private ClassDiagramPackagePreference getClassDiagramPackagePreference(
			GraphicalEditModel model) {
		PackageEditModel pkg = (PackageEditModel) getEditModel();
		ClassDiagramPackagePreference preference = pkg.getPreference();
		if (preference == null) {
			preference = pkg.getController()
					.getEditModelFactory().getPackagePreference();
			if (model != null) {
				// The owner must be a ClassDiagramEditModel, or the cast throws.
				ClassDiagramEditModel editModel = (ClassDiagramEditModel) model
						.getOwner();
				if (editModel != null) {
					ClassDiagramPreference classDiagramPreference = editModel
							.getPreference();
					if (classDiagramPreference == null) {
						classDiagramPreference = pkg
								.getController().getEditModelFactory().getClassDiagramPreference();
						editModel.setPreference(classDiagramPreference);
						classDiagramPreference.resetDefaults();
					}
					preference.applyPreference(classDiagramPreference, pkg);
				}
			}
			pkg.setPreference(preference);
		}
		return preference;
	}

	@Override
	public boolean selectInEditor(CommandResult condition,
			IProgressMonitor monitor) {
		String pkgName = this.model.getPath();
		// A null or empty path leaves nothing to delete and still reports success.
		if (pkgName == null || pkgName.isEmpty()) {
			return true;
		}
		// A merged package can map to several Java fragments with the same name; each is passed to
		// deleteFragment.
		if (this.model.getSourceObject() instanceof MergedPackage) {
			List<IPackageFragment> fragments = MergedPackageHelper
					.getJavaPackages(this.model.getProject(), pkgName);
			for (IPackageFragment packageFragment : fragments) {
				deleteFragment(packageFragment);
			}
			return true;
		}
		IProject project = getProject();
		// A package not found by name yields null, which deleteFragment ignores.
		IPackageFragment pf = UMLJavaBridge.findPackage(project, pkgName);
		deleteFragment(pf);
		// The result is true even when nothing was deleted or the deletion failed.
		return true;
	}

	/**
	 * Deletes the package fragment unless it is missing or read-only.
	 * 
	 * @param pf
	 */
	private void deleteFragment(IPackageFragment pf) {
		if (pf == null || pf.isReadOnly()) {
			return;
		}
		try {
			// Deletion is forced with no progress monitor; failures are logged and not rethrown.
			pf.delete(true, null);
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
	}

	@Override
	public boolean canEdit() {
		if (super.canEdit()) {
			if (this.model.getSourceObject() instanceof MergedPackage) {
				// readOnly stays true only if every fragment is read-only, so one writable
				// fragment makes the package editable; an empty list counts as not editable.
				boolean readOnly = true;
				List<IPackageFragment> fragments = MergedPackageHelper
						.getJavaPackages(this.model.getProject(),
								(MergedPackage) this.model.getSourceObject());
				for (IPackageFragment packageFragment : fragments) {
					readOnly = readOnly && packageFragment.isReadOnly();
				}
				return !readOnly;
			}
			// For a plain package the model object must be a package fragment, and it must exist
			// and be writable.
			IPackageFragment pck = (IPackageFragment) this.model.getModelObject();
			return pck != null && !pck.isReadOnly();
		}
		return false;
	}

	public ResourceInfo[] getChildren() {
		String pkgName = this.model.getPath();
		IProject proj = getProject();
		return UMLJavaBridge.getPackageResources(proj, pkgName);
	}

	@Override
	public Condition runDependency(Dependency wire, IProgressMonitor monitor) {
		// delete dependency first.
		PackageEditModel element = (PackageEditModel) this.model;
		// The holder supplies both the package's model annotation and the compilation unit that is
		// rewritten below.
		JavaElementHolder holder = DiagramNameHelper.getModelValidator()
				.createElementHolder(element);
		IModelAnnotation m = holder.getModelAnnotation();
		
		// For each supplier that is a NamedElement, the annotation matching its qualified name and
		// the wire's dependency kind is removed and the model is marked dirty; other suppliers are
		// skipped.
		DependencyKind kind = DependencyKind.lookup(wire.eClass());
		for (Object element2 : wire.getSuppliers()) {
			if (element2 instanceof NamedElement) {
				String name = UMLJavaBridge
						.getUMLFullQualifiedName((NamedElement) element2);
				IDependencyAnnotation dependency = m.findDependencyAnnotation(name,
						kind);
				if (dependency != null) {
					m.removeDependences(dependency);
					m.setDirty(true);
				}
			}
		}
		
		// save it
		ICompilationUnitModifier modifier = new CompilationUnitRewriter(
				holder.getCompilationUnit());
		try {
			// Source is committed, formatted if the preference says so, only when
			// updateJavaAnnotation reports a change, and only then are the wire's user-defined
			// stereotypes removed.
			boolean updateJavaAnnotation = m.updateJavaAnnotation(modifier,
					Collections.EMPTY_SET, UMLPlugin.DEFAULT_MONITOR);
			if (updateJavaAnnotation) {
				modifier.commit(true, UMLPreferences.isSourceFormatEnabled(),
						UMLPlugin.DEFAULT_MONITOR);
				DescriptionUtil.removeUserDefinedStereotypes(wire);
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			// A Java model failure yields NEVER; otherwise the result is ALWAYS, even when nothing
			// changed.
			return Condition.NEVER;
		}
		return Condition.ALWAYS;
	}

	/**
	 * arg0 must be non-null. When it equals the package's diagram file name, the package diagram
	 * is opened. Otherwise the first child resource with exactly that name is opened in an editor,
	 * and no match does nothing.
	 */
	public void setName4(String arg0) {
		// in case user change value as no change.
		if (arg0.equals(getDescription2())) {
			addAdapter();
			return;
		}
		
		ResourceInfo[] children = getChildren();
		IResource element = null;
		IProject project = getProject();
		for (int i = 0; i < children.length; i++) {
			IResource res = children[i].getResource();
			if (res.getName().equals(arg0)) {
				element = res;
				break;
			}
		}
		if (element == null) {
			return;
		}
		// The file handle is rebuilt from the project and the resource's project-relative path
		// before it is opened.
		IPath path = element.getProjectRelativePath();
		IFile file = project.getFile(path);
		
		if (file == null) {
			return;
		}
		FileResourceUtil.openEditor(file);
	}

	public String getDescription2() {
		IPackageFragment pkg = findPackageFragment();
		String name = "";
		if (pkg == null) {
			name = "";
		} else {
			name = JavaModelHelper.getElementName(pkg);
		}
		// For a package named com.example the result is "com.example.ucd"; with no fragment found
		// it is ".ucd".
		return new StringBuilder(name).append('.').append("ucd").toString();
	}

	public void addAdapter() {
		// Opens the diagram for this one fragment, passing the model's isValid2 flag and its model
		// type.
		UMLDiagramUI.openProjectScopedDiagram(new IPackageFragment[] { findPackageFragment() }, getEditModel().isValid2(),
				ClassDiagramOptionsUtil.getModelType(getEditModel()));
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	/**
	 * Adds the package's client dependencies that pass the diagram filters
	 * to the diagram.
	 */
	public void removeAdapter() {
		// The owner must be a ClassDiagramEditModel; its selected-elements collection is updated
		// in place below.
		ClassDiagramEditModel parent = (ClassDiagramEditModel) getEditModel()
				.getOwner();
		Collection selection = parent.getSelectedElements();
		ClassDiagramOptions options = parent.getOptions2();
		DependencyFilter filters = DependencyFilter.load(options);

		// Add dependencies

		if (!WireShowOption.includesDependance(options.getVisibilityLevel()))
			return;
		NamedElement container = (NamedElement) getElement();
		// Copied so the loop is unaffected if showDependency changes the element's client dependencies.
		List<Dependency> dependencies = new ArrayList<Dependency>(container
				.getClientDependencies());

		for (Dependency dep : dependencies) {
			// Dependencies already in the selection are skipped, and each one shown is added to
			// it, so no dependency is shown twice.
			if (selection.contains(dep))
				continue;
			if (filters.acceptsDependency(getProject(), dep)) {
				showDependency(dep, null, ShowScope.inDiagram);
				selection.add(dep);
			}
		}
	}
}
