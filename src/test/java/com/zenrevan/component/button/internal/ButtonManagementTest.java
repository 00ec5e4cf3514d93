/*
 * Wires a ButtonManagement with the XML loader, a default text renderer and one renderer for each
 * type, then checks the exact HTML that renderButton returns for each type, script, image and
 * locale. The second test points the loader at an XML resource inside a jar.
 */
package com.zenrevan.component.button.internal;

import com.zenrevan.aladdin.button.ImageButtonRenderer;
import com.zenrevan.aladdin.button.RolloverButtonRenderer;

import java.util.Locale;

import junit.framework.TestCase;

/**
 * Buttons defined in config/button/button.xml, drawn by type (text, image, rollover; another type: text) in the
 * user's language.
 */
public class ButtonManagementTest extends TestCase {

	public void testButtonsOfTheFileDrawnByEachRenderer() {
		ButtonManagement bm = new ButtonManagement();
		bm.setButtonLoader(new XmlButtonLoader());
		// Serves calls whose type is null, as the Korean call below shows.
		bm.setDefaultRenderer(new TextButtonRenderer());
		bm.setRenderer(new TextButtonRenderer());
		bm.setRenderer(new ImageButtonRenderer());
		bm.setRenderer(new RolloverButtonRenderer());
		bm.init();

		assertEquals("<button onclick=\"doAction('create');return false;\">Create</button>", bm.renderButton("create", "text", null, "/ctx", null, Locale.US));
		assertEquals("<button onclick=\"doAction('create');return false;\">등록</button>", bm.renderButton("create", null, null, "/ctx", null, Locale.KOREA));
		// A given script replaces doAction('id'), and with a null locale the label falls back to
		// the button id.
		assertEquals("<button onclick=\"go();return false;\">nothing</button>", bm.renderButton("nothing", "text", "go()", "/ctx", null, null));
		assertEquals("<a href=\"#\" onclick=\"window.print();return false;\"><img src=\"/ctx/ext/image/button/print.gif\"  alt=\"Print\"/></a>",
				bm.renderButton("print", "image", null, "/ctx", null, Locale.ENGLISH));
		// An explicit image name wins. Its src is the context path plus /ext/image/button/.
		assertEquals("<a href=\"#\" onclick=\"doAction('nothing');return false;\"><img src=\"/ctx/ext/image/button/x.gif\"  alt=\"nothing\"/></a>",
				bm.renderButton("nothing", "image", null, "/ctx", "x.gif", null));
		// With no image given and none defined, a message is returned instead of HTML.
		assertEquals("버튼 이미지를 찾을 수 없습니다.", bm.renderButton("nothing", "image", null, "/ctx", null, null));
		// An empty context path makes src start at /ext. The rollover image adds _on to the image
		// name.
		String rollover = bm.renderButton("print", "rollover", null, "", null, Locale.KOREAN);
		assertTrue(rollover, rollover.indexOf("onmouseover=\"this.src='/ext/image/button/print_on.gif'\"") > 0 && rollover.indexOf("alt=\"인쇄\"") > 0);
	}

	public void testAButtonFileInAJarIsRead() {
		XmlButtonLoader loader = new XmlButtonLoader();
		// an XML file of the HiveMind JMX jar, with no buttons
		loader.setButtonFile("META-INF/jmx-core-module.xml");
		// The file is found on the classpath inside a jar. Because it holds no button entries, the
		// map is empty.
		assertEquals(0, loader.loadMap().size());
	}
}
