/*
 * Filters class-level UML dependencies for cycle search. The constructor turns the owner's group
 * names into Java types. matchesDependency then accepts a dependency only when the owner's filter
 * passes it and the supplier resolves to a non-binary type other than the client. When groups were
 * given, the client or the supplier must also be one of them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Type;

public class ClassCycleFilter extends ClassDependencyAnalyser {

	private final List includedElements = new ArrayList();

	final ClassCycleJob owner;

	/**
	 * @see {@link ResourceLoader#findType(IProject, String)}
	 */
	protected ClassCycleFilter(ClassCycleJob owner, boolean wantDetect) {
		super(owner, wantDetect);
		this.owner = owner;

		Iterator iterator = owner.options.getGroups().iterator();
		while (iterator.hasNext()) {
			String next = (String) iterator.next();
			// Group names may be slash-separated, so "a/b/C" becomes "a.b.C" before the type
			// lookup.
			next = next.replace('/', '.');
			includedElements.add(UMLJavaBridge.findTypeByName(owner.element.getProject(), next));
		}
	}

	@Override
	protected boolean matchesDependency(IType type, Dependency dependency) {
		if (!owner.dependencyFilter.acceptsDependency(owner.element.getProject(), dependency)) {
			return false;
		}

		Classifier supplier = (Classifier) dependency.getSuppliers().get(0);
		IType supplierType = UMLJavaBridge.findJavaType(owner.element.getProject(), (Type) supplier);
		if (supplierType.isBinary()) {
			return false;
		}
		// A scope value of 2 also requires supplier and client to share a package fragment.
		if ((scope.getValue() == 2) && !type.getPackageFragment().equals(supplierType.getPackageFragment())) {
			return false;
		}
		if (type.equals(supplierType)) {
			return false;
		}

		// With no groups, every remaining dependency is accepted; after reset empties the list,
		// the filter no longer narrows by group.
		if (includedElements.isEmpty()) {
			return true;
		}
		if (!includedElements.contains(type) && !includedElements.contains(supplierType)) {
			return false;
		}
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		includedElements.clear();
	}
}
