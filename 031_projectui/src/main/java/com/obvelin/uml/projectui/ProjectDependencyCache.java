/*
 * Caches, in one singleton built when the class loads, name-keyed data about workspace projects
 * and PDE plug-in models: a VersionedEntry holding version and flag bits, require links in both
 * directions, BundleSpecifications keyed by client and supplier, extension points with the
 * projects that use them, and unused imports. createInstance fills these maps from the workspace
 * projects and the active PDE models, then installs a JavaElementChangeListener. That listener
 * later drops one project's data through removeBundleLinks and removeExtensionLinks, rebuilds it
 * through refreshProject and calls notifyChangeListeners. addProject and buildProjects turn cached
 * names into Project elements of a Diagram, and createDependency and createExtension make the
 * links between them.
 */
package com.obvelin.uml.projectui;

import com.obvelin.uml.common.utils.ObjectConstants;
import com.obvelin.uml.dialogs.ExceptionLogger;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsFactory;
import com.obvelin.uml.ui.ModelKeys;
import com.obvelin.uml.ui.ProjectLibraries;
import com.obvelin.uml.ui.VersionedEntry;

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
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ElementChangedEvent;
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

/**
 * For a giving workspace, it is cache all libraries, projects, dependencies and extensions.
 * 
 */
public class ProjectDependencyCache {

    /**
     * Prefixed to each name for the monitor's task label, so a project "core" shows as "Building
     * Projects... core".
     */
    private static final String buildingLabel = "Building Projects... ";
    private static final String metaInfFolder = "META-INF";
    private static final String classpathFile = ".classpath";

    /** Current cache of all visible projects (workspace plus external libraries). **/
    public static final ProjectDependencyCache instance = createInstance();

    /** List[String] */
    private final List openProjects = new ArrayList(30);

    private static final String requireBundleHeader = "Require-Bundle";
    /** Map[String->BundleSpecification]. */
    private final Map requiredBundleSpecs = new HashMap(400);
    /** Map[String->VersionedEntry]. */
    private final Map projectInfos = new HashMap(400);

    /** Map[String->Set[String]]. */
    private final Map dependentBundles = new HashMap(400);
    /** Map[String->Set[String]]. */
    private final Map requiredBundles = new HashMap(400);
    /** Map[String->Set[String]]. */
    private final Map bundleExtensionIds = new HashMap(400);
    /** Map[String->Set[String]]. */
    private final Map extensionUsers = new HashMap(400);
    /** Map[String->Set[String]]. */
    private final Map extensionPoints = new HashMap(400);
    /** Map[String->Set[String]]. */
    private final Map unusedDependencies = new HashMap(400);

    /**
     * Joins a client name and a supplier name into one key, so "a.ui" requiring "a.core" gives
     * "a.ui-a.core". This key is used by requiredBundleSpecs and in the entries of
     * unusedDependencies.
     */
    public static final char separator = '-';

    /**
     * List[ProjectChangeListener]
     */
    private static final List changeListeners = new ArrayList();

    public static void buildProjects(Diagram diagram, String[] projectNames, IProgressMonitor monitor) {
        // Names are added in array order and the monitor advances one unit per name, so a task
        // begun with projectNames.length units ends exactly at the last name.
        for (int i = 0; i < projectNames.length; i++) {
            monitor.setTaskName(buildingLabel + projectNames[i]);
            addProject(diagram, projectNames[i], monitor);
            monitor.worked(1);
        }
    }

    /**
     * Create dependency link between two bundles.
     */
    public static Dependency createDependency(Project source, Project target) {
        Dependency dependency = ProjectsFactory.eINSTANCE
                .createDependency();
        // The link is only built here; nothing in this method adds it to a diagram.
        dependency.setSource(source);
        dependency.setTarget(target);
        return dependency;
    }

    /**
     * Version and flags come from whatever VersionedEntry is cached under this name. Unused
     * dependencies are computed only the first time a name is seen.
     */
    public static Project addProject(Diagram diagram, String name, IProgressMonitor monitor) {
        Project project = ProjectsFactory.eINSTANCE.createProject();
        project.setName(name);
        // For a name with no cached entry, the version is null and the flags are 0.
        project.setVersion(instance.getProjectVersion(name));
        project.setFlags(instance.getProjectFlags(name));
        diagram.getProjects().add(project);
        ProjectLibraries.refreshLibraries(project);
        // When the name has no stored set yet, this runs the PDE unused-dependency operation on
        // the caller's monitor before returning.
        instance.ensureUnusedDependencies(name, monitor);
        return project;
    }

    public VersionedEntry getProjectInfo(String projectName) {
        // Null for names that were never registered and for names dropped by removeBundleLinks.
        return (VersionedEntry) projectInfos.get(projectName);
    }

    public String getVersionRange(String client, String supplier) {
        // A spec exists only for pairs that registerBundle stored from a bundle's required
        // bundles. Links that addProjectReferences adds for plain projects have no spec, so this
        // answers null for them.
        BundleSpecification spec = (BundleSpecification) requiredBundleSpecs
                .get(client + separator + supplier);
        if (spec == null)
            return null;
        if (spec.getVersionRange() == null)
            return null;
        return spec.getVersionRange().toString();
    }

    protected void putRequiredBundle(String clientName, String supplierName, BundleSpecification bundle) {
        // A later registration of the same pair replaces the earlier spec.
        requiredBundleSpecs.put(clientName + separator + supplierName, bundle);
    }

    /**
     * Answer whether the client bundle's dependency on the supplier bundle is exported.
     * 
     * @return <code>true</code> if the supplier is exported by the client.
     */
    public boolean isExported(String client, String supplier) {
        BundleSpecification spec = (BundleSpecification) requiredBundleSpecs.get(client + separator + supplier);
        // Pairs without a spec, whether unknown or plain project references, answer false.
        if (spec != null)
            return spec.isExported();
        return false;
    }

    /**
     * Returns the cached bundle version as text. It is null for unknown projects and
     * for projects registered without a version.
     */
    public String getProjectVersion(String projectName) {
        VersionedEntry info = getProjectInfo(projectName);
        if (info != null && info.getVersion() != null) {
            return info.getVersion().toString();
        }
        return null;
    }

    public int getProjectFlags(String projectName) {
        VersionedEntry info = getProjectInfo(projectName);
        // The weight is the flag bitmask built in addProjectInfo; 0 means the name is not cached.
        if (info != null)
            return info.getWeight();
        return 0;
    }

    public boolean isOpenProject(String name) {
        // True once addProjectReferences has seen the project open; this is a linear search of a
        // list.
        return openProjects.contains(name);
    }

    /** Gets a collection of VersionedEntry objects. */
    public Collection getProjectInfos() {
        // The view reflects later registrations but rejects changes from callers.
        return Collections.unmodifiableCollection(projectInfos.values());
    }

    /** Gets a collection of project names. */
    public Collection getProjectNames() {
        return Collections.unmodifiableCollection(projectInfos.keySet());
    }

    /** Gets a collection of required bundles for the given project. */
    private Collection requiredBundleSet(String srcName) {
        // Creates and stores an empty set on first access, so registration code can add to the
        // result directly; the same pattern serves dependentBundles, bundleExtensionIds,
        // extensionUsers and unusedDependencies below.
        Set requires = (Set) requiredBundles.get(srcName);
        if (requires == null) {
            requires = new HashSet();
            requiredBundles.put(srcName, requires);
        }
        return requires;
    }

    /** Gets a collection of dependent bundles for the given project. */
    private Collection dependentBundleSet(String srcName) {
        Set requires = (Set) dependentBundles.get(srcName);
        if (requires == null) {
            requires = new HashSet();
            dependentBundles.put(srcName, requires);
        }
        return requires;
    }

    private Collection extensionIdSet(String pluginName) {
        Set requires = (Set) bundleExtensionIds.get(pluginName);
        if (requires == null) {
            requires = new HashSet();
            bundleExtensionIds.put(pluginName, requires);
        }
        return requires;
    }

    public Collection getExtensionIds(String pluginName) {
        // Read-only counterpart of extensionIdSet: an unknown name stores nothing and gets an
        // empty list.
        Set requires = (Set) bundleExtensionIds.get(pluginName);
        if (requires == null) {
            return Collections.EMPTY_LIST;
        }
        return Collections.unmodifiableCollection(requires);
    }

    public Set getExtensionPoints(String pluginName) {
        // Unlike the other public getters, this stores an empty set for an unknown name and
        // returns the mutable stored set. registerBundle adds to that set and removeExtensionLinks
        // clears it through this method.
        Set requires = (Set) extensionPoints.get(pluginName);
        if (requires == null) {
            requires = new HashSet();
            extensionPoints.put(pluginName, requires);
        }
        return requires;
    }

    public static Extension createExtension(Project source, Project target) {
        Extension extension = ProjectsFactory.eINSTANCE
                .createExtension();
        // Built in the same way as createDependency and likewise left unattached.
        extension.setSource(source);
        extension.setTarget(target);
        return extension;
    }

    private Collection extensionUserSet(String extensionId) {
        Set requires = (Set) extensionUsers.get(extensionId);
        if (requires == null) {
            requires = new HashSet();
            extensionUsers.put(extensionId, requires);
        }
        return requires;
    }

    public Collection getExtensionUsers(String projectName) {
        // extensionUsers is keyed by the extension ids that registerBundle derives, so the
        // argument is looked up as such an id.
        Set requires = (Set) extensionUsers.get(projectName);
        if (requires == null) {
            return Collections.EMPTY_LIST;
        }
        return Collections.unmodifiableCollection(requires);
    }

    /** Gets a collection of required bundles for the given project. */
    public Collection getRequiredBundles(String projectName) {
        Set requires = (Set) requiredBundles.get(projectName);
        if (requires == null) {
            return Collections.EMPTY_LIST;
        }
        return Collections.unmodifiableCollection(requires);
    }

    /** Gets a collection of dependent bundles for the given project. */
    public Collection getDependentBundles(String projectName) {
        Set dependents = (Set) dependentBundles.get(projectName);
        if (dependents == null) {
            return Collections.EMPTY_LIST;
        }
        return Collections.unmodifiableCollection(dependents);
    }

    /**
     * Workspace projects are registered first, so every project, closed ones included, gets a
     * VersionedEntry. Active PDE models are registered next and replace the VersionedEntry of workspace
     * plug-ins under the same name. The Java listener is added last, after the maps are filled.
     */
    private static ProjectDependencyCache createInstance() {
        // Static fields are set up in text order, and instance is set up before changeListeners,
        // so nothing reached from here may call notifyChangeListeners; that list is still null at
        // this point.
        ProjectDependencyCache cache = new ProjectDependencyCache();
        // collectWorkspaceProjects registers every project, closed ones included, and returns them
        // by name; addWorkspaceProjects then records references only for open plain projects.
        addWorkspaceProjects(cache, collectWorkspaceProjects(cache));

        IPluginModelBase[] jodels = PDECore.getDefault().getModelManager().getActiveModels(false);
        for (int i = 0; i < jodels.length; i++) {
            registerBundle(cache, jodels[i]);
        }

        JavaElementChangeListener listener = new JavaElementChangeListener(cache);
        // Registered for POST_CHANGE only, so the listener sees each change after the Java model
        // has applied it.
        JavaCore.addElementChangedListener(listener,
                ElementChangedEvent.POST_CHANGE);

        return cache;
    }

    private static void addWorkspaceProjects(ProjectDependencyCache cache, Map wsProjects) {
        for (Iterator i = wsProjects.values().iterator(); i.hasNext();) {
            IProject wsProject = (IProject) i.next();
            // Closed projects and plug-in projects are filtered inside addProjectReferences.
            addProjectReferences(cache, wsProject);
        }
    }

    /**
     * The project is registered again first. For a plug-in project the manifest is read again and
     * unused dependencies are recomputed. If
     * no model is found, gatherUnusedDependencies returns at once, because null is not a
     * BundlePluginModel. Listeners are notified here, and callers that notify again cause a second
     * call.
     */
    static void refreshProject(ProjectDependencyCache cache, IProject project) {
        // Registering first restores the entry that removeBundleLinks dropped before anything
        // below or any listener reads it.
        cache.registerProject(project);
        if (WorkspaceModelManager.isPluginProject(project)) {
            IPluginModelBase plugin = PDECore.getDefault().getModelManager()
                    .findModel(project);
            if (plugin != null)
                registerBundle(cache, plugin);
            gatherUnusedDependencies(ObjectConstants.NullProgressMonitor,
                    cache, plugin);
        } else {
            // Links are re-added into HashSets, so references that are already present collapse.
            addProjectReferences(cache, project);
        }
        notifyChangeListeners(project);
    }

    private static void registerBundle(ProjectDependencyCache cache, IPluginModelBase plugin) {
        BundleDescription manifest = plugin.getBundleDescription();
        // Without a bundle description nothing is recorded for this model, not even a
        // VersionedEntry.
        if (manifest == null) {
            return;
        }
        cache.registerBundleVersion(manifest);
        // Everything below is keyed by the bundle's symbolic name, not by the workspace project
        // name.
        String projectName = manifest.getSymbolicName();

        BundleSpecification[] requiredBundles = manifest
                .getRequiredBundles();
        // Each required bundle is stored three ways: "a.ui" requiring "a.core" stores the spec
        // under "a.ui-a.core", adds a.ui to dependentBundles of a.core, and adds a.core to
        // requiredBundles of a.ui.
        for (int index = 0; index < requiredBundles.length; index++) {
            BundleSpecification child = requiredBundles[index];
            String targetId = child.getName();
            cache.putRequiredBundle(projectName, targetId, child);

            Collection dependents = cache.dependentBundleSet(targetId);
            dependents.add(projectName);

            Collection requires = cache.requiredBundleSet(projectName);
            requires.add(targetId);
        }

        IPluginExtension[] e = plugin.getPluginBase().getExtensions();
        for (int index = 0; index < e.length; index++) {
            IPluginExtension extension = e[index];
            String extensionPoint = extension.getPoint();

            // The full point goes into extensionPoints; the id derived by ModelKeys.parentName
            // goes into bundleExtensionIds and serves as the key of extensionUsers.
            String extensionId = ModelKeys.parentName(extensionPoint);

            cache.getExtensionPoints(projectName).add(extensionPoint);
            Collection requires = cache.extensionIdSet(projectName);
            requires.add(extensionId);

            Collection users = cache.extensionUserSet(extensionId);
            users.add(projectName);
        }
    }

    private static void gatherUnusedDependencies(IProgressMonitor monitor, ProjectDependencyCache cache,
            IPluginModelBase model) {
        BundlePluginModel bundleModel = null;
        if(model instanceof BundlePluginModel)
        {
        	bundleModel = (BundlePluginModel)model;
        }
        // Null and non-bundle models return here with no set stored, so ensureUnusedDependencies
        // tries again the next time that name comes up.
        if (bundleModel == null) {
            return;
        }

        GatherUnusedDependenciesOperation gatherDependenciesOp = new GatherUnusedDependenciesOperation(bundleModel);
        try {
            // Failures are logged and processing continues to the result list below.
            gatherDependenciesOp.run(monitor);
        } catch (InvocationTargetException e) {
        	ExceptionLogger.logException(e);
        } catch (InterruptedException e) {
        	ExceptionLogger.logException(e);
        }

        BundleDescription manifest = bundleModel.getBundleDescription();
        if (manifest == null) {
            return;
        }
        String projectName = manifest.getSymbolicName();

        // The set is cleared before it is filled, so a recompute replaces earlier results. Each
        // import is stored as "project-importId", for example "a.ui-a.core", which is the key that
        // isUnusedDependency builds.
        cache.unusedDependencySet(projectName).clear();
        for (Object object : gatherDependenciesOp.getList()) {
        	if(object instanceof IPluginImport)
        	{
        		IPluginImport importObj = (IPluginImport)object;
        		cache.unusedDependencySet(projectName).add(projectName + separator + importObj.getId());
        	}
		}
    }

    private Set unusedDependencySet(String projectName) {
        Set dependents = (Set) unusedDependencies.get(projectName);
        if (dependents == null) {
            dependents = new HashSet();
            unusedDependencies.put(projectName, dependents);
        }
        return dependents;
    }

    /** Gets a collection of unused dependencies for the given project. */
    public Collection getUnusedDependencies(String projectName) {
        // Null for names never gathered; otherwise the stored set itself, which is mutable.
        return (Collection) unusedDependencies.get(projectName);
    }

    /**
     * For an unknown client this answers false and stores nothing, so ensureUnusedDependencies
     * still computes the client later.
     */
    public boolean isUnusedDependency(String client, String supplier) {
        Set dependents = (Set) unusedDependencies.get(client);
        return dependents != null && dependents.contains(client + separator + supplier);
    }

    private void ensureUnusedDependencies(String projectName, IProgressMonitor monitor) {
        // Any stored key counts as done, even an empty set. removeBundleLinks leaves an empty set
        // behind, so after a removal only refreshProject recomputes the scan.
        if (unusedDependencies.containsKey(projectName))
            return;

        IPluginModelBase plugin = PDECore.getDefault().getModelManager()
                .findModel(PDECore.getWorkspace().getRoot().getProject(projectName));
        gatherUnusedDependencies(monitor, instance, plugin);
    }

    private static void addProjectReferences(ProjectDependencyCache cache, IProject wsProject) {
        // A closed project contributes nothing, not even its name in openProjects.
        if (!wsProject.isOpen())
            return;

        String wsName = wsProject.getName();
        cache.openProjects.add(wsName);

        // Plug-in projects are recorded as open, but their links come from registerBundle instead.
        if (WorkspaceModelManager.isPluginProject(wsProject))
            return;
        try {
            // Project references are recorded in both directions like required bundles, but
            // without a BundleSpecification.
            IProject[] references = wsProject.getReferencedProjects();

            for (int i = 0; i < references.length; i++) {
                IProject target = references[i];

                Collection requires = cache.requiredBundleSet(wsName);
                requires.add(target.getName());

                Collection dependents = cache.dependentBundleSet(target
                        .getName());
                dependents.add(wsName);
            }
        } catch (CoreException ce) {
        	// On failure, references recorded before the exception stay in the maps.
        	ExceptionLogger.logException(ce);
        }
    }

    private void removeProject(String projectName) {
        removeBundleLinks(projectName);
        removeExtensionLinks(projectName);
    }

    final void removeExtensionLinks(String projectName) {
        // Keys are kept with emptied sets rather than removed, and the name is taken out of every
        // extension id's user set.
        getExtensionPoints(projectName).clear();
        extensionIdSet(projectName).clear();
        for (Iterator i = extensionUsers.values().iterator(); i.hasNext();) {
            Set requires = (Set) i.next();
            requires.remove(projectName);
        }
    }

    /**
     * Also drops the project's VersionedEntry. Entries in requiredBundleSpecs are left in place.
     */
    final void removeBundleLinks(String projectName) {
        // Outgoing links are cleared and the name is removed from every dependents set. The set of
        // projects that depend on this one is kept, so incoming links survive until those clients
        // are registered again.
        removeProjectInfo(projectName);
        requiredBundleSet(projectName).clear();
        for (Iterator i = dependentBundles.values().iterator(); i.hasNext();) {
            Set requires = (Set) i.next();
            requires.remove(projectName);
        }
        unusedDependencySet(projectName).clear();
        for (Iterator i = unusedDependencies.values().iterator(); i.hasNext();) {
            Set requires = (Set) i.next();
            requires.remove(projectName);
        }
    }

    private static Map collectWorkspaceProjects(ProjectDependencyCache cache) {
        // Every workspace project is registered here, whether it is open or closed.
        Map wsProjects = new HashMap();
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
                .getProjects();
        for (int i = 0; i < projects.length; i++) {
            IProject project = projects[i];
            wsProjects.put(project.getName(), project);
            cache.registerProject(project);
        }
        return wsProjects;
    }

    /**
     * The VersionedEntry is keyed by the bundle's symbolic name. An external bundle therefore maps to
     * a project handle that does not exist and is flagged as external.
     */
    private void registerBundleVersion(BundleDescription manifest) {
        addProjectInfo(PDECore.getWorkspace().getRoot().getProject(
                manifest.getSymbolicName()), manifest.getVersion());
    }

    private void addProjectInfo(IProject wsProject, Version version) {
        // Examples: an open workspace plug-in gives 8|2|32 = 42, a closed library project gives
        // 8|4|64 = 76, and an external bundle gives 0x10|2|64 = 82.
        int flag = 0;
        if (wsProject.exists()) {
            // in the workspace
            flag |= 8;
            if (WorkspaceModelManager.isPluginProject(wsProject)) {
                // it is a plug-in that is also in the workspace
                flag |= 2;
            } else {
                // just a (library) project in the workspace
                flag |= 4;
            }
        } else {
            // an external library
            flag |= 0x10;
            flag |= 2;
        }
        // IProject.isOpen answers false for a project that does not exist, so external bundles get
        // the closed bit.
        if (wsProject.isOpen()) {
            // opened
            flag |= 32;
        } else {
            // closed
            flag |= 64;
        }

        // putProjectInfo replaces any earlier entry that has the same name.
        VersionedEntry info = new VersionedEntry(wsProject.getName(), flag, version);
        putProjectInfo(info);
    }

    void registerProject(IProject project) {
        IPluginModelBase plugin = PDECore.getDefault().getModelManager()
                .findModel(project);
        // The version comes from the PDE model when it has a bundle description; otherwise it is
        // null, and getProjectVersion then answers null.
        if (plugin != null && plugin.getBundleDescription() != null) {
            addProjectInfo(project, plugin.getBundleDescription().getVersion());
        } else {
            addProjectInfo(project, null);
        }
    }

    private void putProjectInfo(VersionedEntry info) {
        projectInfos.put(info.getName(), info);
    }

    private void removeProjectInfo(String projectName) {
        projectInfos.remove(projectName);
    }

    /**
     * Construction is private, so the cache created through createInstance is the only one.
     */
    private ProjectDependencyCache() {
        // not public
    }

    public static void addChangeListener(ProjectChangeListener listener) {
        // There is no duplicate check, so a listener added twice is notified twice.
        changeListeners.add(listener);
    }

    public static void removeChangeListener(ProjectChangeListener listener) {
        changeListeners.remove(listener);
    }

    static void notifyChangeListeners(IProject project) {
        // This iterates the live ArrayList, so a listener must not add or remove listeners inside
        // onProjectChanged, or the iterator fails.
        for (Iterator i = changeListeners.iterator(); i.hasNext();) {
            ProjectChangeListener listener = (ProjectChangeListener) i.next();
            listener.onProjectChanged(project);
        }
    }
}
