package config;

/**
 * One backend endpoint of the endpoint list kept by EndpointsManager (stored as JSON by Gson):
 * a display name, the API host, the web domain and whether it is the one in use.
 */
public final class EndpointConfig {
    public String name;
    public String host;
    public String domain;
    public boolean enabled;
}
