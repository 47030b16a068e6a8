/*
 * Derives how a dependency connection is drawn from the shared ProjectDependencyCache, always
 * looking up a Dependency by the names of its source and target projects. An edit part is first
 * unwrapped to its edge's domain element, so both kinds of input reach the same lookup. The color
 * choice combines two checks, and the unused-dependency check takes precedence over the reciprocal
 * check. The helper that returns names shortens each unused dependency name to the text after its
 * last hyphen.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.diagram.support.ColorPalette;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyEditPart;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.swt.graphics.Color;

/**
 * Collects formatting parameters used in connection line drawing.
 * 
 */
@SuppressWarnings("restriction")
public class DependencyStyles {

	/**
	 * Accepts either a DependencyEditPart (FigureEditPart) or a Dependency
	 * (domain element)
	 */
	public static boolean isReciprocal(Object element) {
		// Any other type, null included, falls through to false.
		if (element instanceof Dependency) {
			Dependency dep = (Dependency) element;
			String source = dep.getSource().getName();
			String target = dep.getTarget().getName();
			return ProjectDependencyCache.instance.isExported(source, target);
		} else if (element instanceof DependencyEditPart) {
			// The edit part's model is cast to a notation Edge, and the recursion handles its
			// element; a non-Dependency element yields false.
			return isReciprocal(((Edge) ((DependencyEditPart) element).getModel()).getElement());
		}
		return false;
	}

	public static String getDependencyKey(Object element) {
		if (element instanceof Dependency) {
			Dependency dep = (Dependency) element;
			String source = dep.getSource().getName();
			String target = dep.getTarget().getName();
			// The key is the cache's version range for the source/target pair; non-Dependency
			// input gets null.
			String key = ProjectDependencyCache.instance.getVersionRange(source, target);
			return key;
		}
		return null;
	}

	private static boolean isReverseLinked(DependencyEditPart dep) {
		EObject element = ((Edge) dep.getModel()).getElement();
		if (element instanceof Dependency) {
			String fileRootName = ((Dependency) element).getTarget().getName();
			String className = ((Dependency) element).getSource().getName();
			// The source name is passed first and the target name second, whatever the local
			// variable names suggest.
			return ProjectDependencyCache.instance.isUnusedDependency(className, fileRootName);
		}
		return false;
	}

	/**
	 * Selects the appropriate Color based on the Dependency configuration.
	 * 
	 * @param doubleDep
	 *            whether this Dependency is two-way
	 */
	private static org.eclipse.swt.graphics.Color pickColor(boolean doubleDep) {
		return doubleDep ? ColorPalette.reciprocalColor() : ColorPalette.plainColor();
	}

	/**
	 * Determines the Dependency Color based on its configuration.
	 * 
	 * @param dep
	 *            the dependency being processed
	 * @return the appropriate Color for a given Connection
	 */
	@SuppressWarnings("restriction")
	public static Color getDependencyColor(DependencyEditPart dep) {
		boolean doubleDep = false;
		doubleDep = isReciprocal(dep);
		// An unused dependency gets the reverse color even when it is also reciprocal; only
		// otherwise does reciprocity choose between the two other colors.
		return isReverseLinked(dep) ? ColorPalette.reverseColor() : pickColor(doubleDep);
	}

	public static Collection getSimpleNames(String targetName) {
		Set result = new HashSet();
		Collection names = ProjectDependencyCache.instance.getUnusedDependencies(targetName);
		if (names == null) {
			// A null result from the cache gives the shared immutable empty set, not a new mutable
			// one.
			return Collections.EMPTY_SET;
		}
		for (Iterator it = names.iterator(); it.hasNext();) {
			String rawName = (String) it.next();
			// For example, "a-b-c" has its last hyphen at index 3, giving "c"; with no hyphen, -1
			// + 1 = 0 keeps the whole name. Names that become the same after stripping collapse
			// into one set entry.
			result.add(rawName.substring(rawName.lastIndexOf('-') + 1));
		}
		return result;
	}
}
