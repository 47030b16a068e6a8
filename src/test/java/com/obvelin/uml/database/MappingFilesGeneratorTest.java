/*
 * Drives the mapping files generator over one Hibernate mapping file that names the class
 * shop.Note, with a fresh source folder as the output root. One test checks when an existing Java
 * class is overwritten, and the other checks that mapping-only generation copies the XML without
 * writing a class. The temporary folder rule gives each test its own empty folder, so both can
 * create "src".
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseHibernateMapping;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MappingFilesGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each call creates Note.hbm.xml anew; TemporaryFolder.newFile throws if the file exists, so a
	 * test can call this only once.
	 */
	private MappingFilesGenerator generator(File root) throws Exception {
		File mapping = folder.newFile("Note.hbm.xml");
		Files.write(mapping.toPath(), ("<hibernate-mapping><class name=\"shop.Note\">"
				+ "<id name=\"id\" type=\"long\"/></class></hibernate-mapping>").getBytes("UTF-8"));
		DatabaseHibernateMapping model = new DatabaseHibernateMapping(null);
		model.setLocation(new Path(mapping.getAbsolutePath()));
		// The class name shop.Note places output under root/shop, which is where both tests look.
		return new MappingFilesGenerator(Collections.singletonList(model), new Path(root.getAbsolutePath()));
	}

	/**
	 * In the default mode a class already written is kept unless the class option is set.
	 */
	@Test
	public void anExistingClassIsRewrittenOnlyWithTheClassOption() throws Exception {
		File root = folder.newFolder("src");
		File type = new File(root, "shop/Note.java");
		type.getParentFile().mkdirs();
		// The class file is written before the generator runs, so generation meets an existing
		// file.
		Files.write(type.toPath(), "kept".getBytes("UTF-8"));
		MappingFilesGenerator generator = generator(root);

		// A first run with no options set leaves the existing content untouched.
		generator.generate();
		assertEquals("kept", new String(Files.readAllBytes(type.toPath()), "UTF-8"));

		// The same generator is reused with only the class option changed, and the rewritten class
		// carries a Long setter derived from the id's type long.
		generator.setClassOption(true);
		generator.generate();
		assertTrue(new String(Files.readAllBytes(type.toPath()), "UTF-8").contains("public void setId(Long id)"));
	}

	/**
	 * Mapping generation copies the mapping file into the package folder of its class and writes
	 * no class.
	 */
	@Test
	public void mappingGenerationCopiesTheMappingAlone() throws Exception {
		File root = folder.newFolder("src");
		MappingFilesGenerator generator = generator(root);
		// Default mode is switched off before mapping generation is turned on.
		generator.setDefaultMode(false);
		generator.setMappingGeneration(true);

		generator.generate();

		assertTrue(new File(root, "shop/Note.hbm.xml").exists());
		assertFalse(new File(root, "shop/Note.java").exists());
	}
}
