package com.obvelin.uml.common.jre;

import com.obvelin.uml.common.uml2.model.IModelSourceProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Resolves class handles to classifiers and loads, reloads and relates them.
 */
public interface IReverseManager {
    public IClassifier findClassifier(String handle);

    /**
     * Query whether the specified class exists in the manager
     */
    public boolean containsClassifier(String name);

    /**
     * clear reverse classifiers
     */
    public void clear();

    /**
     * force to reload a classifier
     */
    public IClassifier reloadClassifier(String handle, IClassContentProvider cf);

    /**
     * Suggested getter name
     */
    public String suggestedGetterName(String propertyName, int field, boolean isFlagType);

    /**
     * Suggested setter name
     */
    public String suggestedSetterName(String propertyName, int field);

    /**
     * Returns the suggested Property name
     */
    public String suggestedPropertyName(String fieldName, int field);

    /**
     * Load a single class file and return its classifier.
     */
    public IClassifier loadClassFile(IClassContentProvider cf);

    /**
     * Load class files, reporting progress to the monitor.
     */
    public void loadClassFiles(IClassContentProvider[] cfArray, String taskName, IProgressMonitor monitor);

    /**
     * In JBcreReverseManager, a name without a classifier in its own map counts as a package.
     */
    public boolean isPackage(String name);

    /**
     * find common type from specified type handles
     */
    public List findCommunType(Collection typeNames);

    /**
     * get relation definition
     */
    public IDependencyDefinition getDependencyDefinition();

    /**
     * Returns whether only capture dependency
     * 
     * @return boolean
     */
    boolean isCaptureDependencyOnly();

    /**
     * Set the relation definition
     */
    void setDependencyDefinition(IDependencyDefinition dependencyDefinition);

    /**
     * Delegates are searched in the order added whenever a lookup misses locally.
     */
    void addDelegateManager(JBcreReverseManager dealManager);

    Collection getDelegateManagers();

    Collection getModelSourceProviders();

    void addModelSourceProvider(IModelSourceProvider sourceProvider);

    /**
     * True if any registered model source provider reports an association between the two handles.
     */
    boolean hasAssociation(String clientName, String supplierName);
}
