package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.SchemaEditHost;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ComponentDialogTest {

	/**
	 * The component dialog (its component tab is the dialog's stereotype tab) shows the
	 * component's name and stereotype and, on OK, writes the edited name back to the component.
	 */
	@Test
	public void okWritesTheEditedNameToTheComponent() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("components");
		project.create(null);
		project.open(null);
		ComponentEditModel component = EditmodelFactory.defaultFactory.createComponentEditModel();
		component.setComponentName("Billing");
		component.setTooltip("subsystem");
		ComponentDialog dialog = new ComponentDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), project, false);
		dialog.setSchema(component);
		dialog.create();
		List texts = new ArrayList();
		List combos = new ArrayList();
		collect(dialog.getShell(), texts, combos);
		Text name = (Text) texts.get(0);
		Combo stereotype = (Combo) combos.get(0);
		assertEquals("Billing", name.getText());
		assertEquals("subsystem", stereotype.getText());
		name.setText("Invoicing");
		dialog.okPressed();
		assertEquals("Invoicing", component.getComponentName());
	}

	/** On OK, the component takes the stereotype entered in the dialog. */
	@Test
	public void okWritesTheEnteredStereotypeToTheComponent() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("componentStereotype");
		project.create(null);
		project.open(null);
		ComponentEditModel component = EditmodelFactory.defaultFactory.createComponentEditModel();
		component.setComponentName("Billing");
		ComponentDialog dialog = new ComponentDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), project, false);
		dialog.setSchema(component);
		dialog.create();
		List combos = new ArrayList();
		collect(dialog.getShell(), new ArrayList(), combos);
		((Combo) combos.get(0)).setText("subsystem");
		dialog.okPressed();
		assertEquals("subsystem", component.getLocation());
	}

	/**
	 * The component diagram's action of an artifact (what the artifact part's open runs) opens the
	 * edition's component dialog with the artifact tab: the artifact's name is shown and, with a
	 * stereotype chosen, OK writes the edited name back to the artifact.
	 */
	@Test
	public void anArtifactOpensWithTheArtifactTab() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("artifacts");
		project.create(null);
		project.open(null);
		ArtifactEditModel artifact = EditmodelFactory.defaultFactory.createArtifactEditModel();
		artifact.setFileName("billing.jar");
		SchemaEditHost action = EditorRegistry.findEditor("emf-1.0", "h").getCreationCommandFactory()
				.createArtifact(artifact, null, project);
		final String[] shown = new String[1];
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				Shell[] shells = Display.getCurrent().getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].getData() instanceof ComponentDialog) {
						ComponentDialog dialog = (ComponentDialog) shells[i].getData();
						try {
							List texts = new ArrayList();
							List combos = new ArrayList();
							collect(dialog.getShell(), texts, combos);
							Text name = (Text) texts.get(0);
							shown[0] = name.getText();
							name.setText("invoicing.jar");
							((Combo) combos.get(0)).select(0);
							dialog.okPressed();
						} finally {
							if (dialog.getShell() != null) {
								dialog.close();
							}
						}
					}
				}
			}
		});
		action.clearState();
		assertEquals("billing.jar", shown[0]);
		assertEquals("invoicing.jar", artifact.getFileName());
	}

	/**
	 * An artifact given its host by the component diagram context (the EMF node host, with no
	 * model element behind it) opens the dialog: the host takes its element from the model's source
	 * object, which asks the host back only when it stands for a persistent element of its own.
	 */
	@Test
	public void anArtifactWithItsNodeHostOpens() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("artifactHost");
		project.create(null);
		project.open(null);
		ArtifactEditModel artifact = EditmodelFactory.defaultFactory.createArtifactEditModel();
		artifact.setFileName("billing.jar");
		artifact.generateCode(EditorRegistry.findEditor("emf-1.0", "h").getCreationCommandFactory(), project,
				new NullProgressMonitor());
		ComponentDialog dialog = new ComponentDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), project, false);
		dialog.setSchema(artifact);
		dialog.create();
		List texts = new ArrayList();
		collect(dialog.getShell(), texts, new ArrayList());
		assertEquals("billing.jar", ((Text) texts.get(0)).getText());
		assertNull(artifact.getSourceObject());
		dialog.close();
	}

	private static void collect(Control control, List texts, List combos) {
		if (control instanceof Text && (control.getStyle() & SWT.READ_ONLY) == 0) {
			texts.add(control);
		} else if (control instanceof Combo) {
			combos.add(control);
		} else if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				collect(children[i], texts, combos);
			}
		}
	}
}
