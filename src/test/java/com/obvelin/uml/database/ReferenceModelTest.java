package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import org.junit.Test;

public class ReferenceModelTest {

	/**
	 * An index renamed and made unique (the index property page's and ReferenceCommand's change)
	 * holds its new name and flag; a name another index holds is refused.
	 */
	@Test
	public void indexIsRenamedAndMadeUnique() {
		DatabaseSchema schema = new DatabaseSchema(null);
		assertEquals(0, new TableColumnModel(schema, "T").execute().getSeverity());
		DatabaseTable table = schema.getTable("T");
		assertEquals(0, new IndexBuilder(table, "A").execute().getSeverity());
		assertEquals(0, new IndexBuilder(table, "B").execute().getSeverity());

		ReferenceModel taken = new ReferenceModel(table, "B");
		taken.setName("A");
		assertEquals(1, taken.validate().getSeverity());

		ReferenceModel model = new ReferenceModel(table, "C");
		model.setNewName("A");
		model.setUnique(true);
		assertEquals(0, model.validate().getSeverity());
		assertNull(DatabaseIndex.findIndex(table.getIndexes(), "A"));
		assertTrue(DatabaseIndex.findIndex(table.getIndexes(), "C").isUnique());
	}
}
