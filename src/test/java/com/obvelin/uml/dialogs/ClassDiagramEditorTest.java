package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.ActivityDiagramEditor;
import com.obvelin.uml.ClassDiagramEditor;
import com.obvelin.uml.NewDiagrams;
import com.obvelin.uml.ProfileDiagramEditor;
import com.obvelin.uml.SequenceDiagramEditor;
import com.obvelin.uml.StateDiagramEditor;
import com.obvelin.uml.UseCaseDiagramEditor;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageSite;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The class diagram editor behind the licence check of its setInput (without a licence the
 * workbench gets no input and opens no class diagram): the model is what setInput would load.
 */
@RunWith(InHost.class)
public class ClassDiagramEditorTest {

	/**
	 * A class diagram written as the New wizard writes it reopens in the editor's storage with its
	 * class and its UML display preferences (the preference was written without its type, which
	 * no reader could load); without a licence the reopened diagram is locked and never saved.
	 * Once its load job has run it has the context its key names, whose factory gives it a second
	 * class (the diagram had no context: a NullPointerException).
	 */
	@Test
	public void savedDiagramReopensWithItsClassAndPreferences() throws Exception {
		IProject project = JavaProjects.create("classEditor");
		ClassDiagramEditModel diagram = newDiagram(project, new Group[0]);
		((UMLClassDiagramPreference) diagram.getPreference()).setShowVisibility2(true);
		ClassDiagramEditModel reopened = (ClassDiagramEditModel) open(save(diagram, project.getFile("shop.ucd"))).model;
		while (!reopened.isReady()) {
			Display.getCurrent().readAndDispatch();
		}

		assertTrue(reopened.getChildEditModels().get(0) instanceof ClassEditModel);
		assertTrue(((UMLClassDiagramPreference) reopened.getPreference()).isShowVisibility2());
		assertTrue(reopened.isLocked());
		assertEquals(DiagramSaveOption.NEVER_SAVE, reopened.getOptions().getSaveOption());
		// behind the licence check, where a licensed load leaves the diagram unlocked
		reopened.setLocked(false);
		reopened.addChild(reopened.getController().getEditModelFactory().createClass());
		assertEquals(2, reopened.getChildEditModels().size());
	}

	/**
	 * A diagram made by the New wizard of the other Java-bound kinds (the class wizard's own path
	 * gives the key above) reopens as its kind: once its load job has run, its holder is back under
	 * the context its key names, its editor's (it had no key: no holder, no context).
	 */
	@Test
	public void newDiagramsReopenAsTheirKind() throws Exception {
		IProject project = JavaProjects.create("reopenKinds");
		String[] kinds = { "Sequence", "Activity", "State", "UseCase", "Profile" };
		AbstractDiagramEditor[] editors = { new SequenceDiagramEditor(), new ActivityDiagramEditor(),
				new StateDiagramEditor(), new UseCaseDiagramEditor(), new ProfileDiagramEditor() };
		for (int i = 0; i < kinds.length; i++) {
			IFile file = NewDiagrams.create("com.obvelin.uml." + kinds[i] + "DiagramNewWizard", project, null);
			DiagramEditModel reopened = editors[i].getModelStorage().getEditModelFactory()
					.loadDiagram(editors[i].getEditingDomain(), file, null);
			NewDiagrams.awaitReady(reopened);
			assertSame(kinds[i], editors[i].getModelStorage(), reopened.getController());
		}
	}

	/**
	 * The editor's outline (its IContentOutlinePage adapter) shows on its cycle page the cycle
	 * groups saved with the diagram, nested ones too; in tree mode only the outer ones are roots.
	 */
	@Test
	public void outlineShowsTheSavedCycleGroups() throws Exception {
		Group outer = OptionsFactory.eINSTANCE.createGroup();
		outer.getMembers().add(OptionsFactory.eINSTANCE.createGroup());
		IProject project = JavaProjects.create("cycleOutline");
		ClassDiagramEditor editor = open(save(newDiagram(project, new Group[] { outer, OptionsFactory.eINSTANCE.createGroup() }),
				project.getFile("shop.ucd")));
		AbstractDiagramOutlinePage outline = (AbstractDiagramOutlinePage) editor.getAdapter(IContentOutlinePage.class);
		outline.init(new PageSite(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView(IPageLayout.ID_OUTLINE).getViewSite()));
		Shell shell = new Shell();
		try {
			outline.createControl(shell);
			outline.cycleAction.run();
			Tree tree = outline.cycleViewer.getTree();
			ClassDiagramOptions options = (ClassDiagramOptions) ((ClassDiagramEditModel) editor.model).getOptions();
			Group saved = (Group) options.getMetaPackageConfigurations().get(0);
			Set<Object> shown = new HashSet<Object>();
			for (int i = 0; i < tree.getItemCount(); i++) {
				shown.add(tree.getItem(i).getData());
			}
			Set<Object> groups = new HashSet<Object>(options.getMetaPackageConfigurations());
			groups.add(saved.getMembers().get(0));
			assertEquals(groups, shown);

			outline.cycleLayoutAction.run();
			assertEquals(2, tree.getItemCount());
		} finally {
			outline.dispose();
			shell.dispose();
		}
	}

	/**
	 * A class added to an open diagram is watched by the editor's model adapter as the classes it
	 * opened with are, so the editor hears of its later changes (it was not: no refresh, no dirty).
	 */
	@Test
	public void addedClassIsWatchedByTheEditor() throws Exception {
		IProject project = JavaProjects.create("addedClass");
		ClassDiagramEditModel diagram = newDiagram(project, new Group[0]);
		save(diagram, project.getFile("shop.ucd"));
		ClassDiagramEditor editor = new ClassDiagramEditor();
		editor.model = diagram;
		diagram.eResource().eAdapters().add(editor.resourceAdapter); // as setInput does
		ClassEditModel added = editor.getModelStorage().getEditModelFactory().createClass();
		diagram.addChild(added);
		assertTrue(added.eAdapters().contains(editor.resourceAdapter));
	}

	/**
	 * The editor's editing domain takes resources added to its set together, tracks the changes of
	 * one while it is in the set and stops when it leaves (the set's adapter cast the added list
	 * to a resource, and read a removed resource from the added value: exceptions in both).
	 */
	@Test
	public void resourcesJoiningAndLeavingTheEditorsSet() throws Exception {
		ResourceSet set = new ClassDiagramEditor().getEditingDomain().getResourceSet();
		set.getResources().addAll(Arrays.asList(new Resource[] {
				new ResourceImpl(URI.createURI("a.ucd")), new ResourceImpl(URI.createURI("b.ucd")) })); //$NON-NLS-1$ //$NON-NLS-2$
		Resource shop = new ResourceImpl(URI.createURI("shop.ucd")); //$NON-NLS-1$
		set.getResources().add(shop);
		assertTrue(shop.isTrackingModification());
		set.getResources().remove(shop);
		assertFalse(shop.isTrackingModification());
	}

	/** A class diagram with one class and the given cycle groups. */
	private static ClassDiagramEditModel newDiagram(IProject project, Group[] cycles) {
		EditModelFactory2 storage = new ClassDiagramEditor().getModelStorage().getEditModelFactory();
		ClassDiagramOptions options = DiagramOptionsFactory.newClassOptions();
		for (int i = 0; i < cycles.length; i++) {
			options.getMetaPackageConfigurations().add(cycles[i]);
		}
		ClassDiagramEditModel diagram = storage.createClassDiagram(project, options);
		diagram.setDescription2("uml2-1.0"); // the context key the New wizard gives it
		diagram.addChild(storage.createClass());
		return diagram;
	}

	/** The diagram written to the file as the New wizard writes it. */
	private static IFile save(ClassDiagramEditModel diagram, IFile file) throws Exception {
		Resource resource = UMLJavaBridge.createUmlResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		resource.getContents().add(diagram);
		resource.save(Collections.EMPTY_MAP);
		file.refreshLocal(0, null);
		return file;
	}

	/** The editor with the model its setInput loads behind the licence check. */
	private static ClassDiagramEditor open(IFile file) throws Exception {
		ClassDiagramEditor editor = new ClassDiagramEditor();
		editor.model = editor.getModelStorage().getEditModelFactory().loadDiagram(editor.getEditingDomain(), file, null);
		return editor;
	}
}
