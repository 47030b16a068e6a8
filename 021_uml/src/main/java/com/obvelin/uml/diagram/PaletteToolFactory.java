/*
 * Base factory holding the edit model and project that its palette actions use. Each create call
 * returns a new action bound to this factory, and the static Class fields are caches that those
 * actions fill the first time they are performed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;

public abstract class PaletteToolFactory extends LazyInitializer {

	public DiagramEditModel editModel;
	public IProject project;
	public static Class cgdClass;
	public static Class aswClass;
	public static Class fvmClass;

	public PaletteToolFactory(DiagramEditModel editModel, IProject project) {
		this.editModel = editModel;
		this.project = project;
	}

	public ActionItem createFirstCommonTool() {
		return new CreateCgdToolFactory(this);
	}
	public ActionItem createSecondCommonTool() {
		return new CreateAswToolFactory(this);
	}
	public ActionItem createThirdCommonTool() {
		return new CreateFvmToolFactory(this);
	}
}
