// Stand-in for AgentWeb's PermissionInterceptor: may stop an action that needs permissions.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
