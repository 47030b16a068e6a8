package com.obvelin.uml.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.ListChangeListener;
import com.obvelin.uml.diagram.support.ProjectPointsDiagramAction;
import com.obvelin.uml.dialogs.AnnotationFactory;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;

import java.util.Arrays;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class EDependProjectEditionTest {

	/**
	 * The project diagram bundle's edition answers DiagramNameHelper's diagram points while the std
	 * edition stays the default; behind run's licence check, the action the points open the diagram
	 * with takes the projects' names in order and the dependency and library weights asked for.
	 */
	@Test
	public void diagramPointsOpenTheProjectsWithTheAskedWeights() {
		ListChangeListener points = DiagramNameHelper.getExtensionPreferences();
		assertTrue(points instanceof ProjectDiagramPoints);
		assertSame(AnnotationFactory.INSTANCE, DiagramNameHelper.getAnnotationFactory());

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		ProjectDiagramOptions options = new ProjectPointsDiagramAction((ProjectDiagramPoints) points, true, false,
				Arrays.asList(root.getProject("eb"), root.getProject("ea"))).createOptions();
		assertEquals(Arrays.asList("eb", "ea"), options.getProjectNames());
		assertEquals(6, options.getWeightOption());
		assertEquals(2, options.getWireOption());
	}
}
