/*
 * Loads the project's .uml files into one EMF resource set and answers model-explorer queries over
 * it: tree children, package and classifier lookups, package and profile name lists, and names for
 * new diagram and profile files. loadResourcesIfNeeded creates the set lazily. The reload, remove
 * and load methods change it and then call refreshIndexes, so both package indexes rebuild on
 * their next query. getChildren dispatches on a node's element type to getChildNodes or
 * getPackageChildren. selectPackageIndex picks the flat or nested index from the filter and stores
 * it as currentIndex, which findPackage reuses.
 */
package com.obvelin.uml.depanalysis;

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
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLPackage;

public class UmlProjectModelManager implements IProjectModelManager {

    /**
     * Null until loadResourcesIfNeeded runs; several methods return early or load first while it
     * is null.
     */
    private ResourceSet resourceSet;

    /**
     * Flat index: both maps go from complete package name straight to the Package. No nesting is
     * reported, so every indexed package shows at top level.
     */
    private PackageLookup flatIndex = new PackageLookup(this) {

        public void addPackage(Package modelElement) {
            String completeName = projectContext
                    .getPackageCompleteName(modelElement);
            // A later package with the same complete name replaces the earlier one.
            packagesByName.put(completeName, modelElement);
        }

        public void addProfile(Package modelElement) {
            String completeName = projectContext
                    .getPackageCompleteName(modelElement);
            profilesByName.put(completeName, modelElement);
        }

        public Collection getNestedPackages(Package parent,
                boolean includeProfiles) {
            // no nesting
            return Collections.EMPTY_LIST;
        }

        public void collectNestedPackages(Package parent,
                Collection nestedPackages) {
            // no nesting
        }

        // Without profiles the live values view of the map is returned. With profiles a new list
        // is built, so the maps themselves are not changed.
        public Collection getAllPackages(boolean includeProfiles) {
            ensureLoaded();
            Collection result;
            if (includeProfiles) {
                result = packagesByName.values();
                result = new ArrayList(result);
                result.addAll(profilesByName.values());
            } else {
                result = packagesByName.values();
            }
            return result;
        }

        public Package findPackage(String packagePath) {
            ensureLoaded();
            // Looks only in packagesByName, so a profile name never yields a result.
            return (Package) packagesByName.get(packagePath);
        }

        public Collection getPackages() {
            ensureLoaded();
            return packagesByName.values();
        }
    };

    /**
     * Nested index: both maps go from complete name to PackageTreeNode, so packages form a tree
     * through the name separator and only roots appear at top level.
     */
    private PackageLookup nestedIndex = new PackageLookup(this) {

        public void addPackage(Package modelElement) {
            PackageTreeNode.registerPackage(modelElement, projectContext
                    .getPackageCompleteName(modelElement), projectContext
                    .getModelSeparator(), packagesByName);
        }

        public void addProfile(Package modelElement) {
            PackageTreeNode.registerPackage(modelElement, projectContext
                    .getPackageCompleteName(modelElement), projectContext
                    .getModelSeparator(), profilesByName);
        }

        public Collection getNestedPackages(Package parent,
                boolean includeProfiles) {
            ensureLoaded();

            // Without profiles this is the node's own child list. It is copied before profile
            // children are added, so the tree itself is left unchanged.
            Collection result = PackageTreeNode.getChildPackages(parent,
                    projectContext.getPackageCompleteName(parent),
                    packagesByName);

            if (includeProfiles) {
                result = new ArrayList(result);
                result.addAll(PackageTreeNode.getChildPackages(parent,
                        projectContext.getPackageCompleteName(parent),
                        profilesByName));
            }

            return result;
        }

        // Depth-first, with each child added before its own descendants. For a with children b and
        // c, where b holds d, the order is b, d, c. Only the package map is searched, not
        // profiles.
        public void collectNestedPackages(Package parent,
                Collection nestedPackages) {
            ensureLoaded();

            String packagePath = projectContext.getPackageCompleteName(parent);

            PackageTreeNode node = (PackageTreeNode) packagesByName
                    .get(packagePath);
            if (node == null) {
                return;
            }

            Iterator it = node.getSubPackages().iterator();
            while (it.hasNext()) {
                Package nested = (Package) it.next();
                if (nested != null)
                    nestedPackages.add(nested);

                collectNestedPackages(nested, nestedPackages);
            }
        }

        public Collection getAllPackages(boolean includeProfiles) {
            ensureLoaded();

            Collection result = PackageTreeNode.getRootPackages(packagesByName);
            if (includeProfiles) {
                result = new ArrayList(result);
                result.addAll(PackageTreeNode.getRootPackages(profilesByName));
            }
            return result;
        }

        public Package findPackage(String packagePath) {
            ensureLoaded();

            PackageTreeNode node = (PackageTreeNode) packagesByName
                    .get(packagePath);
            if (node != null) {
                return node.getModelPackage();
            }

            return null;
        }

        // Filters out placeholder nodes, which exist for parent paths that have no registered
        // Package of their own.
        public Collection getPackages() {
            ensureLoaded();

            Collection withNulls = packagesByName.values();

            Collection realOnly = new ArrayList();
            Iterator it = withNulls.iterator();
            while (it.hasNext()) {
                PackageTreeNode node = (PackageTreeNode) it.next();
                Package pa = node.getModelPackage();
                if (pa != null)
                    realOnly.add(pa);
            }

            return realOnly;
        }
    };

    /**
     * Starts as the flat index and changes on every selectPackageIndex call, so findPackage
     * answers with whichever index the last tree query chose.
     */
    private PackageLookup currentIndex = flatIndex;

    public IProjectContextHandle projectContext;

    public PackageLookup selectPackageIndex(IModelContentSelector filter) {
        currentIndex = filter.isFlatPackages() ? flatIndex : nestedIndex;
        return currentIndex;
    }

    /**
     * Classes descending from UML2 Feature class
     */
    public static HashSet featureClasses = null;
    /**
     * Resolved by name on the first isFeatureType call and kept for later calls.
     */
    public static Class propertyClass;

    public static Class operationClass;

    /**
     * Returns true if the class, any superclass or any implemented interface (checked recursively)
     * is Property or Operation, so an implementation class matches through the interface it
     * implements. The set is built once on the first call, and a class that cannot be found
     * becomes NoClassDefFoundError.
     */
    public static boolean isFeatureType(Class clazz) {
        if (featureClasses == null) {
            featureClasses = new HashSet();

            if (propertyClass == null) {
                try {
                    propertyClass = Class.forName("org.eclipse.uml2.uml.Property"); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            featureClasses.add(propertyClass);

            if (operationClass == null) {
                try {
                    operationClass = Class.forName("org.eclipse.uml2.uml.Operation"); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            featureClasses.add(operationClass);

        }

        if (featureClasses.contains(clazz)) {
            return true;
        }

        Class superclass = clazz.getSuperclass();
        if (superclass != null && isFeatureType(superclass)) {
            return true;
        }

        Class[] intf = clazz.getInterfaces();
        for (int i = 0; i < intf.length; i++) {
            if (isFeatureType(intf[i])) {
                return true;
            }
        }

        return false;
    }

    public UmlProjectModelManager(IProjectContextHandle projectContext) {
        this.projectContext = projectContext;
    }

    /**
     * Loads the set if needed, then has the project context apply the project profile to every
     * resource in it.
     */
    public void applyProfiles() {
        Resource umlFilter;
        loadResourcesIfNeeded();
        Iterator iterResrources = resourceSet.getResources().iterator();
        while (iterResrources.hasNext()) {
            umlFilter = (Resource) iterResrources.next();
            if (umlFilter
                    .getURI()
                    .toString()
                    .startsWith(getBridge().getSystem().getWorkspaceResourceURL())) {
            }
            projectContext.ensureProjectProfileApplication(umlFilter);
        }
    }

    public IProject getProject() {
        return projectContext.getProject();
    }

    public Element findCorrespondingObject(Element original) {
        loadResourcesIfNeeded();
        return UMLModelHelper.findCorrespondingObject(original, resourceSet);
    }

    /**
     * The resource is matched by exact URI string, built as the platform resource prefix plus the
     * file's full workspace path. Does nothing when the set is not loaded or holds no such
     * resource. A failed load is reported to the bridge, and the indexes are still invalidated.
     */
    public void reloadResource(IFile umlFile) {
        if (resourceSet == null) {
            return;
        }

        String uri = getBridge().getSystem().getPlatformResource()
                + umlFile.getFullPath().toString();
        Iterator iterResources = resourceSet.getResources().iterator();
        while (iterResources.hasNext()) {
            Resource resource = (Resource) iterResources.next();
            if (uri.equals(resource.getURI().toString())) {
                resource.unload();
                try {
                    resource.load(Collections.EMPTY_MAP);
                } catch (IOException e) {
                    getBridge().handle(e);
                    e.printStackTrace();
                }
                refreshIndexes();
                return;
            }
        }
    }

    /**
     * Unloads the resource matching the file and removes it from the set. Returning right after
     * the removal stops the loop from stepping the iterator over the changed list.
     */
    public void uploadResource(IFile umlFile) {
        if (resourceSet == null) {
            return;
        }

        String uri = getBridge().getSystem().getPlatformResource()
                + umlFile.getFullPath().toString();
        Iterator iterResources = resourceSet.getResources().iterator();
        while (iterResources.hasNext()) {
            Resource resource = (Resource) iterResources.next();
            if (uri.equals(resource.getURI().toString())) {
                resource.unload();
                resourceSet.getResources().remove(resource);
                refreshIndexes();
                return;
            }
        }
    }

    /**
     * Order matters: the set is loaded first, then any earlier resource for this file is removed,
     * then a new resource is created and filled from the file's current contents. Exceptions are
     * printed and not rethrown, and the stream is closed in every case.
     */
    public void loadResource(IFile umlFile, boolean isapplyProfile) {
        loadResourcesIfNeeded();
        uploadResource(umlFile);
        String uri = null;

        uri = getBridge().getSystem().getPlatformResource()
                + umlFile.getFullPath().toString();

        InputStream is = null;
        try {
            is = umlFile.getContents();
            Resource resource = UMLModelHelper.createResource(resourceSet,
                    URI.createURI(uri));

            resource.load(is, Collections.EMPTY_MAP);
            if (isapplyProfile) {
                projectContext.ensureProjectProfileApplication(resource);
            }
            refreshIndexes();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(is);
        }
    }

    public Resource getResource(URI uri, boolean loadOnDemand) {
        loadResourcesIfNeeded();
        return resourceSet.getResource(uri, loadOnDemand);
    }

    /**
     * Does nothing when no set exists. Otherwise it drops the set and reads all project .uml files
     * into a new one, so resources added by other means are not kept.
     */
    public void reloadAllResources() {
        if (resourceSet == null) {
            return;
        }

        resourceSet = null;
        refreshIndexes();
        loadResourcesIfNeeded();
    }

    /**
     * Only marks both indexes stale; the rescan happens on their next query through ensureLoaded.
     */
    public void refreshIndexes() {
        flatIndex.invalidate();
        nestedIndex.invalidate();
    }

    /**
     * Dispatches on the node's element type code: 0 lists top-level packages, 1 lists a model
     * element's children, and 2 or any other code gets none.
     */
    public INodeElement[] getChildren(INodeElement parent,
            IModelContentSelector filter) {

        switch (parent.getElementType()) {
        case 0:
            return getChildNodes(parent, filter);

        case 1:
            return getSubNodeChildren((ISubNodeElement) parent, filter);

        case 2:
            return INodeElement.EMPTY_ARRAY;
        }

        return INodeElement.EMPTY_ARRAY;
    }

    /**
     * Property and Operation instances, and their subtypes, get no children; any other model
     * object is listed like a package.
     */
    public INodeElement[] getSubNodeChildren(ISubNodeElement parent,
            IModelContentSelector filter) {
        if (parent.getElementType() == 1) {
            EObject model = (EObject) parent.getModel();
            Class clazz = model.getClass();
            // features have no children
            if (isFeatureType(clazz)) {
                return INodeElement.EMPTY_ARRAY;
            }

            return getPackageChildren(parent, model, filter);
        }

        return INodeElement.EMPTY_ARRAY;
    }

    /**
     * Keeps only NamedElement entries, in input order.
     */
    public Collection filterNamedElements(Collection entire) {
        Collection namedOnly = new ArrayList();
        Iterator iterator = entire.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof NamedElement) {
                namedOnly.add(object);
            }
        }
        return namedOnly;
    }

    /**
     * Changes currentIndex as a side effect, so a later findPackage uses the same index as this
     * tree level.
     */
    public INodeElement[] getChildNodes(INodeElement parent,
            IModelContentSelector filter) {
        loadResourcesIfNeeded();
        return toNodeElements(parent, selectPackageIndex(filter)
                .getAllPackages(filter.isShowProfiles()));

    }

    public Package findPackage(String fullyQualifiedName) {
        loadResourcesIfNeeded();

        return currentIndex.findPackage(fullyQualifiedName);
    }

    /**
     * The simple name after the last dot is a cheap check before the full qualified name is
     * computed; "a.b.C" yields "C". Returns the first classifier matching both names, or null.
     * Reads resourceSet directly, so the set must already be loaded.
     */
    public Classifier findClassifier(String fullyQualifiedName) {
        String name = fullyQualifiedName;
        int lastDot = fullyQualifiedName.lastIndexOf('.');
        if (lastDot != -1) {
            name = fullyQualifiedName.substring(lastDot + 1);
        }

        for (TreeIterator itContents = resourceSet.getAllContents(); itContents
                .hasNext();) {
            Object obj = itContents.next();
            // Namespaces are not pruned, so classifiers nested in packages or in other classifiers
            // are reached.
            if (obj instanceof Namespace) {

                if (obj instanceof Classifier) {

                    Classifier clsifier = (Classifier) obj;
                    if (name.equals(clsifier.getName())
                            && UMLModelHelper
                                    .getUMLFullQualifiedName(clsifier).equals(
                                            fullyQualifiedName)) {
                        return clsifier;
                    }
                }
            } else if (obj instanceof Resource) {
                // resource, let's go deeper...
            } else {
                // don't go deeper
                itContents.prune();
            }
        }

        return null;
    }

    /**
     * Tries each direct child package of parent in turn and returns the first one that resolves
     * the dotted path. Children that are not packages are ignored.
     */
    public Package findNestedPackage(EObject parent, String path) {
        Iterator i = parent.eContents().iterator();
        while (i.hasNext()) {
            Object candidate = i.next();
            if (candidate instanceof Package) {
                Package result = findPackageByPath((Package) candidate, path);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Splits off the first dotted segment and recurses. For "a.b.c", topLevel must be named "a",
     * then findNestedPackage looks for a child matching "b.c", and so on until the last segment
     * names the result. Returns null at the first mismatch.
     */
    public Package findPackageByPath(Package topLevel, String path) {
        String ownPath = path;
        String remainingPath = null;

        int firstDotPos = path.indexOf("."); //$NON-NLS-1$
        if (firstDotPos != -1) {
            ownPath = path.substring(0, firstDotPos);
            remainingPath = path.substring(firstDotPos + 1);
        }

        Package result = null;
        if (ownPath.equals(topLevel.getName())) {
            if (remainingPath == null) {
                result = topLevel;
            } else {
                result = findNestedPackage(topLevel, remainingPath);
            }
        }

        return result;
    }

    /**
     * Stores each object whose metaclass is exactly Package under its full qualified name,
     * descending only through resources and namespaces. A later package with the same name
     * replaces an earlier one.
     */
    public void collectPackagesByName(HashMap indexByName) {
        EClass packageClass = UMLPackage.eINSTANCE.getPackage();

        for (TreeIterator itContents = resourceSet.getAllContents(); itContents
                .hasNext();) {
            EObject obj = (EObject) itContents.next();
            if (obj instanceof Namespace) {

                if (obj.eClass() == packageClass) {
                    indexByName.put(UMLModelHelper
                            .getUMLFullQualifiedName((NamedElement) obj), obj);
                }
            } else if (obj instanceof Resource) {
                // resource, let's go deeper...
            } else {
                // don't go deeper
                itContents.prune();
            }
        }
    }

    /**
     * Looks only at resource roots: a Model contributes the names of its direct child packages,
     * and another root package contributes its own name. The Profile test comes first because a
     * Profile is also a Package. A set is used, so a duplicate name appears once.
     */
    public Collection getPackageNames() {
        loadResourcesIfNeeded();

        Collection all = new HashSet();

        Iterator i = resourceSet.getResources().iterator();
        while (i.hasNext()) {
            Resource resource = (Resource) i.next();
            Iterator j = resource.getContents().iterator();
            while (j.hasNext()) {
                Object object = j.next();
                if (object instanceof Profile) {
                    continue;
                }
                if (object instanceof Model) {
                    collectPackageNames((Model) object, all);
                } else if (object instanceof Package) {
                    all.add(((Package) object).getName());
                }
            }
        }
        return all;
    }

    /**
     * Only root-level profiles are found; profiles nested inside other roots are not.
     */
    public Collection getProfileNames() {
        loadResourcesIfNeeded();

        Collection all = new HashSet();

        Iterator i = resourceSet.getResources().iterator();
        while (i.hasNext()) {
            Resource resource = (Resource) i.next();
            Iterator j = resource.getContents().iterator();
            while (j.hasNext()) {
                Object object = j.next();
                if (object instanceof Profile) {
                    all.add(((Profile) object).getName());
                }
            }
        }
        return all;
    }

    public Collection getProfiles() {
        loadResourcesIfNeeded();

        Collection all = new HashSet();

        Iterator i = resourceSet.getResources().iterator();
        while (i.hasNext()) {
            Resource resource = (Resource) i.next();
            Iterator j = resource.getContents().iterator();
            while (j.hasNext()) {
                Object object = j.next();
                if (object instanceof Profile) {
                    all.add(object);
                }
            }
        }
        return all;

    }

    /**
     * Checks only direct members of the model container for an exact extension match. Returns an
     * empty list when listing the members throws a CoreException.
     */
    public Collection getClassDiagramNames() {
        ArrayList namesList = new ArrayList();
        IContainer container = getModelContainer();
        try {
            IResource[] members = container.members();
            for (int i = 0; i < members.length; i++) {
                IResource resource = members[i];
                if (resource.getFileExtension() != null
                        && resource.getFileExtension().equals(
                        projectContext.getClassDiagramExtension())) {
                    namesList.add(resource.getName());
                }
            }
        } catch (CoreException e) {
        }
        return namesList;
    }

    public IFile newInteractionDiagramFile(Interaction interaction, String ext) {

        IPath basePath = getModelContainer().getFullPath();

        Object parent = interaction.eContainer();
        StringBuffer nameBuffer = new StringBuffer(String.valueOf(((Collaboration) parent)
                .getName()));
        nameBuffer.append("_"); //$NON-NLS-1$
        nameBuffer.append(interaction.getName());
        nameBuffer.append(ext);
        IPath path = basePath.append(nameBuffer.toString());

        IFile diagramFile = projectContext.getFile(path.toString());
        int counter = 0;
        while (diagramFile.exists()) {
            counter++;
            StringBuffer nameBuffer1 = new StringBuffer(String.valueOf(((Collaboration) parent)
                    .getName()));
            nameBuffer1.append("_"); //$NON-NLS-1$
            nameBuffer1.append(interaction.getName());
            nameBuffer1.append("_"); //$NON-NLS-1$
            nameBuffer1.append(counter);
            nameBuffer1.append(ext);
            IPath path1 = basePath.append(nameBuffer1.toString());
            diagramFile = projectContext.getFile(path1.toString());

        }
        return diagramFile;
    }

    /**
     * Same counter scheme based on the project context's Java qualified name: X.d, then X_1.d,
     * X_2.d and so on.
     */
    public IFile newModelDiagramFile(EObject object, String ext) {

        IPath basePath = getModelContainer().getFullPath();
        StringBuffer nameBuffer = new StringBuffer(String.valueOf(getQualifiedName(object)));
        nameBuffer.append(ext);
        IPath path = basePath.append(nameBuffer.toString());

        IFile diagramFile = projectContext.getFile(path.toString());
        int counter = 0;
        while (diagramFile.exists()) {
            counter++;
            StringBuffer nameBuffer1 = new StringBuffer(
                    String.valueOf(getQualifiedName(object)));
            nameBuffer1.append("_"); //$NON-NLS-1$
            nameBuffer1.append(counter);
            nameBuffer1.append(ext);
            IPath path1 = basePath.append(nameBuffer1.toString());
            diagramFile = projectContext.getFile(path1.toString());

        }
        return diagramFile;
    }

    /**
     * Same naming scheme as newModelDiagramFile, but placed under the project's profile directory
     * instead of the model container.
     */
    public IFile newProfileFile(EObject object, String ext) {

        IPath basePath = getProject().getFullPath().append(
                projectContext.getProfileDir());
        StringBuffer nameBuffer = new StringBuffer(String.valueOf(getQualifiedName(object)));
        nameBuffer.append(ext);
        IPath path = basePath.append(nameBuffer.toString());

        IFile diagramFile = projectContext.getFile(path.toString());
        int counter = 0;
        while (diagramFile.exists()) {
            counter++;
            StringBuffer nameBuffer1 = new StringBuffer(
                    String.valueOf(getQualifiedName(object)));
            nameBuffer1.append("_"); //$NON-NLS-1$
            nameBuffer1.append(counter);
            nameBuffer1.append(ext);
            IPath path1 = basePath.append(nameBuffer1.toString());
            diagramFile = projectContext.getFile(path1.toString());

        }
        return diagramFile;
    }

    public String getQualifiedName(EObject modelElement) {
        return projectContext.getJavaQualifiedName(modelElement);
    }

    /**
     * Returns the project itself when no model directory is configured. Otherwise the folder is
     * created on first use and the project refreshed one level deep. A failed creation is ignored
     * and the folder handle is still returned.
     */
    public IContainer getModelContainer() {
        IProject project = getProject();
        String modelDir = projectContext.getModelDir();

        if (modelDir == null) {
            return project;
        }

        IFolder modelFolder = project.getFolder(modelDir);

        /*
         * create model dir the first time if it's non-existing
         */
        if (!modelFolder.exists()) {
            try {
                modelFolder.create(true, true, null);
                project.refreshLocal(IResource.DEPTH_ONE, null);
            } catch (CoreException e) {
            }
        }

        return modelFolder;
    }

    /**
     * Adds only the model's direct Package children, not deeper ones.
     */
    public void collectModelPackages(Model model, Collection l) {
        eachChild: for (Iterator i = model.eContents().iterator(); i.hasNext();) {
            Object candidate = i.next();

            if (candidate instanceof Package) {
                l.add(candidate);
                continue eachChild;
            }
        }
    }

    /**
     * Uses the nested index whatever currentIndex is, because the flat index reports no nesting.
     */
    public void collectSubPackages(Package parent, Collection l) {
        nestedIndex.collectNestedPackages(parent, l);
    }

    /**
     * Same walk as collectModelPackages, but gathers names instead of packages.
     */
    public void collectPackageNames(Model model, Collection l) {
        eachChild: for (Iterator i = model.eContents().iterator(); i.hasNext();) {
            Object candidate = i.next();

            if (candidate instanceof Package) {
                l.add(((Package) candidate).getName());
                continue eachChild;
            }
        }
    }

    /**
     * A non-null set means loading is done. Otherwise the project is refreshed if it is out of
     * sync with the file system, so new files are seen, and every .uml file the project context
     * finds is read into a fresh set. A file that fails is printed and skipped, so the set can be
     * partial.
     */
    public void loadResourcesIfNeeded() {
        if (resourceSet != null) {
            return;
        }

        IProject project = getProject();
        if (!project.isSynchronized(IResource.DEPTH_INFINITE)) {
            try {
                project.refreshLocal(IResource.DEPTH_INFINITE, projectContext
                        .getNullProgressMonitor());
            } catch (CoreException e) {
                // do nothing
            }
        }

        resourceSet = EMFModelHelper.createResourceSet();

        // load all models
        for (Iterator i = projectContext.findAllFiles(
                new String[] { "uml" }, false).iterator(); i //$NON-NLS-1$
                .hasNext();) {
            IFile modelFile = (IFile) i.next();
            String uri = getBridge().getSystem().getPlatformResource()
                    + modelFile.getFullPath().toString();

            InputStream is = null;
            try {
                is = modelFile.getContents();
                UMLModelHelper.createResource(resourceSet, URI.createURI(uri))
                        .load(is, Collections.EMPTY_MAP);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeStream(is);
            }

        }
    }

    /**
     * Files become diagram nodes and everything else becomes model nodes, in the collection's
     * iteration order. The array has one slot per input element.
     */
    public INodeElement[] toNodeElements(INodeElement parent,
            Collection allObjects) {
        int i = 0;

        INodeElement result[] = new INodeElement[allObjects.size()];

        for (Iterator iter = allObjects.iterator(); iter.hasNext();) {
            Object object = iter.next();
            if (object instanceof IFile) {
                result[i++] = Modelfactory.createDiagramElement(getBridge(),
                        getProject(), parent, object);
            } else {
                result[i++] = Modelfactory.createModelElement(getBridge(),
                        getProject(), parent, object);
            }
        }
        return result;

    }

    /**
     * Children appear in this order: direct NamedElement members except plain packages, then
     * diagram files whose root refers to this element, then nested packages from the chosen index.
     */
    public INodeElement[] getPackageChildren(INodeElement accessor,
            EObject modelPackage, IModelContentSelector filter) {

        Collection memberElements = new ArrayList();

        EClass packageClass = UMLPackage.eINSTANCE.getPackage();
        EObject candidate;
        // model members: all NamedElements except for submodel
        for (Iterator i = modelPackage.eContents().iterator(); i.hasNext();) {
            candidate = (EObject) i.next();

            // Exact metaclass check: plain subpackages come from the index below, while Model or
            // Profile children are listed here as ordinary members.
            if (!(candidate instanceof NamedElement)
                    || candidate.eClass() == packageClass) {
                continue;
            }
            memberElements.add(candidate);
        }

        collectDiagramFiles(memberElements, modelPackage);

        // subpackages
        if (modelPackage.eClass() == UMLPackage.eINSTANCE.getPackage()) {
            // Only an element whose metaclass is exactly Package gets index children; a Model or
            // Profile shows just its members and diagrams.
            memberElements.addAll(selectPackageIndex(filter)
                    .getNestedPackages((Package) modelPackage,
                            filter.isShowProfiles()));
        }

        return toNodeElements(accessor, memberElements);
    }

    /**
     * For each file with a model extension, the resource is fetched through
     * UMLModelHelper.getResource and its first root's schema model object is compared with parent.
     * The resource is then removed from the set and unloaded, whether or not it matched.
     */
    public void collectDiagramFiles(Collection result, EObject parent) {

        Collection allUmlFiles = projectContext.findAllFiles(projectContext
                .getModelFileExtensions(), false);
        ISchemaBridge schema = getBridge().getSchema();
        for (Iterator iterator = allUmlFiles.iterator(); iterator.hasNext();) {

            IFile file = (IFile) iterator.next();
            String uri = getBridge().getSystem().getPlatformResource()
                    + file.getFullPath().toString();
            Resource resource = UMLModelHelper.getResource(resourceSet, URI
                    .createURI(uri), true);
            EList contents = resource.getContents();

            // An empty resource is skipped, which avoids reading a first root that is not there.
            if (!contents.isEmpty() && parent.equals(schema
                    .getModelObject(contents.get(0))))
             {
                result.add(file);
            }

            resourceSet.getResources().remove(resource);
            resource.unload();
        }
    }

    /**
     * A file counts as an orphan when its resource is empty or UMLModelHelper.isExists rejects its
     * first root's model object. As in collectDiagramFiles, each resource is removed and unloaded
     * after its check.
     */
    public Collection findAllOrphanDiagrams() {
        ISchemaBridge schema = getBridge().getSchema();
        Collection result = new ArrayList();
        Collection allUmlFiles = projectContext.findAllFiles(projectContext
                .getModelFileExtensions(), false);
        for (Iterator iterator = allUmlFiles.iterator(); iterator.hasNext();) {

            IFile file = (IFile) iterator.next();
            String uri = getBridge().getSystem().getPlatformResource()
                    + file.getFullPath().toString();
            Resource resource = UMLModelHelper.getResource(resourceSet, URI
                    .createURI(uri), true);
            EList contents = resource.getContents();

            if (!contents.isEmpty()) {
                Object root = contents.get(0);
                if (!UMLModelHelper.isExists(
                        (EObject) schema.getModelObject(root), (EObject) root)) {
                    result.add(file);
                }
            } else {
                result.add(file);
            }
            resourceSet.getResources().remove(resource);
            resource.unload();
        }
        return result;
    }

    public ResourceSet getResourceSet() {
        return resourceSet;
    }

    public void setResourceSet(ResourceSet resourceSet) {
        this.resourceSet = resourceSet;
    }

    public IBridge getBridge() {
        return projectContext.getBridge();
    }

    /**
     * Static accessor for PackageLookup.refresh. The set is null until loaded, so callers such as
     * findPackage and getChildNodes load it before querying an index.
     */
    public static ResourceSet getResourceSetOf(UmlProjectModelManager manager) {
      return manager.resourceSet;
    }

    /**
     * A failed close is ignored, so it cannot replace an earlier exception or result.
     */
    private static void closeStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

}
