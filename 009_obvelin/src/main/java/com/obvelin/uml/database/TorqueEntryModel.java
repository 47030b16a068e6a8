package com.obvelin.uml.database;

/**
 * Changes a named Torque entry of a table or column: the entry named by the name gets the Torque
 * name and the entry's other values. The change is refused (severity 1) when the owner has no such
 * entry, the new name is empty or another entry of the owner has it.
 */
public abstract class TorqueEntryModel implements Command2 {

	/** the name of the entry as it stands */
	private String name;

	protected String torqueName;

	protected String className;

	protected TorqueEntryModel(String torqueName) {
		this.torqueName = torqueName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTorqueName(String torqueName) {
		this.torqueName = torqueName;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/** the table or column holding the entries */
	protected abstract Object getOwner();

	/** the owner's entry of the given name, or null */
	protected abstract Object find(String entryName);

	/** writes the Torque name and the other values into the entry */
	protected abstract void apply(Object entry);

	/**
	 * Returns null: a Torque entry is read by Torque alone and changes no table of the database.
	 */
	public String generateSql() {
		return null;
	}

	public ColumnStatus check() {
		Object entry = find(name);
		if (entry == null) {
			return new ColumnStatus(1, name, getOwner());
		}
		Object other = find(torqueName);
		if (torqueName == null || torqueName.trim().length() == 0 || (other != null && other != entry)) {
			return new ColumnStatus(1, torqueName, entry);
		}
		return new ColumnStatus(0, torqueName, entry);
	}

	public ColumnStatus perform() {
		Object entry = find(name);
		apply(entry);
		return new ColumnStatus(0, torqueName, entry);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Makes the change when it can be made; returns why not otherwise.
	 */
	public ColumnStatus validate() {
		return Command2.performChecked(this);
	}
}
