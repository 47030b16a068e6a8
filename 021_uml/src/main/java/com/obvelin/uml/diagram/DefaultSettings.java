/*
 * Root edit part with the id "d", whose adapter is a SettingsAdapter bound to it.
 */
package com.obvelin.uml.diagram;

public class DefaultSettings extends AbstractRootEditPart {
    public DefaultSettings() {
        adapter = new SettingsAdapter(this);
    }

    @Override
    public String getId() {
        return "d"; //$NON-NLS-1$
    }
}
