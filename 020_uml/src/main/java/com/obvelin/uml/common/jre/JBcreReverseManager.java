/*
 * Keeps a table of reverse-engineered classifiers keyed by handle, builds them from class-content
 * providers, and answers lookups, supertype queries and naming suggestions. Loading follows a
 * fixed order: create and register each classifier, which also marks it pending in dirtyMap;
 * deactivate, activate and rebuild members; call bindParent on every pending classifier; release
 * each one; then empty the pending set. Lookups and containment checks fall back to delegate
 * managers in the order they were added. findCommunType and isPackage consult only the local
 * table. Association queries are answered by the registered model source providers.
 */
package com.obvelin.uml.common.jre;

import com.obvelin.uml.common.uml2.model.IModelSourceProvider;
import com.obvelin.uml.reverse.ClassContentAdapter;
import com.obvelin.uml.reverse.ReverseClassifier;
import com.obvelin.uml.reverse.SuperClassifierInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Manage components
 */
public class JBcreReverseManager implements IReverseManager {

    /**
     * Other managers that findClassifier and containsClassifier search, in insertion order, when a
     * handle isn't in the local table; addDelegateManager keeps each one at most once, by equals.
     */
    protected List fDelegateManagers = new ArrayList();

    /**
     * Classifiers registered since the last load finished; each load binds and releases all of
     * them, then empties the set, and loadClassFiles also locks on this set for its whole batch.
     */
    protected Set dirtyMap = new HashSet();
    /**
     * Maps each classifier handle to its ReverseClassifier; findClassifier casts values to that
     * type, and clear empties only this table.
     */
    public Hashtable jBcreClassMap = new Hashtable();

    /**
     * Providers that hasAssociation asks in insertion order; duplicates are kept.
     */
    protected Collection sourceProviders = new ArrayList();

    protected IDependencyDefinition dependencyDefinition;

    protected boolean captureDependencyOnly = false;

    public JBcreReverseManager() {
        super();
    }

    /**
     * Checks the local table first, then each delegate in turn, recursing through the delegates'
     * own delegates; the first non-null hit wins, and null means no manager in the chain knows the
     * handle. Being final, this search order can't be changed by subclasses.
     */
    public final IClassifier findClassifier(String handle) {
        IClassifier classifier = (ReverseClassifier) getJBcreClassMap().get(handle);
        if (classifier == null) {
            for (Iterator iterator = fDelegateManagers.iterator(); iterator.hasNext();) {
                JBcreReverseManager manager = (JBcreReverseManager) iterator.next();
                IClassifier delegateClassifier = manager.findClassifier(handle);
                if (delegateClassifier != null) {
                    return delegateClassifier;
                }
            }
            return null;
        }
        return classifier;
    }

    /**
     * Check the specified Class whether exists
     */
    public boolean containsClassifier(String name) {
        // True when the name is a key here or when any delegate contains it, using the same
        // recursion as findClassifier.
        Hashtable map = getJBcreClassMap();
        if (map != null) {
            if (map.containsKey(name)) {
                return true;
            }
        }
        boolean contains = map.containsKey(name);
        if (!contains) {
            for (Iterator iterator = fDelegateManagers.iterator(); iterator.hasNext();) {
                JBcreReverseManager manager = (JBcreReverseManager) iterator.next();
                if (manager.containsClassifier(name)) {
                    return true;
                }
            }
            return contains;
        }
        return true;
    }

    /**
     * Because entries are keyed by handle, a second classifier with the same handle replaces the
     * first in the table, while both stay in dirtyMap because the set holds the classifier objects
     * themselves.
     */
    protected void register(ReverseClassifier classifier) {
        String handle = classifier.getHandle();
        jBcreClassMap.put(handle, classifier);
        dirtyMap.add(classifier);
    }

    /**
     * Live view of the table's keys, so later registrations and clear show through it.
     */
    protected Set keys() {
        return getJBcreClassMap().keySet();
    }

    public void clear() {
        jBcreClassMap.clear();
    }

    /**
     * Live view of the table's values, with the same behaviour as keys.
     */
    protected Collection values() {
        return getJBcreClassMap().values();
    }

    /**
     * force to reload a classifier
     */
    public IClassifier reloadClassifier(String handle, IClassContentProvider cf) {
        // A handle found only in a delegate is reloaded in place in that delegate; a handle found
        // nowhere is loaded fresh and registered here through loadClassFile.
        ReverseClassifier classifier = (ReverseClassifier) findClassifier(handle);
        if (classifier == null) {
            return loadClassFile(cf);
        } else {
            // reset classifier
            classifier.loadFromSource(new ClassContentAdapter(cf));
            // Reloaded content goes through the same deactivate, activate and rebuildMembers steps
            // as a fresh load. The classifier isn't registered again, so the loops below bind and
            // release only what is already pending in dirtyMap.
            classifier.deactivate();
            classifier.activate();
            classifier.rebuildMembers();
            for (Iterator i = dirtyMap.iterator(); i.hasNext();) {
                ReverseClassifier element = (ReverseClassifier) i.next();
                element.bindParent();
            }
            for (Iterator i = dirtyMap.iterator(); i.hasNext();) {
                ReverseClassifier element = (ReverseClassifier) i.next();
                element.release();
            }
            dirtyMap.clear();
            return classifier;
        }
    }

    /**
     * Suggestion getter Name
     */
    public String suggestedGetterName(String propertyName, int field, boolean isFlagType) {
        // propertyName must be non-empty, because substring(1) and charAt(0) throw on an empty
        // string. Only the first character is upper-cased: "name" gives "getName", or "isName"
        // when isFlagType is true, and "URL" gives "getURL".
        String fieldRest = propertyName.substring(1);
        if (isFlagType) {
            return new StringBuilder("is") //$NON-NLS-1$ 
                    .append(Character.toUpperCase(propertyName.charAt(0))).append(fieldRest)
                    .toString();
        } else {
            return new StringBuilder("get") //$NON-NLS-1$ 
                    .append(Character.toUpperCase(propertyName.charAt(0))).append(fieldRest)
                    .toString();
        }
    }

    /**
     * Return suggested setter name
     */
    public String suggestedSetterName(String propertyName, int field) {
        // Same precondition as the getter: "count" becomes "setCount", and an empty name throws.
        String fieldRest = propertyName.substring(1);
        return new StringBuilder("set") //$NON-NLS-1$ 
                .append(Character.toUpperCase(propertyName.charAt(0))).append(fieldRest)
                .toString();
    }

    /**
     * Suggestion property name
     */
    public String suggestedPropertyName(String fieldName, int field) {
        // Returns the field name unchanged, so "fCount" stays "fCount" and no prefix is stripped.
        return fieldName;
    }

    /**
     * Load a single class file and return its classifier.
     */
    public IClassifier loadClassFile(IClassContentProvider cf) {
        // create builds the classifier from the provider; register both adds it to the table and
        // marks it pending.
        ReverseClassifier column = ReverseClassifier.create(this, cf);
        register(column);
        // Only the new classifier goes through deactivate, activate and rebuildMembers; every
        // pending classifier, this one included, is then bound before any is released.
        column.deactivate();
        column.activate();
        column.rebuildMembers();
        for (Iterator i = dirtyMap.iterator(); i.hasNext();) {
            ReverseClassifier element = (ReverseClassifier) i.next();
            element.bindParent();
        }
        for (Iterator i = dirtyMap.iterator(); i.hasNext();) {
            ReverseClassifier element = (ReverseClassifier) i.next();
            element.release();
        }
        // Emptying the set ends the pending round, so the next load doesn't bind or release these
        // classifiers again.
        dirtyMap.clear();
        return column;
    }

    /**
     * Load class files, reporting progress to the monitor.
     */
    public void loadClassFiles(IClassContentProvider[] cfArray, String taskName, IProgressMonitor monitor) {
        // The total is one unit per provider, and each iteration calls worked(1) even when its
        // file is skipped, so skipped files still count toward the total.
        monitor.beginTask(taskName, cfArray.length);

        // Holding dirtyMap's lock makes another loadClassFiles call on this manager wait until the
        // whole batch finishes.
        synchronized (dirtyMap) {
            List columns = new ArrayList();
            for (int i = 0; i < cfArray.length; i++) {
                // Label for the monitor: the last path segment without its extension, so
                // ".../pkg/Foo.class" becomes "Foo".
                String fileName = cfArray[i].getClassfile().getPath().removeFileExtension().lastSegment();
                monitor.subTask(fileName);
                ReverseClassifier column;
                try {
                    column = ReverseClassifier.create(this, cfArray[i]);
                    register(column);
                    columns.add(column);
                } catch (RuntimeException exception) {
                    System.err.println("Skipping class file " + fileName);
                }
                monitor.worked(1);
            }

            // Every classifier in the batch is created and registered before any is deactivated,
            // and all are deactivated before any is activated.
            for (Iterator i = columns.iterator(); i.hasNext();) {
                ReverseClassifier column = (ReverseClassifier) i.next();
                column.deactivate();
            }

            for (Iterator i = columns.iterator(); i.hasNext();) {
                ReverseClassifier column = (ReverseClassifier) i.next();
                column.activate();
            }

            // An empty pending set ends the task here, and monitor.done() still runs before the
            // early return.
            if (dirtyMap == null || dirtyMap.isEmpty()) {
                monitor.done();
                return;
            }

            // Build members.
            Set set = new HashSet(dirtyMap);
            // The loops walk a copy, so the set they iterate stays fixed even if dirtyMap changes
            // during them. Unlike loadClassFile, rebuildMembers runs on every pending classifier,
            // and all binds finish before any release.
            for (Iterator i = set.iterator(); i.hasNext();) {
                ReverseClassifier column = (ReverseClassifier) i.next();
                column.rebuildMembers();
            }
            for (Iterator i = set.iterator(); i.hasNext();) {
                ReverseClassifier element = (ReverseClassifier) i.next();
                element.bindParent();
            }
            for (Iterator i = set.iterator(); i.hasNext();) {
                ReverseClassifier element = (ReverseClassifier) i.next();
                element.release();
            }
            dirtyMap.clear();
        }
        monitor.done();
    }

    /**
     * Returns the live table itself, so changes made by callers affect this manager.
     */
    public Hashtable getJBcreClassMap() {
        return jBcreClassMap;
    }

    public boolean isPackage(String name) {
        // Any name not registered locally counts as a package, including unknown classes and names
        // held only by delegates.
        if (jBcreClassMap.get(name) == null) {
            return true;
        }
        return false;
    }

    /**
     * Works in two passes: first it records, for every supertype reachable from the inputs, which
     * inputs reach it and through which children; then it picks the common ones. Handles not in
     * the local table are dropped first, and if none remain the result is an empty list.
     */
    public List findCommunType(Collection typeHandles) {
        List cuArray = new ArrayList();
        Iterator iterator = typeHandles.iterator();
        while (iterator.hasNext()) {
            String handle = (String) iterator.next();
            ReverseClassifier element = (ReverseClassifier) jBcreClassMap.get(handle);
            if (element != null) {
                cuArray.add(element);
            }
        }
        int lengh = cuArray.size();
        if (lengh == 0) {
            return Collections.EMPTY_LIST;
        }

        // Maps each visited classifier to a SuperClassifierInfo, whose origins are the inputs that
        // reach it and whose links are the direct children it was reached from.
        Hashtable localCache = new Hashtable();
        Iterator cuArrayIterator = cuArray.iterator();
        while (cuArrayIterator.hasNext()) {
            IClassifier classifier = (IClassifier) cuArrayIterator.next();
            // Each input starts the walk as its own origin with no child, so its entry has itself
            // as the only origin and no links.
            collectSuperClassifiers(localCache, classifier, classifier, null);
        }
        if (localCache.size() > 0) {
            List commonSuperClassifiers = new ArrayList();
            IClassifier onlyClassifier = null;
            int onlyCount = 0;
            // Hashtable key order is unspecified, so the order of the common supertypes, and of
            // the result, isn't fixed.
            Iterator keyIterator = localCache.keySet().iterator();
            while (keyIterator.hasNext()) {
                IClassifier tossElement = (IClassifier) keyIterator.next();
                SuperClassifierInfo info = (SuperClassifierInfo) localCache.get(tossElement);
                // A classifier reached from every input is a common supertype. For inputs B and C
                // that both extend A, A has origins [B, C], and 2 equals lengh, while B and C each
                // have only one origin.
                if (info.origins.size() == lengh) {
                    commonSuperClassifiers.add(tossElement);
                }

                // An input that is every other input's supertype. For A and B with B extends A, only
                // A counts and [A] is returned; a single input returns itself.
                if (info.origins.size() == lengh && cuArray.contains(tossElement)) {
                    onlyCount++;
                    onlyClassifier = tossElement;
                }
            }

            List result = new ArrayList();
            if (onlyCount == 1) {
                result.add(onlyClassifier);
                return result;
            }

            if (commonSuperClassifiers.size() == 0) {
                return Collections.EMPTY_LIST;
            }

            // Each common supertype is walked down through single links until it reaches one with
            // more than one child, which is added. For B and C both extending M, which extends A,
            // both A and M are common; A's single link leads to M, and M has links B and C, so
            // both walks stop at and add M.
            Iterator commitersIterator = commonSuperClassifiers.iterator();

            while (commitersIterator.hasNext()) {
                IClassifier tossElement = (IClassifier) commitersIterator.next();
                collectBottomRootClassifiers(result, localCache, tossElement);
            }

            if (result.isEmpty()) {
                return Collections.EMPTY_LIST;
            }
            return result;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Recursive walk up the supertype graph within the local table only, where a supertype missing
     * from the table ends that branch. olderClaszzifier stays the starting input throughout, and
     * theChildClassifier is the classifier one step below. Origins and links are added only when
     * absent, so a supertype reached by several paths is recorded once per origin and per child.
     */
    private void collectSuperClassifiers(Hashtable localCache, IClassifier olderClaszzifier, IClassifier classifier, IClassifier theChildClassifier) {
        SuperClassifierInfo info = (SuperClassifierInfo) localCache.get(classifier);
        if (info == null) {
            info = new SuperClassifierInfo();
            localCache.put(classifier, info);
        }
        if (olderClaszzifier != null) {
            if (!info.origins.contains(olderClaszzifier)) {
                info.origins.add(olderClaszzifier);
            }
        }

        if (theChildClassifier != null) {
            if (!info.links.contains(theChildClassifier)) {
                info.links.add(theChildClassifier);
            }
        }

        // Interfaces are walked before the superclass, and a null superclass name stops the
        // superclass branch.
        String[] interfaces = classifier.getSuperInterfaceNames();
        for (int i = 0; i < interfaces.length; i++) {
            ReverseClassifier intefaceClassifier = (ReverseClassifier) jBcreClassMap.get(interfaces[i]);
            if (intefaceClassifier != null) {
                collectSuperClassifiers(localCache, olderClaszzifier, intefaceClassifier, classifier);
            }
        }
        String superName = classifier.getSuperclassName();
        if (superName != null) {
            ReverseClassifier superClassifier = (ReverseClassifier) jBcreClassMap.get(superName);
            if (superClassifier != null) {
                collectSuperClassifiers(localCache, olderClaszzifier, superClassifier, classifier);
            }
        }
    }

    /**
     * Follows the first link downward while a classifier has one link, and adds the first
     * classifier that has more than one. Precondition: every classifier visited has at least one
     * link, since get(0) is taken otherwise.
     */
    private void collectBottomRootClassifiers(List result, Hashtable localCache, IClassifier classifier) {
        SuperClassifierInfo info = (SuperClassifierInfo) localCache.get(classifier);
        if (info.links.size() > 1) {
            result.add(classifier);
            return;
        }
        collectBottomRootClassifiers(result, localCache, (IClassifier) info.links.get(0));
    }

    public IDependencyDefinition getDependencyDefinition() {
        return dependencyDefinition;
    }

    public void setDependencyDefinition(IDependencyDefinition dependencyDefinition) {
        this.dependencyDefinition = dependencyDefinition;
    }

    public void addDelegateManager(JBcreReverseManager dealManager) {
        // Because contains compares by equals, a manager that is already present isn't added
        // twice.
        if (!fDelegateManagers.contains(dealManager)) {
            fDelegateManagers.add(dealManager);
        }
    }

    public Collection getDelegateManagers() {
        return fDelegateManagers;
    }

    public Collection getModelSourceProviders() {
        return sourceProviders;
    }

    public void addModelSourceProvider(IModelSourceProvider sourceProvider) {
        sourceProviders.add(sourceProvider);
    }

    public boolean hasAssociation(String clientHandle, String supplierHandle) {
        // Returns true as soon as any provider reports the association, and false when there are
        // no providers.
        for (Iterator iterator = sourceProviders.iterator(); iterator.hasNext();) {
            IModelSourceProvider sourceProvider = (IModelSourceProvider) iterator.next();
            if (sourceProvider.hasAssociation(clientHandle, supplierHandle)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns whether only capture dependency
     * 
     * @return boolean
     */
    public boolean isCaptureDependencyOnly() {
        return captureDependencyOnly;
    }

    /**
     * Set whether only capture dependency
     * 
     * @param captureDependencyOnly
     */
    public void setCaptureDependencyOnly(boolean captureDependencyOnly) {
        this.captureDependencyOnly = captureDependencyOnly;
    }

}
