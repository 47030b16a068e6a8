/*
 * Writes a small Torque schema XML into a temporary folder, parses it with DatabaseSchemaParser
 * and checks the resulting Torque Database model. The parser takes its database type, package and
 * base path from the constructor, and parseSchema takes the file path.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;

import java.io.File;
import java.io.FileWriter;

import org.apache.torque.engine.database.model.Database;
import org.apache.torque.engine.database.model.Table;
import org.apache.torque.engine.database.transform.DTDResolver;
import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseSchemaParserTest {

	/**
	 * JUnit's TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the
	 * schema file never outlives the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The generators read a schema file naming Torque's public DTD: the DTD is resolved without the
	 * network, the file is validated against it and its tables and keys come into the model.
	 */
	@Test
	public void schemaNamingThePublicDtdIsReadAndValidated() throws Exception {
		File schema = new File(folder.getRoot(), "shop.dbschema.xml");
		FileWriter writer = new FileWriter(schema);
		// The DOCTYPE names DTDResolver.WEB_SITE_DTD as its system id, so parsing depends on that
		// id being resolved. The file declares one table, ORDERS, with two columns, and ID is a
		// required integer primary key.
		writer.write("<?xml version=\"1.0\"?>\n<!DOCTYPE database SYSTEM \"" + DTDResolver.WEB_SITE_DTD + "\">\n"
				+ "<database name=\"shop\">\n <table name=\"ORDERS\">\n"
				+ "  <column name=\"ID\" primaryKey=\"true\" required=\"true\" type=\"INTEGER\"/>\n"
				+ "  <column name=\"CUSTOMER\" type=\"VARCHAR\" size=\"40\"/>\n </table>\n</database>\n");
		// The writer is closed before parsing so the whole text is flushed to disk; a partly
		// written file would fail to parse.
		writer.close();

		// The folder's path is passed as the parser's base path and "shop.model" as its package;
		// the file itself has no package attribute.
		Database database = new DatabaseSchemaParser("postgresql", "shop.model", new Path(folder.getRoot()
				.getPath())).parseSchema(schema.getPath());

		Table orders = database.getTable("ORDERS");
		assertEquals(2, orders.getColumns().size());
		assertTrue(orders.getColumn("ID").isPrimaryKey());
		// The XML sets no package, so this value can only come from the constructor argument.
		assertEquals("shop.model", database.getPackage());
	}
}
