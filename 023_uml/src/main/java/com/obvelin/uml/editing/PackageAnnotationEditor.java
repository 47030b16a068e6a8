/*
 * Writes a package-level UML annotation back into Java source through a compilation unit modifier.
 * When dirty, it merges the default comment, the description and the annotation text into one
 * Javadoc for the binding's tagged element. If the bound element is a package fragment, it also
 * queues an update action to run after commit.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AbstractUmlAnnotation;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageBinding;
import com.obvelin.uml.common.jdt.CommentHelper;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;

public class PackageAnnotationEditor extends AbstractUmlAnnotation
		implements IPackageAnnotation {
	public PackageAnnotationEditor(IModelAnnotation original,
			IPackageBinding binding) {
		super(original, binding);
	}

	public int getType() {
		return 1;
	}

	public boolean updateJavaAnnotation(ICompilationUnitModifier mod,
			Set addedImports, IProgressMonitor monitor) throws JavaModelException {
		// Returns false only when nothing changed; any dirty state returns true, whether or not
		// Javadoc is written.
		if (!isDirty())
			return false;

		if (super.isDirty()) {
			schedulePackageUpdate(mod);
			String text = getDescription();
			String annotation = toAnnotationString(addedImports);
			IJavaElement el = getJavaBinding().getTaggedElement();
			String doc = CommentHelper.mergeJavaDocAnnotation(
					getDefaultComment(), text, annotation);
			// A merged comment with no content is written as an empty string rather than an empty
			// Javadoc block.
			if (CommentHelper.isEmptyComment(doc))
				doc = "";
			mod.setJavadoc(el, doc);
		}
		return true;
	}

	public void schedulePackageUpdate(ICompilationUnitModifier mod) {
		IJavaElement el = getJavaBinding().getElement();
		if (el.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			mod
					.addPostCommitAction(new PackageFragmentUpdateAction(
							(IPackageFragment) el));
		}
	}

}
