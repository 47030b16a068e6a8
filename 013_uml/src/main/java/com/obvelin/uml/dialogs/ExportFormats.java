/*
 * Lists the singleton instance of each of the four export formats in a fixed order.
 */
package com.obvelin.uml.dialogs;

public class ExportFormats {
	
public static ExportFormat[] formats = {
	SvgExportFormat.INSTANCE,
	WmfExportFormat.INSTANCE,
	PngExportFormat.INSTANCE,
	JpegExportFormat.INSTANCE,
};
	
}
