/*
 * Builds HSSF cell styles by starting from a base style (thin borders on all sides, thin borders
 * plus vertical alignment, or no borders) and then adding fill, font and data format. Every public
 * method creates a new style and a new font in the given workbook on each call, so nothing is
 * shared between calls. Header, footer and create-date styles are borderless with grey fill and
 * white bold 9-point text; the others are bordered with 11-point text.
 */
package com.zenrevan.component.excel.internal;

import com.zenrevan.component.excel.ICellStyleFactory;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * The short constants re-export HSSF alignment codes so callers can pass them to the align and
 * vertAlign overloads without referring to HSSFCellStyle.
 */
public class CellStyleFactory implements ICellStyleFactory {
	// align types
	public static final short ALIGN_LEFT = HSSFCellStyle.ALIGN_LEFT;
	public static final short ALIGN_CENTER = HSSFCellStyle.ALIGN_CENTER;
	public static final short ALIGN_RIGHT = HSSFCellStyle.ALIGN_RIGHT;

	// vertical align types
	public static final short VERTICAL_TOP = HSSFCellStyle.VERTICAL_TOP;
	public static final short VERTICAL_CENTER = HSSFCellStyle.VERTICAL_CENTER;
	public static final short VERTICAL_BOTTOM = HSSFCellStyle.VERTICAL_BOTTOM;
	
	public static final String DEFAULT_FONT = "굴림체";

	public HSSFCellStyle getHeaderStyle(HSSFWorkbook wb) {
		HSSFCellStyle result = getBorderlessCellStyle(wb, ALIGN_LEFT);
		result.setFillForegroundColor(HSSFColor.GREY_40_PERCENT.index);
		// The fill colour set above only shows because the pattern is solid foreground; every
		// filled style here uses the same pairing.
		result.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

		HSSFFont font = getFont(wb, DEFAULT_FONT, (short) 9);
		font.setColor(HSSFColor.WHITE.index);
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		result.setFont(font);

		return result;
	}
	
	/**
	 * Builds exactly the same style as getHeaderStyle, as a separate style object.
	 */
	public HSSFCellStyle getFooterStyle(HSSFWorkbook wb) {
		HSSFCellStyle result = getBorderlessCellStyle(wb, ALIGN_LEFT);
		result.setFillForegroundColor(HSSFColor.GREY_40_PERCENT.index);
		result.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

		HSSFFont font = getFont(wb, DEFAULT_FONT, (short) 9);
		font.setColor(HSSFColor.WHITE.index);
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		result.setFont(font);

		return result;
	}
	
	public HSSFCellStyle getCreateDateStyle(HSSFWorkbook wb) {
		HSSFCellStyle result = getBorderlessCellStyle(wb, ALIGN_RIGHT);
		result.setFillForegroundColor(HSSFColor.GREY_40_PERCENT.index);
		result.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

		HSSFFont font = getFont(wb, DEFAULT_FONT, (short) 9);
		font.setColor(HSSFColor.WHITE.index);
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		result.setFont(font);
		
		// Uses the index of the builtin "m/d/yy h:mm" format; apart from that and right alignment,
		// this style matches the header.
		result.setDataFormat(HSSFDataFormat.getBuiltinFormat("m/d/yy h:mm"));

		return result;
	}

	public HSSFCellStyle getTitleStyle(HSSFWorkbook wb) {
		// Unlike the other fixed styles, the title is centred vertically as well as horizontally,
		// with 11-point text on a yellow fill.
		HSSFCellStyle result = getCellStyle(wb, ALIGN_CENTER, VERTICAL_CENTER);
		result.setFont(getFont(wb, DEFAULT_FONT, (short) 11));
		result.setFillForegroundColor(HSSFColor.YELLOW.index);
		result.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

		return result;
	}

	public HSSFCellStyle getTextStyle(HSSFWorkbook wb) {
		HSSFCellStyle result = getCellStyle(wb, ALIGN_LEFT);
		result.setFont(getFont(wb, DEFAULT_FONT, (short) 11));
		// builtin text format ("@")
		result.setDataFormat((short) 49);

		return result;
	}

	public HSSFCellStyle getTextStyle(HSSFWorkbook wb, short align) {
		HSSFCellStyle result = getCellStyle(wb, align);
		result.setFont(getFont(wb, DEFAULT_FONT, (short) 11));
		// Uses the same text data format as the one-argument overload, only with the caller's
		// alignment.
		result.setDataFormat((short) 49);

		return result;
	}
	
	public HSSFCellStyle getTextStyle(HSSFWorkbook wb, short align, short vertAlign) {
		HSSFCellStyle result = getCellStyle(wb, align, vertAlign);
		result.setFont(getFont(wb, DEFAULT_FONT, (short) 11));
		result.setDataFormat((short) 49);

		return result;
	}

	public HSSFCellStyle getNumericStyle(HSSFWorkbook wb) {
		// No data format is set, so numbers keep the new style's default format; only the
		// alignment differs from the plain text style.
		HSSFCellStyle result = getCellStyle(wb, ALIGN_RIGHT);
		result.setFont(getFont(wb, DEFAULT_FONT, (short) 11));

		return result;
	}

	public HSSFCellStyle getDateStyle(HSSFWorkbook wb) {
		HSSFCellStyle result = getCellStyle(wb, ALIGN_CENTER);
		result.setFont(getFont(wb, DEFAULT_FONT, (short) 11));
		result.setDataFormat(HSSFDataFormat.getBuiltinFormat("m/d/yy h:mm"));

		return result;
	}

	/**
	 * Base for the bordered styles: thin lines on all four sides, with vertical alignment left at
	 * the style's default.
	 */
	protected HSSFCellStyle getCellStyle(HSSFWorkbook wb, short align) {
		HSSFCellStyle result = wb.createCellStyle();
		result.setAlignment(align);
		result.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		result.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		result.setBorderRight(HSSFCellStyle.BORDER_THIN);
		result.setBorderTop(HSSFCellStyle.BORDER_THIN);

		return result;
	}

	protected HSSFCellStyle getCellStyle(HSSFWorkbook wb, short align,
			short vertAlign) {
		HSSFCellStyle result = wb.createCellStyle();
		result.setAlignment(align);
		result.setVerticalAlignment(vertAlign);
		result.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		result.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		result.setBorderRight(HSSFCellStyle.BORDER_THIN);
		result.setBorderTop(HSSFCellStyle.BORDER_THIN);

		return result;
	}

	protected HSSFCellStyle getBorderlessCellStyle(HSSFWorkbook wb,
			short align) {
		HSSFCellStyle result = wb.createCellStyle();
		result.setAlignment(align);

		return result;
	}

	/**
	 * Creates a fresh font each time; the size is in points, for example 9 for headers and 11 for
	 * body cells.
	 */
	protected HSSFFont getFont(HSSFWorkbook wb, String font, short size) {
		HSSFFont result = wb.createFont();
		result.setFontName(font);
		result.setFontHeightInPoints(size);

		return result;
	}
}
