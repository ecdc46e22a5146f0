package tech.jg;

/**
 * The response of an API request; Code is its result.
 */
public class ApiResponse {
    /**
     * No constants are declared, so a Code variable can only be null.
     */
    public enum Code {
    }
}
