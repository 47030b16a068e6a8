/*
 * Writes a LinkedHashMap of option strings through ChainSupport.writeProperties into a temporary
 * folder, then reads the file back with java.util.Properties and requires the same key-value
 * pairs.
 */
package com.obvelin.uml.generation;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChainSupportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The generation options reach the chain's properties file, one readable key=value line each. */
	@Test
	public void generationOptionsAreWrittenAsProperties() throws Exception {
		Map options = new LinkedHashMap();
		options.put("gen.genAccessors", "true");
		options.put("tuple.ordered.class.import", "java.util.ArrayList");
		File file = new File(folder.getRoot(), ".uml.properties");

		ChainSupport.writeProperties(new Path(file.getAbsolutePath()), options);

		Properties read = new Properties();
		FileInputStream in = new FileInputStream(file);
		read.load(in);
		in.close();
		// Properties is a Hashtable, so equals compares entries only, and the LinkedHashMap
		// insertion order plays no part.
		assertEquals(options, read);
	}
}
