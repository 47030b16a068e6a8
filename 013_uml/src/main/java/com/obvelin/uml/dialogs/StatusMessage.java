/*
 * Pairs a LogLevels severity with text and formats it as a bracketed label followed by the text
 * and a line end. setText and setSeverity let the owner change both values after construction.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StringUtil;

class StatusMessage implements Message {
    protected int severity;
    protected String text;

    public StatusMessage(int severity, String text){
	this.severity = severity;
	this.text = text;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // A severity outside 1 to 4 prints empty brackets "[]" with no label.
        switch (this.severity) {
            case LogLevels.errorLevel:
            	sb.append(LogLevels.errorLabel); 
                break;
            case LogLevels.warningLevel:
            	sb.append(LogLevels.warningLabel);
                break;
            case LogLevels.infoLevel:
            	sb.append(LogLevels.infoLabel);
                break;
            case LogLevels.debugLevel:
            	sb.append(LogLevels.debugLabel);
                break;
        }
        sb.append("]");
        sb.append(this.text);
        // The text must be non-null here. Example: "Failed" at errorLevel becomes "[error]Failed"
        // plus END_LINE. Text that already ends in a line delimiter gets no extra line end, and
        // empty text gets none.
        if ((this.text.length() > 0) && !StringUtil.isLineDelimiterChar(this.text.charAt(this.text.length() - 1))) {
            sb.append(StringUtil.END_LINE);
        }
        return sb.toString();        
    }

    public String getText() {
	return this.text;
    }

    public void setText(String text) {
	this.text = text;
    }

    public int getSeverity() {
	return this.severity;
    }

    public void setSeverity(int severity) {
	this.severity = severity;
    }
}
