package com.obvelin.uml.std.external.profile.analyse;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;

/**
 * Analyses the members of a project for a profile. For each member the analysis gets the Javadoc
 * description left by the analysers before it, may change it and may add stereotypes, which the
 * runner then writes into the Javadoc.
 */
public abstract class ElementAnalyser {

	private String javadoc;

	protected Set addedStereotypes = new HashSet();

	public void init(IJavaProject project, IProgressMonitor monitor) {
	}

	public abstract void analyse(IMember member) throws Exception;

	public void dispose() {
	}

	public String getJavadoc() {
		return javadoc;
	}

	public void setJavadoc(String javadoc) {
		this.javadoc = javadoc;
	}

	public Collection getAddedStereotypes() {
		return addedStereotypes;
	}

	public void clearStereotypes() {
		addedStereotypes.clear();
	}
}
