package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Settings of a diagram import: the detail level, the visibility level and the scope of the
 * elements shown, and whether the imported elements start hidden. The search scope says how names
 * are looked up in a project.
 */
public class AbstractSearchModel extends DiagramFilter {

	public boolean hidden;

	/** the name filter text of the import */
	public String filter = "";

	/**
	 * The detail level is the filter's style and the visibility level its depth.
	 */
	public AbstractSearchModel(int level, int visibility, ShowScope scope) {
		super(level, visibility, scope);
	}

	/**
	 * Reads the settings from the diagram options; the visibility level is 0 for a diagram that is
	 * not a class diagram.
	 */
	public AbstractSearchModel(DiagramEditModel model) {
		super(model);
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	/**
	 * Maps a dropped Java element to the UML element the diagram shows for it: a type to its
	 * classifier, a package fragment to its package, both looked up in the diagram's project.
	 * Elements the scope of that project does not accept, and elements the diagram already shows,
	 * give null and add nothing.
	 */
	public Object apply(Object source, Collection result) {
		IJavaElement element = (IJavaElement) source;
		if (!createScope(JavaCore.create(project)).isAccepted(element)) {
			return null;
		}
		NamedElement umlElement = null;
		if (element instanceof IType) {
			umlElement = ProjectModelFacade.findClassifier(project, (IType) element);
		} else if (element instanceof IPackageFragment) {
			umlElement = ProjectModelFacade.getPackageFor(project, (IPackageFragment) element);
		}
		if (umlElement == null || (includeElements && elements.contains(umlElement))) {
			return null;
		}
		result.add(umlElement);
		return umlElement;
	}

	/**
	 * A scope over the types of the given project: names are looked up as types of the project and
	 * only existing elements of the project are accepted.
	 */
	public SearchScope createScope(IJavaProject project) {
		return new SearchScopeAdapter(project) {

			public IJavaElement findElement(String text) {
				return UMLJavaBridge.findTypeInProject(getProject(), text);
			}

			public boolean isAccepted(IJavaElement element) {
				return element != null && element.exists() && getProject().equals(element.getJavaProject());
			}

			public Collection getSubtypes(IType type) {
				try {
					return Arrays.asList(type.newTypeHierarchy(getProject(), UMLPlugin.progressMonitor).getSubtypes(type));
				} catch (JavaModelException e) {
					return Collections.EMPTY_LIST;
				}
			}
		};
	}
}
