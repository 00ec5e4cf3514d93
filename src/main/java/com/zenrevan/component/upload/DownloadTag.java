/*
 * Renders a JSP tag that prints the stored uploads for a program and document id, reading them
 * through IFileUploadManagement. The page sets program, docId and type, and doEndTag fetches the
 * list via getUploads. It then fills HTML templates from the constructor by replacing $context$,
 * $filepath$, $filename$ and similar placeholders with values from each upload map. Type "IMG" or
 * "URL" with at least one upload prints only the first one, as an image tag or a bare URL;
 * otherwise it prints a ul list. The type field decides both the output and whether getUploads
 * caches, and it is reset after every tag end.
 */
package com.zenrevan.component.upload;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.WebUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/** 
 * Program Name : DownloadTag<br/>
 * Description : 파일 업로드/다운로드를 위한 태그다.<br/><br/>
 */
public class DownloadTag extends TagSupport {

    private static final long serialVersionUID = -4973124311609768503L;

    /** Fields */
    protected IFileUploadManagement fum;    
    protected String program;
    protected String docId;
    protected String type;
    protected String imgTag;
    protected String urlTag;
    protected String listOpen;
    protected String listItem;
    protected String listClose;
    protected String encoding;
    
    /**
     * @param program
     */
    public void setProgram(String program) {
    	this.program = program;
    }

    /**
     * @param docId
     */
    public void setDocId(String docId) {
    	this.docId = docId;
    }

    /**
     * @param type
     */
    public void setType(String type) {
    	this.type = type;
    }

    /**
     * DownloadTag를 생성한다.
     */
    public DownloadTag() {
        // The manager is looked up once per tag instance; type starts as "N/A", which means no
        // type filter and no request-scope caching.
        fum = (IFileUploadManagement) ComponentRegistry.lookup(IFileUploadManagement.class);
        type = "N/A";
        encoding = BaseUtils.getDefaultEncoding();
        imgTag =
                "<img src='$context$/FileDownload.do?file=$filepath$/$filename$'/>";
        urlTag = "$context$/FileDownload.do?file=$filepath$/$filename$";
        listOpen = "<ul class=\"download\">";
        // The href uses $encodedfilename$ (URL-encoded) while the link text uses $filename$
        // (HTML-escaped), so one file name needs two placeholders.
        listItem =
                "<li><span><a href=\"$context$/FileDownload.do?file=$filepath$/$encodedfilename$\">$filename$ ($filesize$ Bytes)</a></span></li>";
        listClose = "</ul>";
    }

    /**
     * 업로드된 파일들을 출력하는 메소드
     *
     * @return "EVAL_PAGE"
     *
     * @throws JspException JspException
     */
    @SuppressWarnings("unchecked")
    public int doEndTag() throws JspException {

        // Computed outside the try, so only the output steps below have their IOException wrapped.
        String context = WebUtils.getContextPath(pageContext);

        try {

            List uploads = getUploads();

            JspWriter out = pageContext.getOut();

            // Only the first upload is used; an empty list falls through to the list branch, which
            // then prints just listOpen and listClose.
            if ("IMG".equals(type) && uploads.size() > 0) {
                Map upload = (Map) uploads.get(0);

                String text = StringUtils.replace(imgTag, "$context$", context);
                text =
                        StringUtils.replace(text, "$filepath$", (String) upload
                                .get("FILE_PATH"));
                // URLEncoder.encode throws UnsupportedEncodingException, an IOException, for an
                // unknown encoding, and the catch below wraps it in JspException.
                text =
                        StringUtils.replace(text, "$filename$", URLEncoder.encode(
                                (String) upload.get("FILE_NAME"), encoding));

                out.print(text);

                return EVAL_PAGE;

            } else if ("URL".equals(type) && uploads.size() > 0) {

                Map upload = (Map) uploads.get(0);

                String text = StringUtils.replace(urlTag, "$context$", context);
                text =
                        StringUtils.replace(text, "$filepath$", (String) upload
                                .get("FILE_PATH"));
                text =
                        StringUtils.replace(text, "$filename$", URLEncoder.encode(
                                (String) upload.get("FILE_NAME"), encoding));

                out.print(text);

                return EVAL_PAGE;

            } else {
                out.print(listOpen);

                for (Iterator i = uploads.iterator(); i.hasNext();) {
                    Map upload = (Map) i.next();

                    if ("URL".equals(type)) {
                        String text =
                                StringUtils.replace(urlTag, "$context$", context);
                        text =
                                StringUtils.replace(text, "$filepath$",
                                        (String) upload.get("FILE_PATH"));
                        text =
                                StringUtils.replace(text, "$filename$",
                                        (String) upload.get("FILE_NAME"));

                        out.print(text);
                    }

                    // With a type other than "N/A", entries whose FILE_TYPE differs are skipped;
                    // for example, type "DOC" lists only maps whose FILE_TYPE is "DOC".
                    if (!"N/A".equals(type)
                            && !type.equals(upload.get("FILE_TYPE"))) {
                        continue;
                    }

                    String text =
                            StringUtils.replace(listItem, "$context$", context);
                    text =
                            StringUtils.replace(text, "$filepath$",
                                    (String) upload.get("FILE_PATH"));
                    text =
                            StringUtils.replace(text, "$encodedfilename$",
                                    URLEncoder.encode(
                                            (String) upload.get("FILE_NAME"),
                                            encoding));
                    text =
                            StringUtils.replace(text, "$filename$",
                                    StringEscapeUtils.escapeHtml((String) upload.get("FILE_NAME")));
                    // Each upload map must hold a non-null FILE_SIZE, since toString is called on
                    // it.
                    text =
                            StringUtils.replace(text, "$filesize$",
                                    upload.get("FILE_SIZE").toString());

                    out.print(text);
                }

                out.print(listClose);
            }
        } catch (IOException e) {
            throw new JspException(e);
        } finally {
            // Resetting in finally means a reused tag handler falls back to listing everything
            // when its next use sets no type, even if output failed.
            type = "N/A";
        }

        return EVAL_PAGE;
    }

    /**
     * @return List
     */
    @SuppressWarnings("unchecked")
    protected List getUploads() {
        List uploads = null;

        // Typed lookups share one list per request under a key built from program and docId, e.g.
        // program "board" and docId "7" give "j_files_board_7", so several tags on one page query
        // the manager once.
        if (!"N/A".equals(type)) {
            uploads =
                    (List) pageContext.getAttribute("j_files_" + program + "_"
                            + docId, PageContext.REQUEST_SCOPE);

            if (uploads == null) {
                uploads = fum.getUploads(program, docId, null);
                pageContext.setAttribute("j_files_" + program + "_" + docId,
                        uploads, PageContext.REQUEST_SCOPE);
            }
        } else {
            // Untyped lookups always query the manager and leave the request attribute untouched.
            uploads = fum.getUploads(program, docId, null);
        }

        return uploads;
    }

}
