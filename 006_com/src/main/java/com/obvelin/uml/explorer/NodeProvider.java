/*
 * Builds and maintains the explorer tree for one project and one model type read from an extension
 * contribution. The constructor creates a project root node plus one folder node per contributed
 * root type, attaching scanners and collectors that later populate them. updateNodes and
 * expandNode fill children lazily: they index the existing children by URI, let scanners,
 * collectors or label rules add nodes to that map, and then call syncChildren to reconcile. All
 * model access goes through the shared resourceSet, which refresh clears. Labels and images come
 * from label rules sorted from most to least specific EClass.
 */
package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.obvelin.tools.modeling.Activator;
import org.obvelin.tools.modeling.explorer.ExplorerFactory;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.ResourceNode;
import org.obvelin.tools.modeling.explorer.Status;

public class NodeProvider {

	/**
	 * Lazily filled by getSortedDescriptors and never reset, so changes to the model type's label
	 * rules after the first call are not reflected.
	 */
	public List sortedDescriptors;

	public ResourceNode rootNode;

	/**
	 * Single resource set shared by every lookup, scanner and collector; resources stay loaded
	 * until refresh clears it.
	 */
	public ResourceSet resourceSet = new ResourceSetImpl();

	/**
	 * Creating this field calls into the running workbench, so a NodeProvider can only be
	 * constructed while the workbench is available.
	 */
	public ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());

	private final ClasspathOutputFilter projectInfo;
	
	public ElementCollections modelType;
	
	public NodeProvider(IProject project, String modelId){		
		this.modelType = ExtensionReader.INSTANCE.readContribution(modelId);
		projectInfo = ClasspathOutputFilter.forProject(project);
        // The root is a project node that starts DESYNCHRONIZED and is addressed as
        // platform:/resource/<project>.
        rootNode = ExplorerFactory.INSTANCE.createProjectNode();
        rootNode.setResource(project);
        ContainerNodeData metadata = new ContainerNodeData(this, rootNode);
        metadata.setName(project.getName());
        metadata.setImage(labelProvider.getImage(project));
        rootNode.setData(metadata);
        rootNode.setStatus(Status.DESYNCHRONIZED_LITERAL);
        rootNode.setUri(URI.createPlatformResourceURI(
        		project.getName(), false));
        // Project-level matchers become model-file scanners on the root's metadata.
        if(!modelType.isProjectMatchersEmpty()){
	        Iterator matchers = modelType.iterateProjectMatchers();
	        while(matchers.hasNext()){
	        	ItemCollection matcher = (ItemCollection)matchers.next();
	        	String id = matcher.getName();
	        	metadata.addModelChange(new ModelFileScanner(this, id, matcher.getItems()));
	        }
        }
        Iterator rootTypes = modelType.iterateRoots();
        while (rootTypes.hasNext()) {
            ExplorerRoot rootType = (ExplorerRoot) rootTypes.next();
            Node node = ExplorerFactory.INSTANCE.createFolderNode();
            metadata = new ContainerNodeData(this, node);
            // For example, project "demo" and root type "Diagrams" give the folder URI
            // platform:/resource/demo/folder/Diagrams.
            node.setUri(URI.createPlatformResourceURI((new StringBuilder(String
                    .valueOf(project.getName())))
					.append("/folder/").append(rootType.getName()).toString(), false));
			metadata.setName(rootType.getName());
			metadata.setImage(rootType.getImage());
			metadata.setSettings(rootType.getSettings());
			Iterator matchers = rootType.iterateMatchers();
			while (matchers.hasNext()) {
				ItemCollection matcher = (ItemCollection) matchers.next();
				String id = matcher.getName();
				// A named matcher becomes a model-file scanner, and continue skips the dynamic and
				// container handling for it.
				if (id != null) {
					metadata.addModelChange(new ModelFileScanner(this, id, matcher.getItems()));
					continue;
				}
				String dynamic = matcher.getDescription();
				// Unnamed matchers may supply both a description URI and a project resource
				// provider; each source adds its own NodeCollector.
				if (dynamic != null) {
					metadata.addResourceChange(new NodeCollector(this, URI.createURI(dynamic), matcher.getItems()));
				}
				ProjectResourceProvider resourceProvider = matcher.getContainer();
				if (resourceProvider != null) {
					Collection uris = resourceProvider.getResources(project);
					URI uri;
					// The loop body assigns uri and the update clause then adds a collector for
					// it, giving one NodeCollector per URI that the provider returns for the
					// project.
					for (Iterator iterator = uris.iterator(); iterator.hasNext(); metadata
							.addResourceChange(new NodeCollector(this, uri,
									matcher.getItems())))
						uri = (URI) iterator.next();
				}
			}
			node.setData(metadata);
			// Attaches the folder to the root's linked nodes, not its children list.
			addNode(node);
		}
	}

	public ISelection toSelection(Object elements) {
		List nodes = toNodes(elements);
		ISelection selection = new StructuredSelection(nodes);
		return selection;
	}

	/**
	 * First accepts the selection if any resource already loaded in the resource set maps to a
	 * selected workspace resource. Otherwise it gathers the file extensions of the label rules and
	 * the names of the root matchers, drops null, and accepts when a selected resource's extension
	 * is among them. For example, a rule with extension "uml" accepts a selection containing
	 * a.uml.
	 */
	public boolean canHandleSelection(Collection resource) {
		for (Iterator iterator = resourceSet.getResources().iterator(); iterator
				.hasNext();) {
			Resource res = (Resource) iterator.next();
			IResource workspaceResource = ResourceUtil2.getWorkspaceResource(res);
			if (resource.contains(workspaceResource)) {
				return true;
			}
		}

		Collection foundLabels = new HashSet();

		Iterator it = modelType.getLabelRules().iterator();
		while (it.hasNext()) {
			LabelRule label = (LabelRule) it.next();
			foundLabels.add(label.getExtension());
		}
		it = modelType.getRoots().iterator();
		while (it.hasNext()) {
			ExplorerRoot root = (ExplorerRoot) it.next();
			Iterator iterator = root.getMatchers().iterator();
			while (iterator.hasNext()) {
				ItemCollection item = (ItemCollection) iterator.next();
				foundLabels.add(item.getName());
			}
		}
		foundLabels.remove(null);
		for (Iterator iterator = resource.iterator(); iterator.hasNext();) {
			IResource res = (IResource) iterator.next();
			if (foundLabels.contains(res.getFileExtension())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Accepts a structured selection, iterator, collection, array or single object and converts
	 * each element with toNode; elements without a matching node are dropped, so the result may be
	 * shorter than the input or empty.
	 */
	public List toNodes(Object elements) {
		List nodes = new ArrayList();
		if (elements instanceof IStructuredSelection) {
			for (Iterator i = ((IStructuredSelection) elements).iterator(); i
					.hasNext();) {
				Object element = i.next();
				Node node = toNode(element);
				if (node != null) {
					nodes.add(node);
				}
			}
		} else if (elements instanceof Iterator) {
			Iterator iter = (Iterator) elements;
			while (iter.hasNext()) {
				Node node = toNode(iter.next());
				if (node != null) {
					nodes.add(node);
				}
			}
		} else if (elements instanceof Collection) {
			Collection col = (Collection) elements;
			Iterator iter = col.iterator();
			while (iter.hasNext()) {
				Node node = toNode(iter.next());
				if (node != null) {
					nodes.add(node);
				}
			}
		} else if (elements instanceof Object[]) {
			Object[] objects = (Object[]) elements;
			for (int i = 0; i < objects.length; i++) {
				Node node = toNode(objects[i]);
				if (node != null) {
					nodes.add(node);
				}
			}
		} else {
			Node node = toNode(elements);
			if (node != null) {
				nodes.add(node);
			}
		}
		return nodes;
	}

	public Node toNode(Object object) {
		Object lookup = object;
		// Model objects, directly or through an adapter, are looked up by their EMF URI; other
		// objects are matched as they are.
		if (object instanceof EObject) {
			EObject eObject = (EObject) object;
			lookup = EcoreUtil.getURI(eObject);
		} else if (object instanceof IAdaptable) {
			Object adapter = ((IAdaptable) object).getAdapter(EObject.class);
			if (adapter != null) {
				lookup = EcoreUtil.getURI((EObject) adapter);
			}
		}
		// The lookup value's runtime class is the adapter type requested from each node, so a URI
		// lookup compares against each node's URI adapter.
		Node result = findNodeIn(rootNode, lookup, lookup.getClass());

		return result;
	}

	public Node findNode(Object lookup, Class type) {
		Node searchRoot = rootNode;
		return findNodeIn(searchRoot, lookup, type);
	}

	/**
	 * Depth-first search through getChildren, returning the first node whose adapter for the type
	 * equals the lookup, or null when none matches.
	 */
	public Node findNodeIn(Node searchRoot, Object lookup, Class type) {
		if (lookup.equals(searchRoot.getAdapter(type))) {
			return searchRoot;
		}
		for (Iterator i = searchRoot.getChildren().iterator(); i.hasNext();) {
			Node element = (Node) i.next();
			Node result = findNodeIn(element, lookup, type);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	public void addNode(Node node) {
		node.setParent(rootNode);
		rootNode.getLinkedNodes().add(node);
	}

	/**
	 * Refreshes the project from the file system only when it exists and is open, then always
	 * unloads all cached resources and closes the root node so later reads start fresh.
	 */
	public void refresh(boolean deep, IProgressMonitor progress) {
		IResource resource = rootNode.getResource();
		IProject project = resource.getProject();
		if (project.exists() && project.isOpen()) {
			try {
				// deep update
				project.refreshLocal(IResource.DEPTH_INFINITE, progress);
			} catch (CoreException e) {
			}
		}
		resourceSet.getResources().clear();
		rootNode.close();
	}

	public ResourceNode getRootNode() {
		return rootNode;
	}

	public void setRootNode(ResourceNode rootNode) {
		this.rootNode = rootNode;
	}

	public EObject resolveEObject(URI uri) {
		// URIs without a fragment address a whole resource, not an object, and resolve to null.
		if (uri.fragment() == null)
			return null;
		if (resourceSet.getEObject(uri, false) == null)
			resourceSet.getEObject(uri, true);
		return resourceSet.getEObject(uri, true);
	}

	public List findDescriptors(URI uri) {
		EObject eObject = resolveEObject(uri);
		return getDescriptorsFor(eObject);
	}

	/**
	 * Keeps the sorted order, so the first rule is the most specific one, which getLabel and
	 * getImage use.
	 */
	public List getDescriptorsFor(EObject obj) {
		List result = new ArrayList();
		// Iterates in sorted order so that index 0 of the result holds the rule for the most
		// specific matching EClass; rules whose type does not resolve to an EClass never match.
		for (Iterator it = getSortedDescriptors().iterator(); it.hasNext();) {
			LabelRule desc = (LabelRule) it.next();
			EClass clazz = resolveEClass(desc.getType());
			if (clazz != null && clazz.isInstance(obj)) {
				result.add(desc);
			}
		}
		return result;
	}

	public List getSortedDescriptors() {
		if (sortedDescriptors == null) {
			sortedDescriptors = new ArrayList(modelType.getLabelRules());
			// Sorts subtypes ahead of their supertypes. Unrelated or unresolvable types compare as
			// equal, and Collections.sort is stable, so they keep their contribution order. For
			// example, rules for Class and Classifier put Class first, because Classifier is among
			// Class's supertypes.
			Collections.sort(sortedDescriptors, new Comparator() {
				public HashMap cache = new HashMap();

				public int compare(Object o1, Object o2) {
					return compareRules((LabelRule) o1, (LabelRule) o2);
				}

				public int compareRules(LabelRule label1, LabelRule label2) {
					int byHierarchy = compareByHierarchy(label1, label2);
					if (byHierarchy != 0) {
						return byHierarchy;
					}
					return 0;

				}

				public int compareByHierarchy(LabelRule label1,
						LabelRule label2) {
					EClass resolvedClazz1 = eClassOf(label1);
					EClass resolvedClazz2 = eClassOf(label2);
					if (resolvedClazz1 == null || resolvedClazz2 == null) {
						return 0;
					}
					if (resolvedClazz1.getEAllSuperTypes().contains(
							resolvedClazz2)) {
						return -1;
					} else if (resolvedClazz2.getEAllSuperTypes().contains(
							resolvedClazz1)) {
						return 1;
					}
					return 0;
				}

				public EClass eClassOf(LabelRule label1) {
					// Memoizes each rule's resolved EClass so the comparator does not resolve it
					// from its URI again on every comparison.
					EClass resolvedClazz1 = (EClass) cache.get(label1);
					if (resolvedClazz1 == null) {
						resolvedClazz1 = resolveEClass(label1.getType());
						cache.put(label1, resolvedClazz1);
					}
					return resolvedClazz1;
				}
			});
		}
		return sortedDescriptors;
	}

	public EClass resolveEClass(String objectType) {
		// The type string is taken as an EMF URI with a fragment, and only an object that is an
		// EClass counts.
		URI uri = URI.createURI(objectType);
		EObject eObject = resolveEObject(uri);
		if (eObject instanceof EClass) {
			return (EClass) eObject;
		}
		return null;
	}

	public String getLabel(URI uri) {
		EObject eObject = resolveEObject(uri);
		if (eObject == null) {
			return null;
		}
		List rules = getDescriptorsFor(eObject);
		// Without a rule, the label comes from a "name" or "Name" attribute. If neither exists it
		// is the class name, and a null attribute value gives an empty string.
		if (rules.isEmpty()) {
			EStructuralFeature nameFeature = eObject.eClass().getEStructuralFeature("name");
			EClass eClass = eObject.eClass();
			if (nameFeature == null) {
				nameFeature = eClass.getEStructuralFeature("Name");
			}
			if (nameFeature == null) {
				return eClass.getName();
			}
			Object value = eObject.eGet(nameFeature);
			if (value == null) {
				return "";
			}
			return value.toString();
		}
		
		// The first rule is the most specific one because of the sorted descriptor order; a rule
		// without a label provider falls back to the object's toString.
		LabelRule rule = (LabelRule) rules.get(0);
		if (rule.getLabelProvider() == null) {
			return eObject.toString();
		}
		return rule.getLabelProvider().getText(eObject);
	}

	public String getTypeName(URI uri) {
		EObject eObject = resolveEObject(uri);
		if (eObject == null) {
			return "";
		}
		EClass eClass = eObject.eClass();
		return eClass.getName();
	}

	/**
	 * Returns null when no rule matches or the first rule has no label provider, so the caller
	 * must supply its own default image.
	 */
	public Image getImage(URI uri) {
		List rules = findDescriptors(uri);
		if (rules.isEmpty()) {
			return null;
		}
		LabelRule rule = (LabelRule) rules.get(0);
		if (rule.getLabelProvider() == null) {
			return null;
		}
		return rule.getLabelProvider().getImage(resolveEObject(uri));
	}

	public EClass[] toEClasses(Collection affiliates) {
		Collection types = new ArrayList();
		resolveEClasses(affiliates, types);
		EClass[] results = new EClass[types.size()];
		types.toArray(results);
		return results;
	}

	/**
	 * Each affiliate's name is read as an EClass URI, and its resource is loaded on demand;
	 * entries that do not resolve to an EClass are skipped silently.
	 */
	public void resolveEClasses(Collection affiliates, Collection result) {
		for (Iterator iterator = affiliates.iterator(); iterator.hasNext();) {
			NameHolder holder = (NameHolder) iterator.next();
			URI uri = URI.createURI(holder.getName());
			EObject eObject = resourceSet.getEObject(uri, false);
			if (eObject == null) {
				eObject = resourceSet.getEObject(uri, true);
			}
			if (eObject instanceof EClass) {
				result.add(eObject);
			}
		}
	}

	/**
	 * Walks the container recursively, offering each existing file accepted by the model type's
	 * filter to every scanner, which records its nodes in the shared map. Returns true if any
	 * scanner reported a match anywhere below. A CoreException stops the walk at that level, and
	 * what was found so far is still returned.
	 */
	public boolean loadMatchingFiles(IContainer parent, Collection panels, Map nodes) {
		boolean hasSupportedLabels = false;
		Collection types = modelType.getCachedTypeNames();
		try {
			IResource children[] = parent.members();
			for (int i = 0; i < children.length; i++) {
				switch (children[i].getType()) {
				case IResource.FILE:
					IFile file = (IFile) children[i];
					if (file.exists() && accepts(file)) {
						for (Iterator it = panels.iterator(); it.hasNext();) {
							ModelFileScanner panel = (ModelFileScanner)it.next();
							if (panel.collectNodes(file, types, nodes,
									resourceSet)) {
								hasSupportedLabels = true;
							}
						}

					}
					break;

				case IResource.FOLDER:
					// Folders rejected by the filter are not descended into, so nothing beneath
					// them is scanned.
					if (accepts((IContainer) children[i])) {
						boolean hasLabels = loadMatchingFiles((IContainer) children[i], panels, nodes);
						if (hasLabels)
							hasSupportedLabels = true;
					}
					break;
				}
			}

		} catch (CoreException ce) {
			ce.printStackTrace();
		}
		return hasSupportedLabels;
	}

	public boolean accepts(IResource resourceChild) {
		// Without an owner filter on the model type, every resource is accepted.
		NodeFilter filter = modelType.getOwner();
		if (filter!=null) {
			return filter.accepts(resourceChild);
		}
		return true;
	}

	public void collectFileNodes(IContainer parent, LabelRule label, Node node, Map nodes) {
		String extension = label.getExtension();
		try {
			IResource children[] = parent.members();
			for (int i = 0; i < children.length; i++) {
				switch (children[i].getType()) {
				case IResource.FILE:
					IFile file = (IFile) children[i];
					// Only files whose extension equals the rule's extension are considered,
					// searching the whole subtree below the given container.
					if (extension.equals(file.getFileExtension())) {
						URI fileUri = URI.createPlatformResourceURI(file
								.getFullPath().toString());
						ElementResolver usedResolver = label.getResolver();
						// When the rule has a resolver, the resolver alone decides and the break
						// leaves the switch without loading the file. Its node is put into the map
						// under the file URI, replacing any node already stored there.
						if (usedResolver != null) {
							if (usedResolver.matches(label, fileUri, node, resourceSet)) {
								ResourceNode result = ExplorerFactory.INSTANCE.createFileNode();
								FileNodeData metadata = new FileNodeData(this, result);
								result.setData(metadata);
								result.setResource(file);
								result.setUri(fileUri);
								metadata.setName(file.getLocation()
										.removeFileExtension().lastSegment()
										.toString());
								metadata.setImage(labelProvider.getImage(file));
								result.setStatus(Status.SYNCHRONIZED_LITERAL);
								nodes.put(fileUri, result);
							}
							break;
						}
						try {
							Resource resource = resourceSet.getResource(
									fileUri, true);
							List content = resource.getContents();
							// Otherwise the file is loaded and accepted only when its first root
							// is a notation View. The view's semantic element must have the parent
							// node's URI, and no node may yet exist for this file.
							if (content != null && !content.isEmpty()) {
								EObject eObject = (EObject) content.get(0);
								if (eObject instanceof View) {
									View root = (View) eObject;
									EObject element = root.getElement();
									if (element != null
											&& EcoreUtil.getURI(element).equals(
													node.getUri())
											&& !nodes.containsKey(fileUri)) {
										ResourceNode result = ExplorerFactory.INSTANCE
												.createFileNode();
										FileNodeData metadata = new FileNodeData(this, result);
										result.setData(metadata);
										result.setResource(file);
										result.setUri(fileUri);
										metadata.setName(file.getLocation()
												.removeFileExtension()
												.lastSegment().toString());
										metadata.setImage(labelProvider.getImage(file));
										result
												.setStatus(Status.SYNCHRONIZED_LITERAL);
										nodes.put(fileUri, result);
									}
								}
							}
						}
						catch (RuntimeException re) {
							Log.info(
									Activator.current(), 0, re.getMessage(), re);
						}
					}
					break;

				case IResource.FOLDER:
					// Folders are descended into only when the project's classpath output filter
					// includes them.
					if (getProjectInfo().isIncluded(children[i])) {
						collectFileNodes((IContainer) children[i], label, node, nodes);
					}
					break;
				}
			}

		} catch (CoreException ce) {
			ce.printStackTrace();
		}
	}

	/**
	 * Collects the children of the given parent node from the proxy node
	 * collectors and the matching files of the project.
	 * Children can be "lazy" children (uri based) or matched nodes.
	 * 
	 * @return whether the children of the parent changed
	 */
	public boolean updateNodes(Node parent, Collection panels, Collection proxyNodes) {
		boolean changed = false;
		// The map of current linked children, keyed by URI, is handed to the collectors and
		// scanners, which add to it; it is then used to reconcile the real children.
		Map oldChildren = indexChildren(parent);
		IProject project = rootNode.getResource().getProject();

		if (!project.isOpen()) {
			return false;
		}

		// Each collector returns whether it changed the map; results are ORed so that one change
		// is enough to trigger a sync.
		if (proxyNodes != null && !proxyNodes.isEmpty())
			for (Iterator it = proxyNodes.iterator(); it.hasNext();) {
				NodeCollector collector = (NodeCollector) it.next();
				if (collector.collectNodes(oldChildren, resourceSet)) {
					changed = true;
				}
			}

		if (panels != null && !panels.isEmpty()) {
			// File scanning always starts from the project itself, not from the given parent.
			if (loadMatchingFiles(project, panels, oldChildren)) {
				changed = true;
			}
		}

		// syncChildren runs only when something changed, so an unchanged update leaves the
		// children list untouched.
		if (changed) {
			syncChildren(parent, oldChildren);
		}
		return changed;
	}

	public boolean expandNode(Node node) {
		// Nodes without a URI, or not yet attached to a container, cannot be expanded.
		if (node.getUri() == null || node.eContainer() == null) {
			return false;
		}
		EObject owner = resolveEObject(node.getUri());
		if (owner == null) {
			return false;
		}
		List labels = getDescriptorsFor(owner);
		if (labels.isEmpty()) {
			return false;
		}
		Map children = indexChildren(node);
		// Every matching rule contributes children, not only the most specific one, and all of
		// them accumulate in one map before a single sync.
		for (Iterator it = labels.iterator(); it.hasNext();) {
			LabelRule label = (LabelRule) it.next();
			collectContents(node, owner, label, children);
		}
		syncChildren(node, children);
		return true;
	}

	/**
	 * Collects nodes for the contents of the owner that match the label rule.
	 * 
	 * @param owner
	 *            evaluated for lazy node creation
	 * @param label
	 *            the rule that defines how to create a lazy node
	 * @param children
	 *            a map containing nodes
	 */
	private Map collectContents(Node parent, EObject owner, LabelRule label, Map children) {
		// A rule with a file extension produces file nodes from the whole project rather than
		// model contents.
		if (label.getExtension() != null) {
			collectFileNodes(rootNode.getResource().getProject(), label, parent, children);
			return children;
		}
		// Descends the owner's contents; the first element matching any affiliate type gets a
		// model node, and prune skips its subtree so nested matches under it are not listed. With
		// no affiliate types, every element found is taken and pruned, so only the owner's direct
		// contents appear.
		EClass types[] = toEClasses(label.getAffiliates());
		TreeIterator it = owner.eAllContents();
		do {
			if (!it.hasNext()) {
				break;
			}
			Object next = it.next();
			if (types != null && types.length > 0) {
				for (int i = 0; i < types.length; i++) {
					if (types[i].isInstance(next)) {
						EObject eObject = (EObject) next;
						URI uri = EcoreUtil.getURI(eObject);
						if (!children.containsKey(uri)) {
							Node node = ExplorerFactory.INSTANCE.createModelNode();
							node.setUri(uri);
							ExplorerNodeItem attachment = new ExplorerNodeItem(this, node);
							node.setData(attachment);
							children.put(uri, node);
						}
						it.prune();
						break;
					}
				}
				continue;
			}
			EObject eObject = (EObject) next;
			URI uri = EcoreUtil.getURI(eObject);
			if (!children.containsKey(uri)) {
				Node node = ExplorerFactory.INSTANCE.createModelNode();
				node.setUri(uri);
				ExplorerNodeItem attachment = new ExplorerNodeItem(this, node);
				node.setData(attachment);
				children.put(uri, node);
			}
			it.prune();
		} while (true);
		return children;
	}

	public void syncChildren(Node parent, Map children) {
		Collection existing = parent.getChildren();
		Object current[] = existing.toArray();
		for (int i = 0; i < current.length; i++) {
			Node node = (Node) current[i];
			// Children already present keep their identity and are removed from the map so they
			// are not added twice; children absent from the map are dropped.
			if (children.containsKey(node.getUri())) {
				children.remove(node.getUri());
			} else {
				existing.remove(node);
			}
		}

		if (!children.isEmpty()) {
			// Whatever remains in the map is new and is appended after the surviving children.
			existing.addAll(children.values());
		}
	}

	public Map indexChildren(Node parent) {
		Map result = new HashMap();
		// Indexes by URI; when two linked nodes share a URI, the later one replaces the earlier.
		for (Iterator it = parent.getLinkedNodes().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			result.put(node.getUri(), node);
		}

		return result;
	}

	/**
	 * Scans only resources already loaded in the resource set, keeping those whose file extension
	 * is among the cached names and that reference the given URI, and adding them only when they
	 * map to a workspace file.
	 */
	public void collectResourceFiles(URI uri, Collection result) {
		Collection extensions = modelType.getCachedNames();
		for (Iterator iterator = resourceSet.getResources().iterator(); iterator.hasNext();) {
			Resource resource = (Resource) iterator.next();
			if (extensions.contains(resource.getURI().fileExtension())) {
				if (ResourceUtil2.containsReference(resource, uri)) {
					IResource iResource = ResourceUtil2.getWorkspaceResource(resource);
					if (iResource instanceof IFile) {
						result.add((IFile) iResource);
					}
				}
			}
		}
	}

	/**
	 * Like collectResourceFiles it scans only loaded resources, but it filters by the cached type
	 * names and collects the referencing contents instead of files.
	 */
	public void collectResourceContents(URI resourceURI, Collection result) {
		Collection types = modelType.getCachedTypeNames();
		for (Iterator iterator = resourceSet.getResources().iterator(); iterator.hasNext();) {
			Resource resource = (Resource) iterator.next();
			if (types.contains(resource.getURI().fileExtension())) {
				ResourceUtil2.collectReferencing(resource, resourceURI, result);
			}
		}
	}

	public ClasspathOutputFilter getProjectInfo() {
		return projectInfo;
	}
}
