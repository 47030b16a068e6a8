/*
 * Tests the class diagram's element command factory in two ways: how it expands a chosen set of
 * model elements, and when the paste command's wire step reads its elements. The first test calls
 * expandElements on a factory built with no diagram, passing options that show every wire. The
 * second builds an Ecore package diagram, a GEF viewer and a bare edit part, then picks the wire
 * step out of the compound paste command. It adds an enumeration part to the diagram by hand
 * before running that step, so the step must read its elements when it executes.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

@RunWith(InHost.class)
public class DiagramElementCommandFactoryTest {

	/**
	 * A package's enumeration, expanded while the visibility level shows every wire, adds itself
	 * and nothing else: dependencies, like associations and inheritance, come from classes only.
	 */
	@Test
	public void enumerationExpandsToItselfWhenAllWiresAreShown() {
		EEnum status = EcoreFactory.eINSTANCE.createEEnum();
		status.setName("Status");
		ClassDiagramOptions options = OptionsFactory.eINSTANCE.createClassDiagramOptions();
		options.setVisibilityLevel(WireShowOption.allValue);

		// The input is a mutable HashSet copy, so the call gets a set it can change, while the
		// singleton used for the comparison is immutable; the assertion compares sets, so order
		// does not matter.
		Set expanded = new DiagramElementCommandFactory(null).expandElements(
				new HashSet(Collections.singleton(status)), options);

		assertEquals(Collections.singleton(status), expanded);
	}

	/**
	 * The add command's wire step, run after the add step, wires the elements that step put on the
	 * diagram, not only the ones shown when the command was built.
	 */
	@Test
	public void wireStepTakesTheElementsAddedBeforeItRuns() {
		EPackage shop = EcoreFactory.eINSTANCE.createEPackage();
		shop.setName("shop");
		EEnum status = EcoreFactory.eINSTANCE.createEEnum();
		status.setName("Status");
		shop.getEClassifiers().add(status);
		// The diagram is given a preference, the package as its model object and an
		// EPackageEditModel as its layout, and the paste command is built on that setup.
		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		diagram.setPreference(EditmodelFactory.defaultFactory.createUMLClassDiagramPreference());
		diagram.getOptions2();
		diagram.setEObject(shop);
		diagram.setLayout(new EPackageEditModel(diagram, shop, null, null));

		// The Shell hosts the viewer's control, and the finally block disposes it even when an
		// assertion fails.
		Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell);
			viewer.setEditDomain(new DefaultEditDomain(null));
			// A bare edit part with an empty figure and no policies takes the diagram as its
			// model; its parent is the viewer's root part, through which GEF parts reach their
			// viewer.
			AbstractGraphicalEditPart part = new AbstractGraphicalEditPart() {
				protected IFigure createFigure() {
					return new Figure();
				}

				protected void createEditPolicies() {
				}
			};
			part.setModel(diagram);
			part.setParent(viewer.getRootEditPart());

			CompoundCommand command = (CompoundCommand) new DiagramElementCommandFactory(diagram)
					.createPasteCommand(part, new HashSet(Collections.singleton(status)));
			// The loop keeps the last WireEditModelsCommand among the compound command's steps; if
			// there were none, wires would stay null and the execute call below would throw.
			WireEditModelsCommand wires = null;
			for (Iterator i = command.getCommands().iterator(); i.hasNext();) {
				Object step = i.next();
				if (step instanceof WireEditModelsCommand) {
					wires = (WireEditModelsCommand) step;
				}
			}
			// the enumeration the add step puts on the diagram
			EnumerationEditModel added = EditmodelFactory.defaultFactory.createEnumerationEditModel();
			added.setEObject(status);
			diagram.getChildEditModels().add(added);
			// Only now does the wire step run, after the enumeration part was added straight to
			// the diagram, so a list captured when the command was built could not hold it.
			wires.execute();

			// getElements returns an array, hence the Arrays.asList wrapper for contains.
			assertTrue(Arrays.asList(wires.getElements()).contains(added));
		} finally {
			shell.dispose();
		}
	}
}
