/*
 * Two result hooks for a social login: one for authorization data, one for profile data.
 */
package com.draravan.ShoppingRebate.platform.login;

import java.util.Map;

public interface IloginCallback {
    void infoData(Map<String, String> info);
    void authData(Map<String, String> data);
}
