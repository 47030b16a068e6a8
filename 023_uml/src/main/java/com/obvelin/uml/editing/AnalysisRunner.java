/*
 * Runs a set of element analysers over every Java source root of one project and writes changed
 * Javadoc back into the sources. runAnalysers initialises all analysers, walks source roots, their
 * packages and compilation units, then disposes all analysers, reporting each phase to the same
 * monitor. Within a unit, each member's Javadoc passes through the analysers in array order, so
 * every analyser sees the text left by the one before it. Stereotypes they report are folded into
 * the member's UML annotation.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.CompilationUnitEditor2;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.jdt.CommentHelper;
import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.TraceLog;
import com.obvelin.uml.std.external.profile.analyse.ElementAnalyser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.Javadoc;

public class AnalysisRunner {

	private IJavaProject project;

	public AnalysisRunner(IJavaProject project) {
		this.project = project;
	}

	/**
	 * The phases must run in this order, because analysers receive the project in init before any
	 * member is analysed.
	 */
	public void runAnalysers(ElementAnalyser[] analysers,
			IProgressMonitor monitor) {
		initAnalysers(analysers, monitor);
		analyseProjectRoots(analysers, monitor);
		disposeAnalysers(analysers, monitor);
	}

	private void disposeAnalysers(ElementAnalyser[] analysers,
			IProgressMonitor monitor) {
		monitor.beginTask(Messages.getString(575) , analysers.length);
		for (int i = 0; i < analysers.length; i++) {
			analysers[i].dispose();
			monitor.worked(1);
		}
	}

	private void initAnalysers(ElementAnalyser[] analysers,
			IProgressMonitor monitor) {
		monitor.beginTask(Messages.getString(576), analysers.length);
		for (int i = 0; i < analysers.length; i++) {
			analysers[i].init(project, monitor);
			monitor.worked(1);
		}
	}

	private void analyseProjectRoots(ElementAnalyser[] analysers,
			IProgressMonitor monitor) {
		try {
			IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
			// Only source roots count, and the total is the number of their direct children, the
			// package fragments, each ticked once in analyseElements. Example: two source roots
			// with 3 and 5 packages give 8 work units, and compilation units add none.
			int size = 0;
			for (int i = 0; i < roots.length; i++) {
				IPackageFragmentRoot root = roots[i];
				if (root.getKind() == IPackageFragmentRoot.K_SOURCE) {
					size += root.getChildren().length;
				}
			}
			monitor.beginTask(Messages.getString(577), size);
			for (int i = 0; i < roots.length; i++) {
				IPackageFragmentRoot root = roots[i];
				if (root.getKind() == IPackageFragmentRoot.K_SOURCE) {
					analyseElements(analysers, root.getChildren(), monitor);
				}
			}
		} catch (JavaModelException e) {
			// A model error stops the walk over the remaining roots, but units already committed
			// stay changed and done is still called.
			e.printStackTrace();
		} finally {
			monitor.done();
		}
	}

	/**
	 * Recurses from package fragments into their children; any element that is neither a package
	 * fragment nor a compilation unit, such as a class file, is skipped.
	 */
	private void analyseElements(ElementAnalyser[] analysers,
			IJavaElement[] elements, IProgressMonitor monitor)
			throws JavaModelException {
		for (int i = 0; i < elements.length; i++) {
			IJavaElement element = elements[i];
			if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				monitor
						.setTaskName(Messages.getString(578, element.getElementName()));
				monitor.worked(1);
				analyseElements(analysers,
						((IPackageFragment) element).getChildren(), monitor);
			} else if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
				analyseUnit(analysers, (ICompilationUnit) element, monitor);
			}
		}
	}

	private void analyseUnit(ElementAnalyser[] analysers,
			ICompilationUnit unit, IProgressMonitor monitor)
			throws JavaModelException {
		IType type = unit.findPrimaryType();
		// units without a primary type (e.g. package-info.java) have no members to analyse
		if (type == null)
			return;
		// The primary type goes last, after its fields, methods and nested types; the members of
		// nested types are not collected.
		List members = new ArrayList();
		members.addAll(Arrays.asList(type.getFields()));
		members.addAll(Arrays.asList(type.getMethods()));
		members.addAll(Arrays.asList(type.getTypes()));
		members.add(type);
		ICompilationUnitModifier modifier = new CompilationUnitEditor2(unit);
		modifier.setMerge(false);
		boolean dirty = false;
		for (int i = 0; i < members.size(); i++) {
			IMember member = (IMember) members.get(i);
			Javadoc jdoc = CommentHelper.getJavadoc(member);
			String javadoc = CommentHelper.getDescription(jdoc, false);
			// Kept to detect whether the analyser chain changed the description.
			String originalDoc = javadoc;
			String umlAnnotation = CommentHelper.getUMLAnnotation(jdoc);
			Set addedStereotypes = new HashSet();
			for (int j = 0; j < analysers.length; j++) {
				ElementAnalyser analyser = analysers[j];
				analyser.setJavadoc(javadoc);
				// A failing analyser is logged and the chain carries on; the Javadoc it leaves is
				// still read and passed to the next one.
				try {
					analyser.analyse(member);
				} catch (Exception e) {
					TraceLog.log(e);
				}
				javadoc = analyser.getJavadoc();
				addedStereotypes.addAll(analyser.getAddedStereotypes());
				// Clearing makes each analyser report only the stereotypes for the current member.
				analyser.clearStereotypes();
			}
			// A member is rewritten only when its description changed or at least one stereotype
			// was reported.
			if (!originalDoc.equals(javadoc) || !addedStereotypes.isEmpty()) {
				if (!addedStereotypes.isEmpty()) {
					boolean addedStereotype = false;
					StringBuffer sb = new StringBuffer(100);
					sb.append(umlAnnotation).append(StringUtil.END_LINE);
					String stereos;
					final String begin = "@uml.stereotype uml_id=\"";
					for (Iterator it = addedStereotypes.iterator(); it
							.hasNext();) {
						stereos = (String) it.next();
						// Empty names and names without a '::' qualifier are skipped. Example:
						// Profile::Entity becomes @uml.stereotype uml_id="Profile::Entity", and it
						// is not appended again if that exact tag with its closing quote is
						// already in the buffer.
						if (stereos.length() == 0 || stereos.indexOf("::") == -1)
							continue;
						stereos = new StringBuffer(begin).append(stereos)
								.toString();
						if (sb.indexOf(stereos + "\"") == -1) {
							sb.append(stereos).append('"');
							addedStereotype = true;
							if (it.hasNext())
								sb.append(StringUtil.END_LINE);
						}
					}
					// If no tag was appended, the original annotation is kept without the line
					// break added above.
					if (addedStereotype)
						umlAnnotation = sb.toString();
				}
				javadoc = CommentHelper.mergeJavaDocAnnotation("", javadoc,
						umlAnnotation);
				modifier.setJavadoc(member, javadoc);
				dirty = true;
			}
		}
		// Edits for all members are collected and committed once per unit.
		if (dirty)
			modifier.commit(true, false, monitor);
	}

}
