package com.obvelin.uml.project.projects.diagram.part;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.support.ColorPalette;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ProjectDiagramColorPreferencePageTest {

	/**
	 * The page's defaults, set when it opens, are the colours the diagram's parts take until the user
	 * chooses others: a pale background, blue projects, red unused dependencies.
	 */
	@Test
	public void defaultsOfThePageColourTheDiagram() {
		UMLPlugin.getDefault().getPreferenceStore().setToDefault("project_diagram_unused_dependency");
		new ProjectDiagramColorPreferencePage().init(PlatformUI.getWorkbench());
		assertEquals(new RGB(250, 248, 238), ColorPalette.getBackground().getRGB());
		assertEquals(ColorConstants.blue.getRGB(), ColorPalette.getProjectForeground().getRGB());
		assertEquals(ColorConstants.red.getRGB(), ColorPalette.reverseColor().getRGB());
	}
}
