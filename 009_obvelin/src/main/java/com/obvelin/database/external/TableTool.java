/*
 * Walks the rows of one table through Village's QueryDataSet, reading them in batches over a
 * shared JDBC connection. A TableTool made with only a connection acts as a factory: fetch builds
 * the query for a table and returns a second TableTool that has already read its first batch. Each
 * call to next positions that object on a new record, and get, getBase64 and getHex read columns
 * from that record as text. At the last slot of a batch, next closes the data set and reopens the
 * same query at the next offset.
 */
package com.obvelin.database.external;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.uml.database.Messages4;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;
import com.workingdogs.village.Value;

import java.sql.Connection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

/**
 * <p>
 * Tool for extracting a table, row by row.
 */
public class TableTool implements Iterator {

	/** Village Query */
	private QueryDataSet dataSet;

	/** Index for current row */
	private int index = -1;

	/** Rows to get at a Time */
	private int batchSize = 100;

	/** Starting point */
	private int offset = 0;

	/** Has all data been fetched? */
	private boolean exhausted;

	/** Current Record */
	private Record rec = null;

	/** Connection object */
	private Connection connection;

	/**
	 * Whether to print extra info.
	 */
	private boolean infoEnabled = DatabasePlugin.getPlugin().isInfoEnabled();

	/**
	 * Constructor.
	 * 
	 * @param conn
	 *            Connection object
	 */
	public TableTool(Connection conn) {
		this.connection = conn;
	}

	/**
	 * Constructor fetching the first batch of the given query.
	 */
	protected TableTool(QueryDataSet query, Connection conn) throws Exception {
		this.connection = conn;
		this.dataSet = query;
		this.dataSet.fetchRecords(batchSize);
		// exhausted is true only when a batch came back empty. Otherwise hasNext compares index
		// with the loaded batch size.
		exhausted = (query.size() > 0 ? false : true);
	}

	/**
	 * Find the specified table's data.
	 */
	public TableTool fetch(String from) {
		// infoEnabled is read once when the object is created, so a later change of log level does
		// not affect an existing TableTool.
		if (infoEnabled) {
			StringBuilder sb = new StringBuilder();
			sb.append(Messages4.getString(817))
					.append(" ").append(from);//$NON-NLS-1$
			DatabasePlugin.info(sb.toString());
		}

		TableTool out = null;
		QueryDataSet query = null;

		try {
			// The statement text is a Messages4 message, a space, and then from exactly as passed.
			query = new QueryDataSet(connection, new StringBuilder(
					String.valueOf(Messages4.getString(818))).append(" ")
					.append(from).toString());

			// This fetches the first batch at once, so a failing query surfaces here and is caught
			// below.
			out = new TableTool(query, connection);
		} catch (Throwable e) {
			// On any failure the error is logged, a data set that was already created is closed,
			// and fetch returns null, so callers must check for null before iterating.
			DatabasePlugin.log(Messages4.getString(822), e);
			if (query != null) {
				try {
					query.close();
				} catch (Throwable ce) {
					DatabasePlugin.log(Messages4.getString(820), ce);
				}
			}
		}

		return out;
	}

	/**
	 * Iterator interface
	 */
	public boolean hasNext() {
		boolean response = false;

		try {
			// With a final batch of 30 rows, index 29 gives false and ends iteration. A full batch
			// never stops here at index 99, because next resets index to -1 after that row. Any
			// exception is logged and read as no more rows.
			if (index < dataSet.size() - 1 && !exhausted) {
				response = true;
			}
		} catch (Throwable e) {
			DatabasePlugin.log(e);
		}

		return response;
	}

	/**
	 * Iterator interface
	 * 
	 * @return TableTool for use in retrieving data for current record
	 */
	public Object next() {
		try {
			// A failure is logged and rethrown as NoSuchElementException, as the Iterator contract
			// expects.
			rec = dataSet.getRecord(++index);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(819), e);

			throw new NoSuchElementException(e.getMessage());
		}

		// With the default size of 100, this fires after the row in slot 99 is read. rec is
		// already assigned, and offset moves from 0 to 100, then to 200.
		if (index == batchSize - 1) {
			// Resetting to -1 means the next ++index reads slot 0 of the new batch.
			index = -1;
			offset += batchSize;

			// recreate query
			String query = dataSet.getSelectString();

			try {
				// The old data set is closed before a new one is opened on the same select text.
				// Each step below logs its own message and throws NoSuchElementException if it
				// fails.
				dataSet.close();
			} catch (Exception e) {
				DatabasePlugin.log(Messages4.getString(820), e);

				throw new NoSuchElementException(e.getMessage());
			}

			try {
				dataSet = new QueryDataSet(connection, query);
			} catch (Exception e) {
				DatabasePlugin.log(Messages4.getString(821), e);

				throw new NoSuchElementException(e.getMessage());
			}

			try {
				// This asks Village for up to batchSize records starting at offset, for example
				// rows 100 to 199 for the second batch.
				dataSet.fetchRecords(offset, batchSize);
			} catch (Exception e) {
				DatabasePlugin.log(Messages4.getString(822), e);

				throw new NoSuchElementException(e.getMessage());
			}

			// If a table has exactly 100 rows, the second batch is empty, so hasNext returns false
			// after the hundredth row.
			exhausted = (dataSet.size() > 0 ? false : true);
		}

		// This returns the tool itself rather than the record, so callers read columns through
		// get, getBase64 or getHex until the next call.
		return this;
	}

	public void remove() {
		// Rows are read-only, so removal is never supported.
		throw new UnsupportedOperationException();
	}

	/**
	 * Get string value from current record.
	 * 
	 * @param columnName
	 *            column to retrieve
	 */
	public String get(String columnName) {
		String out = null;

		try {
			// Any failure, such as an unknown column or no current record, is logged with the
			// column name and yields null.
			out = rec.getValue(columnName).asString();
		} catch (Throwable e) {
			DatabasePlugin.log(new StringBuilder(String.valueOf(Messages4
					.getString(823)))
					.append(" ").append(columnName).append(" : ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(e.getMessage()).toString(), e);
		}

		return out;
	}

	public String getBase64(String columnName) {
		String out = null;

		try {
			Value value = rec.getValue(columnName);
			// Binary values are encoded as they are, and a single byte is wrapped in a one-element
			// array. Anything else is encoded from its string form in the platform default
			// charset. The true flag asks for chunked output, so one byte 65 gives QQ== followed
			// by a line break.
			if (value.isBytes()) {
				out = new String(Base64.encodeBase64(value.asBytes(), true));
			} else if (value.isByte()) {
				out = new String(Base64.encodeBase64(
						new byte[] { value.asByte() }, true));
			} else {
				out = new String(Base64.encodeBase64(
						value.asString().getBytes(), true));
			}
		} catch (Throwable e) {
			DatabasePlugin.log(new StringBuilder(String.valueOf(Messages4
					.getString(823)))
					.append(" ").append(columnName).append(" : ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(e.getMessage()).toString(), e);
		}

		return out;
	}

	public boolean isBase64SQLEncoding(String SQLEncoding) {
		// Both encoding checks only forward to DatabasePreferences, so holders of a TableTool can
		// ask about an encoding name through it.
		return DatabasePreferences.isBase64SQLEncoding(SQLEncoding);
	}

	public boolean isHexSQLEncoding(String SQLEncoding) {
		return DatabasePreferences.isHexSQLEncoding(SQLEncoding);
	}

	public String getHex(String columnName) {
		String out = null;

		try {
			Value value = rec.getValue(columnName);
			if (value.isBytes()) {
				// This handles the same three cases as getBase64, but produces lowercase hex text
				// with a 0x prefix; for example, bytes {1, 255} give 0x01ff.
				out = "0x" + new String(Hex.encodeHex(value.asBytes())); //$NON-NLS-1$
			} else if (value.isByte()) {
				out = "0x" + new String(Hex.encodeHex(new byte[] { value.asByte() })); //$NON-NLS-1$
			} else {
				out = "0x" + new String(Hex.encodeHex(value.asString().getBytes())); //$NON-NLS-1$
			}
		} catch (Throwable e) {
			DatabasePlugin.log(new StringBuilder(String.valueOf(Messages4
					.getString(823)))
					.append(" ").append(columnName).append(" : ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(e.getMessage()).toString(), e);
		}

		return out;
	}

	public void dispose() {
		try {
			// next closes only the data sets it replaces, so the last one stays open until this
			// runs. The connection is left open, and a close failure is only logged.
			if (dataSet != null) {
				dataSet.close();
			}
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(820),e);
		}
	}
}
