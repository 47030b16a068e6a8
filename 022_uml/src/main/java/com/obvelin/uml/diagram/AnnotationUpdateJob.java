package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;

import java.util.HashSet;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Job that writes the holder's description into its model annotation and updates the Java
 * annotation.
 */
public class AnnotationUpdateJob extends JavaModelTask {
    public JavaElementHolder holder;

    public AnnotationUpdateJob(JavaElementHolder javaElementHolder) {
        super(javaElementHolder.getCompilationUnit());
        this.holder = javaElementHolder;
    }

    @Override
    public void updateAnnotation(IProgressMonitor monitor) throws JavaModelException {
        // Once the holder is disposed the job does nothing.
        if (isCancelled())
            return;

        IModelAnnotation annotation = holder.getAnnotation();
        annotation.setDescription(holder.getDescription());
        // The annotation is marked dirty before updating. A new empty set is passed on every run.
        annotation.setDirty(true);
        annotation.updateJavaAnnotation(compilationUnit, new HashSet<>(), monitor);
    }

    @Override
    public boolean isCancelled() {
        return holder.isDisposed();
    }

}
