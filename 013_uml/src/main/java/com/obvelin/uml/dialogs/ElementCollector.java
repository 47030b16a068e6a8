package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.internal.ide.dialogs.IElementFilter;

/**
 * Filter that keeps everything: it appends each item it is given, from a collection or an array,
 * to the caller's list.
 */
class ElementCollector implements IElementFilter {
	final CheckedTreeManager owner;

	private final ArrayList elements;

	ElementCollector(CheckedTreeManager manager, ArrayList elements) {
		owner = manager;
		this.elements = elements;
	}

	public void filterElements(Collection added, IProgressMonitor monitor) {
		elements.addAll(added);
	}

	public void filterElements(Object added[], IProgressMonitor monitor) {
		for (int i = 0; i < added.length; i++)
			elements.add(added[i]);

	}
}
