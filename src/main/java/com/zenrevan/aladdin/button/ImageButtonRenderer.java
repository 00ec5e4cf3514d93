/*
 * Renders a button as an HTML link around an image, taking its inputs from a positional array.
 * Index 0 is the button and index 1 is a name used in the default doAction call, and also as alt
 * text when there is no button. Index 2 is the onclick script and index 3 is a prefix placed
 * before the image directory. Index 4 is the Locale for the button's name, and index 5 is an image
 * that overrides the button's own.
 */
package com.zenrevan.aladdin.button;

import com.zenrevan.base.IRenderer;
import com.zenrevan.component.button.IButton;

import java.util.Locale;

public class ImageButtonRenderer implements IRenderer {
    private String imageDirectory = "/ext/image/button/";

    public String getType() {
		return "image";
	}
	
    public String getImageDirectory() {
        return imageDirectory;
    }

    public void setImageDirectory(String imageDirectory) {
        this.imageDirectory = imageDirectory;
    }

	
    public String render(Object[] params) {
        String image = null;
        IButton button = ((IButton)params[0]);
        String assignedImage = (String)params[5];
        // With neither a button nor an assigned image there is no image to show, so a fixed
        // message string is returned instead of markup.
        if (button == null && (assignedImage == null || assignedImage.equals(""))) {
            return "버튼 이미지를 찾을 수 없습니다.";
        }

        if (assignedImage == null || assignedImage.equals(""))
            image = button.getImage();
        else
            image = assignedImage;


        // When no onclick script is given, the button's own onclick is used, or else
        // doAction('name'). The result is written back into params[2], so the caller's array
        // changes.
        if (params[2] == null)
            params[2] = (button == null || button.getOnclick() == null) ?
                new StringBuffer("doAction('").append(params[1]).
                append("')").toString()
                : button.getOnclick();
        return new StringBuffer("<a href=\"#\" onclick=\"").
        		   append(params[2]).
                   append(";return false;\"><img src=\"").
                   append(params[3]).
                   append(getImageDirectory()).
        		   append(image).
                   append("\"  alt=\"").
                   append(button == null ? params[1] : button.getName((Locale)params[4])).
                   append("\"/></a>").toString();
        }
}
