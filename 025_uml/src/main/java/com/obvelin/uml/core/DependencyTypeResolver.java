/*
 * Merges per-item usage records into one MergedUsage. Each StyledText item has three parts,
 * plainText, boldText and italicText, whose most-read and most-written keys are tallied.
 * isResolvable checks whether enough of those keys are present. resolveTypes counts how often each
 * key occurs, asks the IReverseManager for a common type where it can, and otherwise keeps the
 * most frequent key.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IReverseManager;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * This class enable to resolve the type of dependency relationship.
 */
public class DependencyTypeResolver {

	/**
	 * Checks a group of items to see if their types can be resolved.
	 * 
	 * @param tables
	 *            a collection containing <code>StyledText</code> objects
	 * @return true if the types can be resolved from the items provided;
	 *         false otherwise
	 * @see StyledText
	 */
	public static boolean isResolvable(Collection tables) {
		// An empty collection is never resolvable.
		if (tables.isEmpty()) {
			return false;
		}
		boolean firstOK = false;
		boolean secondOK = false; // has a dirty flag
		boolean thirdOK = false;
		boolean fourthOK = false;

		for (Iterator iter = tables.iterator(); iter.hasNext();) {
			StyledText item = (StyledText) iter.next();
			if (!firstOK && item.plainText.getMostWrittenKey() != null) {
				firstOK = true;
			}
			if (!secondOK && item.dirty) {
				secondOK = true;
			}
			// Once an item is dirty, that item and every later one are also checked for bold and
			// italic written keys; items before the first dirty one are not.
			if (secondOK) {
				if (!thirdOK && item.boldText.getMostWrittenKey() != null) {
					thirdOK = true;
				}
				if (!fourthOK && item.italicText.getMostWrittenKey() != null) {
					fourthOK = true;
				}
			}
		}

		// True needs a plain written key somewhere and, if any item was dirty, both a bold and an
		// italic written key from that item onward. Example: A has a plain key and is clean, B is
		// dirty with only a bold key, C has an italic key; all four flags end true, so the result
		// is true.
		return 
			firstOK && (!secondOK || (thirdOK && fourthOK)) ? 
					true : false;
	}

	/**
	 * Returns a <code>MergedUsage</code> object holding the most frequent or
	 * common types of the given items.
	 * 
	 * @param repo
	 *            a references resolver
	 * @param tables
	 *            a collection of <code>StyledText</code> objects
	 * @return a <code>MergedUsage</code> object representing the
	 *         output of the resolution
	 * @see StyledText
	 */
	public static MergedUsage resolveTypes(IReverseManager repo, Collection tables) {

		// Each table maps a key to its Counter: first for plain written keys, second for bold
		// read, third for bold written, fourth for italic read and fifth for italic written.
		Hashtable firstOptions = new Hashtable();
		Hashtable secondOptions = new Hashtable();
		Hashtable thirdOptions = new Hashtable();
		Hashtable fourthOptions = new Hashtable();
		Hashtable fifthOptions = new Hashtable();

		MergedUsage flags = new MergedUsage();

		if (tables.size() > 0) {

			// count the occurrences of each type
			for (Iterator iter = tables.iterator(); iter.hasNext();) {
				StyledText item = (StyledText) iter.next();

				if (item.plainText.getMostWrittenKey() != null) {
					Counter opt = (Counter) firstOptions.get(item.plainText.getMostWrittenKey());
					if (opt == null) {
						opt = new Counter();
						firstOptions.put(item.plainText.getMostWrittenKey(), opt);
					}
					// Each item adds one to its key's count, so a key shared by three items
					// reaches 3.
					++opt.count;
				}
				if (item.boldText.getMostReadKey() != null) {
					Counter opt = (Counter) secondOptions.get(item.boldText.getMostReadKey());
					if (opt == null) {
						opt = new Counter();
						secondOptions.put(item.boldText.getMostReadKey(), opt);
					}
					++opt.count;
				}

				if (item.boldText.getMostWrittenKey() != null) {
					Counter opt = (Counter) thirdOptions.get(item.boldText
							.getMostWrittenKey());
					if (opt == null) {
						opt = new Counter();
						thirdOptions.put(item.boldText.getMostWrittenKey(), opt);
					}
					++opt.count;
				}

				if (item.italicText.getMostReadKey() != null) {
					Counter opt = (Counter) fourthOptions.get(item.italicText
							.getMostReadKey());
					if (opt == null) {
						opt = new Counter();
						fourthOptions.put(item.italicText.getMostReadKey(), opt);
					}
					++opt.count;
				}

				if (item.italicText.getMostWrittenKey() != null) {
					Counter opt = (Counter) fifthOptions.get(item.italicText
							.getMostWrittenKey());
					if (opt == null) {
						opt = new Counter();
						fifthOptions.put(item.italicText.getMostWrittenKey(), opt);
					}
					++opt.count;
				}
				// hasFlag becomes true if any single item is altered.
				if (item.altered) {
					flags.hasFlag = true;
				}
			}

			for (Iterator iter = tables.iterator(); iter.hasNext();) {
				StyledText item = (StyledText) iter.next();
				// A table is passed to the items' merge methods only when no item added a key to
				// it while counting.
				if (firstOptions.isEmpty()) {
					item.plainText.mergeWriteCounts(firstOptions);
				}
				if (secondOptions.isEmpty()) {
					item.boldText.mergeReadCounts(secondOptions);
				}
				if (thirdOptions.isEmpty()) {
					item.boldText.mergeWriteCounts(thirdOptions);
				}
				if (fourthOptions.isEmpty()) {
					item.italicText.mergeReadCounts(fourthOptions);
				}
				if (fifthOptions.isEmpty()) {
					item.italicText.mergeWriteCounts(fifthOptions);
				}
			}
		}

		// findCommunType gets only the distinct keys, not their counts; when it returns
		// classifiers, the first one's name is used instead of the counts.
		List result = repo.findCommunType(firstOptions
				.keySet());

		if (result.isEmpty()) {
			// Keeps the key with the highest count; the comparison is strict, so among equal
			// counts the first key the Hashtable enumerates stays. With counts A=2 and B=3,
			// primary becomes B in either order.
			int index = 0;
			for (Enumeration e = firstOptions.keys(); e.hasMoreElements();) {
				Object key = e.nextElement();
				Counter res = (Counter) firstOptions.get(key);
				if (res.count > index) {
					index = res.count;
					flags.primary = (String) key;
				}
			}
		} else {
			flags.primary = ((IClassifier) result.get(0)).getName();
		}

		int index = 0;
		// The bold and italic read keys are chosen by count alone, with no common-type lookup.
		for (Enumeration e = secondOptions.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			Counter res = (Counter) secondOptions.get(key);
			if (res.count > index) {
				index = res.count;
				flags.second = (String) key;
			}
		}

		result = repo.findCommunType(thirdOptions.keySet());

		if (result.isEmpty()) {
			index = 0;
			for (Enumeration e = thirdOptions.keys(); e.hasMoreElements();) {
				Object key = e.nextElement();
				Counter res = (Counter) thirdOptions.get(key);
				if (res.count > index) {
					index = res.count;
					flags.third = (String) key;
				}
			}
		} else {
			flags.third = ((IClassifier) result.get(0)).getName();
		}

		index = 0;
		for (Enumeration e = fourthOptions.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			Counter res = (Counter) fourthOptions.get(key);
			if (res.count > index) {
				index = res.count;
				flags.fourth = (String) key;
			}
		}

		result = repo.findCommunType(fifthOptions.keySet());

		if (result.isEmpty()) {
			index = 0;
			for (Enumeration e = fifthOptions.keys(); e.hasMoreElements();) {
				Object key = e.nextElement();
				Counter res = (Counter) fifthOptions.get(key);
				if (res.count > index) {
					index = res.count;
					flags.fifth = (String) key;
				}
			}
		} else {
			flags.fifth = ((IClassifier) result.get(0)).getName();
		}
		// With no plain written key, primary falls back to the italic written choice, which may
		// itself be null.
		if (flags.primary == null) {
			flags.primary = flags.fifth;
		}
		// hasAny ignores primary: it is true only when at least one of the four other choices was
		// found.
		flags.hasAny = flags.second != null || flags.third != null
				|| flags.fourth != null || flags.fifth != null;
		return flags;
	}
}
