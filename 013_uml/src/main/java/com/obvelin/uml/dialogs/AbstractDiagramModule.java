/*
 * Holds the settings that drive diagram generation: a relation depth (mode), a level that picks
 * which relation kinds are followed, and a show scope. After initialize, it also holds the project
 * and the set of model elements already shown by the root model's schemas. The settings come
 * either from explicit values or from a diagram's options. Subclasses read the protected fields
 * while collecting, so initialize must run before any step that uses project or elements.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Module is used to generate diagram
 * 
 */
public abstract class AbstractDiagramModule implements DeleteOptions {
	
	protected IProject project;

	/**
	 * Number of relation steps followed away from a root. Subclasses decrement it once per step
	 * and stop at zero.
	 */
	protected int mode;

	protected int level;

	protected ShowScope scope;

	protected boolean filterEnabled = true;

	protected HashSet elements;

	public AbstractDiagramModule(int mode, int level, ShowScope scope) {
		this.mode = mode;
		this.level = level;
		this.scope = scope;
	}

	public AbstractDiagramModule(DiagramEditModel editModel) {
		DiagramOptions options = editModel.getOptions();
		mode = options.getMode();
		scope = options.getShowScope();
		// Only class diagram options carry a level. Every other diagram kind gets 0.
		if (options instanceof ClassDiagramOptions) {
			level = ((ClassDiagramOptions) options).getLevel();
		} else {
			level = 0;
		}
	}

	public void initialize(IProgressMonitor monitor, ModuleEditModel arRootModel) {
		project = arRootModel.getProject();
		elements = new HashSet();
		// With filtering off, elements stays empty, so subclasses treat nothing as already shown.
		if (filterEnabled) {
			for (Iterator itModels = arRootModel.getSchemaModels().iterator(); itModels.hasNext();) {
				SchemaEditModel scheamModel = (SchemaEditModel) itModels.next();
				NamedElement type = (NamedElement) scheamModel.getModelElement();
				// Null model elements, and schemas that do not show their own element, are left
				// out of the filter set.
				if (type != null && scheamModel.isShown(type)) {
					elements.add(type);
				}
			}
		}
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public ShowScope getScope() {
		return scope;
	}

	public void setScope(ShowScope scope) {
		this.scope = scope;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
