/*
 * Hides workspace resources whose names match any of a set of glob-style name patterns read lazily
 * from preferences. The patterns load on the first call to select or getFilterNames. A stored
 * comma-separated value keeps only names returned by getSelectedPatterns, and with no stored value
 * the default patterns are used. setFilterNames replaces the names and rebuilds the compiled
 * patterns together, so the two arrays stay the same length.
 */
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
 * This class encapsulates the behavior of the Resource filter applied to the
 * model explorer.
 * 
 */
public class ModelResourceFilter extends ViewerFilter {

	private String[] filterNames;

	private NamePattern[] filters;


	/**
	 * Loads on first use; loadFilters sets both arrays through setFilterNames, so after one load
	 * neither getter reloads.
	 */
	private NamePattern[] getFilters(){
		if (filters == null) {
			loadFilters();
		}
		return filters;

	}


	public String[] getFilterNames(){
		if (filterNames == null) {
			loadFilters();
		}

		return filterNames;
	}


	private void loadFilters() {

		IPreferenceStore store = IDEWorkbenchPlugin.getDefault().getPreferenceStore();

		String filterValue = store.getString("org.obvelin.tools.modeling.ModelFilters");
		if (filterValue.length() == 0) {
			// If the IDE store has no value, the internal store is checked; a value found there is
			// copied to the IDE store and cleared from the internal one, so later loads read it
			// from the IDE store.
			store = PrefUtil.getInternalPreferenceStore();
			filterValue = store.getString("org.obvelin.tools.modeling.ModelFilters");
			if (filterValue.length() > 0) {
				store = IDEWorkbenchPlugin.getDefault().getPreferenceStore();
				store.setValue("org.obvelin.tools.modeling.ModelFilters",filterValue);
				store = PrefUtil.getInternalPreferenceStore();
				store.setValue("org.obvelin.tools.modeling.ModelFilters","");
			}
		}

		// With no stored value anywhere, the default filters of the extension point apply.
		if (filterValue.length() == 0) {
			List defaults = ModelFilterContentProvider.getPatterns();
			String[]  filterTokens = new String[defaults.size()];
			defaults.toArray(filterTokens);
			setFilterNames(filterTokens);
		}
		else {
			List storedTokens = ModelFilterContentProvider.getSelectedPatterns();
			// The stored value is a comma-separated list, and names not known to ModelFilterContentProvider
			// are dropped; for example "a,b" with only b registered gives {b}.
			StringTokenizer stringTokenizer = new StringTokenizer(filterValue,",");
			List registeredFilters = new ArrayList();
			while (stringTokenizer.hasMoreElements()) {
				String name = stringTokenizer.nextToken();
				if (storedTokens.indexOf(name) > -1) {
					registeredFilters.add(name);
				}
			}
			String[] filterTokens =new String[registeredFilters.size()];
			registeredFilters.toArray(filterTokens);
			setFilterNames(filterTokens);
		}

	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parent, Object element) {

		IResource resource = null;

		if (element instanceof IResource) {
			resource = (IResource)element;
		} else if (element instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable)element;
			// An element that adapts to no resource leaves resource null and is always shown.
			resource = (IResource) adaptable.getAdapter(IResource.class);
		}

		if (resource != null) {

			String name = resource.getName();

			NamePattern[] filter = getFilters();

			// Any matching pattern hides the element; for example with the pattern "*.bak" a
			// resource named "a.bak" or "A.BAK" is rejected and "a.uml" passes.
			for (int i=0; i<filter.length;i++) {
				if (filter[i].matches(name)) {
					return false;
				}
			}
			return true;
		}	
		return true;
	}


	public void setFilterNames(String[] filterNames) {
		this.filterNames = filterNames;

		filters = new NamePattern[filterNames.length];
		for(int i=0; i < filterNames.length; i++) {
			// Patterns are compiled as case-insensitive and not literal, so '*' and '?' act as
			// wildcards.
			filters[i] = new NamePattern(filterNames[i], true, false);
		}
	}

}
