/*
 * Runnable that SqlFileGenerator.generateTables hands to syncExec on failure; it shows an error
 * dialog with message 231 and the caught error.
 */
package com.obvelin.uml.database;

class ScriptErrorNotifier implements Runnable {

    final SqlFileGenerator owner;
    private final Throwable error;

	ScriptErrorNotifier(SqlFileGenerator owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    public void run() {
        ResourceLocator.showErrorDialog(Messages2.getMessage(231), error);
    }
}
