/*
 * Adds or removes one favorite menu for the request, chosen by the mode parameter, inside a single
 * transaction.
 */
package com.zenrevan.aladdin.menu;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.component.transaction.ITransactionManagement;
import com.zenrevan.framework.core.Action;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

public class FavoriteAjaxAction extends Action {
    /**
     * Looked up from the component registry when the action is constructed.
     */
    protected ITransactionManagement tm;

    public FavoriteAjaxAction() {
        tm = (ITransactionManagement) getComponent(ITransactionManagement.class);
    }

    public IResponse execute(IRequest request) throws Exception {
        String mode = request.getStringParam("mode");

        try {
            tm.begin();

            // Any other mode, or none, writes nothing but still begins and commits.
            if ("ajaxAdd".equals(mode)) {
                sm.createObject("aladdin.menu.createFavorite", AladdinUtils.getAuditableMap(request));
            } else if ("ajaxDrop".equals(mode)) {
                sm.deleteObject("aladdin.menu.deleteFavorite", AladdinUtils.getAuditableMap(request));
            }

            tm.commit();

            return skip();
        } catch (Exception ex) {
            // Rolls back, then rethrows so the caller still sees the failure.
            tm.rollback();

            throw ex;
        }
    }
}
