package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;

import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.List;

import org.junit.Test;

public class IndexColumnRemovalTest {

	/**
	 * The middle column of an index is removed (as IndexColumnCommand does) and the last moves up;
	 * the undo's builder puts it back at its place; a column the index lacks is refused.
	 */
	@Test
	public void removedColumnComesBackAtItsPlace() {
		DatabaseSchema schema = new DatabaseSchema(null);
		new TableColumnModel(schema, "T").execute();
		DatabaseTable table = schema.getTable("T");
		DatabaseIndex index = new DatabaseIndex(table, "IX");
		String[] names = { "A", "B", "C" };
		for (int i = 0; i < names.length; i++) {
			new ColumnBuilder(table, names[i]).perform();
			assertEquals(0, new IndexColumnBuilder(index, names[i]).execute().getSeverity());
		}

		ForeignKeyCreateModel removal = new ForeignKeyCreateModel();
		removal.setIndex(index);
		removal.setColumnName("B");
		ColumnStatus status = Command2.performChecked(removal);
		DatabaseIndexColumn removed = (DatabaseIndexColumn) status.getElement();
		assertEquals("B", removed.getName());
		assertEquals(2, ((DatabaseIndexColumn) DatabaseIndexColumn.findByName(index.getIndexColumns(), "C"))
				.getPosition().intValue());
		assertEquals(1, Command2.performChecked(removal).getSeverity());

		IndexColumnBuilder undo = new IndexColumnBuilder();
		undo.setSequence(removed.getSequence());
		undo.setColumnName(removed.getName());
		undo.setIndex(index);
		assertEquals(0, undo.execute().getSeverity());
		List columns = index.getIndexColumns();
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((DatabaseObject) columns.get(i)).getName());
		}
	}

	/**
	 * A builder given the name of an index the table does not have yet makes that index with the
	 * column.
	 */
	@Test
	public void namedIndexIsMadeWithTheColumn() {
		DatabaseSchema schema = new DatabaseSchema(null);
		new TableColumnModel(schema, "T").execute();
		DatabaseTable table = schema.getTable("T");
		new ColumnBuilder(table, "A").perform();

		IndexColumnBuilder builder = new IndexColumnBuilder(table, null, "A");
		builder.setIndexName("IX_A");
		assertEquals(0, builder.execute().getSeverity());
		DatabaseIndex index = DatabaseIndex.findIndex(table.getIndexes(), "IX_A");
		assertEquals("A", ((DatabaseObject) index.getIndexColumns().get(0)).getName());
	}
}
