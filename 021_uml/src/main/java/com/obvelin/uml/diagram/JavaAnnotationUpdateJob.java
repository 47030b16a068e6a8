/*
 * Copies a source holder's description into its model annotation and rewrites the Java annotation
 * in the holder's compilation unit, unless the holder reports itself as skipped.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;

import java.util.HashSet;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class JavaAnnotationUpdateJob extends AbstractElementModel {
    public JavaSourceHolder source;

    public JavaAnnotationUpdateJob(JavaSourceHolder source) {
        super(source.getCompilationUnit());
        this.source = source;
    }

    public void updateAnnotation(IProgressMonitor monitor) throws JavaModelException {
        if (shouldSkip()) {
            return;
        }
        final IModelAnnotation javaAnnotation = source.getModelAnnotation();
        javaAnnotation.setDescription(source.getDescription());
        // The annotation is marked dirty before the update, and each call passes a new empty set.
        javaAnnotation.setDirty(true);
        javaAnnotation.updateJavaAnnotation(compilationUnit, new HashSet<>(), monitor);
    }

    public boolean shouldSkip() {
        return source.isSkipped();
    }
}
