/*
 * Builds and serves the tree model of MethodSelectionDialog. The constructor resolves each
 * non-excluded, non-empty signature to an Operation and then to an IMethod. It counts how many
 * keys hit each method, records each declaring type with its enclosing types plus each package,
 * and writes these straight into the dialog's fields. getChildren and getParent derive the
 * hierarchy from those collections: the edit model holds packages, packages hold top-level types,
 * and types hold nested types and methods.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Operation;

class MethodTreeContentProvider extends AbstractTreeContentProvider {
	final MethodSelectionDialog owner;

	public MethodTreeContentProvider(MethodSelectionDialog dialog) {
		owner = dialog;
		
		// These collections are created here, so the dialog fields stay null until this provider
		// is constructed.
		dialog.packages = new ArrayList();

		dialog.types = new ArrayList();

		dialog.matchCounts = new HashMap();

		dialog.methodsByKey = new HashMap();

		for (Iterator iter = dialog.signatures.keySet().iterator(); iter
				.hasNext();) {
			Object key = iter.next();

			if (dialog.excluded.contains(key))
				continue;

			String operationSignature = (String) dialog.signatures.get(key);

			if (operationSignature == null || operationSignature.equals("")) {
				continue;
			}

			// Resolution goes from signature to Operation in the edit model's context, then from
			// Operation to IMethod. A key whose method cannot be found is dropped and gets no tree
			// node.
			Operation operation = (Operation) AnnotationUtil.findOperation(
					dialog.editModel.getContext(), operationSignature);

			IMethod method = (IMethod) ElementUtil.findMethod(
					dialog.editModel.getContext(), operation);

			if (method == null) {
				continue;
			}

			IType type = method.getDeclaringType();

			IPackageFragment p = (IPackageFragment) type.getPackageFragment();

			// The count starts at 1 and grows by one per extra key, so three keys resolving to one
			// method leave 3.
			if (!dialog.matchCounts.containsKey(method)) {
				dialog.matchCounts.put(method, new Integer(1));
			} else {
				int intValue = ((Integer) dialog.matchCounts.get(method))
						.intValue();
				
				dialog.matchCounts.remove(method);

				dialog.matchCounts
						.put(method, new Integer(intValue + 1));
				
			}
			dialog.methodsByKey.put(key, method);

			// Walks outward through the enclosing types so each ancestor type appears in the tree.
			// The list contains check keeps each type once.
			while (type != null) {
				if (!dialog.types.contains(type)) {
					dialog.types.add(type);
				}
				type = type.getDeclaringType();
			}

			if (!dialog.packages.contains(p)) {
				dialog.packages.add(p);
			}
		}
	}

	/**
	 * Returns the child elements of the given parent element.
	 * 
	 * @param parentElement
	 *            the parent element.
	 * @return an array of child elements.
	 */
	public Object[] getChildren(Object parentElement) {
		List children = new ArrayList();

		if (parentElement instanceof DiagramEditModel) {
			// The root returns the dialog's packages list itself rather than a copy.
			children = owner.packages;
		}

		else {
			IJavaElement element = (IJavaElement) parentElement;

			if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				// For a package, only the types whose getParent is that package count as children,
				// which means the top-level types.
				addChildrenOf(parentElement, children, owner.types);
			} else if (element.getElementType() == IJavaElement.TYPE) {
				// Nested types are listed before methods.
				addChildrenOf(parentElement, children, owner.types);
				addChildrenOf(parentElement, children, owner.matchCounts
						.keySet());
			}
		}

		return children.toArray(new Object[children.size()]);
	}

	private void addChildrenOf(Object parent, List children,
			Collection collection) {
		for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
			IJavaElement element = (IJavaElement) iterator.next();

			// A linear scan, so each getChildren call grows with the number of collected types and
			// methods.
			if (parent.equals(getParent(element))) {
				children.add(element);
			}
		}
	}

	/**
	 * Returns the parent for the given element, or <code>null</code> indicating
	 * that the parent can't be computed.
	 * 
	 * @param element
	 *            the element.
	 * @return the parent element.
	 */
	public Object getParent(Object element) {
		IJavaElement javaElement = (IJavaElement) element;

		if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			return owner.editModel;
		} else if (javaElement.getElementType() == IJavaElement.TYPE) {
			IType type = (IType) element;

			// Nested types hang under their enclosing type; top-level types hang under their
			// package.
			if (type.getDeclaringType() != null) {
				return type.getDeclaringType();
			} else {
				return type.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
			}
		} else if (javaElement.getElementType() == IJavaElement.METHOD) {
			IMethod method = (IMethod) element;

			return method.getDeclaringType();
		}

		// Any other element kind has no parent in this tree.
		return null;
	}
}
