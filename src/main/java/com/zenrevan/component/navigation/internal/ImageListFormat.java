/*
 * Renders the same navigation bar as the text format, since format is inherited unchanged. Only
 * the label patterns differ: the first, previous, next and last links become images whose src is
 * built from the context path passed as placeholder {2}.
 */
package com.zenrevan.component.navigation.internal;

import com.zenrevan.component.navigation.IListFormat;

/**
 * Image Navigation을 만드는 클래스
 */
public class ImageListFormat extends TextListFormat implements IListFormat {
	/**
	 * Key under which NavigationManagement.setFormat registers this format; the tag selects it
	 * with type image.
	 */
	public String getType() {
	    return "image";
	}
	
	public ImageListFormat() {
    // The superclass field initializers have already run by now, so these assignments replace the
    // text labels, and delimeterLabel keeps its empty value.
    firstTabLabel =
      "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\"><img src=\"{2}/ext/image/navigation/First.gif\"/></a>&#160;";
    previousTabLabel =
      "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\"><img src=\"{2}/ext/image/navigation/Previous.gif\"/></a>&#160;";
    currentPageLabel =
      "<strong>{1}</strong>&#160;";
    otherPageLabel = 
      "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">{1}</a>&#160;";
    nextTabLabel = 
      "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\"><img src=\"{2}/ext/image/navigation/Next.gif\"/></a>&#160;";
    lastTabLabel =
      "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\"><img src=\"{2}/ext/image/navigation/Last.gif\"/></a>"; 
	}
}
