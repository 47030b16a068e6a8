package com.obvelin.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;

import com.obvelin.uml.common.license.LicenseException;

/**
 * Runs a test class inside the Eclipse host (workspace, JDT model, workbench). Under Surefire, the
 * first such class starts the host once, headless under Xvfb, through the launcher with every class
 * of target/test-classes that runs with this runner; the host runs them in its UI thread (test
 * classes form a fragment of com.obvelin.uml) and writes one result file per class, which each
 * class then reports here.
 */
public class InHost extends BlockJUnit4ClassRunner {

	static final String RESULTS = System.getProperty("obvelin.host.test");

	static final File BASE = new File(System.getProperty("obvelin.basedir", ".")).getAbsoluteFile();

	static final File HOST = new File(BASE, "target/host");

	static File results;

	public InHost(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	public void run(RunNotifier notifier) {
		if (RESULTS != null) {
			super.run(notifier);
			return;
		}
		Properties outcome = new Properties();
		String problem = null;
		try {
			File file = new File(startHost(), getTestClass().getName() + ".properties");
			try (InputStream is = new FileInputStream(file)) {
				outcome.load(is);
			}
		} catch (Exception e) {
			problem = "the host gave no result for this class (" + e + "); see " + new File(HOST, "host.log");
		}
		for (FrameworkMethod method : getChildren()) {
			Description d = describeChild(method);
			if (isIgnored(method)) {
				notifier.fireTestIgnored(d);
				continue;
			}
			notifier.fireTestStarted(d);
			String r = problem != null ? problem : outcome.getProperty(method.getName(), outcome.getProperty("class"));
			if (r == null) {
				r = "did not run in the host; see " + new File(HOST, "host.log");
			}
			if (!r.equals("ok")) {
				notifier.fireTestFailure(new Failure(d, new AssertionError(r)));
			}
			notifier.fireTestFinished(d);
		}
	}

	/** Starts the host once for all in-host classes and returns the folder of their results. */
	static synchronized File startHost() throws IOException, InterruptedException {
		if (results != null) {
			return results;
		}
		results = new File(HOST, "test-results");
		File[] old = results.listFiles();
		for (File f : old == null ? new File[0] : old) {
			f.delete();
		}
		results.mkdirs();
		File testClasses = new File(BASE, "target/test-classes");
		List<String> classes = new ArrayList<String>();
		findInHostClasses(testClasses, "", classes);
		// the start check runs first, so the log it reads holds the start alone, not what later tests make the code log
		classes.remove(HostStartTest.class.getName());
		classes.add(0, HostStartTest.class.getName());
		Process xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1280x1024x24", "-nolisten", "tcp")
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		try {
			byte[] line = new byte[16];
			int n = xvfb.getInputStream().read(line);
			String display = ":" + new String(line, 0, Math.max(n, 0), StandardCharsets.US_ASCII).trim();
			String testPath = testClasses + File.pathSeparator + jarOf(org.junit.Test.class) + File.pathSeparator
					+ jarOf(org.hamcrest.Matcher.class);
			String cp = new File(HOST, "classes/com.obvelin.host") + File.pathSeparator
					+ new File(HOST, "lib/org.eclipse.osgi-3.3.0-v20070530.jar");
			ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Xmx2g",
					"-cp", cp, "-Dobvelin.basedir=" + BASE, "-Dobvelin.host.test=" + results,
					"-Dobvelin.host.tests=" + String.join(",", classes), "-Dobvelin.host.testpath=" + testPath,
					"com.obvelin.host.Launcher");
			pb.environment().put("DISPLAY", display);
			pb.environment().put("NO_AT_BRIDGE", "1");
			pb.redirectErrorStream(true).redirectOutput(new File(HOST, "host.log"));
			Process host = pb.start();
			if (!host.waitFor(10, TimeUnit.MINUTES)) {
				host.destroyForcibly();
			}
		} finally {
			xvfb.destroy();
		}
		return results;
	}

	static void findInHostClasses(File dir, String prefix, List<String> classes) throws IOException {
		File[] files = dir.listFiles();
		for (File f : files == null ? new File[0] : files) {
			if (f.isDirectory()) {
				findInHostClasses(f, prefix + f.getName() + ".", classes);
			} else if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
				String bytes = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
				if (bytes.contains("Lorg/junit/runner/RunWith;") && bytes.contains("Lcom/obvelin/host/InHost;")) {
					classes.add(prefix + f.getName().substring(0, f.getName().length() - 6));
				}
			}
		}
	}

	static String jarOf(Class<?> c) {
		return new File(c.getProtectionDomain().getCodeSource().getLocation().getPath()).getPath();
	}

	/** Called by the host application in its UI thread: runs the in-host classes, writes their results. */
	public static void runInHost() throws Exception {
		for (String name : System.getProperty("obvelin.host.tests").split(",")) {
			final Properties outcome = new Properties();
			try {
				JUnitCore core = new JUnitCore();
				core.addListener(new RunListener() {
					public void testFinished(Description d) {
						if (d.getMethodName() != null && !outcome.containsKey(d.getMethodName())) {
							outcome.setProperty(d.getMethodName(), "ok");
						}
					}

					public void testFailure(Failure f) {
						outcome.setProperty(f.getDescription().getMethodName() == null ? "class"
								: f.getDescription().getMethodName(), f.getTrace());
					}

					public void testAssumptionFailure(Failure f) {
						testFailure(f);
					}
				});
				core.run(Class.forName(name));
			} catch (Throwable e) {
				StringWriter trace = new StringWriter();
				e.printStackTrace(new PrintWriter(trace));
				outcome.setProperty("class", trace.toString());
			}
			Messages.close();
			try (OutputStream os = new FileOutputStream(new File(RESULTS, name + ".properties"))) {
				outcome.store(os, null);
			}
		}
	}

	/** Loaded in the host only. */
	static class Messages {

		/**
		 * After each class, messages the program shows or has queued (without a licence, the licence
		 * report, which rethrows its LicenseException) are closed as a user would close them, so that
		 * none is left for the next class; other queued work runs too.
		 */
		static void close() {
			final Display display = Display.getCurrent();
			Runnable closer = new Runnable() {
				public void run() {
					Shell[] shells = display.getShells();
					for (int i = 0; i < shells.length; i++) {
						if (!shells[i].isDisposed() && shells[i].getData() instanceof Window
								&& !(shells[i].getData() instanceof IWorkbenchWindow)) {
							((Window) shells[i].getData()).close();
						}
					}
					display.timerExec(200, this);
				}
			};
			display.timerExec(200, closer);
			long end = System.currentTimeMillis() + 1000;
			while (System.currentTimeMillis() < end) {
				try {
					if (!display.readAndDispatch()) {
						display.sleep();
					}
				} catch (SWTException e) {
					// as the workbench's own loop does, a failing queued runnable is logged, not fatal
					if (!(e.throwable instanceof LicenseException)) {
						e.printStackTrace();
					}
				}
			}
			display.timerExec(-1, closer);
		}
	}
}
