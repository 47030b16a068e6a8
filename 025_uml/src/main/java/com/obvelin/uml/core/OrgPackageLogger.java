/*
 * Prints one console line per reverse engineering step of a classifier: a fixed step label, a
 * space, then the classifier's handle.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IClassifier;

/**
 * Traces the steps of the reverse engineering of each classifier on the
 * console, while enabled.
 */
public class OrgPackageLogger {

	public static boolean enabled = false;

	/**
	 * Each public method passes only its label and the classifier, so the classifier must not be
	 * null or getHandle throws.
	 */
	private static void log(String step, IClassifier classifier) {
		System.out.println(step + " " + classifier.getHandle());
	}

	public static void logOrgPackageStart(IClassifier classifier) {
		log("load", classifier);
	}

	public static void logOrgPackageRead(IClassifier classifier) {
		log("link field types", classifier);
	}

	public static void logOrgPackageEnd(IClassifier classifier) {
		log("analyze", classifier);
	}

	public static void logOrgPackageLoad(IClassifier classifier) {
		log("link members", classifier);
	}

	public static void logOrgPackageCheck(IClassifier classifier) {
		log("release", classifier);
	}
}
