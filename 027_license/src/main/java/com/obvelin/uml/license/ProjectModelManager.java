/*
 * Keeps one EMF resource set holding every .uml file of a project and answers model-explorer
 * queries about it. ensureLoaded fills the set lazily; most queries call it first, and the
 * resource reload and unload methods call invalidateIndexes so the next package query rebuilds.
 * Packages come from one of two PackageIndex instances: a flat map of name to package, or a tree
 * of PackageNodes. selectIndex picks between them from the selector options and remembers the
 * choice for findPackage. Tree children flow from getChildren through getIndexedChildren or
 * getSubNodeChildren into createNodes. The class also chooses unused file names for new model,
 * profile and interaction files.
 */
package com.obvelin.uml.license;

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
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

public class ProjectModelManager implements IProjectModelManager {
  /**
   * Null until ensureLoaded runs, and null again after reloadAllResources. Several methods test it
   * to mean "nothing loaded yet".
   */
  private ResourceSet resourceSet;

  /**
   * Flat index: both maps go straight from the context's complete package name to the Package, and
   * a later package with the same name replaces an earlier one. There is no hierarchy, so
   * getSubPackages and collectSubPackages return nothing.
   */
  private PackageIndex flatIndex = new PackageIndex(this) {

    public void addPackage(Package p) {
      String qName = contextHandle.getPackageCompleteName(p);
      packagesByName.put(qName, p);
    }

    public void addProfile(Package p) {
      String qName = contextHandle.getPackageCompleteName(p);
      profilesByName.put(qName, p);
    }

    public Collection getSubPackages(Package root, boolean profiles) {
      return Collections.EMPTY_LIST;
    }

    // Without profiles, this returns the map's own values view rather than a copy. With profiles,
    // it copies into a new list so the map is left unchanged.
    public Collection getAllPackages(boolean profiles) {
      ensureBuilt();

      Collection answer = packagesByName.values();

      if (profiles) {
        answer = new ArrayList(answer);
        answer.addAll(profilesByName.values());
      }

      return answer;
    }

    // Only packagesByName is searched, so profiles are never found by name.
    public Package findPackage(String name) {
      ensureBuilt();

      return (Package) packagesByName.get(name);
    }

    public Collection listPackages() {
      ensureBuilt();

      return packagesByName.values();
    }

    public void collectSubPackages(Package e, Collection subpackages) {
      // Does Nothing
    }

  };

  /**
   * Hierarchical index: both maps go from the complete package name to a PackageNode, and the
   * context's model separator splits the names into parent and child.
   */
  private PackageIndex hierarchicalIndex = new PackageIndex(this) {

    public void addPackage(Package p) {
      PackageNode.registerPackage(p, contextHandle.getPackageCompleteName(p),
        contextHandle.getModelSeparator(), packagesByName);
    }

    public void addProfile(Package p) {
      PackageNode.registerPackage(p, contextHandle.getPackageCompleteName(p),
        contextHandle.getModelSeparator(), profilesByName);
    }

    // Profile children are looked up under the same complete name in the profile map, and the
    // package answer is copied first so the node's own child list is never changed.
    public Collection getSubPackages(Package root, boolean profiles) {
      ensureBuilt();

      Collection answer = PackageNode.getChildPackages(root,
        contextHandle.getPackageCompleteName(root), packagesByName);
      if (profiles) {
        answer = new ArrayList(answer);
        answer.addAll(PackageNode.getChildPackages(root,
          contextHandle
            .getPackageCompleteName(root), profilesByName));
      }

      return answer;
    }

    // Depth-first, pre-order: each child is added before its own descendants, so for a::b and
    // a::b::c under a, the result is b then c.
    public void collectSubPackages(Package root, Collection subpackages) {
      ensureBuilt();

      String qName = contextHandle.getPackageCompleteName(root);
      PackageNode node = (PackageNode) packagesByName.get(qName);

      if (node != null) {
        Collection children = node.getChildren();

        for (Iterator i = children.iterator(); i.hasNext();) {
          Package child = (Package) i.next();

          if (child != null)
            subpackages.add(child);

          collectSubPackages(child, subpackages);
        }
      }
    }

    // Only root nodes with a real package are returned, as decided by PackageNode.getRootPackages.
    public Collection getAllPackages(boolean profiles) {
      ensureBuilt();

      Collection answer = PackageNode.getRootPackages(packagesByName);
      if (profiles) {
        answer = new ArrayList(answer);
        answer.addAll(PackageNode.getRootPackages(profilesByName));
      }

      return answer;
    }

    public Package findPackage(String name) {
      ensureBuilt();

      Package answer = null;
      PackageNode pNode = (PackageNode) packagesByName.get(name);

      if (pNode != null)
        answer = pNode.getPackage();

      return answer;
    }

    public Collection listPackages() {
      ensureBuilt();

      // Collect the packages of all package nodes that actually
      // have a package set; placeholder parent nodes have none.
      Collection allPackages = packagesByName.values();
      Collection answer = new ArrayList();

      for (Iterator i = allPackages.iterator(); i.hasNext();) {
        PackageNode node = (PackageNode) i.next();
        Package pkg = node.getPackage();

        if (pkg != null)
          answer.add(pkg);
      }

      return answer;
    }

  };

  /**
   * Starts as the flat index until selectIndex runs. findPackage queries whichever index was
   * chosen last.
   */
  private PackageIndex currentIndex = flatIndex;

  public IProjectContextHandle contextHandle;

  public PackageIndex selectIndex(IModelContentSelector options) {
    currentIndex = options.isFlatPackages() ? flatIndex : hierarchicalIndex;

    return currentIndex;
  }

  /**
   * Built lazily on the first isSkippedType call; it holds only Property and Operation.
   */
  public static HashSet skippedTypes = null;

  /**
   * A class matches if it, any superclass, or any interface it implements (checked recursively) is
   * in the set. An implementation class of the Property interface therefore matches through its
   * interfaces. Object's superclass is null, which ends the upward walk.
   */
  public static boolean isSkippedType(Class clazz) {
    if (skippedTypes == null) {
      skippedTypes = new HashSet();

      skippedTypes.add(Property.class);
      skippedTypes.add(Operation.class);
    }

    if (skippedTypes.contains(clazz))
      return true;

    Class superClazz = clazz.getSuperclass();

    if (superClazz != null && isSkippedType(superClazz))
      return true;

    Class[] interfaces = clazz.getInterfaces();

    for (int i = 0; i < interfaces.length; i++) {
      if (isSkippedType(interfaces[i]))
        return true;
    }

    return false;
  }

  public ProjectModelManager(IProjectContextHandle context) {
    contextHandle = context;

  }

  public void applyProfiles() {
    ensureLoaded();
    // Profiles are applied only to resources whose URI starts with the workspace resource URL, so
    // profile resources held in the set under other URIs are left alone.
    Iterator it = resourceSet.getResources().iterator();
    while (it.hasNext()) {
      Resource r = (Resource) it.next();
      if (r.getURI().toString().startsWith(
        getBridge().getSystem().getWorkspaceResourceURL())) {
        contextHandle.ensureProjectProfileApplication(r);
      }
    }
  }

  public IProject getProject() {
    return contextHandle.getProject();
  }

  public Element findCorrespondingObject(Element element) {
    ensureLoaded();
    return UMLModelHelper.findCorrespondingObject(element, resourceSet);
  }

  /**
   * Does nothing if the set has not been loaded. The URI is the platform resource string plus the
   * file's full path, such as "/proj/model.uml". Only the first matching resource is unloaded and
   * reloaded in place. If the load fails, the error goes to the bridge and the indexes are still
   * invalidated.
   */
  public void reloadResource(IFile file) {
    if (resourceSet == null)
      return;
    String uriStr = getBridge().getSystem().getPlatformResource();
    uriStr += file.getFullPath().toString();
    Iterator it = resourceSet.getResources().iterator();
    while (it.hasNext()) {
      Resource resource = (Resource) it.next();
      if (uriStr.equals(resource.getURI().toString())) {

        resource.unload();
        try {
          resource.load(Collections.EMPTY_MAP);
        } catch (IOException e) {
          getBridge().handle(e);
          e.printStackTrace();
        }
        invalidateIndexes();
        return;
      }
    }
  }

  /**
   * Unloads the matching resource and removes it from the set. The loop stops right after the
   * removal, because the iterator walks the list that was just changed.
   */
  public void uploadResource(IFile file) {
    if (resourceSet == null)
      return;
    String uriStr = getBridge().getSystem().getPlatformResource();
    uriStr += file.getFullPath().toString();

    Iterator it = resourceSet.getResources().iterator();
    while (it.hasNext()) {
      Resource r = (Resource) it.next();
      if (uriStr.equals(r.getURI().toString())) {
        r.unload();
        resourceSet.getResources().remove(r);
        invalidateIndexes();
        break;
      }
    }
  }

  /**
   * Any resource already in the set for this file is removed first, and then the set is made sure
   * to exist before the new resource is created. Any failure is printed and swallowed, and in that
   * case neither profile application nor index invalidation happens.
   */
  public void loadResource(IFile file, boolean applyProfile) {
    uploadResource(file);

    ensureLoaded();

    String uriStr = getBridge().getSystem().getPlatformResource();
    uriStr += file.getFullPath().toString();
    try {
      InputStream input = file.getContents();
      Resource r;
      try {
        r = UMLModelHelper.createResource(resourceSet, URI
            .createURI(uriStr));
        r.load(input, Collections.EMPTY_MAP);
      } finally {
        input.close();
      }
      if (applyProfile)
        contextHandle.ensureProjectProfileApplication(r);
      invalidateIndexes();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public Resource getResource(URI uri, boolean load) {
    ensureLoaded();
    return resourceSet.getResource(uri, load);
  }

  /**
   * Only acts if something was loaded. Dropping the set and calling ensureLoaded re-reads every
   * .uml file from scratch.
   */
  public void reloadAllResources() {
    if (resourceSet == null)
      return;
    else
      this.resourceSet = null;
    invalidateIndexes();
    ensureLoaded();
  }

  public void invalidateIndexes() {
    flatIndex.invalidate();
    hierarchicalIndex.invalidate();
  }

  public INodeElement[] getChildren(INodeElement element,
      IModelContentSelector options) {
    // Type 0 is answered from the package index, type 1 from a model object's contents, and any
    // other type gets no children.
    switch (element.getElementType()) {
    case 0:
      return getIndexedChildren(element, options);
    case 1:
      return getSubNodeChildren((ISubNodeElement) element, options);
    case 2:
      return INodeElement.EMPTY_ARRAY;
    }

    return INodeElement.EMPTY_ARRAY;
  }

  public INodeElement[] getSubNodeChildren(ISubNodeElement element,
      IModelContentSelector options) {
    if (element.getElementType() == 1) {
      EObject modelRoot = (EObject) element.getModel();

      // Properties and operations are shown as leaves, with no children.
      if (isSkippedType(modelRoot.getClass()))
        return INodeElement.EMPTY_ARRAY;

      return getObjectChildren(element, modelRoot, options);
    }

    return INodeElement.EMPTY_ARRAY;
  }

  public Collection filterNamedElements(Collection children) {
    Collection answer = new ArrayList();

    for (Iterator i = children.iterator(); i.hasNext();) {
      Object child = i.next();

      if (child instanceof NamedElement)
        answer.add(child);
    }

    return answer;
  }

  public INodeElement[] getIndexedChildren(INodeElement index,
      IModelContentSelector options) {
    ensureLoaded();

    // Also changes currentIndex as a side effect, through selectIndex.
    return createNodes(index, selectIndex(options).getAllPackages(
      options.isShowProfiles()));
  }

  public Package findPackage(String name) {
    ensureLoaded();

    return currentIndex.findPackage(name);
  }

  /**
   * Fetch a classifier with a fully qualified name from the model.
   * 
   * @param clazz
   *            The name of the classifier to find.
   * @return The classifier or <code>null</code>.
   */
  public Classifier findClassifier(String clazz) {
    // The simple name is the text after the last dot: "a.b.C" gives "C". Comparing it first is
    // cheaper than building the full qualified name of every classifier.
    String simpleName = clazz;
    int index = clazz.lastIndexOf('.');

    if (index != -1)
      simpleName = clazz.substring(index + 1);

    ensureLoaded();
    TreeIterator i = resourceSet.getAllContents();

    while (i.hasNext()) {
      Object obj = i.next();

      if (obj instanceof Namespace) {
        if (obj instanceof Classifier) {
          Classifier candidate = (Classifier) obj;

          if (simpleName.equals(candidate.getName())
              && UMLModelHelper.getUMLFullQualifiedName(candidate).equals(clazz))
            return candidate;
        }
      } else {
        // Elements that are neither namespaces nor resources are pruned, so the search descends
        // only through namespaces. A classifier nested in a non-namespace element is not reached.
        if (!(obj instanceof Resource))
          i.prune();
      }
    }

    return null;
  }

  /**
   * Searches only the direct package children of root. It works with findPackageByPath, each
   * calling the other, and the first match wins.
   */
  public Package findPackageIn(EObject root, String name) {
    Iterator i = root.eContents().iterator();

    while (i.hasNext()) {
      Object object = i.next();

      if (object instanceof Package) {
        Package p = findPackageByPath((Package) object, name);

        if (p != null)
          return p;
      }
    }

    return null;
  }

  /**
   * Splits the path at the first dot. For "a.b.c", p must be named "a", and then "b.c" is looked
   * up among p's child packages. A path with no dot matches p only by name.
   */
  public Package findPackageByPath(Package p, String path) {
    String name = path;
    String subname = null;

    int index = path.indexOf(".");

    if (index != -1) {
      name = path.substring(0, index);
      subname = path.substring(index + 1);
    }

    if (name.equals(p.getName())) {
      if (subname == null)
        return p;

      return findPackageIn(p, subname);
    }

    return null;
  }

  /**
   * Unlike most methods, this one does not call ensureLoaded, so the set must already be loaded.
   * Keys are UML full qualified names, only packages whose eClass is exactly Package are stored,
   * and a later duplicate overwrites an earlier one.
   */
  public void indexPackages(HashMap packages) {
    EClass packageClass = UMLPackage.eINSTANCE.getPackage();

    TreeIterator i = resourceSet.getAllContents();

    while (i.hasNext()) {
      EObject object = (EObject) i.next();

      if (object instanceof Namespace) {
        if (object.eClass() == packageClass)
          packages.put(UMLModelHelper
              .getUMLFullQualifiedName((NamedElement) object), object);
      } else {
        if (!(object instanceof Resource))
          i.prune();
      }
    }
  }

  public Collection getPackageNames() {
    ensureLoaded();
    Collection answer = new HashSet();

    Iterator it = resourceSet.getResources().iterator();
    while (it.hasNext()) {
      Iterator it2 = ((Resource) it.next()).getContents().iterator();
      while (it2.hasNext()) {
        Object obj = it2.next();
        // The Profile test must come first because a Profile is also a Package. Only root contents
        // are read: a Model adds the names of its direct packages, and a plain root package adds
        // its own name.
        if (obj instanceof Profile)
          continue;
        if (obj instanceof Model)
          collectPackageNames((Model) obj, answer);
        else if (obj instanceof Package)
          answer.add(((Package) obj).getName());
      }
    }

    return answer;
  }

  public Collection getProfileNames() {
    ensureLoaded();
    Collection answer = new HashSet();

    Iterator it = resourceSet.getResources().iterator();
    while (it.hasNext()) {
      Iterator it2 = ((Resource) it.next()).getContents().iterator();
      while (it2.hasNext()) {
        Object obj = it2.next();
        if (obj instanceof Profile)
          answer.add(((Profile) obj).getName());
      }
    }

    return answer;
  }

  public Collection getProfiles() {
    ensureLoaded();
    Collection answer = new HashSet();

    Iterator it = resourceSet.getResources().iterator();
    while (it.hasNext()) {
      Iterator it2 = ((Resource) it.next()).getContents().iterator();
      while (it2.hasNext()) {
        Object obj = it2.next();
        if (obj instanceof Profile)
          answer.add(obj);
      }
    }

    return answer;
  }

  /**
   * Lists file names in the model container whose extension matches the class-diagram extension.
   * If listing the members fails, the names gathered so far, which may be none, are returned.
   */
  public Collection getClassDiagramNames() {
    ArrayList answer = new ArrayList();
    IResource[] list;
    try {
      list = getModelContainer().members();

      for (int i = 0; i < list.length; i++) {
        IResource item = list[i];
        if (item.getFileExtension() != null && item.getFileExtension().equals(
          contextHandle.getClassDiagramExtension()))
          answer.add(item.getName());
      }
    } catch (CoreException exception) {
      return answer;
    }

    return answer;
  }

  /**
   * The interaction's container must be a Collaboration, or the cast throws. The name is
   * collaboration_interaction plus ext; while that file exists, a counter is added: "C_I.ext",
   * then "C_I_1.ext", "C_I_2.ext". A null collaboration name becomes the text "null".
   */
  public IFile createUniqueInteractionFile(Interaction obj, String ext) {
    IPath dirPath = getModelContainer().getFullPath();
    Collaboration collaboration = (Collaboration) obj.eContainer();
    String suffix = new StringBuffer(String.valueOf(collaboration.getName()))
        .append("_").append(obj.getName()).append(ext).toString();
    IPath filePath = dirPath.append(suffix);
    IFile file = contextHandle.getFile(filePath.toString());
    int seq = 0;

    while (file.exists()) {
      seq++;
      suffix = new StringBuffer(String.valueOf(collaboration.getName()))
          .append("_").append(
            obj.getName()).append("_").append(seq).append(ext).toString();
      filePath = dirPath.append(suffix);
      file = contextHandle.getFile(filePath.toString());
    }
    return file;
  }

  /**
   * Uses the same numbering scheme with the object's Java qualified name, inside the model
   * container: "x.Y.ext", then "x.Y_1.ext", and so on.
   */
  public IFile createUniqueModelFile(EObject obj, String ext) {
    IPath dirPath = getModelContainer().getFullPath();
    String suffix = new StringBuffer(String.valueOf(getQualifiedName(obj))).append(ext)
        .toString();
    IPath filePath = dirPath.append(suffix);
    IFile file = contextHandle.getFile(filePath.toString());
    int seq = 0;

    while (file.exists()) {
      seq++;
      suffix = new StringBuffer(String.valueOf(getQualifiedName(obj))).append("_").append(seq)
          .append(ext).toString();
      filePath = dirPath.append(suffix);
      file = contextHandle.getFile(filePath.toString());
    }
    return file;
  }

  /**
   * Same scheme as createUniqueModelFile, but under the project's profile directory. Unlike
   * getModelContainer, it does not create that folder.
   */
  public IFile createUniqueProfileFile(EObject obj, String ext) {
    IPath dirPath = getProject().getFullPath()
        .append(contextHandle.getProfileDir());
    String suffix = new StringBuffer(String.valueOf(getQualifiedName(obj))).append(ext)
        .toString();
    IPath filePath = dirPath.append(suffix);
    IFile file = contextHandle.getFile(filePath.toString());
    int seq = 0;

    while (file.exists()) {
      seq++;
      suffix = new StringBuffer(String.valueOf(getQualifiedName(obj))).append("_").append(seq)
          .append(ext).toString();
      filePath = dirPath.append(suffix);
      file = contextHandle.getFile(filePath.toString());
    }
    return file;
  }

  public String getQualifiedName(EObject obj) {
    return contextHandle.getJavaQualifiedName(obj);
  }

  /**
   * A null model directory means the project itself is the container. Otherwise the folder is
   * created if it is missing, and the project is refreshed one level deep so the new folder is
   * seen. A failure to create the folder is ignored and the folder handle is still returned.
   */
  public IContainer getModelContainer() {
    IProject project = getProject();
    String modelDir = contextHandle.getModelDir();
    if (modelDir == null)
      return project; // Use the project as the model container
    else {
      IFolder folder = project.getFolder(modelDir);

      if (!folder.exists()) {
        try {
          folder.create(true, true, null);
          project.refreshLocal(IResource.DEPTH_ONE, null);
        } catch (CoreException ignored) {
        }
      }

      return folder;
    }
  }

  public void collectTopPackages(Model root, Collection answer) {
    Iterator i = root.eContents().iterator();

    while (i.hasNext()) {
      Object obj = i.next();

      if (obj instanceof Package)
        answer.add(obj);
    }
  }

  /**
   * Always uses the hierarchical index, whatever currentIndex is, because the flat index collects
   * nothing.
   */
  public void collectSubPackages(Package root, Collection answer) {
    hierarchicalIndex.collectSubPackages(root, answer);

  }

  public void collectPackageNames(Model root, Collection answer) {
    Iterator i = root.eContents().iterator();

    while (i.hasNext()) {
      Object obj = i.next();

      if (obj instanceof Package)
        answer.add(((Package) obj).getName());
    }
  }

  /**
   * Load all of the *.uml files into the resource set.
   */
  public void ensureLoaded() {
    if (resourceSet != null)
      return;

    IProject project = getProject();
    // Refreshing first lets file contents be read from disk state the workspace has not yet seen.
    if (!project.isSynchronized(IResource.DEPTH_INFINITE)) {
      try {
        project.refreshLocal(IResource.DEPTH_INFINITE, contextHandle
            .getNullProgressMonitor());
      } catch (CoreException e) {
      }
    }

    resourceSet = EMFModelHelper.createResourceSet();
    // Each file that fails to load is printed and skipped. The set still counts as loaded, so
    // those files are not retried until reloadAllResources.
    Collection files = contextHandle.findAllFiles(new String[] { "uml" }, false);
    Iterator it = files.iterator();
    while (it.hasNext()) {
      IFile file = (IFile) it.next();
      String uriStr = getBridge().getSystem().getPlatformResource();
      uriStr += file.getFullPath().toString();
      try {
        InputStream input = file.getContents();
        try {
          Resource r = UMLModelHelper.createResource(resourceSet, URI
              .createURI(uriStr));
          r.load(input, Collections.EMPTY_MAP);
        } finally {
          input.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The array is sized to the collection and filled in iteration order. Files become diagram
   * elements and every other object becomes a model element.
   */
  public INodeElement[] createNodes(INodeElement parent, Collection children) {
    INodeElement[] answer = new INodeElement[children.size()];
    int index = 0;

    for (Iterator i = children.iterator(); i.hasNext();) {
      Object child = i.next();

      if (child instanceof IFile) {
        answer[index] = Modelfactory.createDiagramElement(getBridge(),
          getProject(), parent, child);
      } else {
        answer[index] = Modelfactory.createModelElement(getBridge(),
          getProject(), parent, child);
      }

      index++;
    }

    return answer;
  }

  public INodeElement[] getObjectChildren(INodeElement parent,
      EObject modelRoot, IModelContentSelector options) {
    Collection children = new ArrayList();
    EClass packageClass = UMLPackage.eINSTANCE.getPackage();

    for (Iterator i = modelRoot.eContents().iterator(); i.hasNext();) {
      EObject child = (EObject) i.next();

      // Direct child packages are left out here and added below from the selected index, so
      // nesting follows the flat or hierarchical option. In flat mode this object shows no
      // sub-packages.
      if (child instanceof NamedElement && child.eClass() != packageClass)
        children.add(child);
    }

    addDiagramFiles(children, modelRoot);

    // Only objects whose eClass is exactly Package ask the index for sub-packages; Models and
    // Profiles do not.
    if (modelRoot.eClass() == UMLPackage.eINSTANCE.getPackage()) {
      children.addAll(selectIndex(options).getSubPackages(
        (Package) modelRoot, options.isShowProfiles()));
    }

    return createNodes(parent, children);
  }

  /**
   * Loads every diagram-type file in the project on each call and checks whether its first root
   * maps back to root. Each diagram resource is then removed and unloaded, so the set keeps only
   * the .uml models. The set must already be loaded.
   */
  public void addDiagramFiles(Collection target, EObject root) {
    Collection relevantFiles = contextHandle.findAllFiles(contextHandle
        .getModelFileExtensions(), false);
    Iterator i = relevantFiles.iterator();
    ISchemaBridge bridge = getBridge().getSchema();

    while (i.hasNext()) {
      IFile f = (IFile) i.next();
      String uriStr = getBridge().getSystem().getPlatformResource();
      uriStr += f.getFullPath().toString();
      Resource r = UMLModelHelper.getResource(resourceSet, URI
          .createURI(uriStr), true);
      EList cts = r.getContents();

      if (!cts.isEmpty()
          && root.equals(bridge.getModelObject(cts.get(0))))
        target.add(f);

      resourceSet.getResources().remove(r);
      r.unload();
    }

  }

  public Collection findAllOrphanDiagrams() {
    ISchemaBridge bridge = getBridge().getSchema();
    Collection answer = new ArrayList();
    Collection relevantFiles = contextHandle.findAllFiles(contextHandle
        .getModelFileExtensions(), false);
    Iterator i = relevantFiles.iterator();

    while (i.hasNext()) {
      IFile f = (IFile) i.next();
      String uriStr = getBridge().getSystem().getPlatformResource();
      uriStr += f.getFullPath().toString();
      Resource r = UMLModelHelper.getResource(resourceSet, URI
          .createURI(uriStr), true);
      EList cts = r.getContents();

      // A diagram file with no contents, or whose first root's model object no longer exists in
      // the model, is counted as an orphan. Each file is loaded only for this check and then
      // removed.
      if (!cts.isEmpty()) {
        Object obj = cts.get(0);
        EObject root = (EObject) bridge.getModelObject(obj);

        if (!UMLModelHelper.isExists(root, (EObject) obj
            ))
          answer.add(f);
      } else {
        answer.add(f);
      }

      resourceSet.getResources().remove(r);
      r.unload();
    }

    return answer;
  }

  public ResourceSet getResourceSet() {
    return resourceSet;
  }

  public void setResourceSet(ResourceSet resourceSet) {
    this.resourceSet = resourceSet;
  }

  public IBridge getBridge() {
    return contextHandle.getBridge();
  }

  /**
   * Static accessor used by PackageIndex.rebuild. It returns null if ensureLoaded has not run yet.
   */
  public static ResourceSet resourceSetOf(ProjectModelManager manager) {
    return manager.resourceSet;
  }
}
