/*
 * Fills the editor palette with this diagram's tools by handing the palette root to a new
 * ProjectsPaletteFactory; the editor, content and predefined entries are not consulted.
 */
package com.obvelin.uml.project.projects.diagram.providers;

import com.obvelin.uml.project.projects.diagram.part.ProjectsPaletteFactory;

import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.palette.IPaletteProvider;
import org.eclipse.ui.IEditorPart;

public class ProjectsPaletteProvider extends AbstractProvider implements
		IPaletteProvider {

	public void contributeToPalette(IEditorPart editor, Object content,
			PaletteRoot root, Map predefinedEntries) {
		new ProjectsPaletteFactory().populatePalette(root);
	}

	/**
	 * Returns false for every operation, so selection through provides never picks this provider.
	 */
	public boolean provides(IOperation operation) {
		return false;
	}

	public void setContributions(IConfigurationElement element) {
	}

}
