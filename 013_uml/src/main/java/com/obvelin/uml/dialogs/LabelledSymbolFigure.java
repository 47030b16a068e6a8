package com.obvelin.uml.dialogs;

/**
 * An abstract class for symbol figure with label.
 * 
 */
public abstract class LabelledSymbolFigure extends BaseSymbolFigure {
  
    private String subtitle;   
    
    /**
     * Set the subtitle of this symbol.
     * 
     * @param value
     */
    public void setSubtitle(String value) {
        this.subtitle = value;
        refreshLabel();
    }
    
    /**
     * Updates the label text from the name and the subtitle.
     */
    protected void refreshLabel() {
        // Adds " : subtitle" only when the subtitle is non-empty.
        String realText = this.name;
        if (subtitle != null && !subtitle.equals("")) {
            realText += " : " + subtitle;
        }
        nameLabel.setText(realText);
        // The size is refreshed after the label text changes.
        refreshSize();
    }
    
}
