package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class NameFactory2Test {

	/**
	 * The identifier a new association gets from its table's: the base name when no model of the
	 * diagram holds it, else the base with the first free counter; without a base, the model's
	 * kind. The model's own identifier does not count as taken.
	 */
	@Test
	public void generatedNameIsUniqueInTheDiagram() {
		EditmodelFactory factory = EditmodelFactory.defaultFactory;
		DatabaseDiagramEditModel diagram = factory.createDatabaseDiagramEditModel();
		TableEditModel orders = factory.createTableEditModel();
		orders.setComment("ORDERS");
		TableEditModel orders1 = factory.createTableEditModel();
		orders1.setComment("ORDERS1");
		diagram.getChildEditModels().add(orders);
		diagram.getChildEditModels().add(orders1);
		DatabaseAssociationEditModel association = factory.createDatabaseAssociationEditModel();
		NameFactory2 names = new NameFactory2();

		assertEquals("ITEMS", names.generateName(association, "ITEMS", diagram));
		assertEquals("ORDERS2", names.generateName(association, "ORDERS", diagram));
		assertEquals("ORDERS", names.generateName(orders, "ORDERS", diagram));
		assertEquals(association.eClass().getName(), names.generateName(association, null, diagram));
	}
}
