package tech.jg;

/**
 * A request of the library's API, as a ResultListener hears it.
 */
public class ApiRequest {
}
