package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Base class for module filters that keep a depth, a detail level and a scope.
 * 
 */
public abstract class AbstractVisibilityFilter implements ModuleFilter {
	/**
	 * The project over which the filter will be applied.
	 */
	public IProject project;
	/**
	 * The inheritance depth of relationships to include
	 */
	public int depth;

	/**
	 * Level of detail in nodes.
	 */
	public int detailLevel;

	/**
	 * Only elements that are visible in this scope are visible
	 */
	public ShowScope scope;

	// The indicates whether the filter should be applied.
	public boolean filterEnabled = true;

	/**
	 * A hashset of all visible elements
	 */
	public HashSet visibleElements;

	/**
	 * @param depth
	 *            minimum depth of inheritance to include
	 * @param detailLevel
	 *            level of detail in nodes
	 */
	public AbstractVisibilityFilter(int depth, int detailLevel, ShowScope scope) {
		// filterEnabled stays true. visibleElements remains null until collectVisibleElements is
		// called.
		this.depth = depth;
		this.detailLevel = detailLevel;
		this.scope = scope;
	}

	/**
	 * @param model
	 */
	public AbstractVisibilityFilter(DiagramEditModel model) {
		// Depth and scope come from the diagram options. A detail level is read only from
		// ClassDiagramOptions and is 0 otherwise.
		DiagramOptions generalPreferences = model.getOptions();
		depth = generalPreferences.getDepth();
		scope = generalPreferences.getScope();
		if (generalPreferences instanceof ClassDiagramOptions) {
			detailLevel = ((ClassDiagramOptions) generalPreferences)
					.getDetailLevel();
		} else {
			detailLevel = 0;
		}
	}

	/**
	 * Remembers the project of the module and, when the filter is enabled,
	 * collects the visible elements of its schema models.
	 */
	public void collectVisibleElements(IProgressMonitor monitor,
			ModuleEditModel module) {
		// Both values are replaced on every call. When the filter is disabled the set is left
		// empty rather than null.
		project = module.getProject();
		visibleElements = new HashSet();
		List elements;
		// If the filterEnabled is true,
		// compute the visible elements.
		if (filterEnabled) {
			elements = module.getSchemaModels();
			for (Iterator iter = elements.iterator(); iter.hasNext();) {
				// Entries must be SchemaEditModel, and each element must be a NamedElement or
				// null, or the casts throw.
				SchemaEditModel schemaModel = (SchemaEditModel) iter.next();
				NamedElement refTo = (NamedElement) schemaModel.getElement();
				// Models without an element are skipped.
				if (refTo != null && schemaModel.isVisible(refTo)) {
					visibleElements.add(refTo);
				}
			}
		}
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public ShowScope getScope() {
		return scope;
	}

	public void setScope(ShowScope scope) {
		this.scope = scope;
	}

	public int getDetailLevel() {
		return detailLevel;
	}

	public void setDetailLevel(int detailLevel) {
		this.detailLevel = detailLevel;
	}
}
