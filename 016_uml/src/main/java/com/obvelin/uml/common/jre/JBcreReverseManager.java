/*
 * Keeps an in-memory registry of classifiers built from class file contents, keyed by handle, and
 * drives the phases that link them. Loading registers each new ClassifierInfo and marks it dirty.
 * Supertypes, members and dependencies are then resolved, every dirty classifier refreshes its
 * associations and finishes its update, and the dirty set is emptied. Lookups check this manager's
 * own map first, then delegate managers in the order they were added. findCommunType walks the
 * loaded supertype graph to pick the nearest types shared by a set of classifiers.
 */
package com.obvelin.uml.common.jre;

import com.obvelin.uml.common.uml2.model.IModelSourceProvider;
import com.obvelin.uml.depanalysis.ClassDependencyInfo;
import com.obvelin.uml.depanalysis.ClassifierInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class JBcreReverseManager implements IReverseManager {
	
	/**
	 * Consulted in insertion order when a lookup misses the local map; their own delegates are
	 * searched recursively.
	 */
	public List fDelegateManagers = new ArrayList();
	/**
	 * Classifiers registered since the last load pass ended; each pass refreshes and finishes
	 * every member, then empties it.
	 */
	public Set dirtyMap = new HashSet();
	/**
	 * Handle to ClassifierInfo, filled by register; findCommunType and isPackage read only this
	 * map, never the delegates.
	 */
	public Hashtable jBcreClassMap = new Hashtable();
	public Collection sourceProviders = new ArrayList();
	public IDependencyDefinition dependencyDefinition;
	
	public boolean captureDependencyOnly = false; 

	/**
	 * Tries the local map first, then each delegate in turn; the first non-null hit wins, and null
	 * means no manager in the chain knows the name.
	 */
	public final IClassifier findClassifier(String upperCaseName) {
		IClassifier classifier = (ClassifierInfo) getJBcreClassMap().get(upperCaseName);
		if(classifier ==null){
			for (Iterator iter = fDelegateManagers.iterator(); iter.hasNext();) {
				JBcreReverseManager manager = (JBcreReverseManager) iter.next();
				classifier = manager.findClassifier(upperCaseName);
				if(classifier != null){
					return classifier;
				}
			}
		}
		return classifier;
	}

	/**
	 * 
	 * @param upperCaseName a handle (type signature) or a FQN of a class or interface
	 * @return true if there exists classifier with the specified name
	 */
	public boolean containsClassifier(String upperCaseName){
		Hashtable map = getJBcreClassMap();
		if (map != null && map.containsKey(upperCaseName)) {
			return true;
		}
		boolean exist = map.containsKey(upperCaseName) ;
		if(!exist){
			for (Iterator iter = fDelegateManagers.iterator(); iter.hasNext();) {
				JBcreReverseManager manager = (JBcreReverseManager) iter.next();
				if(manager.containsClassifier(upperCaseName)){
					return true;
				}
			}
		}
		return exist;
	}
	
	/**
	 * Registering a second object under the same handle replaces the map entry, but the first
	 * object stays in dirtyMap until it is cleared.
	 */
	public void register(ClassifierInfo classInfo) {
		String handle = classInfo.getHandle();
		jBcreClassMap.put(handle, classInfo);
		dirtyMap.add(classInfo);
	}
	
	public Set keys() {
		return getJBcreClassMap().keySet();
	}

	/**
	 * Empties only the local classifier map; dirtyMap, delegates and source providers keep their
	 * contents.
	 */
	public void clear() {
		jBcreClassMap.clear();
	}

	public Collection values() {
		return getJBcreClassMap().values();
	}
	

	/**
	 * The lookup goes through delegates too, so a hit may belong to another manager and is updated
	 * in place. Without a hit, the content is loaded as a new class.
	 */
	public IClassifier reloadClassifier(String classHandle, IClassContentProvider content) throws IOException {
		ClassifierInfo classifier = (ClassifierInfo) findClassifier(classHandle);
		// not found, load from scratch
		if(classifier == null)
			return loadClassFile(content);
		classifier.setDependencyInfo(new ClassDependencyInfo(content));
		classifier.resolveSupertypes();
		classifier.linkMembers();
		classifier.resolveDependencies();
		// Only classifiers in dirtyMap are refreshed. Reloading does not call register, so the
		// reloaded classifier is included only if it was registered since the last clear. Every
		// refresh finishes before any finishUpdate starts.
		for (Iterator states = dirtyMap.iterator(); states.hasNext(); ) {
			ClassifierInfo state = (ClassifierInfo)states.next();
			state.refreshAssociations();
		}
		for (Iterator states = dirtyMap.iterator(); states.hasNext(); ) {
			ClassifierInfo state = (ClassifierInfo)states.next();
			state.finishUpdate();
		}
		dirtyMap.clear();
		return classifier;
	}

	/**
	 * Adds the prefix and upper-cases the first character, e.g. "name" gives "getName", and the
	 * setter gives "setName". An empty name throws StringIndexOutOfBoundsException from
	 * substring(1).
	 */
	public String suggestedGetterName(String propertyName, int dimension) {
		String prefix = "get"; //$NON-NLS-1$
		String upperCase = propertyName.substring(1);
		String result = new StringBuffer(prefix).append(Character.toUpperCase(propertyName.charAt(0))).append(upperCase).toString();
		
		return result;
	}

	public String suggestedSetterName(String propertyName, int dimension) {
		String prefix = "set";  //$NON-NLS-1$
		String upperCase = propertyName.substring(1);
		String result = new StringBuffer(prefix).append(Character.toUpperCase(propertyName.charAt(0))).append(upperCase).toString();
		
		return result;
	}
	public String suggestedPropertyName(String propertyType, int dimension) {
		return propertyType;
	}

	/**
	 * After this class's own resolve steps, the refresh and finish passes cover every dirty
	 * classifier, including ones registered earlier and not yet processed.
	 */
	public IClassifier loadClassFile(IClassContentProvider content) throws IOException {
		ClassifierInfo classInfo = ClassifierInfo.create(this, content);
		register(classInfo);
		classInfo.resolveSupertypes();
		classInfo.linkMembers();
		classInfo.resolveDependencies();
		// copy is the same set object as dirtyMap, not a snapshot, so both loops walk the live
		// set.
		Set copy = dirtyMap;
		for (Iterator states = copy.iterator(); states.hasNext(); ) {
			ClassifierInfo state = (ClassifierInfo)states.next();
			state.refreshAssociations();
		}
		for (Iterator states = copy.iterator(); states.hasNext(); ) {
			ClassifierInfo state = (ClassifierInfo)states.next();
			state.finishUpdate();
		}
		dirtyMap.clear();
		return classInfo;
	}
	
	/**
	 * Every content is created and registered before any supertype is resolved, and all supertypes
	 * are resolved before any members are linked. This way each phase runs only once all classes
	 * of the batch are in the map.
	 */
	public void loadClassFiles(final IClassContentProvider[] contents, String taskName, IProgressMonitor monitor) throws IOException {
		   monitor.beginTask(taskName, contents.length);
		 
		   // Held for the whole batch, so concurrent loadClassFiles calls on one manager run one
		   // after another.
		   synchronized (dirtyMap) {
				List list = new ArrayList();
				for (int i = 0; i < contents.length; i++) {
					IPath path = contents[i].getClassfile().getPath();
					path = path.removeFileExtension();
					String name = path.lastSegment();
					monitor.subTask(name);
					try{
						ClassifierInfo classInfo = ClassifierInfo.create(this, contents[i]);
						register(classInfo);				
						list.add(classInfo);
					}catch(RuntimeException e){
						System.err.println(new StringBuffer("Skipping class file ").append(name).toString()); //$NON-NLS-1$
					}
					monitor.worked(1);
				}
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					ClassifierInfo classInfo = (ClassifierInfo) iter.next();
					classInfo.resolveSupertypes();
				}
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					ClassifierInfo classInfo = (ClassifierInfo) iter.next();
					classInfo.linkMembers();
				}
				if(dirtyMap == null || dirtyMap.isEmpty()) {
					monitor.done();
					return;
				}
				// The passes iterate this snapshot, so classifiers added to dirtyMap while they
				// run are not visited, yet the clear below removes them.
				HashSet copy = new HashSet(dirtyMap);
				for (Iterator states = copy.iterator(); states.hasNext(); ) {
					ClassifierInfo state = (ClassifierInfo)states.next();
					state.resolveDependencies();
				}
				for (Iterator states = copy.iterator(); states.hasNext(); ) {
					ClassifierInfo state = (ClassifierInfo)states.next();
					state.refreshAssociations();
				}
				for (Iterator states = copy.iterator(); states.hasNext(); ) {
					ClassifierInfo state = (ClassifierInfo)states.next();
					state.finishUpdate();
				}			
				dirtyMap.clear();
		}
		monitor.done();
	}

	public Hashtable getJBcreClassMap() {
		return jBcreClassMap;
	}

	/**
	 * Returns true for any handle with no registered classifier, including names that match
	 * nothing; delegates are not asked.
	 */
	public boolean isPackage(String packageHandle) {
		Object res = jBcreClassMap.get(packageHandle);
		if (res == null) {
			return true;
		}
		return false;
	}

	/**
	 * Get the common super classifier for a collection of classifier qualified names (DOT separated).
	 * @param qualifiedNames a collection of qualified names 
	 * @return the common types
	 */
	public List findCommunType(Collection qualifiedNames) {
		// Names not registered in this manager are dropped; if none remain, the result is empty.
		List classifiers = new ArrayList();
		for (Iterator iterator = qualifiedNames.iterator(); iterator.hasNext();) {
			String name = (String) iterator.next();
			ClassifierInfo clsInfo = (ClassifierInfo)jBcreClassMap.get(name);
			if(clsInfo != null)
				classifiers.add(clsInfo);
		}
		int size = classifiers.size();
		if(size == 0){
			return Collections.EMPTY_LIST;
		}
		Hashtable rootTable = new Hashtable();
		for (Iterator iterator = classifiers.iterator(); iterator.hasNext();) {
			IClassifier classifier = (IClassifier) iterator.next();
			collectSuperClassifiers(rootTable, classifier, classifier, null);
		}
		// Example: inputs A and B both extend C, which extends D. Here C and D are reached from
		// both inputs and land in halfResult, while A and B are reached from one each.
		List halfResult = new ArrayList();
		if(rootTable.size() > 0){
			int stype = 0;
			IClassifier subClassifier = null;
			for (Iterator iterator = rootTable.keySet().iterator(); iterator.hasNext();) {
				IClassifier classifer = (IClassifier) iterator.next();
				SubtypeEntry entry = (SubtypeEntry) rootTable.get(classifer);
				if(entry.originClassifiers.size() == size){
					halfResult.add(classifer);	
				} 
				if (entry.originClassifiers.size() == size && classifiers.contains(classifer)) { // an input reached from every input is the supertype of all the others
					stype++;
					subClassifier = classifer;
				}
			}
			List result = new ArrayList();
			// Exactly one input that every input reaches, as with a single input, is returned
			// alone.
			if(stype == 1){
				result.add(subClassifier);
				return result;
			}
			// In that example stype is 0, so each shared type is walked down to a branch point. C
			// has two subtypes and is taken; D has one, which leads to C again, so the result is
			// [C].
			if(halfResult.size() !=0){
				for (Iterator iterator = halfResult.iterator(); iterator
				.hasNext();) {
					IClassifier classifer = (IClassifier) iterator.next();
					collectBottomRootClassifiers(result, rootTable, classifer);
				}
				if(!result.isEmpty()){
					return result;
				}
			}
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Records that originClassifier reaches classifier via subtype sType, then recurses into the
	 * super interfaces and then the superclass. Supertypes missing from the local map are skipped,
	 * so the walk stops at loaded classes. The contains checks keep a diamond from adding
	 * duplicates.
	 */
	private void collectSuperClassifiers(Hashtable rootTable,
			IClassifier originClassifier, IClassifier classifier, IClassifier sType) {
		SubtypeEntry entry = (SubtypeEntry) rootTable.get(classifier);
		if (entry == null) {
			entry = new SubtypeEntry();
			rootTable.put(classifier, entry);
		}
		if (originClassifier != null && !entry.originClassifiers.contains(originClassifier)) {
			entry.originClassifiers.add(originClassifier);
		} 
		if (sType != null && !entry.subClassifiers.contains(sType)) {
			entry.subClassifiers.add(sType);
		} 
		String[] intfs = classifier.getSuperInterfaceNames();
		for (int i = 0; i < intfs.length; i++) {
			ClassifierInfo superClassifier = (ClassifierInfo) jBcreClassMap.get(intfs[i]);
			if (superClassifier != null){
				collectSuperClassifiers(rootTable, originClassifier, superClassifier, classifier);
			}
		}
		String superClassifier = classifier.getSuperclassName();
		if (superClassifier != null) {
			ClassifierInfo superClassifierInfo = (ClassifierInfo) jBcreClassMap.get(superClassifier);
			if(superClassifierInfo != null)
				collectSuperClassifiers(rootTable, originClassifier, superClassifierInfo, classifier);
		}
	}

	/**
	 * Follows the first recorded subtype down until a classifier with more than one subtype is
	 * found, and adds it to result at most once.
	 */
	private void collectBottomRootClassifiers(List result, Hashtable rootTable, IClassifier classifier) {
		SubtypeEntry entry = (SubtypeEntry) rootTable.get(classifier);
		if(entry.subClassifiers.size() >1){
			if(!result.contains(classifier))
				result.add(classifier);
		}else{
			collectBottomRootClassifiers(result, rootTable, (IClassifier)entry.subClassifiers.get(0));
		}
	}

	//類からのパラメターで親クラスを検索するためのコントロールクラス
	private static class SubtypeEntry {
		/**
		 * Distinct inputs whose upward walk reached this classifier.
		 */
		public List originClassifiers = new ArrayList();
		/**
		 * Distinct direct subtypes the walk came through; an input that no other input reaches has
		 * none.
		 */
		public List subClassifiers = new ArrayList();
	}

	public IDependencyDefinition getDependencyDefinition() {
		return dependencyDefinition;
	}

	public void setDependencyDefinition(IDependencyDefinition dependencyDefinition) {
		this.dependencyDefinition = dependencyDefinition;
	}

	public void addDelegateManager(JBcreReverseManager jbcreManager) {
		if(!fDelegateManagers.contains(jbcreManager))
			fDelegateManagers.add(jbcreManager);
	}

	public Collection getDelegateManagers() {
		return fDelegateManagers;
	}
	
	public Collection getModelSourceProviders(){
		return sourceProviders;
	}

	public void addModelSourceProvider(IModelSourceProvider provider) {
		sourceProviders.add(provider);
	}

	/**
	 * Returns false when there are no providers; otherwise true as soon as any provider reports
	 * the association.
	 */
	public boolean hasAssociation(String classifierHandle, String other) {
		for (Iterator iterator = sourceProviders.iterator(); iterator.hasNext();) {
			IModelSourceProvider provider = (IModelSourceProvider) iterator.next();
			if(provider.hasAssociation(classifierHandle, other))
				return true;
		}
		return false;
	}

	/**
	 * <p>Is the manager run in dependency analysis capture mode.</p>
	 * @return true if the manager is run in dependency analysis capture mode
	 */
	public boolean isCaptureDependencyOnly() {
		return captureDependencyOnly;
	}

	/**
	 * <p>Set if the reverse manager is run in dependency capture only mode</p>
	 * @param captureDependencyOnly the mode switch
	 */
	public void setCaptureDependencyOnly(boolean captureDependencyOnly) {
		this.captureDependencyOnly = captureDependencyOnly;
	}

	
}
