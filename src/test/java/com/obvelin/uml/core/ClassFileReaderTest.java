/*
 * Compiles small sources with the platform compiler into a temporary folder and checks that
 * ClassFileReader reads the class file back: names, interfaces, flags, fields with constant
 * values, methods, constant references, local names and line numbers. BytecodeFlowAnalyzerTest
 * also uses compile to get its class files.
 */
package com.obvelin.uml.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.uml.common.jre.utils.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassFileReaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Compiles the source with the platform compiler and returns the class file of the named class. */
	static byte[] compile(File dir, String name, String source) throws Exception {
		// Dots of the class name become folders, so p.Shop is written as p/Shop.java and read back
		// as p/Shop.class.
		File file = new File(dir, name.replace('.', '/') + ".java");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), source.getBytes("UTF-8"));
		// The compiler returns 0 on success; -g keeps debug information such as local variable
		// names.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-g", "-d", dir.getPath(), file.getPath()));
		return Files.readAllBytes(new File(dir, name.replace('.', '/') + ".class").toPath());
	}

	/** A compiled class reads back with its names, fields, methods, constants, calls and tables. */
	@Test
	public void compiledClassReadsBack() throws Exception {
		byte[] bytes = compile(folder.getRoot(), "p.Shop", "package p; public abstract class Shop implements Runnable {"
				+ " static final long LIMIT = 5000000000L; java.util.List items = new java.util.ArrayList();"
				+ " public void run() { String s = \"open\"; if (items.isEmpty()) items.add(s); }"
				+ " abstract int total(); }");

		ClassFileReader reader = new ClassFileReader(bytes);

		assertEquals("p.Shop", reader.getClassName());
		assertEquals("java.lang.Object", reader.getSuperName());
		assertEquals("java.lang.Runnable", reader.getInterfaceNames()[0]);
		// The class is declared abstract, so the abstract bit of its access flags must be set.
		assertTrue((reader.getAccessFlags() & 0x400) != 0);
		assertEquals("LIMIT", reader.getFields()[0].getName());
		assertEquals(Long.valueOf(5000000000L), reader.getFields()[0].getValue());
		assertEquals("Ljava.util.List;", reader.getFields()[1].getDescription());

		// Index 0 is the default constructor, so run is at 1 and the abstract total, without code,
		// at 2.
		MethodInfo run = reader.getMethods()[1];
		assertEquals("run", run.getMethodName());
		assertEquals("()V", run.getMethodDescriptor());
		assertNull(reader.getMethods()[2].getCode());
		List<String> calls = new ArrayList<String>();
		byte[] code = run.getCode();
		for (int pc = 0; pc < code.length; pc = Utils.nextOP(code, pc)) {
			// Bytes are signed, so each is masked to 0 to 255; a two-byte index is the high byte
			// shifted left 8, or'd with the low byte.
			int op = code[pc] & 0xff;
			if (op == 0xb9) {
				ConstantEntry call = run.getConstantRef((code[pc + 1] & 0xff) << 8 | code[pc + 2] & 0xff);
				calls.add(call.getOwnerClassName() + "." + call.getName() + call.getDescriptor());
			} else if (op == 0x12) {
				assertEquals("open", run.getConstantAt(code[pc + 1] & 0xff));
			}
		}
		assertEquals("[java.util.List.isEmpty()Z, java.util.List.add(Ljava.lang.Object;)Z]", calls.toString());
		// Slot 0 holds this, so the local s is in slot 1.
		assertEquals("s", run.getLocalTypes()[1].getName());
		assertEquals("Ljava.lang.String;", run.getLocalTypes()[1].getDescriptor());
		assertEquals(1, run.getLineNumbers()[0].getHeight());
	}
}
