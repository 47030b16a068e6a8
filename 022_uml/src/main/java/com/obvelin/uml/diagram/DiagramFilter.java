/*
 * Abstract filter holding a diagram's display settings: style, depth and scope. These come either
 * from explicit arguments or from a diagram edit model's options. run records the module's project
 * and collects the source elements of its schemas. project and elements stay unset until run has
 * been called, and getPriority reports the depth.
 */
package com.obvelin.uml.diagram;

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
 * Default diagram filter
 */
public abstract class DiagramFilter implements ModelTask {

	public IProject project;

	public HashSet elements;

	/**
	 * When this is false, run still replaces elements with a new, empty set.
	 */
	public boolean includeElements = true;

	public int style;

	public int depth;

	public ShowScope scope;

	public DiagramFilter(int style, int depth, ShowScope scope) {
		super();
		this.style = style;
		this.depth = depth;
		this.scope = scope;
	}

	/**
	 * Reads settings from the diagram options: the level becomes style. depth is the
	 * visibility level for class diagrams and 0 for any other diagram.
	 */
	public DiagramFilter(DiagramEditModel model) {
		DiagramOptions options = model.getOptions();
		style = options.getLevel();
		scope = options.getShowScope();
		// Only class diagram options supply a visibility level, so any other diagram gets depth 0.
		if (options instanceof ClassDiagramOptions) {
			depth = ((ClassDiagramOptions) options).getVisibilityLevel();
		} else {
			depth = 0;
		}
	}

	public void run(IProgressMonitor monitor, ModuleEditModel module) {
		project = module.getProject();
		// A fresh set is made on each run, so elements never carry over between runs, and a source
		// shared by two schemas is stored once.
		elements = new HashSet();
		if (includeElements) {
			for (Iterator i = module.getChildren().iterator(); i.hasNext();) {
				// Every child of the module must be a SchemaEditModel whose source is a
				// NamedElement; anything else fails its cast with ClassCastException.
				SchemaEditModel schema = (SchemaEditModel) i.next();
				NamedElement ne = (NamedElement) schema.getSourceObject();
				// A schema is skipped when it has no source object or does not contain its own
				// source.
				if (ne != null && schema.containsObject(ne)) {
					elements.add(ne);
				}
			}
		}
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public ShowScope getScope() {
		return scope;
	}

	public void setScope(ShowScope scope) {
		this.scope = scope;
	}

	/**
	 * The priority is simply the depth value; there is no separate priority field.
	 */
	public int getPriority() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}
}
