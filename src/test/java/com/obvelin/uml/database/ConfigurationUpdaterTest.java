/*
 * Writes two Hibernate mapping files into a temporary folder and imports them into an empty schema
 * model. It then runs the schema's generated DDL on an in-memory H2 database and reads the foreign
 * key back through JDBC metadata. The rule gives each test its own fresh folder for the mapping
 * files.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseHibernateMapping;
import com.obvelin.database.external.model.DatabaseSchema;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationUpdaterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes name.hbm.xml, whose hibernate-mapping element for package shop wraps the given class
	 * XML. Returns a mapping model pointing at the file's absolute path.
	 */
	private DatabaseHibernateMapping mapping(String name, String classes) throws Exception {
		File file = folder.newFile(name + ".hbm.xml");
		FileWriter writer = new FileWriter(file);
		writer.write("<?xml version=\"1.0\"?>\n<!DOCTYPE hibernate-mapping PUBLIC"
				+ " \"-//Hibernate/Hibernate Mapping DTD 3.0//EN\""
				+ " \"http://hibernate.sourceforge.net/hibernate-mapping-3.0.dtd\">\n"
				+ "<hibernate-mapping package=\"shop\">" + classes + "</hibernate-mapping>");
		writer.close();
		DatabaseHibernateMapping mapping = new DatabaseHibernateMapping(null);
		mapping.setLocation(new Path(file.getAbsolutePath()));
		return mapping;
	}

	/**
	 * Two mapped classes, one referring to the other, become two tables with their keys and a
	 * foreign key, and their DDL makes them on H2.
	 */
	@Test
	public void mappedClassesBecomeTables() throws Exception {
		List mappings = new ArrayList();
		// ORDERS names its table and id column, and its many-to-one column CUSTOMER_ID refers to
		// Customer.
		mappings.add(mapping("Order", "<class name=\"shop.Order\" table=\"ORDERS\">"
				+ "<id name=\"id\" column=\"ORDER_ID\" type=\"long\"/>"
				+ "<many-to-one name=\"customer\" column=\"CUSTOMER_ID\" class=\"shop.Customer\"/></class>"));
		// Customer gives no table or column names; the asserts below expect its table to come out
		// as CUSTOMER.
		mappings.add(mapping("Customer", "<class name=\"shop.Customer\">"
				+ "<id name=\"id\" type=\"long\"/><property name=\"name\" length=\"40\" not-null=\"true\"/></class>"));
		DatabaseConnection connection = new DatabaseConnection(null);
		connection.setDriver("org.h2.Driver");
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.setConnection(connection);

		// Afterwards the schema must hold exactly two tables, one for each mapped class.
		ConfigurationUpdater.importMappings(schema, mappings, new NullProgressMonitor());

		assertEquals(2, schema.getTables().size());
		// This URL has no DB_CLOSE_DELAY, so all statements and the metadata query go through this
		// one open connection.
		Connection c = DriverManager.getConnection("jdbc:h2:mem:hibernate", "sa", "");
		String[] statements = ColumnSqlGenerator.generate(schema).split(";");
		for (int i = 0; i < statements.length; i++) {
			if (statements[i].trim().length() > 0) {
				c.createStatement().execute(statements[i]);
			}
		}
		// getImportedKeys lists the keys ORDERS refers to; the first must point at CUSTOMER
		// through CUSTOMER_ID.
		ResultSet keys = c.getMetaData().getImportedKeys(null, null, "ORDERS");
		assertTrue(keys.next());
		assertEquals("CUSTOMER", keys.getString("PKTABLE_NAME"));
		assertEquals("CUSTOMER_ID", keys.getString("FKCOLUMN_NAME"));
		c.close();
	}
}
