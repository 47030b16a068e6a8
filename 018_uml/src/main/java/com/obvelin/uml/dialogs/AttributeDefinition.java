package com.obvelin.uml.dialogs;

/**
 * One attribute a profile defines for a tag or a server: its name, id, type (for example "FIXED",
 * which the attribute table does not let the user edit), label and value, and whether it is
 * checked (written out).
 */
public class AttributeDefinition implements Cloneable {

	private String name;

	private String id;

	private String type;

	private String label;

	private Object value;

	private boolean checked;

	public AttributeDefinition(String name, String id, String type, String label, Object value) {
		this.name = name;
		this.id = id;
		this.type = type;
		this.label = label;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getLabel() {
		return label;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * NamedElement2 compares its children with equals, so two definitions with the same fields
	 * are equal, as a clone is to its original.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof AttributeDefinition)) {
			return false;
		}
		AttributeDefinition other = (AttributeDefinition) obj;
		return checked == other.checked && same(name, other.name) && same(id, other.id) && same(type, other.type)
				&& same(label, other.label) && same(value, other.value);
	}

	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen while this class implements Cloneable.
			throw new Error(e.getMessage());
		}
	}
}
