/*
 * Edit model for a database table column. Most column properties live in a WireEndProperties
 * delegate, reusing that object's association-end slots: column name in kind, data type in
 * aggregation, default value in label, length in comment, scale in note, primary key in ordered,
 * nullable in unique, and so on. Several Torque and Java mapping fields are held directly on this
 * object with plain setters. Reflective access for feature ids 31 to 35 maps to unique, indexed,
 * index name, foreign key and reference, all read from and written to the delegate. All other ids
 * go to AggregateEditModelImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;

public class ColumnEditModelImpl extends AggregateEditModelImpl implements
        ColumnEditModel {

    /**
     * isPrimaryKey and setPrimaryKey work on the delegate's ordered flag, not on this field. In
     * the shown code, this field is read by eIsSet and toString.
     */
    public static final boolean DEFAULT_PRIMARY_KEY = false;

    public boolean primaryKey = DEFAULT_PRIMARY_KEY;

    public static final boolean DEFAULT_REQUIRED = false;

    public boolean required = DEFAULT_REQUIRED;

    public static final String DEFAULT_TYPE = null;

    /**
     * type, columnSize and defaultValue are not read or written by the typed accessors here, which
     * all go to the delegate. eIsSet and toString read these fields.
     */
    public String type = DEFAULT_TYPE;

    public static final String DEFAULT_COLUMN_SIZE = null;

    public String columnSize = DEFAULT_COLUMN_SIZE;

    public static final String DEFAULT_DEFAULT_VALUE = null;

    public String defaultValue = DEFAULT_DEFAULT_VALUE;

    /**
     * The fields from here down live only on this object. Their setters assign directly, fire no
     * EMF notification and have no reflective feature id.
     */
    private String javaName;

    private String id;

    private String domain;

    private boolean autoIncrement;

    private String torqueJavaType;

    private String torqueInheritance;

    private String torqueInputValidator;

    private String mappingJavaNamingMethod;

    private boolean torqueProtected;

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getJavaName() {
        return javaName;
    }

    public void setJavaName(String javaName) {
        this.javaName = javaName;
    }

    public String getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public boolean isAutoIncrement() {
        return autoIncrement;
    }

    public void setAutoIncrement(boolean autoIncrement) {
        this.autoIncrement = autoIncrement;
    }

    public String getTorqueJavaType() {
        return torqueJavaType;
    }

    public void setTorqueJavaType(String torqueJavaType) {
        this.torqueJavaType = torqueJavaType;
    }

    public String getTorqueInheritance() {
        return torqueInheritance;
    }

    public void setTorqueInheritance(String torqueInheritance) {
        this.torqueInheritance = torqueInheritance;
    }

    public String getTorqueInputValidator() {
        return torqueInputValidator;
    }

    public void setTorqueInputValidator(String torqueInputValidator) {
        this.torqueInputValidator = torqueInputValidator;
    }

    public String getMappingJavaNamingMethod() {
        return mappingJavaNamingMethod;
    }

    public void setMappingJavaNamingMethod(String mappingJavaNamingMethod) {
        this.mappingJavaNamingMethod = mappingJavaNamingMethod;
    }

    public boolean isTorqueProtected() {
        return torqueProtected;
    }

    public void setTorqueProtected(boolean torqueProtected) {
        this.torqueProtected = torqueProtected;
    }

    /**
     * Each getter and setter pair below reads and writes the same delegate slot, so a value
     * round-trips, but it shares storage with whatever else reads that slot on the wire end.
     */
    public String getColumnName() {
        return getWireEnd().getKind();
    }

    public void setColumnName(String newColumnName) {
        getWireEnd().setKind(newColumnName);
    }

    public String getDataType() {
        return getWireEnd().getAggregation();
    }

    public void setDataType(String newDataType) {
        getWireEnd().setAggregation(newDataType);
    }

    /**
     * The column default value is kept in the delegate's label, while the delegate's own
     * default-value slot holds the reference (see getReference).
     */
    public String getDefaultValue() {
        return getWireEnd().getLabel();
    }

    public void setDefaultValue(String newDefaultValue) {
        getWireEnd().setLabel(newDefaultValue);
    }

    /**
     * Length is stored in the delegate's comment slot and scale in its note slot, both as strings
     * with no parsing.
     */
    public void setLength(String length) {
        getWireEnd().setComment(length);
    }

    public String getLength() {
        return getWireEnd().getComment();
    }

    public void setScale(String scale) {
        getWireEnd().setNote(scale);
    }

    public String getScale() {
        return getWireEnd().getNote();
    }

    public List getConstraints() {
        return getWireEnd().getConstraints();
    }

    /**
     * The primary-key flag is the delegate's ordered flag.
     */
    public boolean isPrimaryKey() {
        return getWireEnd().isOrdered();
    }

    public void setPrimaryKey(boolean primaryKey) {
        getWireEnd().setOrdered(primaryKey);
    }

    /**
     * Nullable uses the delegate's unique flag, while the column's unique constraint is stored
     * separately in the navigable flag (see isUnique).
     */
    public boolean isNullable() {
        return getWireEnd().isUnique();
    }

    public void setNullable(boolean nullable) {
        getWireEnd().setUnique(nullable);
    }

    @Override
	public String getDescription() {
        // This is the only accessor pair that checks for a missing delegate, falling back to the
        // superclass's description. Every other accessor dereferences getWireEnd() directly and
        // throws NullPointerException when delegate is null.
        if (delegate != null) {
            return getWireEnd().getDescription();
        }
        return super.getDescription();
    }

    @Override
	public void setDescription(String description) {
        if (delegate != null) {
            getWireEnd().setDescription(description);
        } else {
            super.setDescription(description);
        }
    }

    @Override
	public EClass eStaticClass() {
        return EditmodelPackage.Literals.COLUMN_EDIT_MODEL;
    }

    /**
     * A null delegate casts to null. A delegate of any other type throws ClassCastException here.
     */
    private WireEndProperties getWireEnd() {
        return (WireEndProperties) delegate;
    }

    /**
     * Unique is stored in the delegate's navigable flag and indexed in its readOnly flag.
     */
    public boolean isUnique() {
        return getWireEnd().isNavigable();
    }

    public void setUnique(boolean unique) {
        getWireEnd().setNavigable(unique);
    }

    public boolean isIndexed() {
        return getWireEnd().isReadOnly();
    }

    public void setIndexed(boolean indexed) {
        getWireEnd().setReadOnly(indexed);
    }

    /**
     * The index name is stored in the delegate's display name and the foreign key in its
     * visibility string.
     */
    public String getIndexName() {
        return getWireEnd().getDisplayName();
    }

    public void setIndexName(String indexName) {
        getWireEnd().setDisplayName(indexName);
    }

    public String getForeignKey() {
        return getWireEnd().getVisibility();
    }

    public void setForeignKey(String foreignKey) {
        getWireEnd().setVisibility(foreignKey);
    }
    
    /**
     * The charset is stored in the delegate's role and the collation in its multiplicity.
     */
    public String getCharset() {
    	return getWireEnd().getRole();
    }

    public void setCharset(String charset) {
    	getWireEnd().setRole(charset);
    }
    
    public void setCollation(String collation) {
    	getWireEnd().setMultiplicity(collation);
    }

    public String getCollation() {
    	return getWireEnd().getMultiplicity();
    }
    
	/**
	 * The reference is stored in the delegate's default-value slot, which is separate from the
	 * column default value kept in the label.
	 */
	public String getReference() {
		return getWireEnd().getDefaultValue();
	}

	public void setReference(String defaultValue) {
		getWireEnd().setDefaultValue(defaultValue);
	}

	@Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 31:
            // Boolean features are boxed for the reflective API, and eSet unboxes them again. A
            // null or non-Boolean newValue for ids 31 or 32 throws.
            return isUnique() ? Boolean.TRUE : Boolean.FALSE;
        case 32:
            return isIndexed() ? Boolean.TRUE : Boolean.FALSE;
        case 33:
            return getIndexName();
        case 34:
            return getForeignKey();
        case 35:
            return getReference();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	@Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 31:
            setUnique(((Boolean) newValue).booleanValue());
            return;
        case 32:
            setIndexed(((Boolean) newValue).booleanValue());
            return;
        case 33:
            setIndexName((String) newValue);
            return;
        case 34:
            setForeignKey((String) newValue);
            return;
        case 35:
            setReference((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

	@Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 31:
            setUnique(false);
            return;
        case 32:
            setIndexed(false);
            return;
        case 33:
            // DEFAULT_TYPE, DEFAULT_COLUMN_SIZE and DEFAULT_DEFAULT_VALUE are all null, so
            // unsetting ids 33, 34 or 35 writes null into the delegate. Ids 31 and 32 reset to
            // false.
            setIndexName(DEFAULT_TYPE);
            return;
        case 34:
            setForeignKey(DEFAULT_COLUMN_SIZE);
            return;
        case 35:
            setReference(DEFAULT_DEFAULT_VALUE);
            return;
        }
        super.eUnset(featureID);
    }

	@Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 31:
            return primaryKey != DEFAULT_PRIMARY_KEY;
        case 32:
            return required != DEFAULT_REQUIRED;
        case 33:
            return DEFAULT_TYPE == null ? type != null : !DEFAULT_TYPE
                    .equals(type);
        case 34:
            return DEFAULT_COLUMN_SIZE == null ? columnSize != null
                    : !DEFAULT_COLUMN_SIZE.equals(columnSize);
        case 35:
            return DEFAULT_DEFAULT_VALUE == null ? defaultValue != null
                    : !DEFAULT_DEFAULT_VALUE.equals(defaultValue);
        }
        return super.eIsSet(featureID);
    }

	@Override
    public String toString() {
        // The summary prints the five local fields, not the delegate-backed values the accessors
        // return.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (primaryKey: "); //$NON-NLS-1$
        result.append(primaryKey);
        result.append(", required: "); //$NON-NLS-1$
        result.append(required);
        result.append(", type: "); //$NON-NLS-1$
        result.append(type);
        result.append(", columnSize: "); //$NON-NLS-1$
        result.append(columnSize);
        result.append(", defaultValue: "); //$NON-NLS-1$
        result.append(defaultValue);
        result.append(')');
        return result.toString();
    }

}
