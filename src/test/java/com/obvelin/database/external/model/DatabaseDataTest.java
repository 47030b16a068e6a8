/*
 * Checks that a data file's DTD comes from its doctype declaration, but only once the DTD file it
 * names exists in the same folder.
 */
package com.obvelin.database.external.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseDataTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes shop plus the data extension with an XML declaration, the given doctype and an empty
	 * dataset element, then binds a DatabaseData built with null to it; no DTD file is created
	 * here.
	 */
	private DatabaseData data(String doctype) throws Exception {
		File file = folder.newFile("shop." + DatabaseData.FILE_EXTENSION);
		Files.write(file.toPath(), ("<?xml version=\"1.0\"?>" + doctype + "<dataset name=\"all\"/>").getBytes("UTF-8"));
		DatabaseData data = new DatabaseData(null);
		data.setLocation(new Path(file.getPath()));
		return data;
	}

	/**
	 * A data file's DTD is the one its doctype names beside it, once that file exists.
	 */
	@Test
	public void derivedDtdIsTheOneTheDoctypeNames() throws Exception {
		DatabaseData data = data("<!DOCTYPE dataset SYSTEM \"shop-data.dtd\">");
		// The doctype already names shop-data.dtd, but with no such file yet there is no derived
		// DTD.
		assertFalse(data.hasDerivedDtd());
		folder.newFile("shop-data.dtd");
		assertTrue(data.hasDerivedDtd());
		// The DTD's name is the file name without ".dtd", and it counts as a data DTD.
		assertEquals("shop-data", data.getDtd().getName());
		assertTrue(data.getDtd().isDataDtd());
	}
}
