/*
 * Runs SQL script files through one JDBC connection taken from a ConnectionProvider. execute wraps
 * each existing file in a SqlSource and hands them to runStatements, which opens one shared
 * Statement. Each SqlSource then calls back into runScript, which splits the text into statements
 * that executeStatement runs. The delimiter, delimiter type, auto-commit mode, product filter and
 * error action, all set before execute, control how scripts are split, committed and aborted.
 * Statement counts build up in fields and are logged once every source succeeds.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Runs SQL scripts (read in using the Reader parameter)
 */
public class SqlScriptRunner {
	/**
	 * Neither counter is ever reset, so a second execute on the same runner logs totals that cover
	 * both runs.
	 */
	private int successCount = 0;
	private int statementCount = 0;
	
	private ConnectionProvider connectionSource;
	private boolean autoCommit = false;
	/**
	 * Created by runStatements and closed in its finally block. executeStatement and
	 * printResultSets depend on it, so runScript only works while runStatements is running.
	 */
	private Statement statement = null;
	private String sqlBuffer = "";
	private String delimiter = ";";
	/**
	 * In row mode a statement ends when the accumulated text ends with the delimiter. In line mode
	 * it ends at a line that is exactly the delimiter.
	 */
	private String delimiterType = DelimiterType.DELIMITER_ROW;
	private boolean printResults = false;
	private boolean printHeader = true;
	private String productName = null;
	private String productVersion = null;
	/**
	 * runStatements and executeStatement compare this with StringPool.get(861) and
	 * StringPool.get(859) to decide whether to roll back and whether to continue past failures.
	 */
	private String onErrorAction = "abort";
	/**
	 * SqlSource reads this directly. When it is null, SqlSource uses FileReader and so the
	 * platform default charset.
	 */
	String encoding = null;

	private ArrayList files;
	
	/**
	 * Whether or not the logging mechanism is enabled for <code>info</code> level.
	 */
	private boolean infoEnabled = DatabasePlugin.getPlugin().isInfoEnabled();

    public SqlScriptRunner(ConnectionProvider connectionSource, ArrayList files) {
    	this.connectionSource = connectionSource;
    	this.files = files;
    }
    /**
     * Leaves files null, so setFiles must be called before execute, which iterates the list
     * directly.
     */
    public SqlScriptRunner(ConnectionProvider connectionSource) {
    	this.connectionSource = connectionSource;
    }
    public void setFiles(ArrayList files) {
    	this.files = files;
    }
    public String getTargetDatabase() {
    	return connectionSource.getDatabase().getDefinitionName();
    }
    public void appendSql(String sql) {
    	sqlBuffer += sql;
    }
    
    public void setEncoding(String encoding)
    {
        this.encoding=encoding;
    }

    public void setAutoCommit(boolean v) {
    	this.autoCommit = v;
    }
    public void setDelimiter(String v) {
    	this.delimiter = v;
    }
    public void setDelimiterType(DelimiterType v) {
    	this.delimiterType = v.getValue();
    }
    public void setPrintResults(boolean v) {
    	this.printResults = v;
    }
    public void setPrintHeader(boolean v) {
    	this.printHeader = v;
    }
    public void setProductName(String v) {
    	// Lowercased so that isCompatibleProduct can match it against lowercased driver metadata;
    	// the version setter does the same.
    	this.productName = v.toLowerCase();
    }
    public void setProductVersion(String v) {
    	this.productVersion = v.toLowerCase();
    }
    public void setOnErrorAction(ErrorActionType v) {
    	this.onErrorAction = v.getValue();
    }
    
    public void execute() {
    	sqlBuffer = sqlBuffer.trim();
    	
    	// create a list of SqlSource instances
    	List statements = new ArrayList();
    	// Files that do not exist are logged and skipped. The others keep their list order and
    	// each gets its own SqlSource.
    	for (Iterator i = files.iterator(); i.hasNext();) {
    		IFile file = (IFile)i.next();
    		if (file.exists()) {
	    		SqlSource s = new SqlSource(this);
	    		s.setFile(file);
	    		statements.add(s);
	    	} else {
	    		DatabasePlugin.log(StringPool.get(862) + " " + file.getFullPath() + " " + StringPool.get(863)); //$NON-NLS-1$ //$NON-NLS-2$
	    	}
    	}
    	this.runStatements(statements);
    }
    
    private void runStatements(List statements) {
    	Connection conn = null;
	    try {
			conn = connectionSource.getConnection();
		} catch (DatabaseException e) {
			throw e;
		}

	    // A null connection from the provider is reported together with the database URL.
	    if (conn == null) {
	        throw new DatabaseException(StringPool.get(405) + " " + connectionSource.getDatabase().getUrl()); //$NON-NLS-1$
	    }
	    
        if (infoEnabled) {
        	DatabasePlugin.info(StringPool.get(404));
        }
        
        // For a product that does not match, the connection is released and nothing runs. No
        // exception is thrown, no statement is counted and no summary is logged.
        if (!isCompatibleProduct(conn)) {
        	connectionSource.releaseConnection();
        	return;
        }
        
        
        try {
            // One Statement serves every SqlSource. Without auto-commit, each source is committed
            // as soon as it finishes, so a failure in the third file leaves the first two
            // committed.
            conn.setAutoCommit(autoCommit);            
            statement = conn.createStatement();
            for (Iterator i = statements.iterator(); i.hasNext();) {
            	SqlSource s = (SqlSource)i.next();
            	s.execute(conn);
            	if (!autoCommit) {
                    DatabasePlugin.info(StringPool.get(864));
            		conn.commit();
            	}
            }
        } catch (Exception e) {
            // Only the uncommitted work of the failing source is rolled back, and only when
            // auto-commit is off and the error action equals StringPool.get(861). A rollback
            // failure is logged as a warning, and the original error is still thrown.
            if (!autoCommit && onErrorAction.equals(StringPool.get(861))) {
                try {

                	conn.rollback();
                } catch (Exception ie) {
                    DatabasePlugin.warn(StringPool.get(865), ie);
                }
            }
            throw new DatabaseException(e);
        } finally {
            // The statement is closed and the connection released on both success and failure. The
            // summary after this block is reached only on success.
            try {
                if (statement != null) {                
                    statement.close();
                }
            } catch (Exception e) {
            	DatabasePlugin.warn(StringPool.get(866), e);
            }
	        connectionSource.releaseConnection();
        }
        
        DatabasePlugin.info(String.valueOf(successCount) + " "  //$NON-NLS-1$
        					+ StringPool.get(867) + " " //$NON-NLS-1$
        					+ String.valueOf(statementCount) + " " //$NON-NLS-1$
        					+ StringPool.get(868));
    }
    
    /**
     * Parses and runs a SQL script.
     *
     * @param sqlFileReader the reader of the SQL script.
     * @exception IOException if the script cannot be read.
     * @exception SQLException if a statement fails.
     */
    protected void runScript(Reader sqlFileReader, Connection conn) throws IOException, SQLException {
        String     line = "";
        String     sql  = "";
        BufferedReader in = new BufferedReader(sqlFileReader);
        try {
            while ((line = in.readLine()) != null) {
            	line = line.trim();
                // Lines are trimmed first. Lines starting with // or -- are dropped, and so are
                // lines longer than four characters whose first four characters, ignoring case,
                // equal StringPool.get(881) plus a space.
                if (line.startsWith("//") || line.startsWith("--") || (line.length()>4 && line.substring(0,4).equalsIgnoreCase(StringPool.get(881) + " "))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                	// This line is a comment
                } else {
                	// Lines are joined with single spaces. A line containing -- also gets a
                	// newline, so its trailing comment ends before the next line is joined;
                	// because of that newline, such a line never completes a row-delimited
                	// statement by itself.
                	sql = sql + " " + line;
                	sql = sql.trim();
                	
                	//we have to keep EOL for comment line
                	if (line.indexOf("--")>=0) sql = sql + "\n";
                	                	
                	// The delimiter is cut off the end before the statement runs. In row mode,
                	// 'DROP TABLE t;' runs 'DROP TABLE t'. In line mode, 'SELECT 1' followed by
                	// ';' builds 'SELECT 1 ;' and runs 'SELECT 1 '.
                	if ((delimiterType.equals(DelimiterType.DELIMITER_ROW) && sql.endsWith(delimiter))
                    		||
                        (delimiterType.equals(DelimiterType.DELIMITER_LINE) && line.equals(delimiter))) {
                		DatabasePlugin.info(StringPool.get(869) + " " + sql); //$NON-NLS-1$
               			executeStatement(sql.substring(0, sql.length()-delimiter.length()), conn);
               			sql = "";
               		}
                }
            }
            // Text left without a closing delimiter at the end of input is still run as it is,
            // with nothing removed.
            if (!(sql.equals(""))) {  // in case there is anything left in the buffer
            	executeStatement(sql, conn);
            }
        } catch (Exception e) {
        	throw e;
        }
    }
    
    /**
     * Whether the connection is compatible with product
     * based on connection meta information.
     * @param conn the Connection
     * @return true if the driver product name and version identifies
     * the product that the sql script is designed for
     */
    protected boolean isCompatibleProduct(Connection conn) {
    	// With neither product name nor version set, every connection is accepted.
    	if (productName == null && productVersion == null) {
    		return true;
    	}
        try {
        	DatabaseMetaData dmd = conn.getMetaData();
        	if (productName != null) {
        		String s = dmd.getDatabaseProductName().toLowerCase();
            	DatabasePlugin.info(StringPool.get(870) + " " + s); //$NON-NLS-1$
            	// The name matches as a substring, so 'oracle' accepts a driver product name of
            	// 'Oracle'.
            	if (s == null || s.indexOf(productName) < 0) {
	        		DatabasePlugin.log(StringPool.get(871) + " " + productName); //$NON-NLS-1$
            		return false;
            	}
        	}
        	
        	if (productVersion == null) {
        		return true;
        	}
        	
    		String s = dmd.getDatabaseProductVersion().toLowerCase();
            	DatabasePlugin.info(StringPool.get(872) + "->" + s); //$NON-NLS-1$
            	// The version matches at the start or after a space: '8' accepts '8.1.7' and
            	// 'Release 8.1.7' but not '18.0'. Any exception while reading the metadata is
            	// logged and gives false.
            	if (s != null && (s.startsWith(productVersion) || s.indexOf(" " + productVersion) >= 0)) {
     			return true;
     		}
           	DatabasePlugin.log(StringPool.get(873) + "->" + productVersion); //$NON-NLS-1$

        } catch (Exception e) {
        	DatabasePlugin.log(StringPool.get(874), e);
        }
        return false;
    }
    
    protected void executeStatement(String command, Connection conn) throws SQLException {
    	// Blank commands are skipped without being counted.
    	if ("".equals(command.trim())) return;
        try {
            // The count is raised before the statement runs, so a failed statement is included in
            // statementCount but not in successCount.
            statementCount++;
            if (statement.execute(command)) {
            	if (printResults) {
                	printResultSets();
            	}
            } else {
	            DatabasePlugin.info(statement.getUpdateCount() + " " + StringPool.get(875)); //$NON-NLS-1$
            }
            // Warnings are logged along their chain and then cleared, so they are not reported
            // again after the next statement.
            SQLWarning warning = conn.getWarnings();
            while (warning!=null) {
                DatabasePlugin.warn(warning + " " + StringPool.get(876)); //$NON-NLS-1$
            	warning = warning.getNextWarning();
            }
            conn.clearWarnings();
            successCount++;
        } catch (Exception e) {
            DatabasePlugin.log(StringPool.get(877) + " " + command, e); //$NON-NLS-1$
            // The failure is always logged. It is swallowed, letting the script continue with its
            // next statement, only when the error action equals StringPool.get(859).
            if (!onErrorAction.equals(StringPool.get(859))) {
            	throw e;
            }
        }
    }
    
    protected void printResultSets() throws SQLException {
		ResultSet results = null;
		// Loops over the results of one execute. getMoreResults returns false at an update count
		// or at the end, which stops the loop.
		do {
			results = statement.getResultSet();
			if (results != null) {
                DatabasePlugin.info(StringPool.get(878));
				ResultSetMetaData meta = results.getMetaData();
				int columns = meta.getColumnCount();
				StringBuffer sb = new StringBuffer();
				if (printHeader) {
					// The header joins column names with commas, for example 'ID,NAME,AGE' for
					// three columns. Rows are built the same way from trimmed values, and SQL NULL
					// is written as null.
					for (int i = 1; i < columns; i++) {
						sb.append(meta.getColumnName(i));
						sb.append(",");
					}
					sb.append(meta.getColumnName(columns));
					DatabasePlugin.log(sb.toString());
					sb.setLength(0);
				}
				while (results.next()) {
					boolean first = true;
					for (int i = 1; i <= columns; i++) {
						String s = results.getString(i);
						if (s != null) {
							s = s.trim();
						}
						if (first) {
							first = false;
						} else {
							sb.append(",");
						}
						sb.append(s);
					}
					DatabasePlugin.log(sb.toString());
					sb.setLength(0);
				}
			}
		} while (statement.getMoreResults());
    }    
}
