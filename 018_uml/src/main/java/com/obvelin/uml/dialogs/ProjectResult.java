/*
 * Holds the matches found in one project as a list of ResourceTypeSet entries, one for each
 * diagram file that yielded type names. ProjectCollector.checkFile adds the entries.
 * CheckDiagramOperation and the tree providers read them back as files and rows.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;

public class ProjectResult {
	protected IProject project;
	/**
	 * The entries are kept in a list, so adding the same entry twice keeps both copies.
	 */
	protected Collection entries = new ArrayList();

	public ProjectResult(IProject project) {
		this.project = project;
	}

	/**
	 * Adds each entry's diagram file to the caller's collection. This requires every entry to be a
	 * ResourceTypeSet, or the cast fails.
	 */
	public void collectResources(Collection resources) {
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			ResourceTypeSet entry = (ResourceTypeSet) iterator.next();
			resources.add(entry.getFile());
		}
	}

	public boolean isEmptyResult() {
		return entries.isEmpty();
	}

	/**
	 * Any object is accepted here, but collectResources and toString cast every entry to
	 * ResourceTypeSet.
	 */
	public boolean addEntry(Object o) {
		return entries.add(o);
	}

	public void clearEntries() {
		entries.clear();
	}

	public boolean containsEntry(Object o) {
		return entries.contains(o);
	}

	public boolean containsAllEntries(Collection c) {
		return entries.containsAll(c);
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}

	public Iterator iterator() {
		return entries.iterator();
	}

	public boolean removeEntry(Object o) {
		return entries.remove(o);
	}

	public int size() {
		return entries.size();
	}

	public Object[] toArray() {
		return entries.toArray();
	}

	public Object[] toArray(Object[] a) {
		return entries.toArray(a);
	}

	/**
	 * The text is the project name followed by seven dashes and a line end, then each entry's own
	 * text and a line end.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(project.getName());
		buffer.append("-------" + StringUtil.END_LINE);
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			ResourceTypeSet entry = (ResourceTypeSet) iterator.next();
			buffer.append(entry.toString());
			buffer.append(StringUtil.END_LINE);
		}
		return buffer.toString();
	}

	public IProject getProject() {
		return project;
	}
}
