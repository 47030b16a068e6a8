/*
 * Builds a preference section with a print scale field and four margin fields, each bound to a
 * preference key. Static getters and setters read and write the same keys in the plugin's
 * preference store. Each key string appears twice, once in a field editor and once in an accessor,
 * and both must stay identical for a value entered on the page to reach the printing code. The
 * scale group is created before the margin group, so it appears above it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Preference section for the print scale and the print margins.
 */
public class PrintPreferencePage extends FieldEditorSection implements Preferences2 {

    /**
     * ZERO_SCALE, 0.0, equals what getFloat returns when no value or default is stored.
     * UNSET_SCALE, -1, lies below the editor's minimum of 0.05, so it cannot be entered on the
     * page.
     */
    public static final float ZERO_SCALE = (float) 0.0;
    public static final float UNSET_SCALE = -1;

    /**
     * Same as the other constructor, but without an icon.
     */
    public PrintPreferencePage(PreferencePage page, String label, int flags) {
        super(page, label, null, flags);
    }

    public PrintPreferencePage(PreferencePage page, String label, ImageDescriptor iconImage, int flags) {
        super(page, label, iconImage, flags);
    }

    @Override
    public void createFieldEditors() {
        // A vertical FillLayout lets the single top composite fill the whole parent, and its
        // one-column grid stacks the groups.
        Composite composite = getFieldEditorParent();
        FillLayout fillLayout = new FillLayout();
        fillLayout.type = SWT.VERTICAL;
        composite.setLayout(fillLayout);
        Composite topComposite = new Composite(composite, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        topComposite.setLayout(layout);
        createScaleGroup(topComposite);
        createMarginGroup(topComposite);
    }

    public void createMarginGroup(Composite topComposite) {
        Group margingroup = new Group(topComposite, SWT.NONE);
        margingroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Group and field labels are looked up in Messages by number.
        margingroup.setText(Messages.getMessage(665));

        GridLayout layout2 = new GridLayout();
        layout2.numColumns = 4;
        margingroup.setLayout(layout2);

        IntegerFieldEditor top = new IntegerFieldEditor("UMLPreference.print.margin.top", Messages.getMessage(666),
                margingroup);
        // Margins cannot go below 0; no upper limit is set here.
        top.setMinimum(0);
        addFieldEditor(top);
        IntegerFieldEditor bottom = new IntegerFieldEditor("UMLPreference.print.margin.bottom", Messages
                .getMessage(667), margingroup);
        bottom.setMinimum(0);
        addFieldEditor(bottom);
        IntegerFieldEditor left = new IntegerFieldEditor("UMLPreference.print.margin.left", Messages.getMessage(668),
                margingroup);
        left.setMinimum(0);
        addFieldEditor(left);
        IntegerFieldEditor right = new IntegerFieldEditor("UMLPreference.print.margin.right", Messages.getMessage(669),
                margingroup);
        right.setMinimum(0);
        addFieldEditor(right);
    }

    private void createScaleGroup(Composite composite) {
        Group groups = new Group(composite, SWT.NONE);
        groups.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        GridLayout layout3 = new GridLayout();
        layout3.numColumns = 1;
        groups.setLayout(layout3);
        groups.setText(Messages.getMessage(435));

        Composite groupComposite = new Composite(groups, SWT.NONE);
        groupComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout4 = new GridLayout();
        layout4.numColumns = 2;
        groupComposite.setLayout(layout4);

        FloatFieldEditor editor = new FloatFieldEditor("UMLPreference.print.scale", Messages.getMessage(674),
                groupComposite);
        // The scale accepts values from 0.05 upward, in steps of 0.05.
        editor.setMinimumValue(1 / 20f);
        editor.setIncrement(1 / 20f);
        addFieldEditor(editor);
    }

    /**
     * Returns the stored print scale; under the preference store contract this is 0.0 when neither
     * a value nor a default is stored.
     */
    public static float getMaxControlCount() {
        return UMLPlugin.getDefault().getPreferenceStore().getFloat("UMLPreference.print.scale");
    }

    /**
     * Margins are read as ints and are 0 when neither a value nor a default is stored.
     */
    public static int getMarginLeft() {
        return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.print.margin.left");
    }

    public static int getMarginRight() {
        return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.print.margin.right");
    }

    public static int getMarginTop() {
        return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.print.margin.top");
    }

    public static int getMarginBottom() {
        return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.print.margin.bottom");
    }

    /**
     * Writes straight to the plugin's store, so the getters see the new value at once.
     */
    public static void setScale(float scale) {
        UMLPlugin.getDefault().getPreferenceStore().setValue("UMLPreference.print.scale", scale);
    }

    public static void setMarginLeft(int left) {
        UMLPlugin.getDefault().getPreferenceStore().setValue("UMLPreference.print.margin.left", left);
    }

    public static void setMarginRight(int right) {
        UMLPlugin.getDefault().getPreferenceStore().setValue("UMLPreference.print.margin.right", right);
    }

    public static void setMarginTop(int top) {
        UMLPlugin.getDefault().getPreferenceStore().setValue("UMLPreference.print.margin.top", top);
    }

    public static void setMarginBottom(int bottom) {
        UMLPlugin.getDefault().getPreferenceStore().setValue("UMLPreference.print.margin.bottom", bottom);
    }

}
