package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.util.PrefUtil;

/**
 * A viewer filter for model filters.
 */
public class ModelFilterViewerFilter extends ViewerFilter {

	/**
	 * Both arrays are filled together by setFilterNames and loaded lazily on first use.
	 */
	private String[] filterNames;
	private ModelFilter[] filters;

	/**
	 * Returns the filters.
	 * 
	 * @return the filters.
	 */
	private ModelFilter[] getFilters() {
		if (filters == null) {
			loadFilters();
		}
		return filters;
	}

	/**
	 * Returns the names of the filters used.
	 * 
	 * @return the names of the filters used
	 */
	public String[] getFilterNames() {
		if (filterNames == null) {
			loadFilters();
		}
		return filterNames;
	}

	/**
	 * Loads the filters name from the preference store.
	 */
	private void loadFilters() {
		IPreferenceStore store = IDEWorkbenchPlugin.getDefault().getPreferenceStore();
		// Patterns are stored as one comma-separated string. An empty string means none are
		// stored.
		String pattern = store.getString("org.obvelin.tools.modeling.ModelFilters");
		// If filter not in workspace prefs, check instance prefs to
		// see if they were previously saved here
		if (pattern.length() == 0) {
			IPreferenceStore instanceStore = PrefUtil.getInternalPreferenceStore();
			pattern = instanceStore.getString("org.obvelin.tools.modeling.ModelFilters");
			// Moves a value found in the instance prefs to the workspace prefs
			if (pattern.length() > 0) {
				// The value is copied to the workspace store and blanked in the instance store, so
				// this move happens only once.
				store.setValue("org.obvelin.tools.modeling.ModelFilters", pattern);
				instanceStore.setValue("org.obvelin.tools.modeling.ModelFilters", "");
			}
		}
		// if the user has not defined the filters, use all the patterns
		if (pattern.length() == 0) {
			// With nothing stored, every known pattern is used.
			List patterns = ModelFilterContentProvider.getPatterns();
			String[] result = new String[patterns.size()];
			patterns.toArray(result);
			setFilterNames(result);
		} else {
			List availablePatterns = ModelFilterContentProvider.getSelectedPatterns();
			// Empty tokens are skipped, so "a,,b" yields "a" and "b". Names not among the selected
			// patterns are dropped.
			StringTokenizer tokens = new StringTokenizer(pattern, ",");
			List selectedPatterns = new ArrayList();
			while (tokens.hasMoreElements()) {
				String next = tokens.nextToken();
				if (availablePatterns.indexOf(next) > -1) {
					selectedPatterns.add(next);
				}
			}
			String[] result = new String[selectedPatterns.size()];
			selectedPatterns.toArray(result);
			setFilterNames(result);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer,
	 * java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		IResource resource = null;
		if (element instanceof IResource) {
			resource = (IResource) element;
		} else if (element instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) element;
			resource = (IResource) adaptable.getAdapter(IResource.class);
		}
		// Elements with no resource are always shown.
		if (resource != null) {
			String name = resource.getName();
			ModelFilter[] modelFilters = getFilters();
			for (int i = 0; i < modelFilters.length; i++) {
				// A match on any filter hides the resource.
				if (modelFilters[i].matches(name)) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Sets the names of the filters to be used.
	 * 
	 * @param filterNames The filterNames to set
	 */
	public void setFilterNames(String[] filterNames) {
		// Requires a non-null array. One ModelFilter is built per name, in the same order.
		this.filterNames = filterNames;
		this.filters = new ModelFilter[filterNames.length];
		for (int i = 0; i < filterNames.length; i++) {
			filters[i] = new ModelFilter(filterNames[i], true, false);
		}
	}

}
