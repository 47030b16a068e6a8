package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Settings of a diagram import: the detail level, the visibility level and the scope of the
 * elements shown, and whether the imported elements start hidden. The search scope says how names
 * are looked up in a project.
 */
public class AbstractSearchModel {

	public int level;

	public int visibility;

	public ShowScope scope;

	public boolean hidden;

	public AbstractSearchModel(int level, int visibility, ShowScope scope) {
		this.level = level;
		this.visibility = visibility;
		this.scope = scope;
	}

	/**
	 * Reads the settings from the diagram options; the visibility level is 0 for a diagram that is
	 * not a class diagram.
	 */
	public AbstractSearchModel(DiagramEditModel model) {
		DiagramOptions options = model.getOptions();
		level = options.getLevel();
		scope = options.getShowScope();
		if (options instanceof ClassDiagramOptions) {
			visibility = ((ClassDiagramOptions) options).getVisibilityLevel();
		}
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
