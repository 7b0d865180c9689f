/*
 * Stand-in for the Accengage SDK's com.ad4screen.sdk.config.Environment: only the webservice names
 * the SDK's own files use.
 */
package com.ad4screen.sdk.config;

public final class Environment {
    private Environment() {
    }

    public enum Webservice {
        OptinWebservice
    }
}
