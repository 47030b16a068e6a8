package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.Test;

import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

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

		Set expanded = new DiagramElementCommandFactory(null).expandElements(
				new HashSet(Collections.singleton(status)), options);

		assertEquals(Collections.singleton(status), expanded);
	}
}
