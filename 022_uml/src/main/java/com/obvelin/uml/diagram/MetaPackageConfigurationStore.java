/*
 * Stores meta-package configurations in a .mergedPackages file at the project root. Parsing is
 * delegated to MetaPackageReader and writing to MetaPackageWriter. The comparator orders
 * configurations by package name, and the reader uses it to sort its result set.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class MetaPackageConfigurationStore implements ProfileConstants {

	private static final Comparator configurationComparator = new Comparator() {

		public int compareByName(MetaPackageConfiguration c1,
				MetaPackageConfiguration c2) {
			// Arguments are swapped, so names sort in descending order ("b" before "a"). Equal
			// names compare as 0, so a TreeSet using this comparator keeps only one configuration
			// per name.
			return c2.getPackageName().compareTo(c1.getPackageName());
		}

		/**
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object o1, Object o2) {
			return compareByName((MetaPackageConfiguration) o1,
					(MetaPackageConfiguration) o2);
		}
	};

	public static Set loadMergedPackages(IProject project) {
		return MetaPackageReader.loadConfigurations(getMergedPackagesFile(project));
	}

	public static boolean saveConfigurations(IProject project,
			Collection configurations) {
		return saveConfigurations(project, configurations, false);
	}

	public static boolean saveConfigurations(IProject project,
			Collection configurations, boolean append) {
		boolean result = true;
		// An empty collection returns true without touching the file.
		for (Iterator i = configurations.iterator(); i.hasNext();) {
			MetaPackageConfiguration configuration = (MetaPackageConfiguration) i
					.next();
			// After the first failure the && short-circuits, so the remaining configurations are
			// not written at all.
			result = result && saveConfiguration(project, configuration, append);
			// Only the first write uses the caller's append flag; every later one appends. So with
			// append false the file is rewritten for the first configuration and the rest are
			// added after it.
			if (i.hasNext()) {
				append = true;
			}
		}
		return result;
	}

	public static boolean saveConfiguration(IProject project,
			MetaPackageConfiguration configuration, boolean append) {
		return MetaPackageWriter.saveConfiguration(
				getMergedPackagesFile(project), configuration, append);
	}
	private static IFile getMergedPackagesFile(IProject project) {
		return project.getFile(".mergedPackages"); //$NON-NLS-1$
	}

	public static Comparator getComparator() {
		return configurationComparator;
	}
}
