package com.obvelin.uml.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Information about a named member.
 */
public class MemberInfo extends AbstractJreObject {
    /** Flag indicating whether or not the member is enabled.
     *  Defaults to null, meaning that it has not been determined yet.
     */
    public java.lang.Boolean enabled = null;

    /** Flag indicating whether or not the member is applicable.
     *  Defaults to null, meaning that it has not been determined yet.
     */
    public java.lang.Boolean applicable = null;

    /** Flag indicating whether or not the member is multiple.
     *  Defaults to null, meaning that it has not been determined yet.
     */
    private Boolean multiple = null;

    /** Flag taken over from the merged usage */
    public boolean flagged = false;

    /** The name of the member */
    public String name;

    /** Flag indicating whether or not the member is optional.
     *  Defaults to null, meaning that it has not been determined yet.
     */
    public Boolean optional = null;

    /** Flag indicating whether or not the member is read-only.
     *  Defaults to null, meaning that it has not been determined yet.
     */
    public Boolean readOnly = null;

    /** The value specification of the member, if any */
    public QualifierInfo valueSpec;

    /** Table of references */
    public ReferenceTable annotations = new ReferenceTable();

    /** Entries of this member */
    public List entries = new ArrayList();

    /** Creates the member with the given name and multiplicity. */
    public MemberInfo(String elementName, Boolean isMultiple) {
        // A multiple member starts disabled. The checks compare by identity, so only the
        // Boolean.TRUE instance counts.
        name = elementName;
        multiple = isMultiple;
        if (multiple == Boolean.TRUE) {
            enabled = Boolean.FALSE;
        }
    }

    /**
     * Either way the member becomes disabled. Passing false leaves an earlier TRUE multiplicity in
     * place.
     */
    public void setMultiple(boolean ismult) {
        if (ismult) {
            multiple = Boolean.TRUE;
            enabled = Boolean.FALSE;
        } else {
            enabled = Boolean.FALSE;
        }
    }

    // Sets the multiplicity only if it has not been set yet.
    public void initMultiple(Boolean isMultiple) {
        // Only the first non-null value sticks. A null argument leaves it open for a later call.
        if (multiple == null) {
            multiple = isMultiple;
            if (multiple == Boolean.TRUE) {
            	enabled = Boolean.FALSE;
            }
        }
    }

    /** Creates the member from a merged usage */
    public MemberInfo(MergedUsage usage) {
        // Multiplicity stays undetermined for a member built from a usage.
        name = usage.getName();
        if (usage.hasAny) {
            valueSpec = new QualifierInfo(usage);
        }
        flagged = usage.hasFlag;
    }

    /** Updates the member from a merged usage */
    public void updateFrom(MergedUsage usage) {
        name = usage.getName();
        if (usage.hasAny) {
            // An existing value spec is updated in place. An unqualified usage leaves it as it
            // was.
            if (valueSpec == null) {
                valueSpec = new QualifierInfo(usage);
            } else {
                valueSpec.updateFrom(usage);
            }
        }
        flagged = usage.hasFlag;
    }

    /** Construct the member for the simple case where the only information
	 *  held is the name.
	 */
    public MemberInfo(String elementName) {
        name = elementName;
    }

    public void setEnabled(boolean Enabled) {
        if (Enabled) {
            enabled = Boolean.TRUE;
        } else {
            enabled = Boolean.FALSE;
        }
    }

    // Tells whether the member is applicable; true unless explicitly disabled.
    public boolean isApplicable() {
        // An undetermined (null) value counts as applicable.
        return (applicable != Boolean.FALSE);
    }

    /**
     * Returns 1 for single-valued and -1 for multi-valued. With a value spec, single only if the
     * name equals its value type. Otherwise an undetermined multiplicity counts as single.
     */
    public int getMultiplicity() {
        if (valueSpec != null) {
            if ((name != null) && name.equals(valueSpec.getValueType())) {
                return 1;
            } else {
                return -1;
            }
        } else {
            return (multiple == Boolean.TRUE) ? -1 : 1;
        }
    }

    public int getLowerBound() {
        if (valueSpec != null) {
            return 0;
        } else {
            // Required (1) only when enabled is exactly Boolean.TRUE. A value spec always makes it
            // optional.
            return (enabled == Boolean.TRUE) ? 1 : 0;
        }
    }

    @Override
    public String toString() {
        return "<" + name + "," + multiple + "," + enabled + "," + applicable
                + "," + entries + ">";
    }

    // Tells whether the member matches the given name and has a type name.
    public boolean matchesName(String name) {
        boolean matchesEntry = true;
        if (valueSpec == null) {
            // The name is compared only for single-valued members without a value spec; this.name
            // must be non-null then.
            if ((getMultiplicity() == 1) && !this.name.equals(name)) {
                matchesEntry = false;
            }
        }
        return (getTypeName() != null) && matchesEntry;
    }

    /** Return the name of this entry's type */
    public String getTypeName() {
        if (getMultiplicity() == 1) {
            return name;
        } else if (valueSpec != null) {
            return valueSpec.getValueType();
        } else {
            return name;
        }
    }

    /** Return flagged status for the member */
    public boolean isFlagged() {
        return flagged;
    }

}
