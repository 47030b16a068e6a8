/*
 * For each source type found in a package, looks up its UML classifier and walks that classifier's
 * client dependencies. A subclass decides in matchesDependency which dependencies count. The
 * task's isSelected then filters by the simple names of client and supplier, and the names the
 * model loader computes for both Java types go into the caller's set. The show scope is read once
 * in the constructor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.diagram.AbstractClassDiagramBase;
import com.obvelin.uml.diagram.DefaultFilterCriteria;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Type;

/**
 * Type-level criteria: in each entered package, the UML client dependencies of its source types
 * that matchesDependency keeps give the names of both ends.
 */
public abstract class ClassDependencyAnalyser extends DefaultFilterCriteria {

	/**
	 * The show scope of the task's options.
	 */
	protected final ShowScope scope;

	protected ClassDependencyAnalyser(AbstractClassDiagramBase task, boolean sourceOnly) {
		super(sourceOnly);
		// Read once here, so a later change to the task's show scope is not seen by this object.
		scope = task.options.getShowScope();
	}

	protected abstract boolean matchesDependency(IType type, Dependency dependency) throws JavaModelException;

	public void collect(AbstractClassDiagramBase task, IPackageFragment pkg, Set names) throws JavaModelException {
		IProject project = task.element.getProject();
		List types = new ArrayList();
		JavaModelHelper.collectTypes(pkg, types, true);
		for (Iterator i = types.iterator(); i.hasNext();) {
			IType type = (IType) i.next();
			Classifier classifier = ProjectModelFacade.findClassifier(project, type);
			// A type with no classifier in the project's model adds nothing, even if other types
			// depend on it.
			if (classifier == null) {
				continue;
			}
			for (Iterator d = classifier.getClientDependencies().iterator(); d.hasNext();) {
				Dependency dependency = (Dependency) d.next();
				if (matchesDependency(type, dependency)) {
					// Only the first supplier of a dependency is mapped back to a Java type; any
					// further suppliers are not looked at.
					IType supplier = UMLJavaBridge.findJavaType(project, (Type) dependency.getSuppliers().get(0));
					if (task.isSelected(type.getElementName(), supplier.getElementName())) {
						// Since names is a set, a type reached through several dependencies is
						// added once.
						names.add(DiagramNameHelper.getModelLoader().computeElementName(type));
						names.add(DiagramNameHelper.getModelLoader().computeElementName(supplier));
					}
				}
			}
		}
	}
}
