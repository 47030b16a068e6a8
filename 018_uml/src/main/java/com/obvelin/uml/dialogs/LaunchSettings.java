/*
 * Holds the five strings of a Java launch (working directory, main type, VM arguments, program
 * arguments, classpath) as an immutable value that the constructor sets once and the getters read
 * back.
 */
package com.obvelin.uml.dialogs;

/**
 * How a server is started or stopped: the Java launch of its main type.
 */
public class LaunchSettings {

	private final String workingDirectory;

	private final String mainType;

	private final String vmArguments;

	private final String arguments;

	private final String classpath;

	/**
	 * Each argument is stored as given, with no checks, so any of them may be null or empty.
	 */
	public LaunchSettings(String workingDirectory, String mainType, String vmArguments, String arguments,
			String classpath) {
		this.workingDirectory = workingDirectory;
		this.mainType = mainType;
		this.vmArguments = vmArguments;
		this.arguments = arguments;
		this.classpath = classpath;
	}

	public String getWorkingDirectory() {
		return workingDirectory;
	}

	public String getMainType() {
		return mainType;
	}

	public String getVmArguments() {
		return vmArguments;
	}

	public String getArguments() {
		return arguments;
	}

	public String getClasspath() {
		return classpath;
	}
}
