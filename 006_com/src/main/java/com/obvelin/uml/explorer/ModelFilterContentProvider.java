/*
 * Feeds a structured viewer with file-name patterns that extensions contribute to a model-filters
 * extension point. The patterns are read once into two static lists shared by all instances. The
 * first getter to run triggers the read. Filter names are passed through from the
 * ModelResourceFilter given to the constructor.
 */
package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ModelFilterContentProvider implements IStructuredContentProvider {

	private ModelResourceFilter source;

	public ModelFilterContentProvider(ModelResourceFilter source) {
		this.source = source;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * Every pattern attribute found, filled lazily by loadFilters.
	 */
	private static List patterns;

	/**
	 * Patterns whose entry has selected set to "true", filled together with patterns.
	 */
	private static List selectedPatterns;

	public static List getPatterns() {
		// getPatterns returns the selectedPatterns list, and getSelectedPatterns below returns the
		// full patterns list.
		if (selectedPatterns == null) {
			loadFilters();
		}
		return selectedPatterns;
	}

	public static List getSelectedPatterns() {
		if (patterns == null) {
			loadFilters();
		}
		return patterns;
	}

	public Object[] getElements(Object inputElement) {
		// The input element is ignored; the viewer always gets every contributed pattern.
		return ModelFilterContentProvider.getSelectedPatterns().toArray();
	}

	public String[] getFilterNames() {
		return source.getFilterNames();
	}

	// Reads the filter patterns contributed to the model filters extension point
	private static void loadFilters() {
		// Both lists are created before the lookup, so when the extension point is missing both
		// stay empty rather than null and no reload happens.
		patterns = new ArrayList();
		selectedPatterns = new ArrayList();
		IExtensionPoint extensions = Platform.getExtensionRegistry()
				.getExtensionPoint("org.obvelin.tools.modeling.ModelFilters");
		if (extensions == null) {
			return;
		}
		IExtension[] extList = extensions.getExtensions();
		for (int i = 0; i < extList.length; i++) {
			IExtension ext = extList[i];
			IConfigurationElement[] elements = ext.getConfigurationElements();
			for (int j = 0; j < elements.length; j++) {
				String value = elements[j].getAttribute("pattern");
				if (value != null) {
					patterns.add(value);
				}
				String selected = elements[j].getAttribute("selected");
				// The comparison ignores case, so "TRUE" and "True" also mark the entry.
				if (selected != null && selected.equalsIgnoreCase("true")) {
					selectedPatterns.add(value);
				}
			}
		}
	}
}
