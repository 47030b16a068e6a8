/*
 * Builds an Equinox host under target/host and runs it. assemble deletes and refills
 * target/host/plugins: it installs the bundles in target/host/lib, builds a TableTree fragment and
 * wrapper bundles from plain jars, copies the project's bundles, and adds a test fragment when a
 * test path is given. Each install appends an entry to osgiBundles, so assemble must run before
 * configure, which joins the list into osgi.bundles. configure also writes a Java profile, clears
 * the workspace and configuration, and sets the framework system properties. main then runs
 * EclipseStarter and turns its result into the exit code.
 */
package com.obvelin.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.module.ModuleDescriptor;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Assembles the Eclipse 3.3 host under target/host/plugins and starts it: the bundles that Maven
 * copied to target/host/lib, the project's bundles of bundles/ (the main one filled with the
 * classes of target/classes, the stubs one with the classes compiled from stubs/), and, when
 * obvelin.host.test is set, a fragment holding the test classes. Run from the project folder with
 * target/host/classes and the org.eclipse.osgi jar on the class path.
 */
public class Launcher {

	/**
	 * Ids of the main bundle, the bundle that gets the classes compiled from stubs/, and the
	 * application bundle.
	 */
	static final String MAIN = "com.obvelin.uml", STUBS = "com.obvelin.stubs", APP = "com.obvelin.host";

	/**
	 * Jars of target/host/lib not installed: the framework itself (it is the system bundle), SWT 3.3
	 * (modern SWT replaces it; its TableTree classes go to a fragment), and bundles needing bundles
	 * that are not served as bundles (emf.ocl: org.eclipse.ocl.ecore).
	 */
	static final String[] SKIP = { "org.eclipse.osgi-", "org.eclipse.swt-3.3", "org.eclipse.swt.gtk.linux.x86_64-3.3",
			"org.eclipse.emf.ocl-" };

	/**
	 * Bundles made of plain jars of target/host/lib (id, version, jars), exporting all their packages:
	 * pde.ui, ant.ui, jdt.junit.runtime and ui.cheatsheets require or import them.
	 */
	static final String[][] WRAP = {
			{ "org.apache.ant", "1.7.0", "org.apache.ant.ant-1.7.0.jar", "org.apache.ant.ant-launcher-1.7.0.jar" },
			{ "org.junit", "3.8.2", "junit.junit-3.8.2.jar" },
			{ "org.apache.lucene", "1.9.1", "org.apache.lucene.lucene-core-1.9.1.jar",
					"org.apache.lucene.lucene-demos-2.0.0.jar" } };

	/**
	 * Bundles whose version ranges are dropped to fit the 3.3 host: UML2 3.1, EMF 2.6 (ecore, common,
	 * ecore.xmi 2.5, which UML2 3.1 needs) and ecore2xml ask for Eclipse 3.5/3.6; EMF query and
	 * validation ask for ICU below 4 (ICU 4.8 is served).
	 */
	static final String[] RECONCILE = { "org.eclipse.uml2.", "org.eclipse.emf.org.eclipse.emf.",
			"org.eclipse.emf.query-", "org.eclipse.emf.validation-" };

	/**
	 * The base folder is obvelin.basedir, or the current folder when that property is unset.
	 */
	final File base = new File(System.getProperty("obvelin.basedir", ".")).getAbsoluteFile();
	final File host = new File(base, "target/host");
	final File lib = new File(host, "lib");
	final File plugins = new File(host, "plugins");
	/**
	 * osgi.bundles entries, in install order.
	 */
	final List<String> osgiBundles = new ArrayList<String>();
	/**
	 * Project bundles other than APP, passed on to Application.start through obvelin.host.bundles.
	 */
	final List<String> projectBundles = new ArrayList<String>();

	public static void main(String[] args) throws Exception {
		Launcher l = new Launcher();
		l.assemble(System.getProperty("obvelin.host.testpath"));
		l.configure();
		// Any exception or result other than Integer 0 leaves the exit code at 13.
		// Application.start returns EXIT_OK, which is Integer 0.
		int code = 13;
		try {
			Object result = EclipseStarter.run(args, null);
			code = Integer.valueOf(0).equals(result) ? 0 : 13;
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			// Equinox leaves non-daemon threads behind after the workbench closes.
			System.exit(code);
		}
	}

	void assemble(String testPath) throws IOException {
		// Starts from an empty plugins folder, so no files from an earlier run mix into the copied
		// trees.
		delete(plugins);
		plugins.mkdirs();
		// target/host/lib must exist, or listFiles returns null and the sort fails. Sorting keeps
		// the install order the same from run to run.
		File[] jars = lib.listFiles();
		Arrays.sort(jars);
		for (File jar : jars) {
			if (startsWith(jar.getName(), SKIP)) {
				continue;
			}
			Manifest mf;
			try (JarFile j = new JarFile(jar)) {
				mf = j.getManifest();
			}
			// Jars without a manifest or a Bundle-SymbolicName are not bundles and are skipped.
			if (mf == null || mf.getMainAttributes().getValue("Bundle-SymbolicName") == null) {
				continue; // a plain library: a project bundle names it on its Bundle-ClassPath
			}
			// The rewritten copy goes into plugins and is installed in place of the original.
			if (startsWith(jar.getName(), RECONCILE)) {
				jar = reconcile(jar, mf);
			}
			// Other jars are referenced where they lie in lib and are not copied.
			install(jar, false);
		}
		File tableTree = new File(plugins, "org.eclipse.swt.tabletree");
		try (JarFile swt33 = new JarFile(new File(lib, "org.eclipse.swt.gtk.linux.x86_64-3.3.0-v3346.jar"))) {
			for (Enumeration<JarEntry> e = swt33.entries(); e.hasMoreElements();) {
				JarEntry entry = e.nextElement();
				// The prefix also matches TableTreeItem, TableTreeEditor and inner classes such as
				// TableTree$1.class.
				if (entry.getName().startsWith("org/eclipse/swt/custom/TableTree")) {
					copy(swt33.getInputStream(entry), new File(tableTree, entry.getName()));
				}
			}
		}
		// As a fragment of org.eclipse.swt, the classes load into SWT's own custom package.
		writeManifest(tableTree, "Bundle-SymbolicName: org.eclipse.swt.tabletree", "Bundle-Version: 3.3.0",
				"Fragment-Host: org.eclipse.swt");
		install(tableTree, false);
		// Each row of WRAP holds an id and a version, with its jars from index 2 on.
		for (String[] wrap : WRAP) {
			File out = new File(plugins, wrap[0]);
			Set<String> packages = new TreeSet<String>();
			for (int i = 2; i < wrap.length; i++) {
				try (JarFile j = new JarFile(new File(lib, wrap[i]))) {
					for (Enumeration<JarEntry> e = j.entries(); e.hasMoreElements();) {
						String name = e.nextElement().getName();
						// Maps a class file to its package. For example,
						// org/apache/tools/ant/Main.class gives org.apache.tools.ant. Classes in
						// the default package (no slash) are skipped.
						if (name.endsWith(".class") && name.indexOf('/') > 0) {
							packages.add(name.substring(0, name.lastIndexOf('/')).replace('/', '.'));
						}
					}
				}
				// Each jar is copied whole into the bundle folder and listed on its
				// Bundle-ClassPath.
				copy(new FileInputStream(new File(lib, wrap[i])), new File(out, wrap[i]));
			}
			writeManifest(out, "Bundle-SymbolicName: " + wrap[0], "Bundle-Version: " + wrap[1],
					"Bundle-ClassPath: " + String.join(",", Arrays.copyOfRange(wrap, 2, wrap.length)),
					"Export-Package: " + String.join(",", packages));
			install(out, false);
		}

		File classes = new File(base, "target/classes");
		Set<String> stubs = new HashSet<String>();
		// Holds the source paths under stubs/, such as a/B.java. A missing stubs folder gives an
		// empty set.
		listFiles(new File(base, "stubs"), "", stubs);
		File[] dirs = new File(base, "bundles").listFiles();
		Arrays.sort(dirs);
		for (File dir : dirs) {
			String id = dir.getName();
			File out = new File(plugins, id);
			// Copies the bundle folder but not its src tree, then adds the compiled classes from
			// target/host/classes/<id>.
			copyTree(dir, out, "src");
			copyTree(new File(host, "classes/" + id), out, null);
			// Each bundle folder must carry META-INF/MANIFEST.MF.
			Manifest mf = readManifest(out);
			Attributes a = mf.getMainAttributes();
			if (id.equals(MAIN) || id.equals(STUBS)) {
				Set<String> names = new TreeSet<String>();
				listFiles(classes, "", names);
				Set<String> packages = new TreeSet<String>();
				for (String name : names) {
					// Turns a class file into its source path, inner classes included. For
					// example, a/B$1.class gives a/B.java.
					String source = name.replaceAll("(\\$.*)?\\.class$", ".java");
					// A class goes to STUBS exactly when its source is under stubs/, and to MAIN
					// otherwise.
					if (name.endsWith(".class") && stubs.contains(source) == id.equals(STUBS)) {
						copy(new FileInputStream(new File(classes, name)), new File(out, name));
						// For a class at the top level, Math.max yields the empty package, which
						// is removed afterward.
						packages.add(name.substring(0, Math.max(0, name.lastIndexOf('/'))).replace('/', '.'));
					} else if (!name.endsWith(".class") && id.equals(MAIN)) {
						copy(new FileInputStream(new File(classes, name)), new File(out, name));
					}
				}
				packages.remove("");
				if (!packages.isEmpty()) {
					// Replaces any Export-Package header already in the manifest.
					a.putValue("Export-Package", String.join(",", packages));
				}
			}
			String classPath = a.getValue("Bundle-ClassPath");
			for (String entry : classPath == null ? new String[0] : classPath.split(",")) {
				entry = entry.trim();
				// A lib/ entry is taken by name from target/host/lib. For example, lib/x.jar is
				// copied from target/host/lib/x.jar to <bundle>/lib/x.jar.
				if (entry.startsWith("lib/")) {
					copy(new FileInputStream(new File(lib, entry.substring(4))), new File(out, entry));
				}
			}
			String activator = a.getValue("Bundle-Activator");
			// The activator is dropped only if its class is in neither target/classes nor the
			// bundle folder. Otherwise the bundle would fail to start.
			if (activator != null && !new File(classes, activator.replace('.', '/') + ".class").exists()
					&& !new File(out, activator.replace('.', '/') + ".class").exists()) {
				System.out.println("[host] " + id + ": activator " + activator + " is not built yet, left out");
				a.remove(new Attributes.Name("Bundle-Activator"));
			}
			// Writes the changed manifest back over the copied one.
			try (OutputStream os = new FileOutputStream(new File(out, "META-INF/MANIFEST.MF"))) {
				mf.write(os);
			}
			// the application starts the project's bundles once the workbench display exists
			install(out, false);
			// APP is started as eclipse.application and is kept out of the list that
			// Application.start starts.
			if (!id.equals(APP)) {
				projectBundles.add(id);
			}
		}

		if (testPath != null) {
			File tests = new File(plugins, MAIN + ".tests");
			StringBuilder classPath = new StringBuilder(".");
			// Folders are merged into the fragment root, on ".". Jars are copied and appended. For
			// example, classes:junit.jar gives Bundle-ClassPath .,junit.jar.
			for (String entry : testPath.split(File.pathSeparator)) {
				File f = new File(entry);
				if (f.isDirectory()) {
					copyTree(f, tests, null);
				} else {
					copy(new FileInputStream(f), new File(tests, f.getName()));
					classPath.append(",").append(f.getName());
				}
			}
			// As a fragment of MAIN, the tests see its classes, and loading through MAIN finds
			// them.
			writeManifest(tests, "Bundle-SymbolicName: " + MAIN + ".tests", "Bundle-Version: 1.0.0",
					"Fragment-Host: " + MAIN, "Bundle-ClassPath: " + classPath);
			install(tests, false);
		}
	}

	/** Drops the version ranges of Require-Bundle and Import-Package. */
	File reconcile(File jar, Manifest mf) throws IOException {
		Attributes a = mf.getMainAttributes();
		for (String header : new String[] { "Require-Bundle", "Import-Package" }) {
			String value = a.getValue(header);
			if (value != null) {
				// For example, org.eclipse.core.runtime;bundle-version="[3.5.0,4.0.0)" becomes
				// org.eclipse.core.runtime. Other attributes stay.
				a.putValue(header, value.replaceAll(";\\s*(bundle-)?version=\"[^\"]*\"", ""));
			}
		}
		// Drops the per-entry sections of the manifest, so only the main attributes are written.
		mf.getEntries().clear();
		File out = new File(plugins, jar.getName());
		try (JarFile in = new JarFile(jar); JarOutputStream os = new JarOutputStream(new FileOutputStream(out), mf)) {
			for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
				JarEntry entry = e.nextElement();
				String name = entry.getName();
				// The manifest is written by the JarOutputStream constructor. Signature files are
				// dropped because they no longer match the changed manifest.
				if (name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")) {
					continue;
				}
				// A fresh entry carries no size or method from the source, so the stream measures
				// and compresses it anew.
				os.putNextEntry(new JarEntry(name));
				try (InputStream is = in.getInputStream(entry)) {
					is.transferTo(os);
				}
			}
		}
		return out;
	}

	void install(File bundle, boolean start) {
		String name = bundle.getName();
		// A reference: URL makes the framework use the file or folder in place.
		String entry = "reference:" + bundle.toURI();
		// equinox.common is started at start level 2, and core.runtime, like any bundle installed
		// with start = true, is started at the default level. Every other bundle is only
		// installed.
		if (name.startsWith("org.eclipse.equinox.common-")) {
			entry += "@2:start";
		} else if (name.startsWith("org.eclipse.core.runtime-") || start) {
			entry += "@start";
		}
		osgiBundles.add(entry);
	}

	/** Sets the framework properties, as system properties, that EclipseStarter reads. */
	void configure() throws IOException {
		File profile = new File(host, "java.profile");
		Properties p = new Properties();
		Set<String> packages = new TreeSet<String>();
		// Every unqualified export of the boot-layer modules becomes a system package, so imports
		// such as javax.xml.parsers resolve from the JDK.
		for (Module m : ModuleLayer.boot().modules()) {
			for (ModuleDescriptor.Exports e : m.getDescriptor().exports()) {
				if (!e.isQualified()) {
					packages.add(e.source());
				}
			}
		}
		p.setProperty("org.osgi.framework.system.packages", String.join(",", packages));
		p.setProperty("org.osgi.framework.bootdelegation", "javax.*,org.ietf.jgss,org.omg.*,org.w3c.*,org.xml.*,sun.*,com.sun.*");
		StringBuilder ee = new StringBuilder("OSGi/Minimum-1.0,OSGi/Minimum-1.1,JRE-1.1,J2SE-1.2,J2SE-1.3,J2SE-1.4,J2SE-1.5");
		// v from 6 to 8 gives JavaSE-1.6 to JavaSE-1.8, and from 9 on gives JavaSE-9 up to
		// JavaSE-30.
		for (int v = 6; v <= 30; v++) {
			ee.append(v < 9 ? ",JavaSE-1." : ",JavaSE-").append(v);
		}
		p.setProperty("org.osgi.framework.executionenvironment", ee.toString());
		// The name follows the running JDK. For example, a JDK 17 gives JavaSE-17.
		p.setProperty("osgi.java.profile.name", "JavaSE-" + Runtime.version().feature());
		try (OutputStream os = new FileOutputStream(profile)) {
			p.store(os, "Java profile of the running JDK for Equinox 3.3");
		}
		File workspace = new File(host, "workspace");
		File configuration = new File(host, "configuration");
		// Each run starts on an empty workspace and configuration.
		delete(workspace);
		delete(configuration);
		// The JDK's amd64 is renamed x86_64. Any other value is passed on as it is.
		String arch = System.getProperty("os.arch").equals("amd64") ? "x86_64" : System.getProperty("os.arch");
		String[][] properties = { { "osgi.java.profile", profile.toURI().toString() }, { "osgi.ws", "gtk" },
				{ "osgi.os", "linux" }, { "osgi.arch", arch }, { "osgi.nl", "en_US" }, { "osgi.parentClassloader", "ext" },
				{ "osgi.compatibility.bootdelegation", "true" }, { "osgi.install.area", host.toURI().toString() },
				{ "osgi.configuration.area", configuration.toURI().toString() },
				{ "osgi.instance.area", workspace.toURI().toString() },
				{ "osgi.user.area", new File(host, "user").toURI().toString() }, { "osgi.clean", "true" },
				{ "osgi.bundles.defaultStartLevel", "4" }, { "osgi.bundles", String.join(",", osgiBundles) },
				{ "eclipse.application", "org.eclipse.ui.ide.workbench" }, { "eclipse.consoleLog", "true" },
				{ "obvelin.host.bundles", String.join(",", projectBundles) },
				// the floating-licence discovery multicasts to loopback, where nothing answers
				{ "com.obvelin.uml.multicastHost", "localhost" } };
		// EclipseStarter.run reads these settings from the system properties, so they must be set
		// before main calls it.
		for (String[] property : properties) {
			System.setProperty(property[0], property[1]);
		}
	}

	static boolean startsWith(String name, String[] prefixes) {
		for (String prefix : prefixes) {
			if (name.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	static Manifest readManifest(File bundle) throws IOException {
		try (InputStream is = new FileInputStream(new File(bundle, "META-INF/MANIFEST.MF"))) {
			return new Manifest(is);
		}
	}

	/**
	 * Writes Manifest-Version, Bundle-ManifestVersion and then the given headers, one per line.
	 * Each line, the last included, ends with a newline, which manifest parsing needs.
	 */
	static void writeManifest(File bundle, String... headers) throws IOException {
		StringBuilder text = new StringBuilder("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n");
		for (String header : headers) {
			text.append(header).append('\n');
		}
		File mf = new File(bundle, "META-INF/MANIFEST.MF");
		mf.getParentFile().mkdirs();
		Files.write(mf.toPath(), text.toString().getBytes("UTF-8"));
	}

	/** Adds the paths of the files under dir, relative to it and prefixed with prefix, to names. */
	static void listFiles(File dir, String prefix, Set<String> names) {
		File[] files = dir.listFiles();
		// A missing or unreadable folder adds nothing.
		for (File f : files == null ? new File[0] : files) {
			if (f.isDirectory()) {
				listFiles(f, prefix + f.getName() + "/", names);
			} else {
				names.add(prefix + f.getName());
			}
		}
	}

	static void copyTree(File from, File to, String skip) throws IOException {
		Set<String> names = new TreeSet<String>();
		listFiles(from, "", names);
		for (String name : names) {
			// With skip set to src, paths under src/ are left out, but a path such as srcx/a is
			// copied.
			if (skip == null || !name.startsWith(skip + "/")) {
				copy(new FileInputStream(new File(from, name)), new File(to, name));
			}
		}
	}

	/**
	 * Closes the given stream. An existing target is replaced, so a later copy of the same path
	 * wins.
	 */
	static void copy(InputStream in, File to) throws IOException {
		to.getParentFile().mkdirs();
		try (InputStream is = in) {
			Files.copy(is, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Deletes recursively. A file that cannot be removed is left without an error.
	 */
	static void delete(File f) {
		File[] files = f.listFiles();
		for (File child : files == null ? new File[0] : files) {
			delete(child);
		}
		f.delete();
	}
}
