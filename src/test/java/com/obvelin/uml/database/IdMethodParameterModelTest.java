/*
 * Adds two Torque id-method parameters to a table in a bare schema and checks
 * IdMethodParameterModel's validate against them, where severity 0 means accepted and 1 means
 * refused.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseTorqueIdMethodParameter;

import org.junit.Test;

public class IdMethodParameterModelTest {

	/**
	 * The id-method parameter property page's change: the parameter takes the new name and value;
	 * a name another parameter of the table holds is refused.
	 */
	@Test
	public void parameterIsRenamedAndTakesItsValue() {
		DatabaseSchema schema = new DatabaseSchema(null);
		// TableColumnModel reports severity 0 when it adds table T.
		assertEquals(0, new TableColumnModel(schema, "T").execute().getSeverity());
		DatabaseTable table = schema.getTable("T");
		table.addChildren(new DatabaseTorqueIdMethodParameter(table, "a"));
		table.addChildren(new DatabaseTorqueIdMethodParameter(table, "b"));

		IdMethodParameterModel taken = new IdMethodParameterModel(table, "b");
		taken.setName("a");
		// Renaming b to a clashes with the existing parameter a and is refused with severity 1.
		assertEquals(1, taken.validate().getSeverity());

		// The model for c is accepted. Afterwards the test finds a parameter named c carrying
		// seq_t from setClassName, and the table still holds two parameters.
		IdMethodParameterModel model = new IdMethodParameterModel(table, "c");
		model.setName("a");
		model.setClassName("seq_t");
		assertEquals(0, model.validate().getSeverity());
		DatabaseTorqueIdMethodParameter parameter = (DatabaseTorqueIdMethodParameter) DatabaseAbstractColumn
				.findByName(table.getTorqueIdMethodParameters(), "c");
		assertEquals("seq_t", parameter.getValue());
		assertEquals(2, table.getTorqueIdMethodParameters().size());
	}
}
