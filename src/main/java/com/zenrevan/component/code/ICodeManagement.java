/*
 * Looks up codes by id, and lists a head code's children, optionally narrowed by a selector; the
 * loaded codes can be refreshed.
 */
package com.zenrevan.component.code;

import com.zenrevan.base.IRefreshable;

import java.util.List;

public interface ICodeManagement extends IRefreshable {
    public ICode getCode(String codeId);

    public List getCodes(String headCodeId);

    public List getCodes(String headCodeId, String selector);
}
