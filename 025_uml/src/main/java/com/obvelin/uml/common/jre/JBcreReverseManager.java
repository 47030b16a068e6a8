/*
 * Keeps a table of loaded classifiers keyed by handle and links them after each load. Loading
 * registers each new classifier, which also marks it dirty. Then detach, attach and linkMembers
 * run on the new classifiers, linkParent and then release run over every dirty classifier, and the
 * dirty set is cleared. A lookup that misses locally falls through to the delegate managers in
 * insertion order. findCommunType walks superclass and superinterface names through the local
 * table only, and association queries go to each model source provider in turn.
 */
package com.obvelin.uml.common.jre;

import com.obvelin.uml.common.uml2.model.IModelSourceProvider;
import com.obvelin.uml.core.ClassAnalyzer;
import com.obvelin.uml.core.ReverseClassifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class JBcreReverseManager implements IReverseManager {

	/**
	 * Other managers, searched in insertion order when a name is missing here; addDelegateManager
	 * keeps the list free of duplicates.
	 */
	public List fDelegateManagers = new ArrayList();
	
	/**
	 * Classifiers registered since the last load finished; each load links parents of and releases
	 * every entry, then empties the set.
	 */
	public Set dirtyMap = new HashSet();
	
	/**
	 * Classifiers keyed by handle; registering another classifier with the same handle replaces
	 * the earlier entry, and Hashtable rejects a null handle.
	 */
	public Hashtable jBcreClassMap = new Hashtable();

	public Collection sourceProviders = new ArrayList();

	/**
	 * Stays null until setDependencyDefinition is called.
	 */
	public IDependencyDefinition dependencyDefinition;
	
	public boolean captureDependencyOnly = false;

	public JBcreReverseManager() {
		super();
	}

	/**
	 * Checks this table first; on a miss it returns the first non-null result from the delegates,
	 * which search recursively, or else null. Any table value that is not a ReverseClassifier
	 * fails the cast.
	 */
	public final IClassifier findClassifier(String classifierName) {
		IClassifier classctrl = (ReverseClassifier) getJBcreClassMap().get(classifierName);
		if (classctrl == null) {
			for (Iterator iterator = fDelegateManagers.iterator(); iterator.hasNext();) {
				JBcreReverseManager jBcrecreReverseManager = (JBcreReverseManager) iterator.next();
				IClassifier classifier = jBcrecreReverseManager.findClassifier(classifierName);
				if (classifier != null) {
					return classifier;
				}
			}
		}
		return classctrl;
	}

	/**
	 * True if the name is in this table or, recursively, in any delegate.
	 */
	public boolean containsClassifier(String classifierName) {
		Hashtable table = getJBcreClassMap();
		 if (table != null && table.containsKey(classifierName)) {
			return true;
		}
		boolean containsKey = table.containsKey(classifierName);
		if (!containsKey) {
			for (Iterator iterator = fDelegateManagers.iterator(); iterator.hasNext();) {
				JBcreReverseManager jBcrecreReverseManager = (JBcreReverseManager) iterator.next();
				if (jBcrecreReverseManager.containsClassifier(classifierName)) {
					return true;
				}
			}
		}
		return containsKey;
	}

	/**
	 * Stores the classifier under its handle and marks it dirty, so the next linking pass includes
	 * it.
	 */
	public void register(ReverseClassifier classifier) {
		String name = classifier.getHandle();
		jBcreClassMap.put(name, classifier);
		dirtyMap.add(classifier);
	}

	public Set keys() {
		return getJBcreClassMap().keySet();
	}

	/**
	 * Empties only the table; the dirty set and the delegates are left as they are.
	 */
	public void clear() {
		jBcreClassMap.clear();
	}

	public Collection values() {
		return getJBcreClassMap().values();
	}

	/**
	 * A name found neither here nor in any delegate is loaded fresh through loadClassFile.
	 * Otherwise the same object is refilled from a new ClassAnalyzer over the content and then
	 * relinked in place.
	 */
	public IClassifier reloadClassifier(String classifierName, IClassContentProvider content) throws IOException {
		ReverseClassifier classifier = (ReverseClassifier) findClassifier(classifierName);
		if (classifier == null) {
			return loadClassFile(content);
		}
		ClassAnalyzer analyzer = new ClassAnalyzer(content);
		classifier.loadFrom(analyzer);
		// Uses the same order as loadClassFile: detach, attach, then linkMembers.
		classifier.detach();
		classifier.attach();
		classifier.linkMembers();
		// Parents are linked for every dirty classifier, including ones registered earlier and not
		// yet linked.
		for (Iterator subiter = dirtyMap.iterator(); subiter.hasNext();) {
			ReverseClassifier element = (ReverseClassifier) subiter.next();
			element.linkParent();
		}
		// Release runs in its own pass, only after every parent link is done.
		for (Iterator subiter = dirtyMap.iterator(); subiter.hasNext();) {
			ReverseClassifier element = (ReverseClassifier) subiter.next();
			element.release();
		}
		// Ends the batch; the next register starts a new one.
		dirtyMap.clear();
		return classifier;
	}

	/**
	 * Upper-cases the first character and adds the prefix is for booleans, otherwise get; the
	 * modifier is ignored. Example: count gives getCount, or isCount when isBool is true. An empty
	 * name throws StringIndexOutOfBoundsException from substring(1).
	 */
	public String suggestedGetterName(String name, int modifier, boolean isBool) {
		String replace = name.substring(1);
		if (isBool) {
			return "is" + Character.toUpperCase(name.charAt(0)) + replace;
		}
		return "get" + Character.toUpperCase(name.charAt(0)) + replace;

	}

	/**
	 * Same capitalization rule with the prefix set, so count gives setCount; an empty name throws
	 * as in the getter.
	 */
	public String suggestedSetterName(String name, int modifier) {
		String replace = name.substring(1);
		return "set" + Character.toUpperCase(name.charAt(0)) + replace;
	}

	/**
	 * Returns the field name unchanged and ignores the modifier.
	 */
	public String suggestedPropertyName(String name, int modifier) {
		return name;
	}

	/**
	 * Creates and registers the classifier, so the dirty passes below also cover any earlier
	 * classifiers not yet linked. Only the new classifier is detached, attached and member-linked.
	 */
	public IClassifier loadClassFile(IClassContentProvider content) throws IOException {
		ReverseClassifier classifier = ReverseClassifier.create(this, content);
		register(classifier);
		classifier.detach();
		classifier.attach();
		classifier.linkMembers();
		for (Iterator subiter = dirtyMap.iterator(); subiter.hasNext();) {
			ReverseClassifier element = (ReverseClassifier) subiter.next();
			element.linkParent();
		}
		for (Iterator subiter = dirtyMap.iterator(); subiter.hasNext();) {
			ReverseClassifier element = (ReverseClassifier) subiter.next();
			element.release();
		}
		dirtyMap.clear();
		return classifier;
	}

	/**
	 * Loads a batch in phases so that each phase sees every classifier from the phases before it.
	 * All classifiers are created and registered, then all detached, then all attached; members,
	 * parents and release then run over the whole dirty set. Batch loads on one manager run one at
	 * a time because each holds the dirty set's lock. The monitor must be non-null.
	 */
	public void loadClassFiles(IClassContentProvider[] content, String message, IProgressMonitor monitor)
			throws IOException {
		// Total work is one unit per content.
		monitor.beginTask(message, content.length);
		synchronized (dirtyMap) {
			List classList = new ArrayList();
			for (int i = 0; i < content.length; i++) {
				// The subtask label is the class file's last path segment without its extension,
				// so a path ending in Foo.class shows Foo.
				String fileName = content[i].getClassfile().getPath().removeFileExtension().lastSegment();
				monitor.subTask(fileName);
				try {
					ReverseClassifier classifier = ReverseClassifier.create(this, content[i]);
					register(classifier);
					classList.add(classifier);
				} catch (RuntimeException e) {
					// The failed file is never registered, so later phases do not see it.
					System.err.println("Skipping class file " + fileName);
				}

				// Progress moves on whether or not creation succeeded.
				monitor.worked(1);
			}

			Iterator iter;
			// Every new classifier is detached before any of them is attached.
			for (iter = classList.iterator(); iter.hasNext();) {
				ReverseClassifier element = (ReverseClassifier) iter.next();
				element.detach();
			}
			for (iter = classList.iterator(); iter.hasNext();) {
				ReverseClassifier element = (ReverseClassifier) iter.next();
				element.attach();
			}
			// The dirty set can hold classifiers registered before this call, so later phases
			// cover them too.
			// the additional logic after the loop is used to avoid
			// concurrent change within the itertor
			Set todoList = new HashSet(dirtyMap);
			// Members are linked for all dirty entries before any parent is linked, and all
			// parents are linked before any release.
			for (iter = todoList.iterator(); iter.hasNext();) {
				ReverseClassifier element = (ReverseClassifier) iter.next();
				element.linkMembers();
			}
			for (iter = todoList.iterator(); iter.hasNext();) {
				ReverseClassifier element = (ReverseClassifier) iter.next();
				element.linkParent();
			}
			for (iter = todoList.iterator(); iter.hasNext();) {
				ReverseClassifier element = (ReverseClassifier) iter.next();
				element.release();
			}
			// Leaves the dirty set empty for the next load.
			dirtyMap.clear();
		}
		monitor.done();
	}

	/**
	 * Returns the live table, not a copy, so changes made through it affect lookups.
	 */
	public Hashtable getJBcreClassMap() {
		return jBcreClassMap;
	}

	/**
	 * True whenever the name is not a key in this table, without consulting the delegates.
	 * Example: a loaded class name gives false, and any unknown name gives true.
	 */
	public boolean isPackage(String str) {
		if (jBcreClassMap.get(str) == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Resolves the names in this table, dropping unknown ones, and returns their common
	 * supertypes. A single known name returns its own classifier. With inputs A and B where A
	 * extends B, B is reached from both and is itself an input, so the result is B. With A and B
	 * both extending C, no input qualifies, and the walk down from C finds two subtypes, giving C.
	 */
	public List findCommunType(Collection names) {
		List itList = new ArrayList();
		for (Iterator iter = names.iterator(); iter.hasNext();) {
			String element = (String) iter.next();
			ReverseClassifier cl = (ReverseClassifier) jBcreClassMap.get(element);
			if (cl != null) {
				itList.add(cl);
			}
		}
		final int size = itList.size();
		switch (size) {
		// No name resolved here, so there is nothing to compare.
		case 0: {
			return Collections.EMPTY_LIST;
		}
		}
		// Maps each reachable classifier to the inputs that reach it and the subtypes it was
		// reached through.
		Hashtable allClassifiers = new Hashtable();
		for (Iterator iter = itList.iterator(); iter.hasNext();) {
			IClassifier element = (IClassifier) iter.next();
			collectSuperClassifiers(allClassifiers, element, element, null);
		}
		if (allClassifiers.size() > 0) {
			List allLinks = new ArrayList();
			IClassifier bottomRoot = null;
			int nBot = 0;
			for (Iterator iter = allClassifiers.keySet().iterator(); iter.hasNext();) {
				IClassifier element = (IClassifier) iter.next();
				ClassifierLinks links = (ClassifierLinks) allClassifiers.get(element);
				// allLinks collects the classifiers shared by all inputs.
				if (links.origins.size() == size) {
					allLinks.add(element);
				}
				// An input reached from every input, that is, a supertype of all the others.
				if (links.origins.size() == size && itList.contains(element)) {
					bottomRoot = element;
					nBot++;
				}
			}
			List result = new ArrayList();
			// Exactly one input that is an ancestor of every input is returned on its own.
			if (nBot == 1) {
				result.add(bottomRoot);
				return result;
			} else if (allLinks.size() == 0) {
				return Collections.EMPTY_LIST;
			} else {
				// Walks down from each shared classifier to the first one with several direct
				// subtypes, adding each result once.
				for (Iterator iter = allLinks.iterator(); iter.hasNext();) {
					IClassifier element = (IClassifier) iter.next();
					collectBottomRootClassifiers(result, allClassifiers, element);
				}
				if (result.isEmpty()) {
					return Collections.EMPTY_LIST;
				} else {
					return result;
				}
			}
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Records origin and child on current without duplicates, then recurses into each
	 * superinterface and the superclass found in this table. A name that is not loaded here ends
	 * that branch. A supertype reached along two paths is visited twice, but each origin and child
	 * is recorded once.
	 */
	private void collectSuperClassifiers(Hashtable allClassifiers, IClassifier origin, IClassifier current,
			IClassifier child) {
		ClassifierLinks links = (ClassifierLinks) allClassifiers.get(current);
		if (links == null) {
			links = new ClassifierLinks();
			allClassifiers.put(current, links);
		}
		if (origin != null && !links.origins.contains(origin)) {
			links.origins.add(origin);
		}
		if (child != null && !links.children.contains(child)) {
			links.children.add(child);
		}
		String[] supers = current.getSuperInterfaceNames();
		for (int i = 0; i < supers.length; i++) {
			ReverseClassifier parent = ((ReverseClassifier) jBcreClassMap.get(supers[i]));
			if (parent == null) {
				continue;
			}
			collectSuperClassifiers(allClassifiers, origin, parent, current);
		}
		String superName = current.getSuperclassName();
		if (superName != null) {
			ReverseClassifier parent = ((ReverseClassifier) jBcreClassMap.get(superName));
			if (parent != null) {
				collectSuperClassifiers(allClassifiers, origin, parent, current);
			}
		}
	}

	/**
	 * While a classifier has one recorded subtype, moves down to it; the first classifier with
	 * more than one subtype is added to result unless it is already there.
	 */
	private void collectBottomRootClassifiers(List result, Hashtable allClassifiers, IClassifier current) {
		ClassifierLinks links = (ClassifierLinks) allClassifiers.get(current);
		if (links.children.size() > 1) {
			if (!result.contains(current)) {
				result.add(current);
			}
		} else {
			collectBottomRootClassifiers(result, allClassifiers, (IClassifier) links.children.get(0));
		}
	}

	/**
	 * Per-classifier bookkeeping for findCommunType; collectSuperClassifiers keeps both lists free
	 * of duplicates.
	 */
	private static class ClassifierLinks {
		// Input classifiers whose hierarchy contains the classifier
		List origins = new ArrayList();

		// Direct subtypes through which the classifier was reached
		List children = new ArrayList();
	}

	public IDependencyDefinition getDependencyDefinition() {
		return dependencyDefinition;
	}

	public void setDependencyDefinition(IDependencyDefinition dependencyDefinition) {
		this.dependencyDefinition = dependencyDefinition;
	}

	/**
	 * Ignores a manager already present, compared with equals, so each delegate is searched once
	 * per lookup.
	 */
	public void addDelegateManager(JBcreReverseManager manager) {
		if(fDelegateManagers.contains(manager)){
			return;
		}
		fDelegateManagers.add(manager);
	}
	
	/**
	 * Returns the live delegate list, not a copy.
	 */
	public Collection getDelegateManagers(){
		return fDelegateManagers;
	}

	public Collection getModelSourceProviders() {
		return sourceProviders;
	}

	/**
	 * Providers are queried in the order they were added; duplicates are kept.
	 */
	public void addModelSourceProvider(IModelSourceProvider provider) {
		sourceProviders.add(provider);
	}

	/**
	 * True as soon as any provider reports the association, and false when there are no providers.
	 */
	public boolean hasAssociation(String sourceClassName, String targetClassName) {
		for (Iterator iterator = sourceProviders.iterator(); iterator.hasNext();) {
			IModelSourceProvider provider = (IModelSourceProvider) iterator.next();
			if(provider.hasAssociation(sourceClassName, targetClassName)){
				return true;
			}
		}
		return false;
	}

	public boolean isCaptureDependencyOnly() {
		return captureDependencyOnly;
	}

	public void setCaptureDependencyOnly(boolean captureDependencyOnly) {
		this.captureDependencyOnly = captureDependencyOnly;
	}
	
}
