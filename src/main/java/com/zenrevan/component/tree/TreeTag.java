/*
 * JSP tag that prints a tree as nested HTML lists when its end tag runs. The model and renderer
 * attributes name beans loaded through the bean component, which is found in the registry at
 * construction. The model supplies the root for the root id and each node's children, and the
 * renderer turns each node into HTML. After the markup it optionally prints script calls that open
 * nodes by depth and then by id.
 */
package com.zenrevan.component.tree;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.WebUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p> Tree 컴포넌트용 태그 클래스 </p>
 */
public class TreeTag extends TagSupport {
	private static final long serialVersionUID = -6220285234493734857L;
	private Log log = LogFactory.getLog(TreeTag.class);

	protected IBeanManagement bm;
	
	/**
	 * Root id passed to the model and also to the opening scripts.
	 */
	protected String root;
	protected String model;
	protected String renderer;

	/**
	 * Either "all" or a comma-separated list of node ids to select.
	 */
	protected String openNode;
	protected String openDepth;

	public TreeTag() {
		this.bm = (IBeanManagement) ComponentRegistry.lookup(IBeanManagement.class);
	}
	
	public void setRoot(String root) {
		this.root = root;
	}
	
	public void setModel(String model) {
		this.model = model;
	}

	public void setRenderer(String renderer){
		this.renderer = renderer;
	}

	public void setOpenNode(String openNode) {
		this.openNode = openNode;
	}

	public void setOpenDepth(String openDepth) {
		this.openDepth = openDepth;
	}

	/**
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			out.print("<div class=\"tree\"><ul>");

			ITreeModel treeModel = (ITreeModel)bm.load(model);
			ITreeRenderer treeRenderer = (ITreeRenderer)bm.load(renderer);

			Object node = treeModel.getRoot(root);
			if(node != null) {
				render(out, node, treeModel, treeRenderer);
				// The scripts follow the markup, so the nodes exist when they run; depth opening
				// is printed before node selection.
				if(openDepth != null) openTreeByDepth(out);
				if(openNode != null) openTree(out);
			} else {
				// With no root, only the empty wrapper is printed.
				log.info("Tree root element doesn't exist");
			}

			out.print("</ul></div>");
			
			return TagSupport.EVAL_PAGE;
		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	protected void openTree(JspWriter out) throws IOException {
		out.print("<script type=\"text/javascript\">");
		if (!openNode.equals("all")){
			Collection nodeIds = BaseUtils.asCollectionByComma(openNode);
			Iterator iter = nodeIds.iterator();
			while(iter.hasNext()) {
				String nodeId = (String)iter.next();
				// Each id is escaped so that quotes or angle brackets cannot end the string or the
				// script.
				out.print("selectNode('" + escapeJs(nodeId) + "');");
			}
		}else{
			out.print("openAllNode('"+root+"');");
		}
		out.print("</script>");
	}

	protected void openTreeByDepth(JspWriter out) throws IOException {
		out.print("<script type=\"text/javascript\">");
		out.print("openNodeByDepth('"+root+"', '" + openDepth + "');");
		out.print("</script>");
	}

	/**
	 * Depth-first: each node becomes an li holding the renderer's output and, when it has
	 * children, a nested ul of them; the model must give a finite, acyclic hierarchy.
	 */
	protected void render(JspWriter out, Object node, ITreeModel model, ITreeRenderer renderer) throws IOException {
		out.print("<li>");
		out.print(renderer.render(node, WebUtils.getRequest(pageContext)));

		Collection children = model.getChildren(node);
		if(children != null && children.size() > 0) {
			out.print("<ul>");
			Iterator all = children.iterator();
			while(all.hasNext()) {
				Object each = all.next();
				render(out, each, model, renderer);
			}
			out.print("</ul>");
		}

		out.print("</li>");
	}	

	// 스크립트 내 작은따옴표 문자열에 안전하게 넣을 수 있도록 변환
	private static String escapeJs(String value) {
		// Example: a'b becomes a\'b and < becomes \x3C; null passes through as null.
		if(value == null) return null;
		StringBuffer buf = new StringBuffer();
		for(int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch(c) {
				case '\\': buf.append("\\\\"); break;
				case '\'': buf.append("\\'"); break;
				case '"': buf.append("\\\""); break;
				case '<': buf.append("\\x3C"); break;
				case '>': buf.append("\\x3E"); break;
				case '\n': buf.append("\\n"); break;
				case '\r': buf.append("\\r"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}
}
