/*
 * Keeps one static, sorted cache of IndexEntry results, gathered by a single ElementSearcher pass
 * over kind -1. The cache is built lazily by getEntries and kept until clearCache. collectEntries
 * filters the cached entries by kind. findEntriesByName binary-searches with the same comparator,
 * then scans the neighbours for entries with an equal name and keeps one entry per link. A
 * cancelled load caches nothing, so the next call loads again.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This entry index stores the whole or part of results of ElementSearcher.
 * 
 */
public class EntryIndex implements ElementImageProvider{

    private static IndexEntry[] cache = null;
    /**
     * This is the initial list capacity; after each load it becomes the size of the last cache.
     */
    private static int entryCount = 2000;
    private static int loadCount = 0;

    private static Comparator comparator = new NameComparator2();

    public static void collectEntries(ElementProvider elementProvider, int uml2Kind, IProgressMonitor monitor, Collection ret) {
	IndexEntry[] indexEntries = getEntries(monitor, elementProvider);
	if (indexEntries == null) {
	    return;
	}
	for (int i = 0; i < indexEntries.length; i++) {
	    // cache is the same array that getEntries just returned.
	    IndexEntry ie = cache[i];
	    if (matchesKind(ie, uml2Kind)) {
		ret.add(ie);
	    }
	}
    }

    private static boolean matchesKind(IndexEntry entry, int kind) {
	int uml2Kind=entry.getKind();
	// -1 matches every entry, 0 matches kinds 1 to 12, and 13 matches kinds 14 to 23; any other
	// value must match exactly. Example: kind 13 with an entry of kind 15 gives true.
	switch (kind) {
	case -1:
	    return true;
	case 0:
	    return uml2Kind>=1&&uml2Kind<=12;
	case 13:
	    return uml2Kind>=14&&uml2Kind<=23;
	default:
	    if(uml2Kind==kind){
		return true;
	    }
	}
	return false;
    }

    public static IndexEntry[] getEntries(IProgressMonitor monitor, ElementProvider elementProvider) {
	if (cache == null) {
	    ArrayList entriesList = new ArrayList(entryCount);
	    loadEntries(elementProvider, -1, monitor, entriesList);
	    // On cancel, null is returned and cache stays null.
	    if (monitor != null && monitor.isCanceled()) {
		return null;
	    }
	    cache = (IndexEntry[]) entriesList.toArray(new IndexEntry[entriesList.size()]);
	    // The sort must use the comparator that findEntriesByName passes to binarySearch, or the
	    // search results are undefined.
	    Arrays.sort(cache, getComparator());
	    if (monitor != null) {
		// Clearing the local reference skips the done() call below on the call that builds the
		// cache, so done() runs only on later cache hits.
		monitor = null;
	    }
	    entryCount = cache.length;
	}

	if (monitor != null){
	    monitor.done();
	}
	return cache;
    }

    public static void clearCache(){
		cache = null;
	}

    public static Comparator getComparator() {
	return comparator;
    }

    private static void loadEntries(ElementProvider elementProvider, int uml2Kind, IProgressMonitor monitor, Collection entriesList) {
		new ElementSearcher().search(uml2Kind, elementProvider, new ResultCollector(entriesList), monitor);
	}
	
    public static IndexEntry[] findEntriesByName(String namePrefix, ElementProvider elementProvider, IProgressMonitor monitor) {
	Collection result = new ArrayList();
	// ignore entries whose link was already added
	Set links = new HashSet();
	IndexEntry[] entries = getEntries(monitor, elementProvider);
	if (entries == null) {
	    return (IndexEntry[]) result.toArray(new IndexEntry[result.size()]);
	}
	IndexEntry searchKey = new IndexEntry(namePrefix, null, null, -1);
	// binarySearch is negative when no sort key is equal. When there are duplicates, it may land
	// on any of them, so both directions are scanned.
	int index = Arrays.binarySearch(entries, searchKey, getComparator());
	if (index < 0 || index >= entries.length) {
	    return (IndexEntry[]) result.toArray(new IndexEntry[result.size()]);
	}
	// backward
	for (int i = index - 1; i >= 0; i--) {
	    IndexEntry entry = entries[i];
	    if (!namePrefix.equals(entry.getName())) {
		break;
	    }
	    // Backward entries are taken first, so a later entry whose link was already seen is
	    // dropped.
	    if (!links.contains(entry.getLink())) {
		result.add(entry);
		links.add(entry.getLink());
	    }
	}

	// forward
	for (int i = index; i < entries.length; i++) {
	    IndexEntry entry = entries[i];
	    if (!namePrefix.equals(entry.getName())) {
		break;
	    }
	    if (!links.contains(entry.getLink())) {
		result.add(entry);
		links.add(entry.getLink());
	    }
	}
	return (IndexEntry[]) result.toArray(new IndexEntry[result.size()]);
    }

}
