/*
 * Builds a ProjectConfiguration for one project nature from the extension registry, using the
 * contributions to the explorer extension point. getProjectConfiguration picks the first matching
 * contribution and reads its children in a fixed order: the filter, then roots, segments, rules
 * and top-level resources. Roots are indexed by id in a map so that segments, read afterwards, can
 * add resources to roots that already exist. The helper methods turn single configuration elements
 * into Rule, RootEntry, Resource and Target objects. A failure while creating an executable
 * extension is printed, and that item is either dropped or kept without the part that failed.
 */
package org.obvelin.tools.modeling.project.config;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;
import org.obvelin.tools.modeling.Activator;
import org.obvelin.tools.modeling.resources.IResourceFilter;

import com.obvelin.uml.explorer.NodeResolver;
import com.obvelin.uml.explorer.ProjectResourceProvider;

public class ExplorerSetting {

	/**
	 * Shared instance. The class keeps no fields, so every call reads the registry again and
	 * returns a new configuration.
	 */
	public static ExplorerSetting eINSTANCE = new ExplorerSetting();

	/**
	 * Returns the configuration of the first contribution whose nature attribute equals the
	 * argument, or null if there is none. A null argument matches only contributions that declare
	 * no nature. For example, with nature "x", a contribution declaring "x" matches and one
	 * without a nature attribute is skipped.
	 */
	public ProjectConfiguration getProjectConfiguration(String nature) {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint(IExplorerConstants.EXTENSION_ID);
        IConfigurationElement[] configurationElements = extensionPoint.getConfigurationElements();
        HashMap<String, RootEntry> all = new HashMap<String, RootEntry>();
        for (int i = 0; i < configurationElements.length; i++) {
            IConfigurationElement configurationElement = configurationElements[i];
            String attribute = configurationElement.getAttribute(IExplorerConstants.NATURE);
            // Because && binds tighter than ||, this reads as "both are null, or the attribute
            // equals the argument".
            if (nature == null && attribute == null || (attribute != null && attribute.equals(nature))) {
                ProjectConfiguration pc = new ProjectConfiguration();
                // The argument is stored as given, so a null nature replaces the empty-string
                // default in ProjectConfiguration.
                pc.setNature(nature);
                String attribute2 = configurationElement.getAttribute(IExplorerConstants.FILTER);
                // The attribute is only tested for presence here. createExecutableExtension
                // instantiates the class it names. Any exception, including a failed cast, is
                // printed, and the configuration is left with no filter.
                if (attribute2 != null) {
                    //default filter
                    try {
                        IResourceFilter filter = (IResourceFilter) configurationElement
                        .createExecutableExtension(IExplorerConstants.FILTER);
                        pc.setResourceFilter(filter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //create roots
                IConfigurationElement[] children = configurationElement.getChildren(IExplorerConstants.ROOT);
                // Each root goes into the configuration's list and into the id map. If two roots
                // share an id, both stay in the list, but the map keeps only the later one, so
                // segments reach that one.
                for (int j = 0; j < children.length; j++) {
                    RootEntry createRootEntry = createRootEntry(children[j]);
                    if (createRootEntry != null) {
                        pc.addRoots(createRootEntry);
                        all.put(createRootEntry.getID(), createRootEntry);
                    }

                }
                //create segments
                children = configurationElement.getChildren(IExplorerConstants.SEGMENT);
                // This loop must run after the roots loop, since updateRootEntry finds its target
                // only among roots already in the map.
                for (int j = 0; j < children.length; j++) {
                    updateRootEntry(children[j], all);
                }
                //create rules
                children = configurationElement.getChildren(IExplorerConstants.RULE);
                // A rule whose creation failed comes back as null and is left out.
                for (int j = 0; j < children.length; j++) {
                    Rule createRule = createRule(children[j]);
                    if (createRule != null) {
                        pc.addRules(createRule);
                    }

                }
                //create resources
                children = configurationElement.getChildren(IExplorerConstants.RESOURCE);
                // These resources belong to the configuration itself and not to any root.
                // getModelExtensions in ProjectConfiguration does not see them.
                for (int j = 0; j < children.length; j++) {
                    Resource createResource = createResource(children[j]);
                    if (createResource != null) {
                        pc.addResources(createResource);
                    }

                }

                // Returning here means later contributions for the same nature are ignored.
                return pc;
            }
        }
        return null;
    }


    /**
     * Never returns null. A missing attribute arrives as null and overwrites the setter's
     * empty-string default. Nested resource elements become the root's initial resources.
     */
    protected RootEntry createRootEntry(IConfigurationElement configurationElement) {
        RootEntry root = new RootEntry();
        root.setName(configurationElement.getAttribute(IExplorerConstants.NAME));
        root.setID(configurationElement.getAttribute(IExplorerConstants.ROOT_ID));
        root.setDescription(configurationElement.getAttribute(IExplorerConstants.DESCRIPTION));
        //icon
        String path = configurationElement.getAttribute(IExplorerConstants.IMAGE);
        if (path != null) {
            // The image path is passed together with the namespace of the extension that declared
            // this element.
            String id = configurationElement.getDeclaringExtension().getNamespaceIdentifier();
            Image image = Activator.getIdeImage(id, path);
            root.setIcon(image);
        }
        IConfigurationElement[] children = configurationElement.getChildren(IExplorerConstants.RESOURCE);
        for (int i = 0; i < children.length; i++) {
            Resource resource = createResource(children[i]);
            if (resource != null) {
                root.addResources(resource);
            }
        }
        return root;
    }

    /**
     * The segment's root attribute names a root id. With an unknown id, an error is logged under
     * the contributing namespace and nothing is added. A segment with no root attribute looks up
     * the null key, so it attaches to a root that was declared without an id.
     */
    protected void updateRootEntry(IConfigurationElement configurationElement, HashMap<String, RootEntry> all) {
        String id = configurationElement.getAttribute(IExplorerConstants.ROOT);
        RootEntry target = all.get(id);
        if (target == null) {
            Activator
                    .current()
                    .getLog()
                    .log(
                            new Status(IStatus.ERROR, configurationElement.getDeclaringExtension()
                                    .getNamespaceIdentifier(), -1, "root \"" + id + "\" no found", null));
        } else {
            IConfigurationElement[] children = configurationElement.getChildren(IExplorerConstants.RESOURCE);
            for (int i = 0; i < children.length; i++) {
                Resource resource = createResource(children[i]);
                if (resource != null) {
                    target.addResources(resource);
                }
            }
        }
    }

    /**
     * The label provider is always instantiated, and the finder only when its attribute is
     * present. An exception from either, including a failed cast, drops the whole rule by
     * returning null.
     */
    protected Rule createRule(IConfigurationElement configurationElement) {
        try {
            Rule rule = new Rule();
            ILabelProvider provider = (ILabelProvider) configurationElement
            .createExecutableExtension(IExplorerConstants.LABEL_PROVIDER);
            rule.setLabelProvider(provider);
            rule.setExtension(configurationElement.getAttribute(IExplorerConstants.EXTENSION));
            rule.setType(configurationElement.getAttribute(IExplorerConstants.TYPE));
            if (configurationElement.getAttribute(IExplorerConstants.FINDER) != null) {
                NodeResolver finder = (NodeResolver) configurationElement.createExecutableExtension(IExplorerConstants.FINDER);
                rule.setFinder(finder);
            }
            IConfigurationElement[] children = configurationElement.getChildren(IExplorerConstants.TARGET);
            for (int i = 0; i < children.length; i++) {
                Target target = createTarget(children[i]);
                if (target != null) {
                    rule.addTargets(target);
                }
            }
            return rule;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only the type attribute is read, and the method never returns null.
     */
    protected Target createTarget(IConfigurationElement configurationElement) {
        Target target = new Target();
        target.setType(configurationElement.getAttribute(IExplorerConstants.TYPE));
        return target;
    }

    /**
     * Never returns null, so callers' null checks always pass. Target children are attached in
     * document order.
     */
    protected Resource createResource(IConfigurationElement configurationElement) {
        Resource resource = new Resource();
        resource.setExtension(configurationElement.getAttribute(IExplorerConstants.EXTENSION));
        resource.setFile(configurationElement.getAttribute(IExplorerConstants.FILE));
        // Only CoreException is caught here, so a provider class that is not a ProjectResourceProvider
        // throws ClassCastException to the caller. If creation fails, the resource is kept without
        // a provider.
        if (configurationElement.getAttribute(IExplorerConstants.PROVIDER) != null) {
            try {
                ProjectResourceProvider provider = (ProjectResourceProvider) configurationElement
                .createExecutableExtension(IExplorerConstants.PROVIDER);
                resource.setProvider(provider);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }

        IConfigurationElement[] children = configurationElement.getChildren(IExplorerConstants.TARGET);
        for (int i = 0; i < children.length; i++) {
            Target target = createTarget(children[i]);
            if (target != null) {
                resource.addTargets(target);
            }
        }
        return resource;
    }
}
