/*
 * Makes the SQL layer's code type handler available under this package, adding nothing to it.
 */
package com.zenrevan.component.code.internal;

public class CodeTypeHandler extends com.zenrevan.component.sql.internal.handler.CodeTypeHandler {
}
