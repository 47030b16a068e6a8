/*
 * Display preferences for sequence diagrams: four flags for whether message numbers, return
 * messages, destructions and frames are shown, each with a getter and a setter.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface SequenceDiagramPreference extends DiagramPreference {
	public boolean isShowNumbers();

	public void setShowNumbers(boolean showNumbers);

	public boolean isShowReturnMessages();

	public void setShowReturnMessages(boolean showReturnMessages);

	public boolean isShowDestructions();

	public void setShowDestructions(boolean showDestructions);

	public boolean isShowFrames();

	public void setShowFrames(boolean showFrames);

}
