/*
 * Manages one EMF resource set that holds a project's .uml files and answers explorer-tree and
 * lookup queries against it. The set is built lazily by ensureResourceSet, which loads every uml
 * file the project context finds, and most public queries call it first. A flat and a nested
 * package index share the set. selectIndex picks one of them from the explorer's selector and
 * remembers it as currentIndex, which findPackage then searches. reloadResource, uploadResource,
 * loadResource and reloadAllResources clear both indexes after changing the set. Diagram files are
 * loaded into the set only briefly, matched to a model element through the schema bridge, then
 * removed and unloaded.
 */
package com.obvelin.uml.reverse;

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

public class ModelResourceManager implements IProjectModelManager
{

    /**
     * Null until ensureResourceSet builds it, and set back to null by reloadAllResources. It is
     * package-visible because PackageIndex.rebuild walks it directly.
     */
    ResourceSet resourceSet;

    /**
     * The index objects only keep this reference here. They read projectContext later, when
     * rebuilding, after the constructor has set it.
     */
    private PackageIndex flatIndex = new FlatPackageIndex(this);

    private PackageIndex nestedIndex = new NestedPackageIndex(this);

    /**
     * Stays flat until selectIndex chooses otherwise; findPackage asks whichever index was
     * selected last.
     */
    private PackageIndex currentIndex = flatIndex;

    protected IProjectContextHandle projectContext;

    /**
     * Besides returning the index the selector asks for, this records it as currentIndex, so each
     * explorer query also changes what later findPackage calls search.
     */
    protected PackageIndex selectIndex(IModelContentSelector selector)
    {
        currentIndex = selector.isFlatPackages() ? flatIndex : nestedIndex;
        return currentIndex;
    }

    /**
     * Built on the first isMemberType call and shared by all managers.
     */
    protected static HashSet memberTypes = null;

    // Properties and operations are leaves in the explorer tree
    static boolean isMemberType(Class clazz)
    {
        // Matches a class when it, a superclass, or any interface it implements or extends is
        // Property or Operation. A runtime class that only implements the Property interface fails
        // the set test and is found by the interface walk below.
        if (memberTypes == null)
        {
            memberTypes = new HashSet();
            memberTypes.add(Property.class);
            memberTypes.add(Operation.class);
        }
        if (memberTypes.contains(clazz))
        {
            return true;
        }
        // Interfaces have no superclass, so this recursion ends at Object or at an interface;
        // extended interfaces are reached through getInterfaces instead.
        Class superclass = clazz.getSuperclass();
        if (superclass != null && isMemberType(superclass))
        {
            return true;
        }
        Class[] interfaces = clazz.getInterfaces();
        for (int i = 0; i < interfaces.length; i++)
        {
            if (isMemberType(interfaces[i]))
            {
                return true;
            }
        }
        return false;
    }

    public ModelResourceManager(IProjectContextHandle projectHandle)
    {
        // Nothing is loaded here; the resource set is built by the first call that needs it.
        projectContext = projectHandle;
    }

    /**
     * Each workspace resource in the set is passed to the project context for profile
     * application.
     */
    public void applyProfiles()
    {
        ensureResourceSet();
        for (Iterator iter = resourceSet.getResources().iterator(); iter.hasNext();)
        {
            Resource resource = (Resource) iter.next();
            // Only resources whose URI starts with the workspace resource URL are given profile
            // application; any other resource in the set is left alone.
            if (resource.getURI().toString().startsWith(
                    getBridge().getSystem().getWorkspaceResourceURL()))
            {
                projectContext.ensureProjectProfileApplication(resource);
            }
        }
    }

    public IProject getProject()
    {
        return projectContext.getProject();
    }

    public Element findCorrespondingObject(Element element)
    {
        // The set is built first so the helper searches the loaded project models.
        ensureResourceSet();
        return UMLModelHelper.findCorrespondingObject(element, resourceSet);
    }

    public void reloadResource(IFile file)
    {
        // Does nothing before the set exists. Otherwise the file's URI is its full workspace path
        // appended to the platform resource prefix, and only the first resource with exactly that
        // URI string is reloaded.
        if (resourceSet == null)
            return;

        String resourceURI = getBridge().getSystem().getPlatformResource()
                + file.getFullPath().toString();
        for (Iterator iter = resourceSet.getResources().iterator(); iter.hasNext();)
        {
            Resource resource = (Resource) iter.next();
            if (resourceURI.equals(resource.getURI().toString()))
            {
                // EMF does not load a resource that is already loaded, so it is unloaded first;
                // its contents are then read again from its own URI.
                resource.unload();
                try
                {
                    resource.load(Collections.EMPTY_MAP);
                }
                catch (IOException e)
                {
                    // A failed load is reported to the bridge and printed. The indexes are still
                    // cleared below, so they rebuild from whatever the resource now holds.
                    getBridge().handle(e);
                    e.printStackTrace();
                }
                this.invalidateIndexes();
                return;
            }
        }
    }

    public void uploadResource(IFile file)
    {
        // Unloads the resource for this file and removes it from the set. A file with no resource
        // there, or a set not yet built, changes nothing and leaves the indexes as they are.
        if (resourceSet == null)
            return;

        String resourceURI = getBridge().getSystem().getPlatformResource()
                + file.getFullPath().toString();
        for (Iterator iter = resourceSet.getResources().iterator(); iter.hasNext();)
        {
            Resource resource = (Resource) iter.next();
            if (resourceURI.equals(resource.getURI().toString()))
            {
                resource.unload();
                // Returning right after the removal keeps the loop from advancing its iterator
                // over the list it just changed.
                resourceSet.getResources().remove(resource);
                this.invalidateIndexes();
                return;
            }
        }
    }

    public void loadResource(IFile file, boolean uploadProfiles)
    {
        // Building the set may itself load this file from disk. The call below then drops that
        // copy, or any earlier one, so the set holds the file once, freshly read from its
        // workspace contents.
        this.ensureResourceSet();
        this.uploadResource(file);

        String resourceURI = getBridge().getSystem().getPlatformResource()
                + file.getFullPath().toString();
        InputStream in = null;
        try
        {
            in = file.getContents();
            URI uri = URI.createURI(resourceURI);
            Resource resource = UMLModelHelper.createResource(resourceSet, uri);
            // The URI only names the resource; its contents come from the stream.
            resource.load(in, Collections.EMPTY_MAP);
            if (uploadProfiles)
            {
                projectContext.ensureProjectProfileApplication(resource);
            }

            this.invalidateIndexes();
        }
        catch (Exception ex)
        {
            // Any failure is printed and swallowed. The indexes are then not cleared here, though
            // the earlier removal may already have cleared them.
            ex.printStackTrace();
        }
        finally
        {
            // Runs on failure as well; in is still null when getContents threw.
            closeStream(in);
        }

    }

    public Resource getResource(URI uri, boolean loadOnDemand)
    {
        ensureResourceSet();
        // With loadOnDemand false this returns null for a URI not already in the set; with true,
        // EMF creates and loads the resource.
        return resourceSet.getResource(uri, loadOnDemand);
    }

    public void reloadAllResources()
    {
        // With no set there is nothing to reload. Otherwise the old set is dropped whole and a new
        // one is read from disk at once, with the indexes cleared in between so they rebuild from
        // the new set.
        if (resourceSet == null)
            return;
        resourceSet = null;

        this.invalidateIndexes();
        ensureResourceSet();
    }

    protected void invalidateIndexes()
    {
        // Each clear makes the index report itself unloaded, so its next query rebuilds it.
        flatIndex.clear();
        nestedIndex.clear();
    }

    public INodeElement[] getChildren(INodeElement parent, IModelContentSelector selector)
    {
        // Element type 0 lists the top-level packages from the selected index, and type 1 lists
        // the contents of the wrapped model element. Type 2, or any other value, has no children.
        switch (parent.getElementType())
        {
            case 0:
                return getSelectedChildren(parent, selector);
            case 1:
                return getModelChildren((ISubNodeElement) parent, selector);
            case 2:
                return INodeElement.EMPTY_ARRAY;
        }
        return INodeElement.EMPTY_ARRAY;
    }

    protected INodeElement[] getModelChildren(ISubNodeElement parent, IModelContentSelector selector)
    {
        // The type is checked again because this method is protected and may be called with other
        // node types. Those, and Property or Operation elements, get no children.
        if (parent.getElementType() == 1)
        {
            EObject modelElem = (EObject) parent.getModel();
            if (isMemberType(modelElem.getClass()))
                return INodeElement.EMPTY_ARRAY;
            INodeElement[] elements = getContentChildren(parent, modelElem, selector);
            return elements;
        }
        return INodeElement.EMPTY_ARRAY;
    }

    protected Collection filterNamedElements(Collection elements)
    {
        // Keeps only NamedElement entries, in iteration order; an empty input gives an empty list.
        Collection filtered = new ArrayList();
        for (Iterator iter = elements.iterator(); iter.hasNext();)
        {
            Object member = iter.next();
            if (member instanceof NamedElement)
                filtered.add(member);
        }
        return filtered;
    }

    protected INodeElement[] getSelectedChildren(INodeElement parent, IModelContentSelector selector)
    {
        ensureResourceSet();
        // selectIndex also makes this index the current one for findPackage.
        PackageIndex index = selectIndex(selector);
        return createElements(parent, index.getAllPackages(selector.isShowProfiles()));
    }

    public org.eclipse.uml2.uml.Package findPackage(String qualifiedName)
    {
        // The name must equal a key the current index built; the result is null when none matches.
        ensureResourceSet();
        return currentIndex.lookupPackage(qualifiedName);
    }

    /**
     * Loads the set first if nothing is loaded yet. For "a.b.C"
     * the cheap name test compares "C" before the full qualified name is computed; a name without
     * a dot is compared whole.
     */
    public Classifier findClassifier(String qualifiedName)
    {
        String simpleName = qualifiedName;
        int suffix = qualifiedName.lastIndexOf('.');
        if (suffix != -1)
        {
            simpleName = qualifiedName.substring(suffix + 1);
        }
        // Walks the whole set in tree order and returns the first classifier whose simple name and
        // full UML qualified name both match, or null.
        ensureResourceSet();
        TreeIterator iter = resourceSet.getAllContents();
        while (iter.hasNext())
        {
            Object eObj = iter.next();
            if (eObj instanceof Namespace)
            {
                if (eObj instanceof Classifier)
                {
                    Classifier clss = (Classifier) eObj;
                    if (simpleName.equals(clss.getName())
                            && UMLModelHelper.getUMLFullQualifiedName(clss).equals(qualifiedName))
                        return clss;
                }
            }
            else if (!(eObj instanceof Resource))
            {
                // Only namespaces can own classifiers, so the subtree of any other element is
                // skipped. Resources are kept so that their contents are visited.
                iter.prune();
                continue;
            }
        }
        return null;
    }

    protected org.eclipse.uml2.uml.Package findSubPackage(EObject requestor, String relativePath)
    {
        // Tries each direct child package in turn and returns the first that resolves the
        // remaining path. A later sibling with the same name is still tried when an earlier one
        // cannot resolve the rest.
        for (Iterator iter = requestor.eContents().iterator(); iter.hasNext();)
        {
            EObject element = (EObject) iter.next();
            if (element instanceof org.eclipse.uml2.uml.Package)
            {
                org.eclipse.uml2.uml.Package test = findPackageByPath(
                        (org.eclipse.uml2.uml.Package) element, relativePath);
                if (test != null)
                    return test;
            }
        }
        return null;
    }

    protected org.eclipse.uml2.uml.Package findPackageByPath(org.eclipse.uml2.uml.Package pkg,
            String path)
    {
        String first = path;
        String other = null;
        // Splits at the first dot: for "a.b.c", first is "a" and other is "b.c". If pkg is named
        // "a", findSubPackage looks for "b" among its children and then for "c" under that,
        // returning the package found or null.
        int firstdot = path.indexOf(".");
        if (firstdot != -1)
        {
            first = path.substring(0, firstdot);
            other = path.substring(firstdot + 1);
        }
        if (first.equals(pkg.getName()))
        {
            if (other == null)
            {
                return pkg;
            }
            else
            {
                return findSubPackage(pkg, other);
            }
        }
        return null;
    }

    protected void collectPackagesByName(HashMap packages)
    {
        // Reads resourceSet without building it, so the set must already exist. Only objects whose
        // EClass is exactly Package are added, keyed by full UML qualified name. Model and Profile
        // have their own EClass and are skipped, though their contents are still walked. A later
        // package with the same name replaces an earlier one.
        EClass uml2Package = UMLPackage.eINSTANCE.getPackage();
        TreeIterator iter = resourceSet.getAllContents();
        while (iter.hasNext())
        {
            Object next = iter.next();
            EObject eObj = (EObject) next;
            if (eObj instanceof Namespace)
            {
                if (eObj.eClass() == uml2Package)
                    packages.put(UMLModelHelper.getUMLFullQualifiedName(((NamedElement) eObj)),
                            eObj);
            }
            else if (!(eObj instanceof Resource))
            {
                // Elements that are not namespaces cannot contain packages, so their subtrees are
                // skipped.
                iter.prune();
                continue;
            }
        }
    }

    public Collection getPackageNames()
    {
        // Looks only at each resource's root objects. Profiles are skipped, a Model adds the names
        // of its direct child packages, and any other root package adds its own name. The set
        // drops duplicate names and has no order.
        ensureResourceSet();
        HashSet names = new HashSet();
        for (Iterator iterator = resourceSet.getResources().iterator(); iterator.hasNext();)
        {
            Resource res = (Resource) iterator.next();
            for (Iterator iter = res.getContents().iterator(); iter.hasNext();)
            {
                EObject obj = (EObject) iter.next();
                // Profile and Model are both kinds of Package, so they must be tested before the
                // plain Package branch.
                if (obj instanceof Profile)
                {
                    continue;
                }
                else if (obj instanceof Model)
                {
                    collectPackageNames((Model) obj, names);
                }
                else if (obj instanceof org.eclipse.uml2.uml.Package)
                {
                    names.add(((org.eclipse.uml2.uml.Package) obj).getName());
                }
            }
        }
        return names;
    }

    public Collection getProfileNames()
    {
        // Only profiles that are root objects of a resource are found; a profile nested in a
        // package is not.
        ensureResourceSet();
        HashSet names = new HashSet();
        for (Iterator iterator = resourceSet.getResources().iterator(); iterator.hasNext();)
        {
            Resource res = (Resource) iterator.next();
            for (Iterator iter = res.getContents().iterator(); iter.hasNext();)
            {
                EObject obj = (EObject) iter.next();
                if (obj instanceof Profile)
                {
                    names.add(((Profile) obj).getName());
                }
            }
        }
        return names;
    }

    public Collection getProfiles()
    {
        ensureResourceSet();
        // Collects root-level profiles only, in a set, so the result has no order.
        HashSet profiles = new HashSet();
        for (Iterator iterator = resourceSet.getResources().iterator(); iterator.hasNext();)
        {
            Resource res = (Resource) iterator.next();
            for (Iterator iter = res.getContents().iterator(); iter.hasNext();)
            {
                EObject obj = (EObject) iter.next();
                if (obj instanceof Profile)
                {
                    profiles.add(obj);
                }
            }
        }
        return profiles;
    }

    public Collection getClassDiagramNames()
    {
        // Lists direct members of the model container, not subfolders.
        ArrayList names = new ArrayList();
        try
        {
            IContainer folder = getModelContainer();
            IResource[] resources = folder.members();
            for (int i = 0; i < resources.length; i++)
            {
                IResource resource = resources[i];
                // getFileExtension returns null for folders and for files without an extension. It
                // gives the extension without its dot, so the class diagram extension is compared
                // in that form.
                if (resource.getFileExtension() != null
                        && resource.getFileExtension().equals(projectContext.getClassDiagramExtension()))
                {
                    names.add(resource.getName());
                }
            }
        }
        catch (CoreException ex)
        {
        }
        // If listing the folder fails, the names gathered so far, possibly none, are returned.
        return names;
    }

    public IFile getInteractionDiagramFile(Interaction interaction, String extension)
    {
        // The interaction must be owned by a Collaboration, since its container is cast to one.
        // The extension is appended as given: for collaboration "C", interaction "I" and ".x", the
        // first try is "C_I.x", then "C_I_1.x", "C_I_2.x" and so on until no such file exists. The
        // returned handle names a file that is not created.
        IContainer folder = getModelContainer();
        IPath start = folder.getFullPath();
        Collaboration cc = (Collaboration) interaction.eContainer();
        IPath path = start.append(cc.getName() + "_" + interaction.getName() + extension);
        IFile file = projectContext.getFile(path.toString());
        int i = 0;
        while (file.exists())
        {
            i += 1;
            path = start.append(cc.getName() + "_" + interaction.getName() + "_" + i + extension);
            file = projectContext.getFile(path.toString());
        }
        return file;
    }

    public IFile getModelFile(EObject element, String extension)
    {
        // Uses the same naming scheme as above, based on the element's Java qualified name: "n.x",
        // then "n_1.x", and so on.
        IContainer folder = getModelContainer();
        IPath start = folder.getFullPath();
        IPath path = start.append(getQualifiedName(element) + extension);
        IFile file = projectContext.getFile(path.toString());
        int i = 0;
        while (file.exists())
        {
            i += 1;
            path = start.append(getQualifiedName(element) + "_" + i + extension);
            file = projectContext.getFile(path.toString());
        }
        return file;
    }

    public IFile getProfileFile(EObject element, String extension)
    {
        // Uses the profile directory under the project root instead of the model container, and
        // does not create that folder.
        IProject project = getProject();
        IPath start = project.getFullPath().append(projectContext.getProfileDir());
        IPath path = start.append(getQualifiedName(element) + extension);
        IFile file = projectContext.getFile(path.toString());
        int i = 0;
        while (file.exists())
        {
            i += 1;
            path = start.append(getQualifiedName(element) + "_" + i + extension);
            file = projectContext.getFile(path.toString());
        }
        return file;
    }

    protected String getQualifiedName(EObject element)
    {
        return projectContext.getJavaQualifiedName(element);
    }

    protected IContainer getModelContainer()
    {
        IProject project = getProject();
        // A null model directory puts models at the project root. A missing folder is created and
        // the project refreshed one level deep so the workspace sees it. A failure there is
        // ignored and the folder handle is returned anyway.
        String modelDir = projectContext.getModelDir();
        if (modelDir == null)
            return project;
        IFolder folder = project.getFolder(modelDir);
        if (!folder.exists())
        {
            try
            {
                folder.create(true, true, null);
                project.refreshLocal(IResource.DEPTH_ONE, null);
            }
            catch (CoreException e)
            {
            }
        }
        return folder;
    }

    protected void collectModelPackages(Model model, Collection collection)
    {
        // Adds the direct child packages of the model, including nested Models and Profiles, which
        // are Package subtypes; deeper packages are not visited.
        for (Iterator i = model.eContents().iterator(); i.hasNext();)
        {
            EObject element = (EObject) i.next();
            if (element instanceof org.eclipse.uml2.uml.Package)
                collection.add(element);
        }
    }

    public void collectSubPackages(org.eclipse.uml2.uml.Package parent, Collection packages)
    {
        // Always uses the nested index, whichever index is current; the flat one would add
        // nothing.
        nestedIndex.collectNestedPackages(parent, packages);
    }

    public void collectPackageNames(Model model, Collection names)
    {
        // Adds the name of each direct child package of the model, just as collectModelPackages
        // adds the packages themselves.
        for (Iterator i = model.eContents().iterator(); i.hasNext();)
        {
            EObject element = (EObject) i.next();
            if (element instanceof org.eclipse.uml2.uml.Package)
                names.add(((org.eclipse.uml2.uml.Package) element).getName());
        }
    }

    protected void ensureResourceSet()
    {
        if (resourceSet != null)
        {
            return;
        }
        IProject project = getProject();

        // An out-of-sync project is refreshed first so findAllFiles sees files changed on disk; a
        // failed refresh is ignored.
        if (!project.isSynchronized(IResource.DEPTH_INFINITE))
        {
            try
            {
                project.refreshLocal(IResource.DEPTH_INFINITE,
                        projectContext.getNullProgressMonitor());
            }
            catch (CoreException ex)
            {
            }
        }
        resourceSet = EMFModelHelper.createResourceSet();

        // Every file with the uml extension found by the project context is loaded into the new
        // set.
        Collection files = projectContext.findAllFiles(new String[] { "uml" }, false);

        for (Iterator iterator = files.iterator(); iterator.hasNext();)
        {
            IFile file = (IFile) iterator.next();
            String resourceURI = getBridge().getSystem().getPlatformResource()
                    + file.getFullPath().toString();
            InputStream in = null;
            try
            {
                in = file.getContents();
                URI uri = URI.createURI(resourceURI);
                Resource resource = UMLModelHelper.createResource(resourceSet, uri);
                resource.load(in, Collections.EMPTY_MAP);
            }
            catch (Exception ignored)
            {
                    // A file that fails to load is printed and skipped, and the remaining files
                    // are still loaded. The indexes are not cleared here; reloadAllResources
                    // clears them before calling this.
                    ignored.printStackTrace();
            }
            finally
            {
                closeStream(in);
            }
        }
    }

    protected INodeElement[] createElements(INodeElement parent, Collection objects)
    {
        // The array is sized to the collection, and each object fills one slot in iteration order.
        // Workspace files become diagram nodes and anything else becomes a model node.
        INodeElement[] elements = new INodeElement[objects.size()];
        int i = 0;
        for (Iterator iterator = objects.iterator(); iterator.hasNext();)
        {
            Object model = iterator.next();
            if (model instanceof IFile)
            {
                elements[i++] = Modelfactory.createDiagramElement(getBridge(), getProject(),
                        parent, model);
                continue;
            }

            elements[i++] = Modelfactory.createModelElement(getBridge(), getProject(), parent,
                    model);
        }

        return elements;
    }

    protected INodeElement[] getContentChildren(INodeElement parent, EObject element,
            IModelContentSelector selector)
    {
        // Children come in three groups, in this order: named contents other than plain packages,
        // then diagram files drawn for this element, then, for a plain package only, its
        // sub-packages from the selected index.
        Collection objects = new ArrayList();

        EClass uml2Package = UMLPackage.eINSTANCE.getPackage();
        for (Iterator iter = element.eContents().iterator(); iter.hasNext();)
        {
            EObject child = (EObject) iter.next();
            if (child instanceof NamedElement)
            {
                // Plain packages are left for the index step below. A plain package directly
                // inside a Model is therefore not listed under it, while nested Models, Profiles
                // and other named elements are.
                if (child.eClass() != uml2Package)
                    objects.add(child);
                
                continue;
            }
        }

        
        collectModelFiles(objects, element);

        // The exact EClass test excludes Model and Profile, so only plain packages get
        // sub-packages from the index.
        if (element.eClass() == UMLPackage.eINSTANCE.getPackage())
        {
            PackageIndex index = selectIndex(selector);
            Collection subpkgs = index.getSubPackages((org.eclipse.uml2.uml.Package) element,
                    selector.isShowProfiles());
            objects.addAll(subpkgs);
        }
        return createElements(parent, objects);
    }

    protected void collectModelFiles(Collection objects, EObject content)
    {
        // Each call reads every diagram file of the project. The file is loaded into the set, its
        // first root object is mapped to its model object through the schema bridge, and the file
        // is added when that equals content. The set is used as it stands, so it must already
        // exist.
        Collection models = projectContext.findAllFiles(projectContext
                .getModelFileExtensions(), false);
        ISchemaBridge sb = getBridge().getSchema();
        for (Iterator iterator = models.iterator(); iterator.hasNext();)
        {
            IFile file = (IFile) iterator.next();
            String resourceURI = getBridge().getSystem().getPlatformResource()
                    + file.getFullPath().toString();
            Resource resource = UMLModelHelper.getResource(resourceSet, URI.createURI(resourceURI),
                    true);
            EList contents = resource.getContents();
            if (!contents.isEmpty())
            {
                Object diagram = contents.get(0);
                if (content.equals(sb.getModelObject(diagram)))
                {
                    objects.add(file);
                }
            }
            // Removing and unloading the diagram again keeps it out of the index rebuilds and
            // classifier searches that walk the set.
            resourceSet.getResources().remove(resource);
            resource.unload();
        }
    }

    public Collection findAllOrphanDiagrams()
    {
        ISchemaBridge sb = getBridge().getSchema();
        Collection orphans = new ArrayList();
        // A diagram file is an orphan when it has no root object, or when the helper reports that
        // the model object of its first root no longer exists. Each file is loaded and then
        // removed again, as in collectModelFiles.
        Collection models = projectContext.findAllFiles(projectContext
                .getModelFileExtensions(), false);
        for (Iterator iterator = models.iterator(); iterator.hasNext();)
        {
            IFile file = (IFile) iterator.next();
            String resourceURI = getBridge().getSystem().getPlatformResource()
                    + file.getFullPath().toString();
            Resource resource = UMLModelHelper.getResource(resourceSet, URI.createURI(resourceURI),
                    true);
            EList contents = resource.getContents();
            if (!contents.isEmpty())
            {
                Object diagram = contents.get(0);
                EObject model = (EObject) sb.getModelObject(diagram);
                if (!UMLModelHelper.isExists(model, (EObject) diagram))
                {
                    orphans.add(file);
                }
            }
            else
            {
                orphans.add(file);
            }
            resourceSet.getResources().remove(resource);
            resource.unload();
        }
        return orphans;
    }

    public ResourceSet getResourceSet()
    {
        return resourceSet;
    }

    public void setResourceSet(ResourceSet resourceSet)
    {
        // Replaces the set without clearing the indexes, so they keep entries from the previous
        // set until the next invalidation.
        this.resourceSet = resourceSet;
    }

    protected IBridge getBridge()
    {
        // Fetched from the project context on each call.
        return projectContext.getBridge();
    }

    private static void closeStream(InputStream in)
    {
        // Accepts null; a failing close is ignored.
        if (in != null)
        {
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                // ignore
            }
        }
    }

}
