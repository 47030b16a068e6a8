package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;

/**
 * Model for a package. The package fragment is taken from the edit model once, at construction,
 * and seeds the package annotation; the annotation is written to the unit holding the package
 * declaration. It is the element the package and dependency dialogs edit.
 */
public class PackageModel extends AbstractTypeModel implements ElementWrapper {
	private IPackageFragment fragment;

	public PackageModel(PackageEditModel editModel) {
		super();
		this.fragment = (IPackageFragment) editModel.getModelObject();
	}

	@Override
	protected IModelAnnotation createAnnotation() {
		return AnnotationFactory.INSTANCE.createPackageAnnotation(new PackageBinding(this.fragment));
	}

	public ICompilationUnit getCompilationUnit() {
		IPackageDeclaration declaration = JavaModelHelper.getPackageDeclarations(this.fragment);
		if (declaration == null) {
			return null;
		}
		return (ICompilationUnit) declaration.getAncestor(IJavaElement.COMPILATION_UNIT);
	}

	public IJavaElement getJavaElement() {
		return this.fragment;
	}
}
