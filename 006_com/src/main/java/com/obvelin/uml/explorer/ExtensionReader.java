/*
 * Builds an ElementCollections for one nature from the Explorer extension point in the platform
 * registry. readContribution takes the first matching group element and fills it in a fixed order:
 * optional filter, roots, segments, rules, then top-level resources. Roots are indexed by id in a
 * map so each segment can attach extra resources to a root declared in the same group. Roots,
 * segments and top-level entries all build their resources through readResource, which attaches
 * the targets produced by readTarget.
 */
package com.obvelin.uml.explorer;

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

/**
 * Reads the explorer contributions from the extension registry.
 */
public class ExtensionReader {

	/**
	 * The reader keeps no fields, so this one instance can serve every caller.
	 */
	public static ExtensionReader INSTANCE = new ExtensionReader();

	/**
	 * Read contribution.
	 * 
	 * @param nature
	 *            the nature
	 * @return element collections
	 */
	public ElementCollections readContribution(String nature) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint("org.obvelin.tools.modeling.Explorer");
		IConfigurationElement[] elements = extensionPoint.getConfigurationElements();
		HashMap map = new HashMap();
		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement group = elements[i];
			String natureTemp = group.getAttribute("nature");
			// Matches when both natures are null or both are equal; a null argument matches only
			// groups without a nature attribute, and the first match returns, so later groups for
			// the same nature are ignored.
			if ((nature == null && natureTemp == null) || (natureTemp != null && natureTemp.equals(nature))) {
				ElementCollections groups = new ElementCollections();
				groups.setName(nature);
				if (group.getAttribute("filter") != null) {
					try {
						groups.setOwner((NodeFilter) group.createExecutableExtension("filter"));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				// Roots are read before segments because readSegment finds them in the map by id;
				// two roots with the same id overwrite each other there, so a segment reaches the
				// later one.
				IConfigurationElement[] roots = group.getChildren("root");
				for (int k = 0; k < roots.length; k++) {
					IConfigurationElement rootElement = roots[k];
					ExplorerRoot root = readRoot(rootElement);
					if (root != null) {
						groups.add(root);
						map.put(root.getId(), root);
					}
				}
				IConfigurationElement[] segs = group.getChildren("segment");
				for (int j = 0; j < segs.length; j++) {
					IConfigurationElement seg = segs[j];
					readSegment(seg, map);
				}
				IConfigurationElement[] rules = group.getChildren("rule");
				for (int j = 0; j < rules.length; j++) {
					IConfigurationElement rule = rules[j];
					// readRule gives null when its label provider or resolver cannot be created,
					// and such rules are dropped.
					LabelRule labelRule = readRule(rule);
					if (labelRule != null) {
						groups.add(labelRule);
					}
				}
				IConfigurationElement[] elemElement = group.getChildren("resource");
				for (int k = 0; k < elemElement.length; k++) {
					IConfigurationElement rootElement = elemElement[k];
					ItemCollection resource = readResource(rootElement);
					if (resource != null) {
						groups.add(resource);
					}
				}
				return groups;
			}
		}
		// Reached when no group matches the nature, including when the extension point has no
		// elements.
		return null;
	}

	/**
	 * Read root.
	 * 
	 * @param element
	 *            the root element
	 * @return the explorer root
	 */
	public ExplorerRoot readRoot(IConfigurationElement element) {
		ExplorerRoot group = new ExplorerRoot();
		group.setName(element.getAttribute("name"));
		group.setId(element.getAttribute("id"));
		group.setDescription(element.getAttribute("description"));
		String imageAttr = element.getAttribute("image");
		if (imageAttr != null) {
			// The image path is resolved against the contributing plug-in, so it is relative to
			// the declaring bundle rather than this one.
			String pluginId = element.getDeclaringExtension().getNamespaceIdentifier();
			Image img = Activator.getIdeImage(pluginId, imageAttr);
			group.setImage(img);
		}
		IConfigurationElement[] elemElement = element.getChildren("resource");
		for (int k = 0; k < elemElement.length; k++) {
			IConfigurationElement rootElement = elemElement[k];
			ItemCollection resource = readResource(rootElement);
			if (resource != null) {
				group.addResource(resource);
			}
		}
		return group;
	}

	/**
	 * Read segment.
	 * 
	 * @param element
	 *            the element
	 * @param map
	 *            the map
	 */
	public void readSegment(IConfigurationElement element, HashMap map) {

		String rootId = element.getAttribute("root");
		ExplorerRoot root = (ExplorerRoot) map.get(rootId);
		// A segment whose root id is not in the map is logged as an error against the contributing
		// plug-in and its resources are dropped, while the remaining segments are still read.
		if (root == null) {
			Activator.current().getLog().log(
					new Status(IStatus.ERROR, element.getDeclaringExtension().getNamespaceIdentifier(), -1, "root \""
							+ rootId + "\" no found", null));
			return;
		}
		IConfigurationElement[] elemElement = element.getChildren("resource");
		for (int k = 0; k < elemElement.length; k++) {
			IConfigurationElement rootElement = elemElement[k];
			ItemCollection resource = readResource(rootElement);
			if (resource != null) {
				root.addResource(resource);
			}
		}

	}

	/**
	 * Read rule.
	 * 
	 * @param ruleElement
	 *            the rule element
	 * @return the label rule
	 */
	public LabelRule readRule(IConfigurationElement ruleElement) {
		try {
			LabelRule rule = new LabelRule();
			// The label provider is created without checking the attribute, so any failure here
			// drops the whole rule through the catch below.
			rule.setLabelProvider((ILabelProvider) ruleElement.createExecutableExtension("labelProvider"));
			rule.setName(ruleElement.getAttribute("extension"));
			rule.setType(ruleElement.getAttribute("type"));
			if (ruleElement.getAttribute("resolver") != null) {
				rule.setResolver((ElementResolver) ruleElement.createExecutableExtension("resolver"));
			}
			IConfigurationElement[] targets = ruleElement.getChildren("target");
			for (int i = 0; i < targets.length; i++) {
				NameHolder target = readTarget(targets[i]);
				if (target != null) {
					rule.add(target);
				}
			}
			return rule;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public NameHolder readTarget(IConfigurationElement element) {
		NameHolder target = new NameHolder();
		target.setName(element.getAttribute("type"));
		return target;
	}

	/**
	 * Read resource.
	 * 
	 * @param elemElement
	 *            the resource element
	 * @return the item collection
	 */
	public ItemCollection readResource(IConfigurationElement elemElement) {
		ItemCollection resource = new ItemCollection();
		resource.setName(elemElement.getAttribute("extension"));
		resource.setDescription(elemElement.getAttribute("file"));
		if (elemElement.getAttribute("provider") != null) {
			try {
				ProjectResourceProvider container = (ProjectResourceProvider) elemElement
						.createExecutableExtension("provider");
				resource.setContainer(container);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		IConfigurationElement[] targets = elemElement.getChildren("target");
		for (int i = 0; i < targets.length; i++) {
			NameHolder target = readTarget(targets[i]);
			if (target != null) {
				resource.add(target);
			}
		}
		return resource;
	}

}
