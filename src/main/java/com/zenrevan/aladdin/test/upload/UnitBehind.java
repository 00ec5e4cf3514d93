/*
 * Handles create, list, form, update and delete for test unit records, and keeps their uploaded
 * file entries in step through the file upload component. Each write first changes the unit row
 * and then the upload entries keyed by the unit id.
 */
package com.zenrevan.aladdin.test.upload;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.upload.IFileUploadManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

public class UnitBehind extends Behind {

    protected IFileUploadManagement fum;

    public UnitBehind() {
        fum = (IFileUploadManagement) getComponent(IFileUploadManagement.class);
    }

    public IResponse onLoad(IRequest request) throws Exception {
        if(request.getPath().endsWith("List.jsp")) {
            request.addRequestObject("units", getList("aladdin.test.unit.getUnits"));

        } else if(request.hasParameter("p_id")) {
            String id = request.getStringParam("p_id");

            request.addRequestObject("unit", getItem("aladdin.test.unit.getUnit", id));
        }

        return null;
    }

    public IResponse create(IRequest request) {
        createObject("aladdin.test.unit.createUnit", AladdinUtils.getAuditableMap(request));
        fum.createUpload(request.getStringParam("id"), request);

        // When rollback is true, the exception is raised after both the unit row and its upload
        // entries were written, so the forward to the list is never reached.
        if(request.getBooleanParam("rollback")) {
            throw new SystemException("RollBack");
        }

        return forward("UnitList.jsp");
    }

    public IResponse update(IRequest request) {

        updateObject("aladdin.test.unit.updateUnit", AladdinUtils.getAuditableMap(request));
        // The request path is passed as the program id, so stored uploads are matched to the page
        // that submits the update.
        fum.updateUpload(request.getPath(), request.getStringParam("id"), request);

        return forward("UnitList.jsp");
    }

    public void delete(IRequest request) {

        String[] ids = request.getStringParams("id");
        for(int i = 0; ids != null && i < ids.length; i++) {
            deleteObject("aladdin.test.unit.deleteUnit", ids[i]);
            // Deletion uses a fixed form path as the program id. It must equal the program id the
            // uploads were stored under, or no stored entries are found.
            fum.deleteUpload("/aladdin/test/upload/UnitForm.jsp", ids[i], request);
        }
    }
}
