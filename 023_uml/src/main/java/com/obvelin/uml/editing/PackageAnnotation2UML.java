/*
 * run looks up the UML package bound to the fragment through the model mapper. Only when one
 * exists does it apply the annotation read from the package declarations given at construction.
 * When no package is bound, run changes nothing.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.uml2.model.IPackageAnnotation2UML;
import com.obvelin.uml.common.uml2.model.IUMLModelMapper;

import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.uml2.uml.Element;

/**
 * Carries the @uml annotation of a Java package (its package-info) into the package's UML package.
 */
public class PackageAnnotation2UML extends AbstractAnnotationSync implements IPackageAnnotation2UML {
	private final IPackageFragment packageFragment;
	private final IPackageDeclaration[] packageDeclarations;

	public PackageAnnotation2UML(IUMLModelMapper modelMapper, IPackageFragment packageFragment,
			IPackageDeclaration[] packageDeclarations) {
		super(modelMapper);
		this.packageFragment = packageFragment;
		this.packageDeclarations = packageDeclarations;
	}

	public void run() {
		org.eclipse.uml2.uml.Package pkg = modelMapper.bindsJavaToUML(packageFragment);
		if (pkg != null) {
			java2UMLModel(modelMapper.directGetJavaAnnotation(packageFragment, packageDeclarations), pkg);
		}
	}

	/**
	 * This lookup goes through findPackage, not the bindsJavaToUML call that run uses.
	 */
	public Element getElement() {
		return modelMapper.findPackage(packageFragment);
	}
}
