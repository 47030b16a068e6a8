package com.obvelin.uml.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DependencyWeightAction;
import com.obvelin.uml.diagram.DiagramCommandBuilder;
import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.diagram.OpenManifestAction;
import com.obvelin.uml.diagram.OpenPackagesFromDependencyAction;
import com.obvelin.uml.diagram.RelationToggleAction;
import com.obvelin.uml.diagram.ProjectDiagramCreateCommand;
import com.obvelin.uml.diagram.support.CommandExecutionRunnable;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsFactory;
import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.LibraryEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectNameEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditor;
import com.obvelin.uml.projectui.ProjectDependencyCache;
import com.obvelin.uml.projectui.ProjectResourceSet;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.Shape;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.pde.internal.ui.editor.plugin.ManifestEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class OpenDiagramActionTest {

	private static IJavaProject javaProject(String name, IClasspathEntry[] classpath) throws Exception {
		IProject project = JavaProjects.create(name);
		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath(classpath, project.getFullPath().append("bin"), null);
		return javaProject;
	}

	/**
	 * An editor without its viewer (as when init stops at the licence check) lets a preference
	 * change pass.
	 */
	@Test
	public void editorWithoutViewerLetsPreferenceChangesPass() {
		ProjectsDiagramEditor editor = new ProjectsDiagramEditor();
		try {
			editor.propertyChange(new PropertyChangeEvent(this, "UMLPreference.style", null, "flat"));
		} finally {
			UMLPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(editor);
		}
	}

	/**
	 * Two selected Java projects, a requiring b, enable the action; behind run's licence check the
	 * diagram it builds into Projects.pdd holds both projects and the dependency from a to b, and a
	 * diagram viewer shows them as two named project parts joined by a dependency link of width 1
	 * (no weight counted), and a library added to b's build path joins b's node as a library part (its new view made read-only with no transaction error logged); through the diagram's command the import actions' project comes in as a
	 * new node with its name, and a project shown already does not come in again; the two weight
	 * menu entries, each switched on, leave both weights shown, and the dependency relation switched
	 * off leaves the extension links alone in the wire option; the unused-dependencies variant
	 * takes the same projects without asking, with its own wire option; Open Packages on the link
	 * hands the source's source root, with the eDepend options filtered to the target project and
	 * not interactive, to the dependency update (which needs the licensed model) before the diagram; once the new project is a plug-in project (PDE nature, manifest naming it), PDE finds its model, Open Manifest is enabled on its part alone selected and opens PDE's manifest editor, and the project added to a diagram gets PDE UI's unused-dependencies search, which finds the manifest's required bundle unused. Projects.pdd is the registered editor's, and behind init's
	 * licence check the editor's input loads through its document provider with both projects and
	 * the dependency.
	 */
	@Test
	public void diagramOfTwoDependentProjectsShowsBothAndTheirDependency() throws Exception {
		IJavaProject b = javaProject("pb", new IClasspathEntry[0]);
		IJavaProject a = javaProject("pa", new IClasspathEntry[] { JavaCore.newProjectEntry(b.getPath()),
				JavaCore.newSourceEntry(new Path("/pa")) });
		OpenDiagramAction action = new OpenDiagramAction();
		Action item = new Action() {
		};
		action.selectionChanged(item, new StructuredSelection(new Object[] { a, b }));
		assertTrue(item.isEnabled());
		assertSame(a.getProject(), action.project);

		ProjectDiagramOptions options = ProjectsFactory.eINSTANCE.createProjectDiagramOptions();
		options.setWeightOption(0);
		options.setWireOption(15);
		options.setProjectNames(Arrays.asList(action.selectedProjects));
		OpenUnuesdDependenciesDiagramAction unused = new OpenUnuesdDependenciesDiagramAction();
		unused.selectionChanged(item, new StructuredSelection(new Object[] { a, b }));
		ProjectDiagramOptions unusedOptions = unused.createOptions();
		assertEquals(1, unusedOptions.getWireOption());
		assertEquals(options.getProjectNames(), unusedOptions.getProjectNames());
		ProjectResourceSet set = new ProjectResourceSet();
		set.setEditingDomain(GMFEditingDomainFactory.INSTANCE.createEditingDomain(set));
		IFile pdd = a.getProject().getFile("Projects.pdd");
		ProjectDiagramCreateCommand command = new ProjectDiagramCreateCommand(set, pdd, options);
		new CommandExecutionRunnable(action, command).run(new NullProgressMonitor());
		Resource resource = (Resource) command.getCommandResult().getReturnValue();
		resource.save(null);
		assertTrue(pdd.exists());

		Diagram diagram = (Diagram) resource.getContents().get(0);
		assertEquals(2, diagram.getChildren().size());
		assertEquals(1, diagram.getEdges().size());
		Edge edge = (Edge) diagram.getEdges().get(0);
		Dependency dependency = (Dependency) edge.getElement();
		assertEquals("pa", dependency.getSource().getName());
		assertEquals("pb", dependency.getTarget().getName());
		assertEquals("pb", ((Project) edge.getTarget().getElement()).getName());

		Shell shell = new Shell();
		try {
			DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
			viewer.createControl(shell);
			viewer.setEditDomain(new DiagramEditDomain(null));
			viewer.setRootEditPart(new DiagramRootEditPart(diagram.getMeasurementUnit()));
			viewer.setEditPartFactory(EditPartService.getInstance());
			viewer.setContents(diagram);
			assertEquals(2, viewer.getContents().getChildren().size());
			ProjectEditPart source = (ProjectEditPart) viewer.getEditPartRegistry().get(edge.getSource());
			assertEquals("pa", ((ProjectNameEditPart) source.getChildBySemanticHint("4001")).getLabelText());
			DependencyEditPart link = (DependencyEditPart) source.getSourceConnections().get(0);
			assertSame(viewer.getEditPartRegistry().get(edge.getTarget()), link.getTarget());
			assertEquals(1, ((Shape) link.getFigure()).getLineWidth());

			DiagramEditPart diagramPart = (DiagramEditPart) viewer.getContents();
			DiagramCommandBuilder builder = new DiagramCommandBuilder(diagramPart);
			builder.addProjectAt("pn", new Point(10, 20));
			builder.addProjectAt("pb", new Point(10, 90));
			builder.execute();
			assertEquals(3, diagram.getChildren().size());
			Project added = (Project) ((View) diagram.getChildren().get(2)).getElement();
			assertEquals("pn", added.getName());
			assertSame(diagram.getElement(), added.eContainer());

			DependencyWeightAction onDependencies = DependencyWeightAction.createDependencyWeight("", diagramPart);
			onDependencies.setChecked(!onDependencies.isChecked());
			onDependencies.run();
			DependencyWeightAction onLibraries = DependencyWeightAction.createLibraryWeight("", diagramPart);
			onLibraries.setChecked(!onLibraries.isChecked());
			onLibraries.run();
			assertTrue(DiagramOptionsHelper.showsDependencyWeights(diagramPart));
			assertTrue(DiagramOptionsHelper.showsLibraryWeights(diagramPart));
			Action dependencies = RelationToggleAction.createDependencyAction("", diagramPart);
			assertTrue(dependencies.isChecked());
			dependencies.setChecked(false);
			dependencies.run();
			assertFalse(DiagramOptionsHelper.showsWires(diagramPart));
			assertTrue(DiagramOptionsHelper.showsUnusedWires(diagramPart));

			final List<Throwable> failures = new ArrayList<Throwable>();
			ILogListener log = new ILogListener() {
				public void logging(IStatus status, String plugin) {
					if (status.getException() instanceof IllegalStateException) {
						failures.add(status.getException());
					}
				}
			};
			Platform.addLogListener(log);
			try {
				b.setRawClasspath(new IClasspathEntry[] { JavaCore.newLibraryEntry(new Path("/pb/extra.jar"), null, null) },
						b.getPath().append("bin"), null);
			} finally {
				Platform.removeLogListener(log);
			}
			assertEquals("[]", failures.toString());
			assertEquals("extra.jar", ((Library) ((Project) edge.getTarget().getElement()).getLibraries().get(0)).getName());
			assertTrue(((ProjectEditPart) viewer.getEditPartRegistry().get(edge.getTarget())).getChildBySemanticHint("5001")
					.getChildren().get(0) instanceof LibraryEditPart);

			final Object[] opened = new Object[2];
			final StructuredSelection onLink = new StructuredSelection(link);
			OpenPackagesFromDependencyAction openPackages = new OpenPackagesFromDependencyAction(null) {
				protected IStructuredSelection getStructuredSelection() {
					return onLink;
				}

				public IRunnableWithProgress createRootRunnable(IPackageFragmentRoot root, ClassDiagramOptions options) {
					opened[0] = root;
					opened[1] = options;
					return new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor) {
						}
					};
				}

				public void generateDiagram(IPackageFragmentRoot root, ClassDiagramOptions options) {
				}
			};
			openPackages.performAction(new NullProgressMonitor());
			for (long end = System.currentTimeMillis() + 20000; opened[1] == null && System.currentTimeMillis() < end;) {
				Thread.sleep(20);
			}
			assertEquals(a.getPackageFragmentRoot(a.getProject()), opened[0]);
			ClassDiagramOptions packageOptions = (ClassDiagramOptions) opened[1];
			assertEquals("pb", packageOptions.getStringProperty("projectFilter"));
			assertEquals("eDepend", packageOptions.getDescription());
			assertFalse(packageOptions.isInteractive());

			IProject plugin = JavaProjects.create("pn");
			IProjectDescription description = plugin.getDescription();
			description.setNatureIds(new String[] { JavaCore.NATURE_ID, "org.eclipse.pde.PluginNature" });
			plugin.setDescription(description, null);
			plugin.getFolder("META-INF").create(true, true, null);
			plugin.getFile("META-INF/MANIFEST.MF").create(new ByteArrayInputStream(
					("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: pn\nBundle-Version: 1.0.0\n"
							+ "Require-Bundle: org.eclipse.core.runtime\n").getBytes()), true, null);
			final StructuredSelection onPlugin = new StructuredSelection(viewer.getEditPartRegistry().get(
					diagram.getChildren().get(2)));
			OpenManifestAction openManifest = new OpenManifestAction(null) {
				protected IStructuredSelection getStructuredSelection() {
					return onPlugin;
				}
			};
			openManifest.refresh();
			assertTrue(openManifest.isEnabled());
			ProjectDependencyCache.addProject(ProjectsFactory.eINSTANCE.createDiagram(), "pn", new NullProgressMonitor());
			assertTrue(ProjectDependencyCache.instance.isUnusedDependency("pn", "org.eclipse.core.runtime"));
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			OpenManifestAction openOnPage = new OpenManifestAction(page) {
				protected IStructuredSelection getStructuredSelection() {
					return onPlugin;
				}
			};
			openOnPage.init();
			openOnPage.refresh();
			openOnPage.run();
			assertTrue(page.getActiveEditor() instanceof ManifestEditor);
			page.closeEditor(page.getActiveEditor(), false);
		} finally {
			shell.dispose();
		}

		assertEquals(ProjectsDiagramEditor.EDITOR_ID,
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(pdd.getName()).getId());
		ProjectsDiagramEditor editor = new ProjectsDiagramEditor();
		try {
			editor.setInput(new FileEditorInput(pdd));
			assertEquals(2, ProjectsDiagramEditor.getProjectViews(editor).size());
			assertEquals("pb", ((Dependency) ((Edge) editor.getDiagram().getEdges().get(0)).getElement()).getTarget()
					.getName());
		} finally {
			UMLPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(editor);
		}
	}
}
