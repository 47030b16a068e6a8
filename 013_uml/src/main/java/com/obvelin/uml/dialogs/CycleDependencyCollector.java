/*
 * Base for collectors that gather packages, class dependencies and package dependencies into three
 * sets, while subclasses decide which packages and types count. publish converts each set into a
 * new list of model elements through the project's model loader and stores the lists in the
 * analysis task's options. It then calls update and empties the sets, so the next collection
 * starts fresh. The package list is stored only when packageScope was set.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

/**
 * Abstract superclass for dependency collectors.
 */
public abstract class CycleDependencyCollector {

	/**
	 * @param packageScope
	 *            whether the collected packages are published as well.
	 */
	protected CycleDependencyCollector(DiagramAnalysisTask context, boolean packageScope) {
		this.context = context;
		this.packages = new HashSet();
		this.classDependencies = new HashSet();
		this.packageDependencies = new HashSet();
		this.packageScope = packageScope;
	}

	/**
	 * Is this packageFragment to be considered?
	 */
	protected abstract boolean isPackageRelevant(IPackageFragment pack);

	/**
	 * Is this type to be considered
	 */
	protected abstract boolean isTypeRelevant(IType type);

	protected void publish() {
		context.options.setClassDependencies(toElementList(classDependencies));
		context.options.setPackageDependencies(toElementList(packageDependencies));
		if (packageScope) {
			context.options.setPackages(toElementList(packages));
		}
		context.options.update();
		packages.clear();
		classDependencies.clear();
		packageDependencies.clear();
	}

	private final boolean packageScope;
	final DiagramAnalysisTask context;

	protected final Set packages;
	protected final Set classDependencies;
	protected final Set packageDependencies;

	/**
	 * Builds a fresh list, so clearing the source set afterwards leaves the published list intact.
	 */
	private EList toElementList(Set source) {
		EList list = new BasicEList();
		for (Iterator iterator = source.iterator(); iterator.hasNext();) {
			Object element = iterator.next();
			list.add(DiagramNameHelper.getModelLoader().toModelElement(context.javaProject.getProject(), element));
		}
		return list;
	}
}
