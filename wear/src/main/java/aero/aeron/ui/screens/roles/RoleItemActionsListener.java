/*
 * Callback contract with one method that receives a clicked Role.
 */
package aero.aeron.ui.screens.roles;

import aero.aeron.model.Role;

public interface RoleItemActionsListener {
    void onRoleClicked(Role role);
}
