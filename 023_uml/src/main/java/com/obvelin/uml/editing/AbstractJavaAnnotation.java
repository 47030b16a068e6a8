/*
 * Writes an annotation back into Java source as Javadoc on the bound member, but only when the
 * annotation has unsaved changes and its binding allows updates.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AbstractUmlAnnotation;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.jdt.CommentHelper;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.JavaModelException;

public abstract class AbstractJavaAnnotation extends AbstractUmlAnnotation {

	/**
	 * Instantiates a new abstract java model annotation.
	 * 
	 * @param parent
	 *            the parent
	 * @param binding
	 *            the binding
	 */
	public AbstractJavaAnnotation(IModelAnnotation parent, IJavaBinding binding) {
		super(parent, binding);
	}

	public boolean updateJavaAnnotation(ICompilationUnitModifier modifier, Set refactorings,
			IProgressMonitor pm) throws JavaModelException {
		// Both conditions must hold; otherwise nothing is written and false tells the caller that
		// no Javadoc changed.
		if (isDirty() && getJavaBinding().canUpdate()) {
			String comment = getDescription();
			String tagComment = toAnnotationString(refactorings);
			// The base is a bare empty Javadoc when the annotation already exists, else the
			// default comment; CommentHelper merges the description and tag text into it.
			modifier.setJavadoc((IMember) getJavaBinding().getTaggedElement(), CommentHelper
					.mergeJavaDoc((isExistingAnnotation() ? "/**\n*/" : getDefaultComment()),
							comment, tagComment));
			return true;
		}
		return false;
	}

}
