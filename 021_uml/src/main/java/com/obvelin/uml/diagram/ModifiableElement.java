/*
 * Edit model for a member, carrying a JDT modifier bit set in flags. The flags are exposed through
 * EMF reflection as feature 31: eGet boxes them, eSet unboxes them, eUnset resets them to NONE,
 * and eIsSet reports any non-zero value. setFlags sends a change notification. The is-methods and
 * getModifierBits decode the bits with org.eclipse.jdt.core.Flags, and getVisibility maps the
 * access bit to a label-provider string.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jdt.core.Flags;

public abstract class ModifiableElement extends AbstractAggregateEditModel
        implements MemberEditModel {
    /**
     * The field is public, so direct writes skip setFlags and send no notification.
     */
    public int flags;
    public static final int NONE = 0;

    public ModifiableElement() {
        flags = NONE;
    }

    public EClass eStaticClass() {
        return EditmodelPackage.Literals.MEMBER_EDIT_MODEL;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int newFlags) {
        int oldFlags = flags;
        flags = newFlags;
        // Event type 1 is Notification.SET for feature 31, carrying the old and new values; it is
        // built only when observers are attached.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, 31, oldFlags, flags));
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 31:
                return new Integer(getFlags());
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 31:
                // newValue must be an Integer: null throws NullPointerException, and any other
                // type throws ClassCastException.
                setFlags(((Integer) newValue).intValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 31:
                setFlags(NONE);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 31:
                // A value of 0 reads as unset, the same state as after eUnset.
                return flags != NONE;
        }
        return super.eIsSet(featureID);
    }

    public String getVisibility() {
        EditModelLabelProvider lProvider = getDiagramModel().getLabelProvider();
        String visibility = null;
        // Access bits are tested in order: protected, then public, then private; with none set
        // (package access) getLabel is used. For example, flags holding only the private bit
        // return getTooltip().
        if (isProtected()) {
            visibility = lProvider.getDescription();
        } else if (isPublic()) {
            visibility = lProvider.getTitle();
        } else if (isPrivate()) {
            visibility = lProvider.getTooltip();
        } else {
            visibility = lProvider.getLabel();
        }
        return visibility;
    }

    public boolean isAbstract() {
        return Flags.isAbstract(flags);
    }

    public boolean isFinal() {
        return Flags.isFinal(flags);
    }

    public boolean isProtected() {
        return Flags.isProtected(flags);
    }

    public boolean isPublic() {
        return Flags.isPublic(flags);
    }

    public boolean isPrivate() {
        return Flags.isPrivate(flags);
    }

    public boolean isStatic() {
        return Flags.isStatic(flags);
    }

    public boolean isSynchronized() {
        return Flags.isSynchronized(flags);
    }

    public boolean isVolatile() {
        return Flags.isVolatile(flags);
    }

    public boolean isTransient() {
        return Flags.isTransient(flags);
    }

    public int getModifierBits() {
        // The bits are re-encoded into a different layout: static 8, final 2, synchronized 4,
        // abstract 1, deprecated 1024; access and all other bits are dropped. For example, static
        // plus final gives 10.
        int mods = 0;
        if (Flags.isStatic(flags))
            mods |= 8;
        if (Flags.isFinal(flags))
            mods |= 2;
        if (Flags.isSynchronized(flags))
            mods |= 4;
        if (Flags.isAbstract(flags))
            mods |= 1;
        if (Flags.isDeprecated(flags))
            mods |= 1024;
        return mods;
    }

    public int getModifiers() {
        // Returns the raw JDT flags, unlike the re-encoded getModifierBits.
        return flags;
    }

    public String toString() {
        // A proxy prints only the inherited string, without flags.
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (flags: ");
        result.append(flags);
        result.append(')');
        return result.toString();
    }
}
