/*
 * Names one method, button or region of a Resource and collects the roles allowed there.
 */
package com.zenrevan.component.resource.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @see Resource
 * 
 * @class Mode
 */
public class Mode {
    private String mode;
    private List roles = Collections.EMPTY_LIST;

    public Mode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public List getRoles() {
        return roles;
    }

    public void addRole(String role) {
        // The shared empty list means no roles yet; the first role swaps in a list of its own.
        if (roles == Collections.EMPTY_LIST) {
            roles = new ArrayList();
        }
        roles.add(role);
    }

}
