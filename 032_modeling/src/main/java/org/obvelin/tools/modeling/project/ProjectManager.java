/*
 * Builds and maintains the explorer tree for one workspace project. The constructor turns the
 * project configuration into a project node whose static folder nodes each carry resolvers or
 * collectors. Agents later call loadChildren to fill nodes lazily. Models are loaded into one
 * shared ResourceSet, which also serves rule lookup, naming and images by URI; refresh empties it
 * so the next lookup reads models again. Rules map EClasses to label providers, targets and
 * finders, and findRule returns them most specific first. Child loading gathers candidates into a
 * URI-keyed map and then merges that map into the node's children, so existing nodes survive a
 * reload.
 */
package org.obvelin.tools.modeling.project;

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
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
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
import com.obvelin.uml.explorer.ClasspathOutputFilter;
import com.obvelin.uml.explorer.NodeCollector;
import com.obvelin.uml.explorer.ProjectResourceProvider;

import org.obvelin.tools.modeling.Activator;
import org.obvelin.tools.modeling.emf.EcoreHelper;
import org.obvelin.tools.modeling.explorer.ExplorerFactory;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.ResourceNode;
import org.obvelin.tools.modeling.explorer.Status;
import org.obvelin.tools.modeling.project.config.ExplorerSetting;
import org.obvelin.tools.modeling.project.config.ProjectConfiguration;
import org.obvelin.tools.modeling.project.config.Resource;
import org.obvelin.tools.modeling.project.config.RootEntry;
import org.obvelin.tools.modeling.project.config.Rule;
import org.obvelin.tools.modeling.project.config.Target;
import org.obvelin.tools.modeling.resources.IResourceFilter;

public class ProjectManager {
	/**
	 * Chosen by the nature passed to the constructor; supplies roots, rules, extensions and the
	 * optional resource filter.
	 */
	protected ProjectConfiguration configuration;
	protected ILabelProvider labelProvider;
	protected ResourceNode projectNode;
	protected List<Rule> ruleCache;
	/**
	 * Single ResourceSet shared by every lookup and scan here, so a model file is parsed once
	 * until refresh clears it; collectResources and collectReferences only see what it has already
	 * loaded.
	 */
	protected ResourceSet resourceSet = new ResourceSetImpl();
	/**
	 * Classpath output filter for the project; collectRuleNodes descends only into folders it
	 * includes.
	 */
	private final ClasspathOutputFilter filter;

	/**
	 * Order matters here: the project agent gets its top-level resolvers before root folders are
	 * built, and each folder node gets its agent before it is registered as a static child of the
	 * project node.
	 */
	public ProjectManager(IProject project, String nature) {
		this.labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
		this.configuration = ExplorerSetting.eINSTANCE.getProjectConfiguration(nature);
		this.filter = ClasspathOutputFilter.forProject(project);

		projectNode = ExplorerFactory.eINSTANCE.createProjectNode();
		projectNode.setResource(project);
		RootFolderAgent projectAgent = new RootFolderAgent(this, projectNode);
		projectAgent.setName(project.getName());
		projectAgent.setImage(labelProvider.getImage(project));
		projectNode.setAgent(projectAgent);
		projectNode.setStatus(Status.DESYNCHRONIZED_LITERAL);
		projectNode.setUri(URI.createPlatformResourceURI(project.getName(), false));

		// Top-level configured resources become resolvers on the project agent itself, matched by
		// file extension.
		if (!configuration.isResourcesEmpty()) {
			for (Iterator i = configuration.resourcesIterator(); i.hasNext();) {
				Resource resource = (Resource) i.next();
				String extension = resource.getExtension();
				projectAgent.addEntryResolver(new NodeResolver(this, extension, resource.getTargets()));
			}
		}
		for (Iterator i = configuration.rootsIterator(); i.hasNext();) {
			RootEntry entry = (RootEntry) i.next();
			// new folder agent
			Node foldNode = ExplorerFactory.eINSTANCE.createFolderNode();
			RootFolderAgent folderAgent = new RootFolderAgent(this, foldNode);
			// initialize folder node
			foldNode.setUri(URI.createPlatformResourceURI(project.getName() + "/folder/" + entry.getName(), false));
			folderAgent.setName(entry.getName());
			folderAgent.setDescription(entry.getDescription());
			folderAgent.setImage(entry.getIcon());

			for (Iterator ri = entry.resourcesIterator(); ri.hasNext();) {
				Resource resource = (Resource) ri.next();
				String extension = resource.getExtension();
				// Resources with an extension are matched by scanning project files; those without
				// one name a fixed file, a provider of URIs, or both, and each URI gets its own
				// NodeCollector.
				if (extension != null) {
					folderAgent.addEntryResolver(new NodeResolver(this, extension, resource.getTargets()));
				} else {
					String file = resource.getFile();
					if (file != null) {
						folderAgent.addEntryResource(new NodeCollector(this, URI.createURI(file), resource.getTargets()));
					}
					ProjectResourceProvider provider = resource.getProvider();
					if (provider != null) {
						Collection<URI> urls = provider.getResources(project);
						for (URI url : urls) {
							folderAgent.addEntryResource(new NodeCollector(this, url, resource.getTargets()));
						}
					}
				}
			}
			foldNode.setAgent(folderAgent);
			// register node
			registerStatic(foldNode);
		}
	}

	/**
	 * Maps an editor object or selection back to explorer nodes; the selection is empty when
	 * nothing matches.
	 */
	public ISelection findNodeSelection(Object element) {
		List nodes = findNodes(element);
		return new StructuredSelection(nodes);
	}
	
	/**
	 * True if any given resource backs a model already in the resource set, or if its file
	 * extension equals one named by a rule or a root resource. For example, with a rule for
	 * extension uml, a file a.uml returns true even if it was never loaded.
	 */
	public boolean useResources(Collection resources){
		Collection<org.eclipse.emf.ecore.resource.Resource> col = resourceSet.getResources();
		for(org.eclipse.emf.ecore.resource.Resource resource : col){
			if(resources.contains(EcoreHelper.getIResource(resource))){
				return true;
			}
		}
		Collection<String> extensions = new HashSet<String>();
		for(Iterator i = configuration.getRules().iterator();i.hasNext();){
			Rule rule = (Rule) i.next();
			extensions.add(rule.getExtension());
		}
		for(Iterator ei = configuration.getRoots().iterator();ei.hasNext();){
			RootEntry entry = (RootEntry) ei.next();
			Collection c = entry.getResources();
			for(Iterator i = c.iterator();i.hasNext();){
				extensions.add(((Resource) i.next()).getExtension());
			}
		}
		for(Iterator i = resources.iterator();i.hasNext();){
			IResource resource = (IResource) i.next();
			String extension = resource.getFileExtension();
			if(extensions.contains(extension)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Accepts a structured selection, an iterator, a collection, an array or a single object, and
	 * maps each element through findNode; elements with no node are dropped, so the list may be
	 * empty. An iterator argument is consumed.
	 */
	@SuppressWarnings("rawtypes")
	public List<Node> findNodes(Object obj) {
		List<Node> result = new ArrayList<Node>();
		if (obj instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection) obj;
			for (Iterator i = selection.iterator(); i.hasNext();) {
				Node n = findNode(i.next());
				if (n != null) {
					result.add(n);
				}
			}
		} else if (obj instanceof Iterator) {
			for (Iterator i = (Iterator) obj; i.hasNext();) {
				Node n = findNode(i.next());
				if (n != null) {
					result.add(n);
				}
			}
		} else if (obj instanceof Collection) {
			for (Iterator i = ((Collection) obj).iterator(); i.hasNext();) {
				Node n = findNode(i.next());
				if (n != null) {
					result.add(n);
				}
			}
		} else if (obj instanceof Object[]) {
			Object[] array = (Object[]) obj;
			for (int i = 0; i < array.length; i++) {
				Node n = findNode(array[i]);
				if (n != null) {
					result.add(n);
				}
			}
		} else {
			Node n = findNode(obj);
			if (n != null) {
				result.add(n);
			}
		}
		return result;
	}

	/**
	 * EObjects are first turned into their EMF URI, so they match nodes whose URI adapter returns
	 * the same URI; other elements are matched through an adapter for their own runtime class. The
	 * element must not be null.
	 */
	public Node findNode(Object element) {
		if (element instanceof EObject) {
			element = EcoreUtil.getURI((EObject) element);
		}
		Class type = element.getClass();
		return findNode(projectNode, element, type);
	}

	@SuppressWarnings("rawtypes")
	public Node findNode(Object element, Class type) {
		return findNode(projectNode, element, type);
	}

	/**
	 * Depth-first pre-order search from me: a node matches when its adapter for type equals
	 * element, and the first match wins, so a matching parent hides equal matches below it.
	 */
	@SuppressWarnings("rawtypes")
	public Node findNode(Node me, Object element, Class type) {
		Object object = me.getAdapter(type);
		if (element.equals(object)) {
			return me;
		}
		Node node;
		for (Iterator i = me.getChildren().iterator(); i.hasNext();) {
			Node child = (Node) i.next();
			node = findNode(child, element, type);
			if (node != null) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Static nodes are kept in a separate list; initializeCollector seeds each collector for this
	 * node from it, so they reappear as children after every merge.
	 */
	protected void registerStatic(Node node) {
		node.setParent(projectNode);
		projectNode.getStaticNodes().add(node);
	}

	/**
	 * Refreshes the workspace for an open project, empties the resource set so models are read
	 * again on demand, then refreshes the whole tree. A failed workspace refresh is ignored, and
	 * the remaining steps still run.
	 */
	public void refresh(boolean force, IProgressMonitor monitor) {
		IProject project = projectNode.getResource().getProject();
		if (project.exists() && project.isOpen()) {
			try {
				project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			} catch (CoreException e) {
			}
		}
		resourceSet.getResources().clear();
		projectNode.deepRefresh();
	}

	public ResourceNode getProjectNode() {
		return projectNode;
	}

	public void setProjectNode(ResourceNode project) {
		this.projectNode = project;
	}

	/**
	 * Looks the URI up in the shared resource set, loading its resource if needed; any runtime
	 * failure, such as a missing file or a bad fragment, yields null, which callers treat as no
	 * object.
	 */
	public EObject getObject(URI uri) {
		try {
			EObject object = resourceSet.getEObject(uri, false);
			if (object == null) {
				object = resourceSet.getEObject(uri, true);
			}
			return resourceSet.getEObject(uri, true);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public List<Rule> findRule(URI url) {
		return findRule(getObject(url));
	}

	/**
	 * Keeps each rule whose type resolves to an EClass that the object is an instance of, in
	 * getAllRules order, so the first entry is the most specific. A null object matches nothing
	 * and gives an empty list.
	 */
	public List<Rule> findRule(EObject object) {
		List<Rule> result = new ArrayList<Rule>();
		for (Iterator<Rule> i = getAllRules().iterator(); i.hasNext();) {
			Rule rule = i.next();
			EClass type = getType(rule.getType());
			if (type != null && type.isInstance(object)) {
				result.add(rule);
			}
		}
		return result;
	}

	/**
	 * Sorted once and cached; refresh() does not reset it. Rules for a subtype sort ahead of rules
	 * for its supertypes, so rules.get(0) in getName and getImage is the most specific match.
	 * Rules are ordered by the number of supertypes of their type, most first; rules whose type
	 * does not resolve sort last.
	 */
	public List<Rule> getAllRules() {
		if (ruleCache == null) {
			ruleCache = new ArrayList<Rule>(configuration.getRules());
			Collections.sort(ruleCache, new Comparator<Rule>() {
				protected HashMap<Rule, EClass> cache = new HashMap<Rule, EClass>();

				public int compare(Rule r1, Rule r2) {
					return compareRule(r1, r2);
				}

				// Example: a type with three supertypes against a type with one gives 1 - 3 = -2,
				// so the first rule sorts ahead.
				protected int compareRule(Rule r1, Rule r2) {
					EClass t1 = getType(r1);
					EClass t2 = getType(r2);
					int d1 = t1 == null ? -1 : t1.getEAllSuperTypes().size();
					int d2 = t2 == null ? -1 : t2.getEAllSuperTypes().size();
					return d2 - d1;
				}

				// Memoises the resolved EClass per rule so each type URI is resolved once per
				// sort; a stored null is indistinguishable from a miss, so an unresolved type is
				// looked up again.
				protected EClass getType(Rule rule) {
					EClass result = cache.get(rule);
					if (result == null) {
						result = ProjectManager.this.getType(rule.getType());
						cache.put(rule, result);
					}
					return result;
				}

			});
		}
		return ruleCache;
	}

	/**
	 * Treats the type string as a URI and accepts it only if it resolves to an EClass; anything
	 * else gives null, which findRule and the comparator skip.
	 */
	protected EClass getType(String type) {
		URI uri = URI.createURI(type);
		EObject object = getObject(uri);
		if (object instanceof EClass) {
			return (EClass) object;
		}
		return null;
	}

	/**
	 * With no matching rule, returns the value of a feature called name or Name, an empty string
	 * for a null value, or the EClass name when neither feature exists. With rules, the most
	 * specific rule's label provider decides, falling back to toString. Null means the URI did not
	 * resolve.
	 */
	public String getName(URI uri) {
		EObject element = getObject(uri);
		if (element == null) {
			return null;
		}
		List<Rule> rules = findRule(element);
		if (rules.isEmpty()) {
			EStructuralFeature ref = element.eClass().getEStructuralFeature("name");
			EClass type = element.eClass();
			if (ref == null) {
				ref = type.getEStructuralFeature("Name");
			}
			if (ref == null) {
				return type.getName();
			}
			Object name = element.eGet(ref);
			if (name == null) {
				return "";
			} else {
				return name.toString();
			}
		}
		if (rules.get(0).getLabelProvider() == null) {
			return element.toString();
		}
		return rules.get(0).getLabelProvider().getText(element);
	}

	/**
	 * Empty string, not null, when the URI does not resolve.
	 */
	public String getTypeName(URI uri) {
		EObject element = getObject(uri);
		if (element == null) {
			return "";
		}
		return element.eClass().getName();
	}

	/**
	 * Null when the URI does not resolve, no rule matches, or the most specific rule has no label
	 * provider; later rules are not consulted.
	 */
	public Image getImage(URI uri) {
		List<Rule> rules = findRule(uri);
		if (rules.isEmpty()) {
			return null;
		}
		if (rules.get(0).getLabelProvider() == null) {
			return null;
		}
		return rules.get(0).getLabelProvider().getImage(getObject(uri));
	}

	/**
	 * Entries that do not resolve to an EClass are dropped, so the array can be shorter than
	 * targets and is empty when none resolve, which the child loader treats as take all.
	 */
	@SuppressWarnings("rawtypes")
	public EClass[] targetToTypes(Collection targets) {
		Collection collector = new ArrayList();
		collectTypes(targets, collector);
		EClass[] serviceType = new EClass[collector.size()];
		collector.toArray(serviceType);
		return serviceType;
	}

	/**
	 * Each type URI is looked up among loaded resources first and loaded on demand; no exception
	 * is caught here, unlike in getObject.
	 */
	protected void collectTypes(Collection target, Collection collector) {
		for (Iterator i = target.iterator(); i.hasNext();) {
			Target t = (Target) i.next();
			String type = t.getType();
			URI uri = URI.createURI(type);
			EObject object = resourceSet.getEObject(uri, false);
			if (object == null) {
				object = resourceSet.getEObject(uri, true);
			}
			if (object instanceof EClass) {
				collector.add(object);
			}
		}
	}

	/**
	 * Walks folder recursively, offers each existing file that passes useResource to every
	 * resolver, and descends into sub-folders that pass it; true if any resolver reported a node.
	 * A CoreException is printed and ends the walk of that folder, keeping what was already
	 * collected.
	 */
	@SuppressWarnings("rawtypes")
	protected boolean collectNodes(IContainer folder, Collection resolvers, Map collector) {
		boolean loaded = false;
		Collection<String> diagramExtensions = configuration.getModelExtensions();
		try {
			IResource[] resources = folder.members();
			for (int i = 0; i < resources.length; i++) {
				switch (resources[i].getType()) {
				case IResource.FILE:
					IFile f = (IFile) resources[i];
					if(f.exists()&&useResource(f)) {
						for (Iterator li = resolvers.iterator(); li.hasNext();) {
							NodeResolver nodeResolver = (NodeResolver) li.next();
							if (nodeResolver.collectNodes(f, diagramExtensions, collector, resourceSet)) {
								loaded = true;
							}
						}
					}
					break;
				case IResource.FOLDER:
					if (useResource((IContainer) resources[i])) {
						if (collectNodes((IContainer) resources[i], resolvers, collector)) {
							loaded = true;
						}
					}
					break;
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return loaded;
	}
	
	/**
	 * With no filter configured, every resource is used.
	 */
	protected boolean useResource(IResource resource){
		IResourceFilter filter = configuration.getResourceFilter();
		if(filter!=null){
			return filter.use(resource);
		}
		return true;
	}

	/**
	 * Adds a file node to collector for each file under folder whose extension is the rule's and
	 * which belongs to parent; the rule's extension must be non-null, which the caller checks.
	 */
	@SuppressWarnings("rawtypes")
	protected void collectRuleNodes(IContainer folder, Rule rule, Node parent, Map collector) {
		String extension = rule.getExtension();
		try {
			IResource[] resources = folder.members();
			for (int i = 0; i < resources.length; i++) {
				switch (resources[i].getType()) {
				case IResource.FILE:
					IFile f = (IFile) resources[i];
					if (!extension.equals(f.getFileExtension())) {
						break;
					}
					// Platform URI of the file, which also keys the collector.
					String path = f.getFullPath().toString();
					URI uri = URI.createPlatformResourceURI(path);
					com.obvelin.uml.explorer.NodeResolver finder = rule.getFinder();
					// A finder decides membership on its own; a matching file replaces any entry
					// already stored under the same URI.
					if (finder != null) {
						if (finder.matches(rule, uri, parent, resourceSet)) {
							// add terminal node
							ResourceNode terminal = ExplorerFactory.eINSTANCE.createFileNode();
							TerminalAgent nodeAgent = new TerminalAgent(this, terminal);
							terminal.setAgent(nodeAgent);
							terminal.setResource(f);
							terminal.setUri(uri);
							// Label is the file name without its extension; for example,
							// Order.diagram gives Order.
							nodeAgent.setName(f.getLocation().removeFileExtension().lastSegment().toString());
							nodeAgent.setImage(labelProvider.getImage(f));
							terminal.setStatus(Status.SYNCHRONIZED_LITERAL);
							collector.put(uri, terminal);
						}
					} else {
						// Without a finder, the file is loaded and kept only if its first root is
						// a View whose element has the parent's URI; empty files and files of
						// other content are skipped.
						try {
							org.eclipse.emf.ecore.resource.Resource res = resourceSet.getResource(uri, true);
							List contents = res.getContents();
							if (contents == null || contents.isEmpty()) {
								break;
							}
							Object obj = contents.get(0);
							if (obj instanceof View) {
								View view = (View) obj;
								EObject element = view.getElement();
								if (element == null) {
									break;
								}
								if (EcoreUtil.getURI(element).equals(parent.getUri())) {
									// An entry already collected for this URI is kept.
									if (!collector.containsKey(uri)) {
										// add terminal node
										ResourceNode terminal = ExplorerFactory.eINSTANCE.createFileNode();
										TerminalAgent nodeAgent = new TerminalAgent(this, terminal);
										terminal.setAgent(nodeAgent);
										terminal.setResource(f);
										terminal.setUri(uri);
										nodeAgent.setName(f.getLocation().removeFileExtension().lastSegment().toString());
										nodeAgent.setImage(labelProvider.getImage(f));
										terminal.setStatus(Status.SYNCHRONIZED_LITERAL);
										collector.put(uri, terminal);
									}
								}
							}
						} catch (RuntimeException e) {
							// Load failures are logged at info level and the file is skipped, so
							// one bad file does not stop the scan.
							Log.info(Activator.current(), 0, e.getMessage(), e);
						}
					}
					break;
				case IResource.FOLDER:
					// Sub-folders are pruned by the classpath output filter here, not by
					// useResource as in collectNodes.
					if (getFilter().isIncluded(resources[i])) {
						collectRuleNodes((IContainer) resources[i], rule, parent, collector);
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills a static node from its fixed collectors and then from resolvers over the whole
	 * project. Children are merged only when something was loaded, so false leaves them untouched
	 * for the caller to reset.
	 */
	@SuppressWarnings("rawtypes")
	public boolean loadChildren(Node node, Collection resolvers, Collection resources) {
		boolean loaded = false;
		Map collector = initializeCollector(node);
		IProject project = projectNode.getResource().getProject();
		// nothing to load from a closed project
		if (!project.isOpen()) {
			return false;
		}
		if (resources != null && !resources.isEmpty()) {
			for (Iterator i = resources.iterator(); i.hasNext();) {
				NodeCollector nodeResource = (NodeCollector) i.next();
				if (nodeResource.collectNodes(collector, resourceSet)) {
					loaded = true;
				}
			}
		}
		if (resolvers != null && !resolvers.isEmpty()) {
			if (collectNodes(project, resolvers, collector)) {
				loaded = true;
			}
		}
		if (loaded) {
			mergeChildren(node, collector);
		}
		return loaded;
	}

	/**
	 * Loads a model node's children from the rules matching its object. Returns false when the
	 * node has no URI, has no container, its object does not resolve, or no rule matches. All
	 * matching rules add to one collector, where the first entry for a URI is kept except in the
	 * finder branch.
	 */
	@SuppressWarnings("rawtypes")
	public boolean loadChildren(Node node) {
		if (node.getUri() == null) {
			return false;
		}
		if (node.eContainer() == null) {
			return false;
		}
		EObject object = getObject(node.getUri());
		if (object == null) {
			return false;
		}
		List<Rule> rules = findRule(object);
		if (rules.isEmpty()) {
			return false;
		}
		Map collector = initializeCollector(node);
		for (Rule rule : rules) {
			loadChildren(node, object, rule, collector);
		}
		mergeChildren(node, collector);
		return true;
	}

	/**
	 * A rule with an extension contributes files from the whole project; otherwise it contributes
	 * model elements contained in object.
	 */
	@SuppressWarnings("rawtypes")
	private Map loadChildren(Node node, EObject object, Rule rule, Map collector) {
		if (rule.getExtension() != null) {
			IProject project = projectNode.getResource().getProject();
			collectRuleNodes(project, rule, node, collector);
			return collector;
		}
		EClass[] serviceType = targetToTypes(rule.getTargets());
		Node child;
		for (TreeIterator i = object.eAllContents(); i.hasNext();) {
			Object child2 = i.next();
			// With no resolvable targets, each direct content is taken, and prune stops the walk
			// from going below it, so only the first level appears.
			if (serviceType == null || serviceType.length <= 0) { // take all
				EObject eStructuralFeature = (EObject) child2;
				URI uri = EcoreUtil.getURI(eStructuralFeature);
				if(!collector.containsKey(uri)){
					child = ExplorerFactory.eINSTANCE.createModelNode();
					child.setUri(uri);
					ModelAgent agent = new ModelAgent(this, child);
					child.setAgent(agent);
					collector.put(uri, child);
				}
				i.prune();
			} else { // take those whose type is compatible
				// With targets, the walk descends until it meets an element of a target type,
				// takes it and skips its subtree, while non-matching elements are descended into.
				// For example, with target Class, a Class inside a Package is found, but a Class
				// nested in that Class is not.
				for (int k = 0; k < serviceType.length; k++) {
					if (serviceType[k].isInstance(child2)) {
						EObject eStructuralFeature = (EObject) child2;
						URI uri = EcoreUtil.getURI(eStructuralFeature);
						if (!collector.containsKey(uri)) {
							child = ExplorerFactory.eINSTANCE.createModelNode();
							child.setUri(uri);
							ModelAgent agent = new ModelAgent(this, child);
							child.setAgent(agent);
							collector.put(uri, child);
						}
						i.prune();
						break;
					}
				}
			}
		}
		return collector;
	}

	@SuppressWarnings("rawtypes")
	protected void mergeChildren(Node node, Map collector) {
		/***********************************************************************
		 * Merge existing children on top of collected children as their URI may
		 * be the same but statuses might differ.
		 **********************************************************************/
		Collection children = node.getChildren();
		// Iterates over a copy because children changes inside the loop. Example: children A and B
		// with collected B and C keep the existing B, drop A and add C.
		Object[] childrens = children.toArray();
		for (int i = 0; i < childrens.length; i++) {
			Node child = (Node) childrens[i];
			if (collector.containsKey(child.getUri())) { // override the
															// collected one by
															// the existing one
				collector.remove(child.getUri());
			} else { // drop children that are no longer collected
				children.remove(child);
			}
		}
		// remaining children are new children
		if (!collector.isEmpty()) {
			// HashMap iteration order decides the order in which new children are appended.
			node.getChildren().addAll(collector.values());
		}
	}

	/**
	 * Seeds the map with the node's static nodes keyed by URI so that mergeChildren keeps them as
	 * children; for a node with no static nodes it starts empty.
	 */
	@SuppressWarnings("rawtypes")
	protected Map<URI, Object> initializeCollector(Node node) {
		Map<URI, Object> collector = new HashMap<URI, Object>();
		for (Iterator i = node.getStaticNodes().iterator(); i.hasNext();) {
			Node child = (Node) i.next();
			collector.put(child.getUri(), child);
		}
		return collector;
	}

	/**
	 * Adds the workspace file behind each loaded resource that has a diagram extension and
	 * references the given URI; resources not yet loaded are not searched, and non-file resources
	 * are skipped.
	 */
	@SuppressWarnings("rawtypes")
	public void collectResources(URI animalUri, Collection<IFile> collector) {
		Collection<String> diagramExtensions = configuration.getDiagramExtensions();
		for (Iterator i = resourceSet.getResources().iterator(); i.hasNext();) {
			org.eclipse.emf.ecore.resource.Resource res = (org.eclipse.emf.ecore.resource.Resource) i.next();
			String extension = res.getURI().fileExtension();
			if (diagramExtensions.contains(extension) && EcoreHelper.containsReference(res, animalUri)) {
				IResource resource = EcoreHelper.getIResource(res);
				if (resource instanceof IFile) {
					collector.add((IFile) resource);
				}
			}
		}
	}

	/**
	 * Gathers elements referencing sourceUri from each loaded resource with a model extension;
	 * like collectResources, it only sees what the resource set already holds.
	 */
	@SuppressWarnings("rawtypes")
	public void collectReferences(URI sourceUri, Collection<EModelElement> collector) {
		Collection<String> diagramExtensions = configuration.getModelExtensions();
		for (Iterator i = resourceSet.getResources().iterator(); i.hasNext();) {
			org.eclipse.emf.ecore.resource.Resource res = (org.eclipse.emf.ecore.resource.Resource) i.next();
			String extension = res.getURI().fileExtension();
			if (diagramExtensions.contains(extension)) {
				EcoreHelper.collectReference(res, sourceUri, collector);
			}
		}
	}

	public ClasspathOutputFilter getFilter() {
		return filter;
	}
}
