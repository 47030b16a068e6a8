/*
 * Adapts a DatabasePreferenceSQLPage to a DatabaseSQLPreferencePage. createContents builds the SQL
 * page's control and loads its stored settings, and load resets that page to its defaults. save
 * writes three SQL options and then a list of keyed SQL statements into the plugin's
 * DatabasePreferences, persisting them through two separate calls. The sqlPage field is set only
 * in createContents, so load and save must come after it.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseSQLPreferencePage;
import com.obvelin.database.ui.parts.DatabasePreferenceSQLPage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;

public class SQLPreferencesPanel {
	private DatabaseSQLPreferencePage page;
	private DatabasePreferenceSQLPage sqlPage;
	public SQLPreferencesPanel(DatabaseSQLPreferencePage page) {
		super();
		this.page = page;
	}
	public void init(IWorkbench workbench) {
		page.setDescription(Messages4.getString(293));
		page.setPreferenceStore(DatabasePlugin.getPlugin().getPreferenceStore());
	}

	public Control createContents(Composite parent) {
		sqlPage = new DatabasePreferenceSQLPage(page);
		Composite control = sqlPage.createControl(parent);
		// loadSettings runs after createControl, once the control it fills exists.
		sqlPage.loadSettings();
		return control;
	}
	/**
	 * This resets the SQL page to its defaults instead of rereading stored values; stored values
	 * are applied only in createContents.
	 */
	public void load() {
		sqlPage.loadDefaults();
	}
	public void save() {
		DatabasePreferences preferences = DatabasePlugin.getPlugin().getPreferences();
		preferences.setFirstSqlOption(sqlPage.isOptionSelected());
		preferences.setSecondSqlOption(sqlPage.isAlternateSelected());
		preferences.setThirdSqlOption(sqlPage.getSelectedText());
		// saveSql runs before the statement loop, so the three options are already persisted if
		// the loop below throws.
		preferences.saveSql();
		// each entry is a pair of statement key and statement text
		final List<?> list = sqlPage.getItems();
		// Each key is compared in turn against a chain of 27 localized keys, and the first match
		// picks which setter receives sqls[1]. An entry whose key matches none of them is ignored,
		// and when two entries share a key the later one overwrites the earlier value.
		for (Iterator<?> iterator = list.iterator(); iterator.hasNext();) {
			// Every item must be a String array whose sqls[0] is not null. Another item type
			// throws ClassCastException, and a one-element array fails on sqls[1] only when its
			// key matches.
			final String[] sqls = (String[]) iterator.next();
			if (sqls[0].equals(Messages4.getString(1584)))
				preferences.setFirstSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1585)))
				preferences.setSecondSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1586)))
				preferences.setThirdSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1587)))
				preferences.setFourthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1588)))
				preferences.setFifthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1589)))
				preferences.setSixthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1590)))
				preferences.setSeventhSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1591)))
				preferences.setEighthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1592)))
				preferences.setNinthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1593)))
				preferences.setTenthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1594)))
				preferences.setEleventhSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1595)))
				preferences.setTwelfthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1596)))
				preferences.setThirteenthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1597)))
				preferences.setFourteenthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1598)))
				preferences.setFifteenthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1599)))
				preferences.setSixteenthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1600)))
				preferences.setSeventeenthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1601)))
				preferences.setEighteenthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1602)))
				preferences.setNineteenthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1603)))
				preferences.setTwentiethSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1604)))
				preferences.setTwentyFirstSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1605)))
				preferences.setTwentySecondSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1606)))
				preferences.setTwentyThirdSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1607)))
				preferences.setTwentyFourthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1608)))
				preferences.setTwentyFifthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1609)))
				preferences.setTwentySixthSqlStatement(sqls[1]);
			else if (sqls[0].equals(Messages4.getString(1610)))
				preferences.setTwentySeventhSqlStatement(sqls[1]);
		}

		// The statements are persisted after the loop, once every matching setter has been
		// applied.
		preferences.saveSqlStatements();
	}
}
