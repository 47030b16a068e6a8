/*
 * Holds one SQL input for SqlScriptRunner, made of text added through appendSql, a workspace file,
 * or both. execute runs each part through the owner's runScript on the connection it is given.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;

import org.eclipse.core.resources.IFile;

public class SqlSource {
	private IFile file;
	private String pendingSql;
	final SqlScriptRunner owner;
	
	public SqlSource(SqlScriptRunner owner) {
		this.owner = owner;
		this.file = null;
		this.pendingSql = "";
	}
	
	public void setFile(IFile file) {
		this.file = file;
	}

	public void appendSql(String sql) {
		pendingSql += sql;
	}
	
    /**
	 * This function does the actual execution.
	 * 
	 * @param conn an open JDBC connection
	 */
	void execute(Connection conn) throws IOException, SQLException {
		// Appended text runs before the file, and either part is skipped when it is empty or
		// unset.
		if (pendingSql.length() != 0) {
	    	DatabasePlugin.info(StringPool.get(879));
			owner.runScript(new StringReader(pendingSql), conn);
		}
		if (file != null) {
	    	DatabasePlugin.info(StringPool.get(880) + " " + file.getFullPath()); //$NON-NLS-1$
			Reader sqlReader;
			// The owner's encoding chooses the charset. The reader is closed in the finally block
			// even if a statement fails.
			if (owner.encoding == null) {
				sqlReader = new FileReader(file.getLocation().toFile());
			}else {
				sqlReader = new InputStreamReader(new FileInputStream(file.getLocation().toFile()),owner.encoding);
			}
			try {
				owner.runScript(sqlReader, conn);
			} finally {
				sqlReader.close();
			}
		}
	}
}
