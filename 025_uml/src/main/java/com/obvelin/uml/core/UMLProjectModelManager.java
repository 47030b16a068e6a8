/*
 * Loads the project's .uml files into one EMF resource set on first use and answers explorer-tree
 * and lookup queries from it. Two lazily built package indexes read that set: a flat one that maps
 * complete names to packages, and a nested one that maps them to PackageNode trees.
 * selectPackageIndex picks one of them for each viewer and remembers it for findPackage. Loading,
 * reloading or removing a resource invalidates both indexes, so they rebuild on next use. Helpers
 * that create files pick an unused name by appending a counter.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.ISchemaBridge;
import com.obvelin.uml.common.emf.model.EMFModelHelper;
import com.obvelin.uml.common.explorer.IModelContentSelector;
import com.obvelin.uml.common.explorer.IProjectContextHandle;
import com.obvelin.uml.common.explorer.IProjectModelManager;
import com.obvelin.uml.common.explorer.model.INodeElement;
import com.obvelin.uml.common.explorer.model.ISubNodeElement;
import com.obvelin.uml.common.explorer.model.Modelfactory;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

public class UMLProjectModelManager implements IProjectModelManager {

	/**
	 * Stays null until ensureResourcesLoaded runs. A null value means nothing is loaded, and
	 * reloadAllResources sets it back to null to force a fresh load.
	 */
	private ResourceSet resourceSet;
	/**
	 * Keeps no hierarchy, so getChildPackages answers empty and collectSubPackagesInto adds
	 * nothing. Every package is listed at the top level instead.
	 */
	private PackageIndex flatIndex = new PackageIndex(this) {

		@Override
		public void addPackage(org.eclipse.uml2.uml.Package pkg) {
			// The complete name from the project context is the key. If two packages share a
			// complete name, the one added later replaces the earlier one.
			String name = this.owner.projectContext
					.getPackageCompleteName(pkg);
			this.packagesByName.put(name, pkg);
		}

		@Override
		public void addProfile(org.eclipse.uml2.uml.Package pkg) {
			String name = this.owner.projectContext
					.getPackageCompleteName(pkg);
			this.profilesByName.put(name, pkg);
		}

		@Override
		public Collection getChildPackages(org.eclipse.uml2.uml.Package parent,
				boolean showProfiles) {
			return Collections.EMPTY_LIST;
		}

		@Override
		public void collectSubPackagesInto(org.eclipse.uml2.uml.Package parent,
				Collection dest) {
		}

		@Override
		public Collection getAllPackages(boolean showProfiles) {
			ensureLoaded();
			// Without profiles the map's live values view is returned. With profiles the values
			// are copied into a new list first, so addAll never touches the map.
			Collection packages = packagesByName.values();
			if (showProfiles) {
				packages = new ArrayList(packages);
				packages.addAll(profilesByName.values());
			}
			return packages;
		}

		@Override
		public org.eclipse.uml2.uml.Package findPackageByName(String name) {
			ensureLoaded();
			return (org.eclipse.uml2.uml.Package) packagesByName.get(name);
		}

		@Override
		public Collection getPackages() {
			ensureLoaded();
			return packagesByName.values();
		}
	};
	/**
	 * Stores PackageNode entries keyed by complete name, so a package's children can be looked up
	 * by the parent's name.
	 */
	private PackageIndex nestedIndex = new PackageIndex(this) {

		@Override
		public void addPackage(org.eclipse.uml2.uml.Package pkg) {
			PackageNode.registerPackage(pkg,
					owner.projectContext.getPackageCompleteName(pkg),
					owner.projectContext.getModelSeparator(), packagesByName);
		}

		@Override
		public void addProfile(org.eclipse.uml2.uml.Package pkg) {
			PackageNode.registerPackage(pkg,
					owner.projectContext.getPackageCompleteName(pkg),
					owner.projectContext.getModelSeparator(), profilesByName);
		}

		@Override
		public Collection getChildPackages(org.eclipse.uml2.uml.Package parent,
				boolean showProfiles) {
			ensureLoaded();
			// The result may be the node's own child list. The copy made under showProfiles keeps
			// addAll from changing that list.
			Collection packages = PackageNode.childPackagesOf(parent,
					owner.projectContext.getPackageCompleteName(parent),
					packagesByName);
			if (showProfiles) {
				packages = new ArrayList(packages);
				packages
						.addAll(PackageNode.childPackagesOf(parent, owner.projectContext
								.getPackageCompleteName(parent), profilesByName));
			}
			return packages;
		}

		@Override
		public void collectSubPackagesInto(org.eclipse.uml2.uml.Package parent,
				Collection dest) {
			// Walks depth-first, adding each child before its descendants. An unknown parent adds
			// nothing.
			ensureLoaded();
			String fullQualifiedName = owner.projectContext
					.getPackageCompleteName(parent);
			PackageNode node = (PackageNode) packagesByName
					.get(fullQualifiedName);
			if (node == null) {
				return;
			}
			Collection children = node.getChildPackages();
			for (Iterator iter = children.iterator(); iter.hasNext();) {
				org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) iter
						.next();
				if (pkg != null) {
					dest.add(pkg);
				}
				collectSubPackagesInto(pkg, dest);
			}
		}

		@Override
		public Collection getAllPackages(boolean showProfiles) {
			ensureLoaded();
			// Only nodes that have a package and no parent node are returned. If only "a.b" is
			// registered, "a" is a placeholder without a package and "a.b" has a parent, so
			// neither is returned.
			Collection packages = PackageNode.collectTopLevelPackages(packagesByName);
			if (showProfiles) {
				packages = new ArrayList(packages);
				packages.addAll(PackageNode.collectTopLevelPackages(profilesByName));
			}
			return packages;
		}

		@Override
		public org.eclipse.uml2.uml.Package findPackageByName(String name) {
			ensureLoaded();
			// A placeholder node answers null, the same as an unknown name.
			PackageNode node = (PackageNode) packagesByName.get(name);
			if (node != null) {
				return node.getPackage();
			}
			return null;
		}

		@Override
		public Collection getPackages() {
			ensureLoaded();
			// Builds a new list and leaves out placeholder nodes that have no package.
			Collection packages = new ArrayList();
			for (Iterator iter = packagesByName.values().iterator(); iter.hasNext();) {
				PackageNode node = (PackageNode) iter.next();
				org.eclipse.uml2.uml.Package pkg = node.getPackage();
				if (pkg != null) {
					packages.add(pkg);
				}
			}
			return packages;
		}
	};

	/**
	 * Starts as the flat index. Only selectPackageIndex changes it, so findPackage uses whichever
	 * index the most recent viewer asked for.
	 */
	private PackageIndex activeIndex = flatIndex;

	public IProjectContextHandle projectContext;

	public PackageIndex selectPackageIndex(IModelContentSelector page) {
		// Assigns and returns in one step. Every call switches activeIndex as a side effect.
		return activeIndex = page.isFlatPackages() ? flatIndex : nestedIndex;
	}

	/**
	 * Filled on the first call to isIgnoredType. Being static, it is shared by all managers.
	 */
	static public HashSet ignoredTypes = null;

	/**
	 * Recurses through superclasses and all implemented interfaces. A class that is not in the set
	 * itself still matches if it implements Property or Operation.
	 */
	public static boolean isIgnoredType(Class clazz) {

		if (ignoredTypes == null) {
			ignoredTypes = new HashSet();
			ignoredTypes.add(Property.class);
			ignoredTypes.add(Operation.class);
		}

		if (ignoredTypes.contains(clazz)) {
			return true;
		}
		Class superClass = clazz.getSuperclass();
		if (superClass != null) {
			if (isIgnoredType(superClass)) {
				return true;
			}
		}
		Class[] interfaces = clazz.getInterfaces();
		for (int i = 0; i < interfaces.length; i++) {
			if (isIgnoredType(interfaces[i])) {
				return true;
			}
		}
		return false;
	}

	public UMLProjectModelManager(IProjectContextHandle projectContext) {
		super();
		this.projectContext = projectContext;
	}

	public void applyProfiles() {
		// The resource set must be loaded before its resources can be iterated.
		this.ensureResourcesLoaded();
		for (Iterator iter = this.resourceSet.getResources().iterator(); iter
				.hasNext();) {
			Resource resource = (Resource) iter.next();

			String uri = resource.getURI().toString();

			if (uri.startsWith(getBridge().getSystem().getWorkspaceResourceURL())) {
				
			}
			
			// Runs for every resource in the set, whatever its URI.
			this.projectContext.ensureProjectProfileApplication(resource);
		}
	}

	public IProject getProject() {
		return this.projectContext.getProject();
	}

	public Element findCorrespondingObject(Element eObject) {
		this.ensureResourcesLoaded();
		return UMLModelHelper.findCorrespondingObject(eObject, resourceSet);
	}

	/*
	 * Reload the resource of the specified file and invalidate the package caches
	 * @param file
	 */
	public void reloadResource(IFile file) {

		// With nothing loaded there is nothing to reload. The file is read with the rest on the
		// next ensureResourcesLoaded.
		if (resourceSet == null)
			return;

		// Builds the URI as platform prefix plus full workspace path. This matches the form used
		// when resources are created, so the equals test can find the file's resource.
		String uri = getBridge().getSystem().getPlatformResource() + ""
				+ file.getFullPath().toString();

		for (Iterator iter = resourceSet.getResources().iterator(); iter
				.hasNext();) {
			Resource res = (Resource) iter.next();
			if (uri.equals(res.getURI().toString())) {
				res.unload();
				try {
					// Reloads from the resource's own URI, not from the file's content stream.
					res.load(Collections.EMPTY_MAP);
				} catch (IOException e) {
					getBridge().handle(e);
					e.printStackTrace();
				}
				// Runs even after a failed load, so the indexes rebuild from whatever the resource
				// now holds.
				invalidateCaches();
				return;
			}
		}

	}

	/**
	 * Unload the resource of the specified file, remove it from the resource
	 * set and invalidate the package caches
	 * 
	 * @param file
	 */
	public void uploadResource(IFile file) {

		if (resourceSet == null)
			return;

		String uri = getBridge().getSystem().getPlatformResource() + ""
				+ file.getFullPath().toString();

		for (Iterator iter = resourceSet.getResources().iterator(); iter
				.hasNext();) {
			Resource res = (Resource) iter.next();
			if (uri.equals(res.getURI().toString())) {
				res.unload();
				// The return right after removal means the iterator is never advanced after the
				// list has changed.
				resourceSet.getResources().remove(res);
				invalidateCaches();
				return;
			}
		}
	}

	/**
	 * Update the packages in the manager caches from the specified file
	 * 
	 * @param file
	 */
	public void loadResource(IFile file, boolean update) {

		// Drops any resource already loaded for this file, so the file is not held twice. If
		// nothing was loaded yet, this does nothing.
		uploadResource(file);

		ensureResourcesLoaded();

		String uri = getBridge().getSystem().getPlatformResource() + ""
				+ file.getFullPath().toString();
		try {
			InputStream in = file.getContents();
			Resource res = UMLModelHelper.createResource(resourceSet, URI
					.createURI(uri));
			res.load(in, Collections.EMPTY_MAP);
			// The update flag decides whether project profiles are applied to the new resource.
			if (update) {
				this.projectContext.ensureProjectProfileApplication(res);
			}
			invalidateCaches();
		} catch (Exception e) {
			// A failure is only printed. uploadResource has already invalidated the caches if it
			// removed a resource.
			e.printStackTrace();
		}
	}

	public Resource getResource(URI uri, boolean b) {
		ensureResourcesLoaded();
		// The boolean is passed to EMF's getResource as its load-on-demand flag.
		return resourceSet.getResource(uri, b);
	}

	/*
	 * Discard the resource set and the package caches and load the resources
	 * again
	 */
	public void reloadAllResources() {

		// Only an existing set is reloaded. Clearing it makes ensureResourcesLoaded build a new
		// set and read every file again.
		if (resourceSet == null)
			return;

		resourceSet = null;
		invalidateCaches();
		ensureResourcesLoaded();
	}

	public void invalidateCaches() {
		flatIndex.invalidate();
		nestedIndex.invalidate();
	}

	public INodeElement[] getChildren(INodeElement element,
			IModelContentSelector viewer) {
		// Type 0 lists the index's top-level packages, type 1 lists an element's contents, and any
		// other type gets an empty array.
		switch (element.getElementType()) {
		case 0:
			return getIndexedChildren(element, viewer);
		case 1:
			return getSubNodeChildren((ISubNodeElement) element, viewer);
		case 2:
			return INodeElement.EMPTY_ARRAY;
		default:
			return INodeElement.EMPTY_ARRAY;
		}
	}

	public INodeElement[] getSubNodeChildren(ISubNodeElement node,
			IModelContentSelector viewer) {
		if (node.getElementType() == 1) {
			EObject container = (EObject) node.getModel();
			// properties and operations show no children
			if (isIgnoredType(container.getClass())) {
				return INodeElement.EMPTY_ARRAY;
			}
			return getModelChildren(node, container, viewer);

		} else {
			return INodeElement.EMPTY_ARRAY;
		}
	}

	public Collection filterNamedElements(Collection coll) {
		// Returns a new list holding only the NamedElement items, in their original order.
		Collection temp = new ArrayList();
		for (Iterator iter = coll.iterator(); iter.hasNext();) {
			Object item = iter.next();
			if (item instanceof NamedElement) {
				temp.add(item);
			}
		}
		return temp;
	}

	public INodeElement[] getIndexedChildren(INodeElement containerNode,
			IModelContentSelector viewer) {
		ensureResourcesLoaded();
		// Calling selectPackageIndex here also makes this viewer's choice the active index for
		// findPackage.
		Collection children = selectPackageIndex(viewer).getAllPackages(
				viewer.isShowProfiles());
		return createNodes(containerNode, children);
	}

	public org.eclipse.uml2.uml.Package findPackage(String packageName) {
	
		this.ensureResourcesLoaded();
		
		// Both indexes are keyed by the context's complete name, so the same name works in either
		// mode. The nested index answers null for placeholder parents.
		org.eclipse.uml2.uml.Package pkg = activeIndex
				.findPackageByName(packageName);
		
		return pkg;
	}
	
	public Classifier findClassifier(String className) {

		// Strip off any package qualification
		String name = className;
		int lastDot = className.lastIndexOf('.');
		if (lastDot != -1) {
			name = className.substring(lastDot + 1);
		}

		// Does not call ensureResourcesLoaded, so the resource set must already be loaded. For
		// "a.b.C" only classifiers named "C" are checked, and one is returned only if
		// getUMLFullQualifiedName gives exactly "a.b.C".
		for (TreeIterator i = resourceSet.getAllContents(); i.hasNext();) {
			Object obj = i.next();

			if (obj instanceof Namespace) {
				if (obj instanceof Classifier) {

					Classifier classifier = (Classifier) obj;

					if (name.equals(classifier.getName())) {

						String qualifiedName = UMLModelHelper.getUMLFullQualifiedName(classifier);
						
						if (qualifiedName.equals(className)){
							return classifier;	
						}
					}
				}
			} else if (obj instanceof Resource == false) {
				// Objects that are neither a Namespace nor a Resource are pruned, so their
				// contents are never walked. Resources and namespaces are descended into.
				i.prune();
			}
		}
		return null;

	}

	/**
	 * @param container
	 * @param packageName
	 * @return
	 */
	public org.eclipse.uml2.uml.Package findPackageInContainer(
			EObject container, String packageName) {
		// Works together with findPackageRelative. For "a.b", a child package "a" matches the
		// first segment, then "b" is searched among a's contents. The first match in content order
		// is returned.
		for (Iterator iter = container.eContents().iterator(); iter.hasNext();) {
			Object next = iter.next();
			if (next instanceof org.eclipse.uml2.uml.Package) {
				org.eclipse.uml2.uml.Package match = findPackageRelative(
						(org.eclipse.uml2.uml.Package) next, packageName);
				if (match != null) {
					return match;
				}
			}
		}
		return null;
	}

	/**
	 * @param root
	 * @param packageName
	 * @return
	 */
	public org.eclipse.uml2.uml.Package findPackageRelative(
			org.eclipse.uml2.uml.Package root, String packageName) {
		String first = packageName;
		String rest = null;

		// Splits at the first "." literally, not at the project context's model separator.
		int seperator = packageName.indexOf(".");
		if (seperator != -1) {
			first = packageName.substring(0, seperator);
			rest = packageName.substring(seperator + 1);
		}

		if (first.equals(root.getName())) {
			if (rest == null) {
				return root;
			} else {
				return findPackageInContainer(root, rest);
			}
		}
		return null;
	}

	/**
	 * @param packages
	 */
	public void collectQualifiedPackages(HashMap packages) {
		EClass packageType = UMLPackage.eINSTANCE.getPackage();
		for (TreeIterator i = resourceSet.getAllContents(); i.hasNext();) {
			Object currentElement = i.next();
			if (currentElement instanceof Namespace) {
				// This is an exact class test, so Model and Profile, which are Package subclasses,
				// are left out. A later package with the same qualified name replaces an earlier
				// one.
				if (((EObject) currentElement).eClass() == packageType) {
					String path = UMLModelHelper
							.getUMLFullQualifiedName((NamedElement) currentElement);
					packages.put(path, currentElement);
				}
			} else if (currentElement instanceof Resource == false) {
				i.prune();
			}
		}
	}

	/**
	 * Answer the names of the packages at the top of each resource and directly
	 * inside its models. Profiles are skipped.
	 */
	public Collection getPackageNames() {

		ensureResourcesLoaded();

		// The HashSet drops duplicate names across resources, and its order is unspecified. Only
		// top-level packages and packages directly inside a Model are reached.
		Collection responses = new HashSet();
		Iterator resources = resourceSet.getResources().iterator();
		while (resources.hasNext()) {
			Resource resource = (Resource) resources.next();
			Iterator objects = resource.getContents().iterator();
			while (objects.hasNext()) {

				Object object = objects.next();
				// Profile and Model are tested before Package because both are Package subclasses
				// and would otherwise take the plain Package branch.
				if (object instanceof Profile) {
					continue;
				}

				if (object instanceof Model) {
					collectPackageNames((Model) object, responses);
				} else if (object instanceof org.eclipse.uml2.uml.Package) {
					responses.add(((org.eclipse.uml2.uml.Package) object)
							.getName());
				}
			}
		}
		return responses;
	}

	/**
	 * Answer a list of every profile name in this project.
	 */
	public Collection getProfileNames() {
		ensureResourcesLoaded();

		Collection responses = new HashSet();
		Iterator resources = resourceSet.getResources().iterator();
		while (resources.hasNext()) {
			Resource resource = (Resource) resources.next();
			// Only top-level contents of each resource are checked, so nested profiles are not
			// found.
			Iterator objects = resource.getContents().iterator();
			while (objects.hasNext()) {
				Object object = objects.next();
				if (object instanceof Profile) {
					responses.add(((Profile) object).getName());
				}
			}
		}
		return responses;
	}

	/**
	 * Answer every profile in this project.
	 */
	public Collection getProfiles() {
		ensureResourcesLoaded();

		Collection responses = new HashSet();
		Iterator resources = resourceSet.getResources().iterator();
		while (resources.hasNext()) {
			Resource resource = (Resource) resources.next();
			Iterator objects = resource.getContents().iterator();
			while (objects.hasNext()) {
				Object object = objects.next();
				if (object instanceof Profile) {
					responses.add(object);
				}
			}
		}
		return responses;
	}

	public Collection getClassDiagramNames() {
		ArrayList names = new ArrayList();

		try {
			// getModelFolder may create the folder. Only its direct members are checked, and a
			// CoreException returns whatever names were collected before it.
			IContainer modelFolder = getModelFolder();
			IResource[] members = modelFolder.members();
			for (int i = 0; i < members.length; i++) {
				IResource resource = members[i];
				if (resource.getFileExtension() != null
						&& resource.getFileExtension().equals(
								projectContext.getClassDiagramExtension())) {
					names.add(resource.getName());
				}
			}
		} catch (CoreException ex) {
		}
		return names;
	}

	/**
	 * @param inter
	 * @param extension
	 * @return
	 */
	public IFile createInteractionFile(Interaction inter, String extension) {
		IContainer container = getModelFolder();
		IPath basePath = container.getFullPath();
		// The interaction must be owned by a Collaboration, or the cast fails. Names are tried as
		// "C_I.ext", then "C_I_1.ext", "C_I_2.ext", and so on until no file exists. The file
		// itself is not created.
		Collaboration coll = (Collaboration) inter.eContainer();
		IPath propertiesPath = basePath.append(coll.getName() + "_"
				+ inter.getName() + extension);
		IFile testFile = projectContext.getFile(propertiesPath.toString());
		int seed = 0;
		while (testFile.exists()) {
			seed++;
			propertiesPath = basePath.append(coll.getName() + "_"
					+ inter.getName() + "_" + seed + extension);
			testFile = projectContext.getFile(propertiesPath.toString());
		}
		return testFile;
	}

	/**
	 * @param modelElement
	 * @param extension
	 * @return
	 */
	public IFile createModelFile(EObject modelElement, String extension) {
		IContainer container = getModelFolder();
		IPath basePath = container.getFullPath();
		// Uses the same counter scheme, based on the context's Java qualified name of the element.
		IPath propertiesPath = basePath.append(getQualifiedName(modelElement)
				+ extension);
		IFile testFile = projectContext.getFile(propertiesPath.toString());
		int seed = 0;
		while (testFile.exists()) {
			seed++;
			propertiesPath = basePath.append(getQualifiedName(modelElement)
					+ "_" + seed + extension);
			testFile = projectContext.getFile(propertiesPath.toString());
		}
		return testFile;
	}

	/**
	 * @param modelElement
	 * @param extension
	 * @return
	 */
	public IFile createProfileFile(EObject modelElement, String extension) {
		IProject container = getProject();
		// Places the file in the project's profile directory rather than in the model folder.
		IPath basePath = container.getFullPath().append(
				projectContext.getProfileDir());
		IPath propertiesPath = basePath.append(getQualifiedName(modelElement)
				+ extension);
		IFile testFile = projectContext.getFile(propertiesPath.toString());
		int seed = 0;
		while (testFile.exists()) {
			seed++;
			propertiesPath = basePath.append(getQualifiedName(modelElement)
					+ "_" + seed + extension);
			testFile = projectContext.getFile(propertiesPath.toString());
		}
		return testFile;
	}

	/**
	 * @param modelElement
	 * @return
	 */
	public String getQualifiedName(EObject modelElement) {
		return projectContext.getJavaQualifiedName(modelElement);
	}

	public IContainer getModelFolder() {
		IProject component = getProject();
		String firstFolder = projectContext.getModelDir();
		// With no model directory the project itself is the folder. Otherwise a missing folder is
		// created and the project refreshed one level down. A CoreException is ignored and the
		// folder handle is returned anyway.
		if (firstFolder == null) {
			return component;
		} else {
			IFolder folder = component.getFolder(firstFolder);
			if (!folder.exists()) {
				try {
					folder.create(true, true, null);
					component.refreshLocal(IResource.DEPTH_ONE, null);
				} catch (CoreException ex) {
				}
			}
			return folder;
		}
	}

	public void collectModelPackages(Model parent, Collection packages) {
		// Direct contents only. Models and Profiles count too, since they pass the Package
		// instanceof test.
		for (Iterator iter = parent.eContents().iterator(); iter.hasNext();) {
			Object next = iter.next();
			if (next instanceof org.eclipse.uml2.uml.Package) {
				packages.add(next);
			}
		}
	}

	/**
	 * @param parent
	 * @param packages
	 */
	public void collectSubPackages(org.eclipse.uml2.uml.Package parent,
			Collection packages) {
		// Always uses the nested index, whatever is active, because the flat index keeps no
		// hierarchy.
		nestedIndex.collectSubPackagesInto(parent, packages);
	}

	/**
	 * Add the names of the packages directly contained in the specified Model
	 */
	public void collectPackageNames(Model model, Collection packageNames) {
		for (Iterator iter = model.eContents().iterator(); iter.hasNext();) {
			Object next = iter.next();
			if (next instanceof org.eclipse.uml2.uml.Package) {
				packageNames.add(((org.eclipse.uml2.uml.Package) next).getName());
			}
		}
		return;
	}

	public void ensureResourcesLoaded() {
		// Only the first call does any work. reloadAllResources clears the set to make it run
		// again.
		if (resourceSet != null)
			return;

		IProject project = getProject();
		// Refreshes an out-of-sync project so that getContents reads current disk state. A failed
		// refresh is ignored.
		if (!project.isSynchronized(IResource.DEPTH_INFINITE)) {
			try {
				project.refreshLocal(IResource.DEPTH_INFINITE, projectContext
						.getNullProgressMonitor());
			} catch (CoreException e) {
				// Not the end of the world
			}
		}

		resourceSet = EMFModelHelper.createResourceSet();

		String uri = null;
		Collection files = projectContext.findAllFiles(new String[] { "uml" },
				false);
		Iterator iter = files.iterator();
		while (iter.hasNext()) {
			IFile file = (IFile) iter.next();
			uri = getBridge().getSystem().getPlatformResource() + ""
					+ file.getFullPath().toString();
			try {
				InputStream in = file.getContents();
				Resource res = UMLModelHelper.createResource(resourceSet, URI
						.createURI(uri));
				res.load(in, Collections.EMPTY_MAP);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param containerNode
	 * @param children
	 * @return
	 */
	public INodeElement[] createNodes(INodeElement containerNode,
			Collection children) {
		int index = 0;
		// The array is sized from children.size() and filled in iteration order. IFile children
		// become diagram nodes, and everything else becomes a model node.
		INodeElement[] result = new INodeElement[children.size()];
		for (Iterator iter = children.iterator(); iter.hasNext(); index++) {
			Object child = iter.next();
			INodeElement createdNode = null;
			if (child instanceof IFile) {
				createdNode = Modelfactory.createDiagramElement(getBridge(),
						getProject(), containerNode, child);
			} else {
				createdNode = Modelfactory.createModelElement(getBridge(),
						getProject(), containerNode, child);
			}
			result[index] = createdNode;
		}

		return result;
	}

	/**
	 * @param containerNode
	 * @param modelElement
	 * @param viewer
	 * @return
	 */
	public INodeElement[] getModelChildren(INodeElement containerNode,
			EObject modelElement, IModelContentSelector viewer) {
		Collection children = new ArrayList();
		EClass packageClass = UMLPackage.eINSTANCE.getPackage();
		for (Iterator iter = modelElement.eContents().iterator(); iter
				.hasNext();) {
			Object elem = iter.next();
			// Plain packages are held back here and come from the index instead, so a package's
			// listed children follow flat or nested mode. In flat mode no child packages are
			// added, since all packages already appear at the top level.
			if (elem instanceof NamedElement
					&& ((EObject) elem).eClass() != packageClass) {
				children.add(elem);
			}
		}
		addMatchingFiles(children, modelElement);
		// This is an exact class test, so children of Models and Profiles are not looked up in the
		// index.
		if (modelElement.eClass() == UMLPackage.eINSTANCE.getPackage()) {
			children.addAll(selectPackageIndex(viewer).getChildPackages(
					(org.eclipse.uml2.uml.Package) modelElement,
					viewer.isShowProfiles()));
		}
		return createNodes(containerNode, children);
	}

	/**
	 * Add the diagram files whose root refers to the specified model element
	 * 
	 * @param modelFiles
	 * @param modelElement
	 */
	public void addMatchingFiles(Collection modelFiles, EObject modelElement) {
		// Each model file is loaded into the shared set only to check whether the model object of
		// its first root equals the element, and is then removed and unloaded again. resourceSet
		// must already be loaded, and every call reads every model file.
		Collection allModelFiles = projectContext.findAllFiles(projectContext
				.getModelFileExtensions(), false);
		ISchemaBridge schema = getBridge().getSchema();
		for (Iterator iter = allModelFiles.iterator(); iter.hasNext();) {
			IFile next = (IFile) iter.next();
			// if the model object of the first content is the element, this is a match
			String uri = getBridge().getSystem().getPlatformResource() + ""
					+ next.getFullPath().toString();
			Resource res = UMLModelHelper.getResource(resourceSet, URI
					.createURI(uri), true);
			EList contents = res.getContents();
			if (!contents.isEmpty()) {

				Object first = contents.get(0);

				if (modelElement.equals(schema.getModelObject(first))) {
					modelFiles.add(next);
				}
			}
			resourceSet.getResources().remove(res);
			res.unload();
		}
	}

	/**
	 * 
	 * Return a Collection of all model files that do not have a corresponding
	 * model object
	 * 
	 * @return Collection
	 */
	public Collection findAllOrphanDiagrams() {

		ISchemaBridge schema = getBridge().getSchema();

		Collection orphans = new ArrayList();

		Collection diagramFiles = projectContext.findAllFiles(projectContext
				.getModelFileExtensions(), false);

		for (Iterator iter = diagramFiles.iterator(); iter.hasNext();) {

			IFile file = (IFile) iter.next();

			String uri = getBridge().getSystem().getPlatformResource() + ""
					+ file.getFullPath().toString();

			Resource res = UMLModelHelper.getResource(resourceSet, URI
					.createURI(uri), true);

			EList contents = res.getContents();

			if (!contents.isEmpty()) {

				Object first = contents.get(0);

				EObject modelObject = (EObject) schema.getModelObject(first);

				EObject diagramObject = (EObject) first;

				// A file is an orphan when it has no contents or when isExists rejects its model
				// and diagram objects. Its resource is removed and unloaded like in
				// addMatchingFiles.
				if (!UMLModelHelper.isExists(modelObject, diagramObject)) {
					orphans.add(file);
				}
			} else {
				orphans.add(file);
			}
			resourceSet.getResources().remove(res);
			res.unload();
		}
		return orphans;
	}

	public ResourceSet getResourceSet() {
		return this.resourceSet;
	}

	/**
	 * @param resourceSet
	 */
	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}

	public IBridge getBridge() {
		return this.projectContext.getBridge();
	}

	/**
	 * Lets PackageIndex.loadIndex reach the private resource set. It returns null before
	 * ensureResourcesLoaded has run.
	 */
	public static ResourceSet getResourceSetOf(UMLProjectModelManager mgr) {
		return mgr.resourceSet;
	}
}
