/*
 * Launches the program associated with a Database's file location and stores whether the launch
 * succeeded in result[0]. For any other target, result[0] is left unchanged.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.Database;

import org.eclipse.swt.program.Program;

/**
 * PRIVATE: Helper class launching the program associated with a database file
 */
class ProgramLaunchTask implements Runnable {

	private final Object target;
	/**
	 * One-element array that carries Program.launch's result back to the caller.
	 */
	private final boolean[] result;

	ProgramLaunchTask(Object target, boolean[] result) {
		this.target = target;
		this.result = result;
	}

	public void run() {
		String fileName = null;
		if (target instanceof Database) {
			fileName = ((Database) target).getFileLocation().toOSString();
		}
		if (fileName != null) {
			result[0] = Program.launch(fileName);
		}
	}

}
