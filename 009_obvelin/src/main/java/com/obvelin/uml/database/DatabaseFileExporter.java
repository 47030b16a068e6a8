package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.DatabaseData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.runtime.IPath;

/**
 * Exports a data file's rows, as the file last held them, to a temporary file from which the
 * writer saves them at the data's current path.
 */
public class DatabaseFileExporter {

	private final DatabaseData data;

	private File outputFile;

	public DatabaseFileExporter(DatabaseData data) {
		this.data = data;
	}

	/**
	 * Copies the data file from its previous location (or its location) into a new temporary
	 * file; a data file not written yet gives an empty one.
	 */
	public void export() {
		try {
			outputFile = File.createTempFile("data", "." + DatabaseData.FILE_EXTENSION); //$NON-NLS-1$ //$NON-NLS-2$
			outputFile.deleteOnExit();
			IPath source = data.getPreviousFileLocation();
			if (source != null && source.toFile().isFile()) {
				Files.copy(source.toFile().toPath(), outputFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Returns the exported file, exporting first when that has not been done.
	 */
	public File getOutputFile() {
		if (outputFile == null) {
			export();
		}
		return outputFile;
	}
}
