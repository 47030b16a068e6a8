package com.obvelin.uml.common.uml2.model;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Manage dependencies.
 */
public interface IDependencyManager {
    /**
     * A Hashtable rejects null keys and values, so entries put into the returned map must be
     * non-null.
     */
    public Hashtable getJBcreClassMap();

    /**
     * Get all package dependencies.
     * 
     * @return all package dependencies.
     */
    public Map getAllPackageDependencies();

    /**
     * Get the package dependencies for the given selection.
     * 
     * @param selection
     *            the dependency relationships source.
     * @param monitor
     *            the given monitor.
     * @return the related dependencies.
     */
    public Collection getPackageDependencies(String selection, IProgressMonitor monitor);

    public IProject getProject();

    /**
     * Read and written by the isIncrementalLoad/setIncrementalLoad pair below; the manager's own
     * calls take no such flag.
     */
    public boolean isIncrementalLoad();

    public void setIncrementalLoad(boolean isIncrementalLoad);
}
