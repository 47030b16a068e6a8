/*
 * Appends one timestamped line of text to a console view's text widget, colours that line
 * according to a numeric kind, and scrolls the view to the end. Each line has the form "yyyy-MM-dd
 * HH:mm:ss text" in the default time zone, followed by a newline.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseConsoleDelegateView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.swt.graphics.Color;

public class ConsoleAppendRunnable implements Runnable {
    final DatabaseConsoleDelegateView view;
    /**
     * Chooses the colour: 1 error, 2 output, 3 text, 4 info, 5 warning, 6 debug; any other value
     * falls back to the text colour.
     */
    private final short colorKind;
    private final String text;

    public ConsoleAppendRunnable(DatabaseConsoleDelegateView databaseConsoleDelegateView, short s, String str) {
        this.view = databaseConsoleDelegateView;
        this.colorKind = s;
        this.text = str;
    }

    public void run() {
        Color textColor = null;
        if (this.colorKind == 1) {
            textColor = DatabaseConsoleDelegateView.getErrorColor(this.view);
        } else if (this.colorKind == 2) {
            textColor = DatabaseConsoleDelegateView.getOutputColor(this.view);
        } else if (this.colorKind == 3) {
            textColor = DatabaseConsoleDelegateView.getTextColor(this.view);
        } else if (this.colorKind == 4) {
            textColor = DatabaseConsoleDelegateView.getInfoColor(this.view);
        } else if (this.colorKind == 5) {
            textColor = DatabaseConsoleDelegateView.getWarningColor(this.view);
        } else if (this.colorKind == 6) {
            textColor = DatabaseConsoleDelegateView.getDebugColor(this.view);
        } else {
            textColor = DatabaseConsoleDelegateView.getTextColor(this.view);
        }
        // The calendar and the formatter both use the default time zone, so the stamp shows local
        // time.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        DatabaseConsoleDelegateView.getTextViewer(this.view).getTextWidget().append(new StringBuilder(String.valueOf(simpleDateFormat.format(calendar.getTime()))).append(" ").append(this.text).append("\n").toString());
        // Example: appending to an empty document leaves the new line plus an empty last line, so
        // the count is 2 and index 0 is coloured. If the text itself holds a newline, only its
        // final part is coloured. A bad offset leaves the line uncoloured.
        int numberOfLines = DatabaseConsoleDelegateView.getTextViewer(this.view).getDocument().getNumberOfLines();
        // Colour the line just appended (the last line is the empty one after the newline)
        try {
            DatabaseConsoleDelegateView.getTextViewer(this.view).setTextColor(textColor, DatabaseConsoleDelegateView.getTextViewer(this.view).getDocument().getLineOffset(numberOfLines - 2), DatabaseConsoleDelegateView.getTextViewer(this.view).getDocument().getLineLength(numberOfLines - 2), false);
        } catch (BadLocationException unused) {
        }
        DatabaseConsoleDelegateView.scrollViewToEnd(this.view);
    }
}
