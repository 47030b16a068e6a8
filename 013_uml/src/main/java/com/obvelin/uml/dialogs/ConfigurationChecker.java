package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

/**
 * Helps resolve and test a configuration object retains a valid state. Following are a list of
 * list two common states that the class can resolve and report back to the calling object:
 * <ul>
 * <li>Metapackage configurations with no sub-packages (no elements selected)</li>
 * <li>Metapackages containing sub-packages against some element</li>
 * </ul>
 */
public class ConfigurationChecker {

	/** The Map of MetaPackage to List of MetaPackageElement for duplicate elements */
	private final Map elementsByPackage = new HashMap(400);

	/** The Map of duplicate elements (or resolution of wildcard elements) together with count */
	private final Map duplicateCounts = new HashMap(400);

	/** The Map of sparse MetaPackage/MetaPackageConfiguration to sub-package count */
	private final Map sparsePackages = new HashMap(400);

	/**
	 * Counts every name added during resolution. Duplicate detection reads only this tracker.
	 */
	private final ElementUsageTracker usageTracker;

	private MetaPackageConfiguration configuration;
	/**
	 * Built on the first getResolvedConfiguration call and cached, so later changes to
	 * configuration are not reflected.
	 */
	private MetaPackageConfiguration resolvedConfiguration;
	private IProject project;

	/**
	 * Constructs a <code>ConfigurationChecker</code>
	 * 
	 * @param oProject
	 * @param oConfiguration
	 */
	public ConfigurationChecker(IProject oProject, MetaPackageConfiguration oConfiguration) {
		project = oProject;
		configuration = oConfiguration;
		usageTracker = new ElementUsageTracker();
	}

	/**
	 * Convenience method to check a configuration for duplicate elements
	 * 
	 * @param oPackageConfiguration
	 * @return <code>true</code> if no duplicate elements are found
	 */
	public static boolean checkConfiguration(MetaPackageConfiguration oPackageConfiguration, IProject project) {
		// A fresh checker starts with empty counts and no cached resolution.
		return new ConfigurationChecker(project, oPackageConfiguration).hasNoDuplicates();
	}

	/**
	 * Checks generally if the {@link MetaPackageConfiguration} passes all cursory tests
	 * 
	 * @return <code>true</code> if passes all checks, otherwise <code>false</code>
	 */
	public boolean isConsistent() {
		// Short-circuits, so sparse packages are collected only when no duplicates were found.
		return hasNoDuplicates() && hasNoSparsePackages();
	}

	/**
	 * Check if the resolved configuration containes no duplicates
	 * 
	 * @return <code>true</code> if no duplicate elements are found
	 */
	public boolean hasNoDuplicates() {
		// Resolving fills usageTracker as a side effect, so counts exist before they are read. A
		// second call reuses the cached resolution and does not double the counts.
		return recordDuplicates(getResolvedConfiguration());
	}

	/**
	 * Check is there empyt package in resolved configuration
	 */
	public boolean hasNoSparsePackages() {
		// Keys are the same objects on every call, so repeated calls do not grow the map.
		collectSparsePackages();

		return sparsePackages.isEmpty();
	}

	private void collectSparsePackages() {
		MetaPackageConfiguration rootMetaPackageConfig = getResolvedConfiguration();

		EList/* <MetaPackage> */allPackages = rootMetaPackageConfig.getElements();

		// A configuration with no metapackages is itself recorded, with count 0.
		if (allPackages.size() < 1) {
			sparsePackages.put(rootMetaPackageConfig, new Integer(0));
		}

		for (Iterator i = allPackages.iterator(); i.hasNext();) {
			MetaPackage metaPackage = (MetaPackage) i.next();

			int size = metaPackage.getElements().size();
			// Zero or one element counts as sparse. This includes a wildcard that resolved to a
			// single package.
			if (size < 2) {
				sparsePackages.put(metaPackage, new Integer(size));
			}
		}
	}

	/**
	 * @return the resolvedConfiguration
	 */
	public MetaPackageConfiguration getResolvedConfiguration() {
		if (resolvedConfiguration == null) {
			resolvedConfiguration = resolveConfiguration(configuration, project);
		}
		return resolvedConfiguration;
	}

	/**
	 * Builds a new configuration from copies of the names and leaves the input unchanged. Every
	 * added name is counted in usageTracker, so calling this again on the same checker counts each
	 * name a second time.
	 */
	public MetaPackageConfiguration resolveConfiguration(MetaPackageConfiguration configuration, IProject project2) {
		MetaPackageConfiguration oResolved = OptionsFactory.eINSTANCE.createMetaPackageConfiguration();
		oResolved.setPackageName(configuration.getPackageName());
		for (Iterator i = configuration.getElements().iterator(); i.hasNext();) {
			MetaPackage oMPkg = (MetaPackage) i.next();
			MetaPackage oResolvedMP = OptionsFactory.eINSTANCE.createMetaPackage();
			oResolvedMP.setPackageName(oMPkg.getPackageName());
			oResolved.getElements().add(oResolvedMP);
			for (Iterator j = oMPkg.getElements().iterator(); j.hasNext();) {
				MetaPackageElement oMPE = (MetaPackageElement) j.next();
				String name = oMPE.getPattern();
				// Any ".*", not only a trailing one, triggers normalization and expansion.
				if (name.indexOf(".*") != -1) { //$NON-NLS-1$
					name = ProjectPackages.normalizePackageName(name, project2);

					Collection/* <String> */packages = ProjectPackages.getSubpackages(name, project2);
					// A null result means no expansion, and the normalized name is kept as a
					// single element.
					if (packages == null) {
						addElement(oResolvedMP, name);
					} else {
						for (String alias : (Collection<String>) packages) {
							addElement(oResolvedMP, alias);
						}
					}
				} else {
					addElement(oResolvedMP, name);
				}
			}
		}
		return oResolved;
	}

	private boolean recordDuplicates(MetaPackageConfiguration resolved) {
		boolean passed = true;
		// The set checks each name once, while the tracker's count spans all packages. For
		// example, a name added in two packages has count 2 and is recorded.
		for (String elementName : new HashSet<String>(ProjectPackages.getAllElementNames(resolved))) {
			int count = usageTracker.usageCount(elementName);
			if (count > 1) {
				duplicateCounts.put(elementName, new Integer(count));
				passed = false;
			}
		}
		return passed;
	}

	/**
	 * @return the errorMessage
	 */
	public String getDuplicateMessage() {
		// Filled only by recordDuplicates. Each name gets one line, "name" + IS_USED + count +
		// TIMES, and lines are joined by newlines with no trailing one. Line order follows HashMap
		// iteration and is unspecified.
		String message = null;
		if (duplicateCounts.isEmpty()) {
			return null;
		}
		for (Iterator i = duplicateCounts.keySet().iterator(); i.hasNext();) {
			String name = (String) i.next();
			Integer count = (Integer) duplicateCounts.get(name);
			if (message == null)
				message = name + ClassDiagramMessages.ConfigurationTestHelper_ERROR_IS_USED + count.intValue() + ClassDiagramMessages.ConfigurationTestHelper_ERROR_TIMES;
			else
				message += name + ClassDiagramMessages.ConfigurationTestHelper_ERROR_IS_USED + count.intValue() + ClassDiagramMessages.ConfigurationTestHelper_ERROR_TIMES;
			if (i.hasNext())
				message += ConfigurationConstants.NEWLINE;
		}
		return message;
	}

	/**
	 * Reads only what hasNoSparsePackages collected and returns null when nothing is sparse. Every
	 * line ends with a newline, and a configuration entry says "no" instead of a count.
	 */
	public String getSparseMessage() {
		String warning = null;
		Set sparseElements = sparsePackages.keySet();
		for (Iterator i = sparseElements.iterator(); i.hasNext();) {
			Object entity = i.next();
			Integer count = (Integer) sparsePackages.get(entity);
			String pckWarning = null;
			if (entity instanceof MetaPackageConfiguration) {
				pckWarning = "' " + //$NON-NLS-1$
						((MetaPackageConfiguration) entity).getPackageName() + " ' " + ClassDiagramMessages.ConfigurationTestHelper_WARING_HAS + " " + "no" + " " + ClassDiagramMessages.ConfigurationTestHelper_WARING_CHILD; //$NON-NLS-1$ //$NON-NLS-2$
			} else if (entity instanceof MetaPackage) {
				pckWarning = "' " + //$NON-NLS-1$
						((MetaPackage) entity).getPackageName() + " ' " + ClassDiagramMessages.ConfigurationTestHelper_WARING_HAS + count.intValue() + " " + ClassDiagramMessages.ConfigurationTestHelper_WARING_CHILD; //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (pckWarning == null) {
				continue;
			}
			warning = warning == null ? pckWarning : warning + pckWarning;
			warning += ConfigurationConstants.NEWLINE;
		}
		return warning;
	}

	/**
	 * Adds the element to the resolved package, the per-package record and the usage count
	 * together.
	 */
	private void addElement(MetaPackage oMP, String name) {
		MetaPackageElement element = OptionsFactory.eINSTANCE.createMetaPackageElement();
		element.setPattern(name);
		oMP.getElements().add(element);
		// Record this element into metaPackage
		elementsOf(oMP).add(element);
		usageTracker.recordUsage(name, oMP);
	}

	/**
	 * For map {@link #elementsByPackage}, get list of {@link MetaPackageElement} within the package
	 * 
	 * @param oMP the package
	 * @return list of elements recorded for the package
	 */
	private List/* <MetaPackageElement> */elementsOf(MetaPackage oMP) {
		List elements = (List) elementsByPackage.get(oMP);
		if (elements == null) {
			elements = new ArrayList/* <MetaPackageElement> */();
			elementsByPackage.put(oMP, elements);
		}
		return elements;
	}

	/**
	 * Clears records and counts, and drops the cached resolved configuration so the next check
	 * resolves again. sparsePackages is kept.
	 */
	public void reset() {
		elementsByPackage.clear();
		duplicateCounts.clear();
		resolvedConfiguration = null;
		if (usageTracker != null) {
			usageTracker.clear();
		}
	}
}
