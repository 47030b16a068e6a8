package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;

import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;

/**
 * Keeps cached annotation content in step with classifier and package annotations. clear removes
 * one classifier's entry and clearAll empties the cache.
 */
public interface IModelCacheManager {
    /**
     * Update the cache with the given <code>wrapper</code> content.
     * 
     * @param wrapper
     *            the wrapper to cache.
     */
    public void update(IClassifierAnnotation wrapper);

    /**
     * Unlike the classifier overload, the package form also receives the fragment the annotation
     * belongs to.
     */
    public void update(IPackageAnnotation wrapper, IPackageFragment packageFragment);

    /**
     * Clear the cached wrapper content who has no corselative type.
     * 
     * @param wrapper
     */
    public void clear(IClassifierAnnotation wrapper);

    /**
     * Clear the whole cache content.
     */
    void clearAll();

    /**
     * changeModelIds maps source model id to target model id, the same shape
     * IUMLModelMapper.updateChangeModelID takes. The raw HashMap does not enforce key or value
     * types.
     */
    public void updateChangeModelID(HashMap changeModelIds, IProgressMonitor monitor);
}
