/*
 * Holds the bit set of dependency kinds a dependency view shows, and fills the context menu that
 * edits it. Each of the eight kinds maps to one bit. A dependency's flags come from its stereotype
 * names through toFlags, and matches tests them against the current filter. The clear, select-all
 * and toggle actions write filterFlags directly and then call the shared FilterChangeListener.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DescriptionUtil;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.uml2.uml.Dependency;

public class DependencyFilterGroup extends ActionGroup {

	final FilterChangeListener listener;

	public static final int NONE = 0;
	public static final int DERIVE = 1 << 0;
	public static final int IMPLEMENT = 1 << 1;
	public static final int INSTANTIATE = 1 << 2;
	public static final int CREATE = 1 << 3;
	public static final int CALL = 1 << 4;
	public static final int SEND = 1 << 5;
	public static final int ACCESS = 1 << 6;
	public static final int IMPORT = 1 << 7;
	/**
	 * ALL covers the eight low bits, 255; a new group starts with every kind selected.
	 */
	public static final int ALL = DERIVE | IMPLEMENT | INSTANTIATE | CREATE
			| CALL | SEND | ACCESS | IMPORT;

	int filterFlags;

	public DependencyFilterGroup(FilterChangeListener listener) {
		this.listener = listener;
		filterFlags = ALL;
	}
	
	/**
	 * Adds clear, select-all, a separator and one toggle per kind, with new action objects each
	 * time the menu is filled.
	 */
	public void fillContextMenu(IMenuManager menu) {
		menu.add(new ClearFilterAction(this));
		menu.add(new SelectAllFilterAction(this));
		menu.add(new Separator());
		menu.add(new FilterToggleAction(this, DERIVE));
		menu.add(new FilterToggleAction(this, IMPLEMENT));
		menu.add(new FilterToggleAction(this, INSTANTIATE));
		menu.add(new FilterToggleAction(this, CREATE));
		menu.add(new FilterToggleAction(this, CALL));
		menu.add(new FilterToggleAction(this, SEND));
		menu.add(new FilterToggleAction(this, ACCESS));
		menu.add(new FilterToggleAction(this, IMPORT));
	}
	
	public void setFilter(Collection stereotypes) {
		// A null or empty collection keeps the current flags. Otherwise the flags are replaced,
		// not merged, and a list of only unknown names gives NONE.
		if (stereotypes == null || stereotypes.isEmpty()) {
			return;
		}
		filterFlags = toFlags(stereotypes);
	}

	public boolean matches(int requestedFlags) {
		// A value with no known kind always passes, as does any value when every kind is selected.
		// Otherwise at least one shared bit is needed: a request of CALL|SEND passes against a
		// filter of SEND but fails against DERIVE.
		if (requestedFlags == NONE) {
			return true;
		}
		if (filterFlags == ALL) {
			return true;
		} else if ((requestedFlags & filterFlags & DERIVE) != NONE) {
			return true;
		} else if ((requestedFlags & filterFlags & IMPLEMENT) != NONE) {
			return true;
		} else if ((requestedFlags & filterFlags & INSTANTIATE) != NONE) {
			return true;
		} else if ((requestedFlags & filterFlags & CREATE) != NONE) {
			return true;
		} else if ((requestedFlags & filterFlags & CALL) != NONE) {
			return true;
		} else if ((requestedFlags & filterFlags & SEND) != NONE) {
			return true;
		} else if ((requestedFlags & filterFlags & ACCESS) != NONE) {
			return true;
		} else if ((requestedFlags & filterFlags & IMPORT) != NONE) {
			return true;
		}
		return false;
	}
	
	public static int computeFilterFlags(IProject project, Dependency dependency) {
		return toFlags(DescriptionUtil.getQualifiedNames(project, dependency));
	}
	
	/**
	 * Uses exact, case-sensitive matches on qualified stereotype names; a repeated name sets the
	 * same bit again, and unknown names add nothing.
	 */
	private static int toFlags(Collection stereotypes) {
		int result = NONE;
		for (Iterator i = stereotypes.iterator(); i.hasNext();) {
			String stereotype = (String) i.next();
			if (stereotype.equals("Standard::Derive")) {
				result |= DERIVE;
			} else if (stereotype.equals("Obvelin::Implement")) {
				result |= IMPLEMENT;
			} else if (stereotype.equals("Standard::Instantiate")) {
				result |= INSTANTIATE;
			} else if (stereotype.equals("Standard::Create")) {
				result |= CREATE;
			} else if (stereotype.equals("Standard::Call")) {
				result |= CALL;
			} else if (stereotype.equals("Standard::Send")) {
				result |= SEND;
			} else if (stereotype.equals("Obvelin::Access")) {
				result |= ACCESS;
			} else if (stereotype.equals("Obvelin::Import")) {
				result |= IMPORT;
			}
		}
		return result;
	}
}
