package com.dalnolix.network;

/**
 * API base URL and version identifiers.
 */
public final class ApiConfig {
    /**
     * Single shared instance. Every value but the base URL is a compile-time constant.
     */
    public static final com.dalnolix.network.ApiConfig INSTANCE = new ApiConfig();
    
    /**
     * Base URL for API endpoints.
     */
    private static final java.lang.String baseUrl = "https://account.example/api/";
    
    /**
     * Returned as-is by getApiVersion, with no separator added.
     */
    private static final java.lang.String apiVersion = "v5";
    
    private static final java.lang.String versionOne = "v1";
    
    private static final java.lang.String versionTwo = "v2";
    
    /**
     * Base URL for API endpoints: the system property dalnolix.api.baseUrl when set (read on each
     * call), else the placeholder above.
     */
    public final java.lang.String getBaseUrl() {
        return System.getProperty("dalnolix.api.baseUrl", baseUrl);
    }
    
    public final java.lang.String getApiVersion() {
        return apiVersion;
    }
    
    public final java.lang.String getVersionOne() {
        return versionOne;
    }
    
    public final java.lang.String getVersionTwo() {
        return versionTwo;
    }
    
    private ApiConfig() {
        super();
    }
}
