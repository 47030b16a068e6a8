/*
 * Builds a tree of a Java project's classpath for a viewer, where the library paths of plug-ins
 * required through the project's PDE model are grouped under the id of the directly required
 * plug-in. create() walks the required bundles depth-first, records each library path in two maps
 * (path to owner, owner to paths), then drops any group holding exactly one path. The content
 * provider shows the raw classpath without source entries and grouped paths, and adds the group
 * ids as children of the PDE required-plugins container. Each group id then expands to its paths.
 * The label provider and sorter give icons, text and ordering to these three kinds of node:
 * classpath entries, group ids (Strings) and paths.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.PluginClasspathResolver;
import com.obvelin.uml.obf.DiagramImages;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.service.resolver.BundleDescription;
import org.eclipse.osgi.service.resolver.BundleSpecification;
import org.eclipse.pde.core.plugin.IPluginLibrary;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.ModelEntry;
import org.eclipse.pde.internal.core.ClasspathUtilCore;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.PluginModelManager;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class DiagramClasspathProvider {

    /**
     * Used by createLabelProvider and createContentProvider to resolve classpath containers, and
     * by collectRequiredPlugins to find the project's plug-in model.
     */
    private final IJavaProject project;

    /**
     * Maps each recorded library path to the id of its top-level owner; filterEntries hides any
     * raw classpath entry whose path is a key here.
     */
    private final Map pathOwners = new HashMap();

    /**
     * Maps an owner id to its paths in the order they were added; the keys become extra children
     * of the required-plugins container node.
     */
    private final Map pathsByOwner = new HashMap();

    private static final Object[] EMPTY_ELEMENTS = new Object[0];
    /**
     * If the child project has no plug-in model, or the required name has no model entry, the
     * result is a one-element list holding a Path built from the name. Otherwise the whole
     * dependency walk runs without pruning, and the paths grouped under the required name are
     * returned. Only directly required plug-ins become owners, so a plug-in reached only
     * transitively gives the immutable empty list.
     */
    public static List findRequiredPaths(IJavaProject child, IJavaProject required) {
        PluginModelManager mgr = PDECore.getDefault().getModelManager();
        IPluginModelBase jbase = mgr.findModel(child.getProject());
        ModelEntry entry = mgr.findEntry(required.getElementName());
        if (jbase == null || entry == null) {
            List paths = new ArrayList();
            paths.add(new Path(required.getElementName()));
            return paths;
        }
        DiagramClasspathProvider provider = new DiagramClasspathProvider(child);
        // A null owner marks the top level, where every required bundle starts its own group.
        provider.collectDependencies(mgr, jbase, new HashSet(), null);
        List requiredPaths = provider.pathsByOwner.containsKey(required.getElementName()) 
                ? (List)provider.pathsByOwner.get(required.getElementName())
                        : Collections.EMPTY_LIST;
        return requiredPaths;
    }
    /**
     * Pruning must follow collection, because it reads the finished maps.
     */
    public static DiagramClasspathProvider create(IJavaProject project) {
        DiagramClasspathProvider provider = new DiagramClasspathProvider(project);
        collectRequiredPlugins(provider);
        pruneSingleOwners(provider);
        return provider;
    }

    private DiagramClasspathProvider(IJavaProject project) {
        this.project = project;
    }
    /**
     * Iterates over a copy of the keys so that removing from pathsByOwner does not break the
     * iteration. A group with exactly one path is removed from both maps, so the raw entry for
     * that path stays visible and no group node is shown. Example: "a" with [x.jar] is removed,
     * while "b" with [y.jar, z.jar] is kept.
     */
    private static void pruneSingleOwners(DiagramClasspathProvider provider) {
        List keys = new ArrayList(provider.pathsByOwner.keySet());
        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            Object owner = iter.next();
            List paths = (List)provider.pathsByOwner.get(owner);
            if (paths.size() == 1) {
                provider.pathOwners.remove(paths.get(0));
                provider.pathsByOwner.remove(owner);
            }
        }
    }
    /**
     * When the project has no plug-in model, both maps stay empty and the tree shows only the
     * filtered raw classpath.
     */
    private static void collectRequiredPlugins(DiagramClasspathProvider provider) {
        PluginModelManager mgr = PDECore.getDefault().getModelManager();
        IPluginModelBase jbase = mgr.findModel(provider.project.getProject());
        HashSet visited = new HashSet();
        if (jbase != null)
            provider.collectDependencies(mgr, jbase, visited, null);
    }

    /**
     * At the top level every required bundle is followed, and its id becomes the owner. Below
     * that, only exported (re-exported) requirements are followed, and they inherit the owner. One
     * visited set is shared by the whole walk, so a bundle reachable from two top-level
     * requirements is recorded under whichever is reached first. Ids with no model are skipped and
     * are not marked visited.
     */
    private void collectDependencies(PluginModelManager mgr, IPluginModelBase jbase, HashSet visited, String owner) {
        BundleDescription desc = jbase.getBundleDescription();
        BundleSpecification[] required = desc.getRequiredBundles();
        for (int i = 0; i < required.length; i++) {
            BundleSpecification spec = required[i];
            if (!spec.isExported() && owner != null)
                continue;
            String id = spec.getName();
            IPluginModelBase libraryModel = mgr.findModel(id);
            // Marking the id before recursing stops cycles between bundles.
            if (libraryModel != null && !visited.contains(id)) {
                visited.add(id);
                String currentOwner = owner == null ? id : owner;
                collectLibraries(libraryModel, currentOwner);
                collectDependencies(mgr, libraryModel, visited, currentOwner);
            }
        }
    }

    /**
     * For a bundle installed as a single archive file, the install location itself is the only
     * path. Otherwise each declared library is resolved, and "resource" libraries and directories
     * are skipped. If a host bundle's library name contains variables and it is not found in the
     * host, the first fragment that holds the expanded name is searched instead.
     */
    private void collectLibraries(IPluginModelBase libraryModel, String owner) {
        File file = new File(libraryModel.getInstallLocation());
        if (file.isFile()) {
            addPath(libraryModel, new Path(libraryModel.getInstallLocation()), owner);
        } else {
            IPluginLibrary[] libraries = libraryModel.getPluginBase().getLibraries();
            for (int j = 0; j < libraries.length; j++) {
                if ("resource".equals(libraries[j].getType())) //$NON-NLS-1$
                    continue;
                IPluginModelBase model = (IPluginModelBase)libraries[j].getModel();
                String name = libraries[j].getName();
                String libName = ClasspathUtilCore.expandLibraryName(name);
                IPath libPath = findLibraryPath(model, libName);
                // The fragment fallback applies only to non-fragment models whose unexpanded name
                // contains variables.
                if (libPath == null && !model.isFragmentModel()
                        && ClasspathUtilCore.containsVariables(name)) {
                    model = findFragmentModel(model, libName);
                    if (model != null)
                        libPath = findLibraryPath(model, libName);
                }
                // libPath is resolved against whichever model was found, host or fragment, and
                // that model is the one passed on.
                if (libPath != null && !PluginClasspathResolver.isDirectory(model, libPath))
                    addPath(model, libPath, owner);
            }
        }
    }

    /**
     * A path recorded under two owners keeps the last owner in pathOwners but appears in both
     * owners' lists.
     */
    private void addPath(IPluginModelBase model, IPath path, String owner) {
        pathOwners.put(path, owner);
        List paths = (List)pathsByOwner.get(owner);
        if (paths == null)
            pathsByOwner.put(owner, paths = new ArrayList());
        paths.add(path);
    }

    /**
     * For a workspace model the name is looked up as a member of its project, and the
     * workspace-relative full path is returned. For an external model the absolute file-system
     * path under the install location is returned. Either way the result is null if nothing exists
     * at that name.
     */
    public static IPath findLibraryPath(IPluginModelBase model, String name) {
        IResource res = model.getUnderlyingResource();
        if (res != null) {
            IResource lib = res.getProject().findMember(name);
            return lib != null ? lib.getFullPath() : null;
        }
        File libFile = new File(model.getInstallLocation(), name);
        return libFile.exists() ? new Path(libFile.getAbsolutePath()) : null;
    }

    /**
     * Returns the model of the first fragment whose location contains libName, or null if the
     * bundle has no description or no fragment matches.
     */
    public static IPluginModelBase findFragmentModel(IPluginModelBase model, String libName) {
        BundleDescription desc = model.getBundleDescription();
        if (desc != null) {
            BundleDescription[] fragments = desc.getFragments();
            for (int i = 0; i < fragments.length; i++) {
                File file = new File(fragments[i].getLocation(), libName);
                if (file.exists())
                    return PDECore.getDefault().getModelManager()
                            .findModel(fragments[i]);
            }
        }
        return null;
    }
    /**
     * Icons come from JDT's shared images keyed by entry kind, except project entries, which use
     * the workbench project image. Group ids use the plug-ins icon and bare paths the jar icon.
     * Anything else gets null.
     */
    public ILabelProvider createLabelProvider() {
        return new ILabelProvider() {

            public Image getImage(Object element) {
            	String key = null;
				if (element instanceof IClasspathEntry) {
					switch (((IClasspathEntry) element).getEntryKind()) {
					case IClasspathEntry.CPE_CONTAINER:
						key = "org.eclipse.jdt.ui.library_obj.gif"; //$NON-NLS-1$
						break;
					case IClasspathEntry.CPE_LIBRARY:
						key = "org.eclipse.jdt.ui.jar_obj.gif"; //$NON-NLS-1$
						break;
					case IClasspathEntry.CPE_PROJECT:
						return PlatformUI.getWorkbench()
								.getSharedImages().getImage(
										"IMG_OBJ_PROJECT"); //$NON-NLS-1$
					case IClasspathEntry.CPE_SOURCE:
						key = "org.eclipse.jdt.ui.impc_obj.gif"; //$NON-NLS-1$
						break;
					case IClasspathEntry.CPE_VARIABLE:
						key = "org.eclipse.jdt.ui.jar_l_obj.gif"; //$NON-NLS-1$
						break;
					}

				}
				// Strings in this tree are owner ids added by the content provider.
				if (element instanceof String)
					return DiagramImages.getImage(DiagramImages.pluginsIcon);
				if (element instanceof IPath)
					key = "org.eclipse.jdt.ui.jar_obj.gif"; //$NON-NLS-1$

				return key == null ? null : JavaUI.getSharedImages().getImage(
						key);
            }

            // A container shows its description when JavaCore can resolve it. If it cannot, or a
            // JavaModelException is swallowed, the last path segment is shown, as for other
            // entries and paths.
            public String getText(Object element) {
                if (element instanceof IClasspathEntry) {
                    IClasspathEntry entry = (IClasspathEntry)element;
                    if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
                        IClasspathContainer cc;
                        try {
                            cc = JavaCore.getClasspathContainer(entry.getPath(), project);
                            if (cc != null) return cc.getDescription();
                        } catch (JavaModelException e) {/*ignore*/}
                    }
                    return ((IClasspathEntry)element).getPath().lastSegment();
                }
                else if (element instanceof IPath) {
                    return ((IPath)element).lastSegment();
                }
                return element.toString();
            }

            public void addListener(ILabelProviderListener listener) {
            }

            public void dispose() {
            }

            // Labels depend on no element property, so viewer updates never force a relabel.
            public boolean isLabelProperty(Object element, String property) {
                return false;
            }

            public void removeListener(ILabelProviderListener listener) {
            }
        };
    }
    /**
     * Group ids, paths and unknown elements share category 0 and sort first, then projects (10),
     * source (20), libraries (30), variables (35) and containers (40). Within a category
     * ViewerSorter orders by label text.
     */
    public ViewerSorter createSorter() {
        return new ViewerSorter() {
            @Override
            public int category(Object element) {
				if (element instanceof IClasspathEntry) {
					switch (((IClasspathEntry) element).getEntryKind()) {
					case IClasspathEntry.CPE_LIBRARY:
						return 30;
					case IClasspathEntry.CPE_PROJECT:
						return 10;
					case IClasspathEntry.CPE_SOURCE:
						return 20;
					case IClasspathEntry.CPE_VARIABLE:
						return 35;
					case IClasspathEntry.CPE_CONTAINER:
						return 40;
					}
				} else if (element instanceof String)
					return 0;
				else if (element instanceof IPath)
					return 0;
                return 0;
            }
        };
    }

    public AbstractTreeContentProvider createContentProvider() {
        return new AbstractTreeContentProvider() {

            // Set only when the viewer input is an IJavaProject; any other input keeps the
            // previous project.
            private IJavaProject input;

            public Object getParent(Object element) {
                return null;
            }

            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
                if (newInput instanceof IJavaProject) {
                    this.input = (IJavaProject) newInput;
                }
            }

            // There are three levels: the project yields its filtered raw entries, a container
            // yields its filtered entries, and a group id yields its recorded paths. The PDE
            // required-plugins container also lists the group ids. Model exceptions are logged and
            // give the empty result.
            public Object[] getChildren(Object parentElement) {
                if (input == null)
                    return EMPTY_ELEMENTS;

                if (parentElement == input) {
                    try {
                        IClasspathEntry[] rawEntries = input.getRawClasspath();
                        return filterEntries(rawEntries).toArray();
                    } catch (JavaModelException e) {
                        PluginLog.logException(e);
                    }
                } else {
                    if (parentElement instanceof IClasspathEntry) {
                        IClasspathEntry entry = (IClasspathEntry)parentElement;
                        if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
                            try {
                                IClasspathContainer cc = JavaCore.getClasspathContainer(entry.getPath(), input);
                                if (cc == null)
                                    return EMPTY_ELEMENTS;
                                List children = filterEntries(cc.getClasspathEntries());
                                if (PDECore.REQUIRED_PLUGINS_CONTAINER_PATH.equals(entry.getPath())) {
                                    // The grouped jars were removed by filterEntries, so each one
                                    // appears only under its group node.
                                    children.addAll(pathsByOwner.keySet());
                                }
                                return children.toArray();
                            } catch (JavaModelException e) {
                                PluginLog.logException(e);
                            }
                        }
                    } else if (parentElement instanceof String) {
                        List children = (List)pathsByOwner.get(parentElement);
                        if (children != null)
                            return children.toArray();
                    }
                }
                return EMPTY_ELEMENTS;
            }
            // Drops source entries, entries whose path belongs to a group, and the entry whose
            // path string is "com.obvelin.uml.CONTAINER". The result is a new mutable list, so
            // callers may append to it.
            private List filterEntries(IClasspathEntry[] rawEntries) {
                List filtered = new ArrayList();
                for (int i = 0; i < rawEntries.length; i++) {
                    IClasspathEntry entry = rawEntries[i];
                    int kind = entry.getEntryKind();
                    if (kind == IClasspathEntry.CPE_SOURCE)
                        continue;
                    if (pathOwners.containsKey(entry.getPath()))
                        continue;
                    if (entry.getPath().toString().equals("com.obvelin.uml.CONTAINER")) //$NON-NLS-1$
                    	continue;
                    filtered.add(rawEntries[i]);
                }
                return filtered;
            }
        };
    }
}
