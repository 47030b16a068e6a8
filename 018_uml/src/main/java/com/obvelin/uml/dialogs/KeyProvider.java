package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.jdt.core.IMethod;

/**
 * The edition's model keys as the collectors read them: a classifier key such as "p/A$B" names
 * the Java type "p.A$B", and a diagram class name resolves to a key only when the collecting
 * context knows its type.
 */
public interface KeyProvider {

	String toJavaTypeName(String key);

	String resolve(String key, ResolveContext context);

	/**
	 * The property whose getter (get/is) or setter the method is, with both accessors as its
	 * type declares them; null for a method of no accessor form.
	 */
	AccessorPair resolve(IMethod method);

	/**
	 * The element the classifier dialogs edit, for the owner's Java type.
	 */
	ClassifierElement createClassifierElement(ClassifierEditModel ownerModel);

	/**
	 * A new enumeration literal of the owner enumeration, for its dialog.
	 */
	EnumerationLiteralElement createEnumerationLiteralElement(ClassifierEditModel ownerModel);

	/**
	 * A new operation or constructor of the owner classifier, for the method dialog.
	 */
	OperationElement createOperationElement(ClassifierEditModel ownerModel);

	/**
	 * A new attribute of the owner classifier, for the attribute dialog.
	 */
	PropertyElement createPropertyElement(ClassifierEditModel ownerModel);

	/**
	 * A new association end held by the owner classifier, for the association dialog.
	 */
	AssociationEndBuilder createEndBuilder(ClassifierEditModel ownerModel);

	/**
	 * The element the package dialogs edit, for the package's fragment.
	 */
	PackageModel createPackageElement(PackageEditModel model);
}
