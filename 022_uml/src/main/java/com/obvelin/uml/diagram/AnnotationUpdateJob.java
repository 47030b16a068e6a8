/*
 * Background job that copies a holder's documentation into its model annotation as the
 * description, marks the annotation dirty and rewrites the Java annotation through the inherited
 * codeManager, on the holder's compilation unit.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;

import java.util.HashSet;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class AnnotationUpdateJob extends AbstractElementModel {
    public JavaElementHolder holder;

    public AnnotationUpdateJob(JavaElementHolder javaElementHolder) {
        super(javaElementHolder.getCompilationUnit());
        this.holder = javaElementHolder;
    }

    @Override
    public void execute(IProgressMonitor monitor) throws JavaModelException {
        // Once the holder is read-only the job does nothing.
        if (isReadOnly())
            return;

        IModelAnnotation annotation = holder.getModelAnnotation();
        annotation.setDescription(holder.getDocumentation());
        annotation.setDirty(true);
        // Each run passes its own new empty set.
        annotation.updateJavaAnnotation(codeManager, new HashSet<>(), monitor);
    }

    @Override
    public boolean isReadOnly() {
        return holder.isReadOnly();
    }

}
