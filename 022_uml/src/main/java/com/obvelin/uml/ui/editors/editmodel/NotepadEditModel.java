/*
 * Graphical edit model holding note text, with an ancestry check against another graphical model
 * and a content refresh.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface NotepadEditModel extends GraphicalEditModel {

String getText2();

void setText(String text);

boolean isAncestorOf(GraphicalEditModel targetEditModel);

void refreshContent();

}
