/*
 * Editor page that reports itself as always refreshable. Its refresh action marks the edit model
 * modified and refreshes the parent. reload and refreshParent ask the parent, which must be a
 * ModelContainer, to refresh its contents.
 */
package com.obvelin.uml.configuration;

import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.action.Action;

public class RefreshableElement extends AbstractEditorPage {

    public final Action refreshAction = new Action(Messages.getString(768), null) {

        public void run() {
            RefreshableElement.this.getEditModel().setModified(true);
            RefreshableElement.this.getParent().refresh();
        }
    };

    public RefreshableElement() {
        adapter = new ViewerAdapter(this, 5);
    }

    @Override
    public Action getRefreshAction() {
        return refreshAction;
    }

    @Override
    public void refreshParent() {
        ((ModelContainer) getParent()).refreshContents();
    }

    @Override
    public void reload() {
        refreshParent();
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }
}
