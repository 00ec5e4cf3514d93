/*
 * Serves the zip code pages: onLoad puts lookup results on the request for a list page or a search
 * page, ajaxGetCounties answers a city-to-county lookup, and createZipCodes passes an uploaded
 * file to the shared dao for a full reload of the table. The reload runs in a LongTimeResponse,
 * which sets loading content in setOnLoadingInfo and does the work in run.
 */
package com.zenrevan.aladdin.zipcode;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.ajax.IAjaxItem;
import com.zenrevan.component.ajax.IAjaxList;
import com.zenrevan.component.ajax.IAjaxResponse;
import com.zenrevan.component.upload.internal.FileUploadRequest;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;
import com.zenrevan.framework.core.internal.LongTimeResponse;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ZipCodeBehind extends Behind {
    
    protected ZipCodeDao dao = new ZipCodeDao();
    
    public IResponse onLoad(IRequest request) {
        // A path ending in List.jsp always loads the cities, loads counties only once q_city is
        // present, and loads a page of zip codes from the whole parameter map; any other page
        // queries only when q_address is present, so an empty search form runs no query.
        if (request.getPath().endsWith("List.jsp")) {
            request.addRequestObject("cities", getList("aladdin.zipcode.getCities"));
            if (request.hasParameter("q_city")) {
                request.addRequestObject("counties", getList("aladdin.zipcode.getCounties", request.getStringParam("q_city")));
            }
            request.addRequestObject("zipCodes", getPageList("aladdin.zipcode.getZipCodes", request.getMap(), request.getPageNo()));
        } else {
            if (request.hasParameter("q_address")) {
                request.addRequestObject("zipCodes", getPageList("aladdin.zipcode.getZipCodes", request.getMap(), request.getPageNo()));
            }
        }
        return null;
    }
    
    public IResponse ajaxGetCounties(IRequest request) {
        List counties = getList("aladdin.zipcode.getCounties", request.getStringParam("q_city"));
        
        IAjaxResponse response = ajaxResponse();
        IAjaxList list = response.createList();
        // Each item is keyed by its position in the query result and carries only the COUNTY
        // column, under the name value.
        for (int i = 0; i < counties.size(); i++) {
            Map county = (Map)counties.get(i);
            IAjaxItem item = list.createItem(i);
            item.addProperty("value", county.get("COUNTY"));
        }
        return response;
    }

    public IResponse createZipCodes(final IRequest request) throws Exception {
        return new LongTimeResponse() {
            protected void setOnLoadingInfo() {
                this.content="<span style=\"font-size: 0.75em;\">우편 번호를 등록 중입니다.</span>";
                this.imagePath = "../../ext/image/loading.gif";
            }

            protected IResponse run() throws Exception {
                try {
                    HttpServletRequest hreq = (HttpServletRequest)request.getAdapter(HttpServletRequest.class);
                    // The request must be a FileUploadRequest, and only the first uploaded file is
                    // read; a failed cast or an empty upload list is rethrown as a
                    // SystemException, just like a dao failure.
                    FileUploadRequest freq = (FileUploadRequest)hreq;
                    
                    List list = freq.getUploadedFiles();
                    File file = (File)list.get(0);
                    
                    dao.createZipCodes(file);
                } catch (Exception e) {
                    throw new SystemException(e);
                }
                
                // The redirect script is written only after the dao returns, so any exception
                // skips it.
                return write("<script>window.location.href='ZipCodeForm.jsp';</script>");
            }
        };
    }
    
}
