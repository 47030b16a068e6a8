/*
 * Decides which class dependencies count for an element-scoped cycle job. A dependency is kept
 * only when the job's dependency filter accepts it, its first supplier maps to a Java type other
 * than the client type, and the filter accepts that supplier for the job's element.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Type;

public class ElementCycleFilter extends ClassDependencyAnalyser {

	protected ElementCycleFilter(ElementCycleJob job) {
		super(job, true);
		this.cycleSearch = job;
	}

	protected boolean matchesDependency(IType type, Dependency dependency) throws JavaModelException {
		if (cycleSearch.dependencyFilter.acceptsDependency(cycleSearch.element.getProject(), dependency) == false) {
			return false;
		}
		Classifier classifier = (Classifier) dependency.getSuppliers().get(0);
		IType supplier = UMLJavaBridge.findJavaType(cycleSearch.element.getProject(), (Type) classifier);
		if (type.equals(supplier) || !cycleSearch.dependencyFilter.acceptsElement(cycleSearch.element, supplier)) {
			return false;
		}
		return true;
	}

	final ElementCycleJob cycleSearch;
}
