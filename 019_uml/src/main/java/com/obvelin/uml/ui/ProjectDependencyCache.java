/*
 * Caches workspace project metadata and uses it to build diagram Project, Dependency and Extension
 * objects. Per project it holds a version and flag bits, Require-Bundle links in both directions
 * with their specifications keyed as "bundle-required", extension data by bundle and by parent ID,
 * and unused-import keys. The singleton is filled when the class loads: first every workspace
 * project, then reference links of open non-plugin projects, then each active PDE plugin model.
 * After that, a JavaCore post-change listener clears and rebuilds a project's entries when it
 * changes and tells the registered ProjectListener objects.
 */
package com.obvelin.uml.ui;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.ExceptionLogger;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.service.resolver.BundleDescription;
import org.eclipse.osgi.service.resolver.BundleSpecification;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.WorkspaceModelManager;
import org.eclipse.pde.internal.core.bundle.BundlePluginModel;
import org.eclipse.pde.internal.ui.search.dependencies.GatherUnusedDependenciesOperation;
import org.osgi.framework.Version;

public class ProjectDependencyCache {

	/**
	 * Prefix of the progress task name; addProjects appends each project name to it.
	 */
	private static final String buildingTaskLabel = "Building Projects... ";
	

	/**
	 * Last path segments whose change in a Java delta makes the listener rebuild the project's
	 * requirement and extension data.
	 */
	private static final String META_INF_FOLDER = "META-INF"; //$NON-NLS-1$
	private static final String CLASSPATH_FILE = ".classpath"; //$NON-NLS-1$

	/**
	 * Singleton instance.
	 */
	public static final ProjectDependencyCache instance = createInstance();

	/**
	 * Category for required bundle headers.
	 */	
	private static final String REQUIRE_BUNDLE_HEADER = "Require-Bundle"; //$NON-NLS-1$

	/**
	 * Separator character used to form bundle-required bundle
	 * keys.
	 */
	public static final char keySeparator = '-';

	/**
	 * Names of the open workspace projects.
	 */
	private final List projectNames = new ArrayList(30);

	/**
	 * Map bundle-dependent pairs to required bundle descriptions. Keys are
	 * formed using bundle and required bundle symbolic names. Values are
	 * of type {@link BundleSpecification}.
	 */
	private final Map requiredBundleSpecs = new HashMap(400);

	/**
	 * Project or symbolic name mapped to its VersionedEntry (flag bits and version); each
	 * addProjectInfo call replaces the entry for that name.
	 */
	private final Map projectInfos = new HashMap(400);

	/**
	 * Reverse of requiredBundlesMap: a required name mapped to the set of bundles or projects that
	 * require it.
	 */
	private final Map requiredByMap = new HashMap(400);

	/**
	 * Map bundle names to sets of required bundle names.
	 */
	private final Map requiredBundlesMap = new HashMap(400);
	
	/**
	 * Map bundle symbolic names to sets of contributing extension IDs.
	 */
	private final Map bundleExtensionIds = new HashMap(400);

	/**
	 * Map extension IDs to contributing bundles.
	 */
	private final Map extensionIdBundles = new HashMap(400);

	/**
	 * Map bundle symbolic names to sets of unique fully-qualified extension point IDs.
	 */
	private final Map bundleExtensionPoints = new HashMap(400);

	/**
	 * Map bundle names to sets of keys of their unused imports.
	 */
	private final Map bundleImportIds = new HashMap(400);

	/**
	 * Static subscribers called by notifyListeners; createInstance never notifies, so it does not
	 * touch this list, which is initialized after instance.
	 */
	private static final List listeners = new ArrayList();

	/**
	 * Runs addProject for each name in order and advances the monitor by one unit per name.
	 */
	public static void addProjects(Diagram diagram, String[] names,
			IProgressMonitor monitor) {
		for (int i = 0; i < names.length; i++) {
			monitor.setTaskName(new StringBuilder(buildingTaskLabel).append(names[i]).toString());
			addProject(diagram, names[i], monitor);
			monitor.worked(1);
		}
	}

	/**
	 * Only builds the edge; adding it to a diagram is left to the caller.
	 */
	public static Dependency createDependency(Project supplier, Project client) {
		Dependency dependency = ProjectsFactory.INSTANCE.createDependency();
		dependency.setSupplier(supplier);
		dependency.setClient(client);
		return dependency;
	}

	/**
	 * A name missing from the cache still yields a Project, with a null description and type 0;
	 * loadImports gathers unused imports only the first time a name is seen.
	 */
	public static Project addProject(Diagram diagram, String projectName,
			IProgressMonitor monitor) {
		Project project = ProjectsFactory.INSTANCE.createProject();
		project.setName(projectName);
		project.setDescription(instance.getProjectVersion(projectName));
		project.setType(instance.getProjectFlags(projectName));
		diagram.getProjects().add(project);
		ProjectLibraries.refreshLibraries(project);
		instance.loadImports(projectName, monitor);
		return project;
	}

	public VersionedEntry getProjectInfo(String projectName) {
		return (VersionedEntry) projectInfos.get(projectName);
	}

	/**
	 * The key joins both names with keySeparator, so bundle "a.b" requiring "c.d" is looked up as
	 * "a.b-c.d"; a null bundleName becomes "null" in the key.
	 */
	public String getVersionRange(String bundleName, String requiredBundleName) {
		BundleSpecification rbs = (BundleSpecification) requiredBundleSpecs
				.get(new StringBuilder(String.valueOf(bundleName)).append(keySeparator)
						.append(requiredBundleName).toString());
		if (rbs == null) {
			return null;
		}
		return rbs.getVersionRange() == null ? null : rbs.getVersionRange()
				.toString();
	}

	/**
	 * A second call for the same pair replaces the stored specification.
	 */
	public void putRequiredBundle(String bundleName,
			String requiredBundleName, BundleSpecification bs) {
		requiredBundleSpecs.put(
				new StringBuilder(String.valueOf(bundleName)).append(keySeparator)
						.append(requiredBundleName).toString(), bs);
	}

	/**
	 * An unknown pair answers false, the same as a non-exported requirement.
	 */
	public boolean isExported(String bundleName,
			String requiredBundleName) {
		BundleSpecification rbs = (BundleSpecification) requiredBundleSpecs
				.get(new StringBuilder(String.valueOf(bundleName)).append(keySeparator)
						.append(requiredBundleName).toString());
		if (rbs != null) {
			return rbs.isExported();
		}
		return false;
	}

	/**
	 * Non-plugin projects are stored with a null version by addWorkspaceProject, so they answer
	 * null here too.
	 */
	public String getProjectVersion(String projectName) {
		VersionedEntry projectInfo = getProjectInfo(projectName);
		if (projectInfo == null || projectInfo.getVersion() == null) {
			return null;
		}
		return projectInfo.getVersion().toString();
	}

	/**
	 * Answers 0 for an unknown name, a value addProjectInfo never produces because it always sets
	 * the open or closed bit.
	 */
	public int getProjectFlags(String projectName) {
		VersionedEntry projectInfo = getProjectInfo(projectName);
		if (projectInfo != null) {
			return projectInfo.getWeight();
		}
		return 0;
	}

	/**
	 * Checks the list filled by registerReferencedProjects, which holds only projects open when
	 * registered, not the keys of projectInfos.
	 */
	public boolean containsProject(String projectName) {
		return projectNames.contains(projectName);
	}

	/**
	 * Both views are read-only but live, so later cache updates show through them.
	 */
	public Collection getProjectInfos() {
		return Collections.unmodifiableCollection(projectInfos.values());
	}

	public Collection getProjectNames() {
		return Collections.unmodifiableCollection(projectInfos.keySet());
	}

	/**
	 * Creates and stores an empty set on first use; the private set getters share this pattern,
	 * while the public readers below return an empty list and store nothing.
	 */
	private Collection requiredBundleSet(String name) {
		Set requiredSet = (Set) requiredBundlesMap.get(name);
		if (requiredSet == null) {
			requiredSet = new HashSet();
			requiredBundlesMap.put(name, requiredSet);
		}
		return requiredSet;
	}

	private Collection requiredBySet(String name) {
		Set requiredSet = (Set) requiredByMap.get(name);
		if (requiredSet == null) {
			requiredSet = new HashSet();
			requiredByMap.put(name, requiredSet);
		}
		return requiredSet;
	}
	
	private Collection bundleExtensionIdSet(String name) {
		Set extensionIdSet = (Set) bundleExtensionIds.get(name);
		if (extensionIdSet == null) {
			extensionIdSet = new HashSet();
			bundleExtensionIds.put(name, extensionIdSet);
		}
		return extensionIdSet;
	}

	public Collection getExtensionIds(String name) {
		Set extensionIdSet = (Set) bundleExtensionIds.get(name);
		if (extensionIdSet == null) {
			return Collections.EMPTY_LIST;
		}
		return Collections.unmodifiableCollection(extensionIdSet);
	}

	/**
	 * Unlike the other public readers, it stores an empty set for an unknown name and returns the
	 * set itself, which registerPluginModel and removeExtensionData change directly.
	 */
	public Set getExtensionPoints(String name) {
		Set extensionPointSet = (Set) bundleExtensionPoints.get(name);
		if (extensionPointSet == null) {
			extensionPointSet = new HashSet();
			bundleExtensionPoints.put(name, extensionPointSet);
		}
		return extensionPointSet;
	}

	public static Extension createExtension(Project source, Project target) {
		Extension extension = ProjectsFactory.INSTANCE.createExtension();
		extension.setSource(source);
		extension.setTarget(target);
		return extension;
	}

	private Collection extensionBundleSet(String name) {
		Set bundleSet = (Set) extensionIdBundles.get(name);
		if (bundleSet == null) {
			bundleSet = new HashSet();
			extensionIdBundles.put(name, bundleSet);
		}
		return bundleSet;
	}

	public Collection getExtensionBundles(String extensionId) {
		Set bundleSet = (Set) extensionIdBundles.get(extensionId);
		if (bundleSet == null) {
			return Collections.EMPTY_LIST;
		}
		return Collections.unmodifiableCollection(bundleSet);
	}

	public Collection getRequiredBundles(String name) {
		Set requiredSet = (Set) requiredBundlesMap.get(name);
		if (requiredSet == null) {
			return Collections.EMPTY_LIST;
		}
		return Collections.unmodifiableCollection(requiredSet);
	}

	public Collection getRequiredByBundles(String name) {
		Set requiredSet = (Set) requiredByMap.get(name);
		if (requiredSet == null) {
			return Collections.EMPTY_LIST;
		}
		return Collections.unmodifiableCollection(requiredSet);
	}

	/**
	 * Order matters: collectProjects stores info for every project, registerProjects adds
	 * reference links, and registerPluginModel then replaces the info under each bundle's symbolic
	 * name with its bundle version.
	 */
	private static ProjectDependencyCache createInstance() {
		final ProjectDependencyCache cache = new ProjectDependencyCache();
		Map projects = collectProjects(cache);
		registerProjects(cache, projects);
		IPluginModelBase[] models = PDECore.getDefault().getModelManager()
				.getActiveModels(false);
		for (int i = 0; i < models.length; i++) {
			registerPluginModel(cache, models[i]);
		}
		JavaCore.addElementChangedListener(new IElementChangedListener() {

			// Handles the root delta recursively, then the root's directly added and removed
			// children.
			public void elementChanged(ElementChangedEvent event) {
				IJavaElementDelta delta = event.getDelta();
				handleDelta(delta);
				handleChildDeltas(delta.getAddedChildren());
				handleChildDeltas(delta.getRemovedChildren());
			}

			// A project that was added or removed loses all cached data and is then entered again
			// with whatever exists() and isOpen() now report.
			private void handleChildDeltas(IJavaElementDelta[] deltas) {
				for (int i = 0; i < deltas.length; i++) {
					IJavaElement element = deltas[i].getElement();
					if (element.getElementType() == IJavaElement.JAVA_PROJECT) {
						IProject project = ((IJavaProject) element)
								.getProject();
						cache.removeBundle(project.getName());
						refreshProject(cache, project);
						registerProject(cache, project);
						notifyProjectChanged(project);
					}
				}
			}

			// Recursion only follows deltas flagged F_CHILDREN; any other delta is handled as a
			// leaf.
			private void handleDelta(IJavaElementDelta rootDelta) {
				int flags = rootDelta.getFlags();
				if ((flags & IJavaElementDelta.F_CHILDREN) != 0) {
					IJavaElementDelta[] deltas = rootDelta
							.getAffectedChildren();
					for (int i = 0; i < deltas.length; i++) {
						handleDelta(deltas[i]);
					}
				} else {
					IJavaElement element = rootDelta.getElement();
					IResourceDelta[] resourceDeltas = rootDelta
							.getResourceDeltas();
					if (resourceDeltas != null) {
						for (int i = 0; i < resourceDeltas.length; i++) {
							IResourceDelta resourceDelta = resourceDeltas[i];
							String resourceName = resourceDelta.getFullPath()
									.lastSegment();
							// Each matching resource delta triggers a full rebuild, so a change
							// touching both META-INF and .classpath rebuilds the project twice.
							if (resourceName.equals(META_INF_FOLDER)
									|| resourceName.equals(CLASSPATH_FILE)) {
								IJavaProject javaProject = element
										.getJavaProject();
								IProject project = javaProject.getProject();
								String projectName = project.getName();
								clearRequirements(cache, projectName);
								clearExtensions(cache, projectName);
								refreshProject(cache, project);
								registerProject(cache, project);
								// registerProject has already notified the listeners, so each of
								// them gets projectChanged twice for one change.
								notifyProjectChanged(project);
							}
						}
					} else if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
						IJavaProject javaProject = element.getJavaProject();
						IProject project = javaProject.getProject();
						String projectName = project.getName();
						clearRequirements(cache, projectName);
						refreshProject(cache, project);
						registerProject(cache, project);
						notifyProjectChanged(project);
					}
				}
			}

		}, ElementChangedEvent.POST_CHANGE);
		return cache;
	}

	private static void registerProjects(ProjectDependencyCache cache, Map projects) {
		for (Iterator iterator = projects.values().iterator(); iterator.hasNext();) {
			IProject project = (IProject) iterator.next();
			registerReferencedProjects(cache, project);
		}
	}

	/**
	 * gatherUnusedImports runs even when findModel gives null; it returns early for a null or
	 * non-bundle model. Listeners are notified whichever branch is taken.
	 */
	private static void registerProjectModel(
			ProjectDependencyCache cache, IProject project) {
		if (WorkspaceModelManager.isPluginProject(project)) {
			IPluginModelBase model = PDECore.getDefault().getModelManager()
					.findModel(project);
			if (model != null) {
				registerPluginModel(cache, model);
			}
			gatherUnusedImports(UMLPlugin.progressMonitor, cache, model);
		} else {
			registerReferencedProjects(cache, project);
		}
		notifyListeners(project);
	}

	/**
	 * A model without a bundle description adds nothing. Each requirement is stored as a
	 * specification, a forward link and a reverse link; each extension adds its point ID and
	 * indexes ModelKeys.parentName of it in both directions.
	 */
	private static void registerPluginModel(
			ProjectDependencyCache cache, IPluginModelBase model) {
		BundleDescription desc = model.getBundleDescription();
		if (desc == null) {
			return;
		}
		// addBundle keys the info by symbolic name, whereas addWorkspaceProject keys it by project
		// name.
		cache.addBundle(desc);
		String name = desc.getSymbolicName();
		BundleSpecification[] required = desc.getRequiredBundles();
		for (int i = 0; i < required.length; i++) {
			BundleSpecification spec = required[i];
			String requiredName = spec.getName();
			cache.putRequiredBundle(name, requiredName, spec);
			cache.requiredBySet(requiredName).add(name);
			cache.requiredBundleSet(name).add(requiredName);
		}
		IPluginExtension[] extensions = model.getPluginBase().getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IPluginExtension extension = extensions[i];
			String id = extension.getPoint();
			String parentId = ModelKeys.parentName(id);
			cache.getExtensionPoints(name).add(id);
			cache.bundleExtensionIdSet(name).add(parentId);
			cache.extensionBundleSet(parentId).add(name);
		}
	}

	/**
	 * Runs PDE's unused-dependency search. An exception is logged and the list it built so far is
	 * still used. The bundle's old keys are cleared and each unused import is stored as
	 * "bundle-importId", e.g. "a-b" for bundle "a" with unused import "b", which is the form
	 * hasImport looks for.
	 */
	private static void gatherUnusedImports(IProgressMonitor monitor,
			ProjectDependencyCache cache, IPluginModelBase model) {
		BundlePluginModel bpm = null;
		if (model instanceof BundlePluginModel)
			bpm = (BundlePluginModel) model;
		if (bpm == null)
			return;
		GatherUnusedDependenciesOperation guop = new GatherUnusedDependenciesOperation(
				bpm);
		try {
			guop.run(monitor);
		} catch (InvocationTargetException e) {
			ExceptionLogger.logException(e);
		} catch (InterruptedException e) {
			ExceptionLogger.logException(e);
		}
		BundleDescription desc = bpm.getBundleDescription();
		if (desc == null) {
			return;
		}
		String name = desc.getSymbolicName();
		cache.importIdSet(name).clear();
		Object[] ourUnusedDependencies = guop.getList().toArray();
		for (Object obj : ourUnusedDependencies) {
			if (obj instanceof IPluginImport) {
				IPluginImport pi = (IPluginImport) obj;
				cache.importIdSet(name).add(
						new StringBuilder(String.valueOf(name)).append(keySeparator).append(
								pi.getId()).toString());
			}
		}
	}

	private Set importIdSet(String bundleName) {
		Set importIdSet = (Set) bundleImportIds.get(bundleName);
		if (importIdSet == null) {
			importIdSet = new HashSet();
			bundleImportIds.put(bundleName, importIdSet);
		}
		return importIdSet;
	}

	/**
	 * Returns the stored mutable set, or null for an unknown bundle rather than an empty
	 * collection.
	 */
	public Collection getImportIds(String bundleName) {
		return (Collection) bundleImportIds.get(bundleName);
	}

	/**
	 * Answers false for an unknown bundle and stores nothing, so loadImports still gathers it.
	 */
	public boolean hasImport(String bundleName, String importId) {
		Set importIdSet = (Set) bundleImportIds.get(bundleName);
		return importIdSet != null && importIdSet.contains(
				new StringBuilder(String.valueOf(bundleName)).append(keySeparator).append(
						importId).toString());
	}

	/**
	 * The presence of a key, even one with an empty set, is what marks a name as already gathered.
	 */
	private void loadImports(final String projectName, IProgressMonitor monitor) {
		if (!bundleImportIds.containsKey(projectName)) {
			IPluginModelBase base = PDECore.getDefault().getModelManager()
					.findModel(
							PDECore.getWorkspace().getRoot().getProject(
									projectName));
			gatherUnusedImports(monitor, instance, base);
		}
	}

	/**
	 * Closed projects are skipped entirely. Plugin projects are listed by name, but their links
	 * come from bundle descriptions instead. Links added before a CoreException remain.
	 */
	private static void registerReferencedProjects(ProjectDependencyCache cache,
			IProject project) {
		if (!project.isOpen()) {
			return;
		}
		String projectName = project.getName();
		cache.projectNames.add(projectName);
		if (WorkspaceModelManager.isPluginProject(project)) {
			return;
		}
		try {
			IProject[] referenced = project.getReferencedProjects();
			for (int i = 0; i < referenced.length; i++) {
				IProject requiredProject = referenced[i];
				cache.requiredBundleSet(projectName).add(
						requiredProject.getName());
				cache.requiredBySet(requiredProject.getName()).add(projectName);
			}
		} catch (CoreException e) {
			ExceptionLogger.logException(e);
		}
	}
	
	private void removeBundle(String bundleName) {
		removeRequirementData(bundleName);
		removeExtensionData(bundleName);
	}
	
	
	/**
	 * Empty sets, created here if absent, stay in the maps after clearing.
	 */
	private void removeExtensionData(String bundleName) {
		getExtensionPoints(bundleName).clear();
		bundleExtensionIdSet(bundleName).clear();
		Collection bundleSets = extensionIdBundles.values();
		for (Iterator bundleSetsIter = bundleSets.iterator(); bundleSetsIter.hasNext();) {
			Set bundleSet = (Set) bundleSetsIter.next();
			bundleSet.remove(bundleName);
		}
	}

	/**
	 * Also drops the project's info entry. The set of bundles that require bundleName, and
	 * specifications stored under pairs naming it, are left unchanged.
	 */
	private void removeRequirementData(String bundleName) {
		removeProjectInfo(bundleName);
		requiredBundleSet(bundleName).clear();
		Collection requiredSets = requiredByMap.values();
		for (Iterator requiredSetsIter = requiredSets.iterator(); requiredSetsIter.hasNext();) {
			Set requiredSet = (Set) requiredSetsIter.next();
			requiredSet.remove(bundleName);
		}
		importIdSet(bundleName).clear();
		Collection importSets = bundleImportIds.values();
		for (Iterator importSetsIter = importSets.iterator(); importSetsIter
				.hasNext();) {
			Set importSet = (Set) importSetsIter.next();
			importSet.remove(bundleName);
		}
	}

	/**
	 * Includes closed projects, and records info for each as it goes.
	 */
	private static Map collectProjects(ProjectDependencyCache cache) {
		Map projects = new HashMap();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IProject[] wsProjects = root.getProjects();
		for (int i = 0; i < wsProjects.length; i++) {
			IProject project = wsProjects[i];
			projects.put(project.getName(), project);
			cache.addWorkspaceProject(project);
		}
		return projects;
	}

	/**
	 * The symbolic name is used as a project name, so the handle may name a project that does not
	 * exist.
	 */
	private void addBundle(BundleDescription desc) {
		IProject project = PDECore.getWorkspace().getRoot().getProject(
				desc.getSymbolicName());
		addProjectInfo(project, desc.getVersion());
	}

	/**
	 * Open existing plugin project: 8|2|32 = 42. Closed existing non-plugin project: 8|4|64 = 76.
	 * A missing project gets 0x10|2 plus the open or closed bit.
	 */
	private void addProjectInfo(IProject project, Version version) {
		// bit flags: existence, project kind and open state
		int flags = 0;
		if (project.exists()) {
			flags |= 8;
			flags |= WorkspaceModelManager.isPluginProject(project) ? 2 : 4;
		} else {
			flags |= 0x10 | 2;
		}
		flags |= project.isOpen() ? 32 : 64;
		VersionedEntry info = new VersionedEntry(project.getName(),
				flags, version);
		putProjectInfo(info);
	}

	/**
	 * The version comes from the PDE bundle description when one exists, otherwise it is null.
	 */
	private void addWorkspaceProject(IProject project) {
		IPluginModelBase model = PDECore.getDefault().getModelManager()
				.findModel(project);
		if (model != null && model.getBundleDescription() != null) {
			addProjectInfo(project, model.getBundleDescription().getVersion());
		} else {
			addProjectInfo(project, null);
		}
	}

	private void putProjectInfo(VersionedEntry info) {
		projectInfos.put(info.getName(), info);
	}

	private void removeProjectInfo(String bundleName) {
		projectInfos.remove(bundleName);
	}

	/**
	 * Only createInstance constructs, so instance is the sole cache.
	 */
	private ProjectDependencyCache() {
		// empty
	}

	public static void addListener(ProjectListener projectListener) {
		listeners.add(projectListener);
	}

	public static void removeListener(ProjectListener projectListener) {
		listeners.remove(projectListener);
	}

	/**
	 * The ArrayList iterator is fail-fast, so a listener must not add or remove listeners inside
	 * projectChanged.
	 */
	private static void notifyListeners(IProject project) {
		for (Iterator iter = listeners.iterator(); iter.hasNext();) {
			ProjectListener listener = (ProjectListener) iter.next();
			listener.projectChanged(project);
		}
	}

	public static void refreshProject(ProjectDependencyCache cache,
			IProject project) {
		cache.addWorkspaceProject(project);
	}

	/**
	 * Also notifies listeners through registerProjectModel.
	 */
	public static void registerProject(ProjectDependencyCache cache,
			IProject project) {
		registerProjectModel(cache, project);
	}

	public static void notifyProjectChanged(IProject project) {
		notifyListeners(project);
	}

	/**
	 * Besides requirement links, this removes the project's info entry and its unused-import keys.
	 */
	public static void clearRequirements(ProjectDependencyCache cache, String string) {
		cache.removeRequirementData(string);
	}

	public static void clearExtensions(ProjectDependencyCache cache, String string) {
		cache.removeExtensionData(string);
	}

}
