package tech.jg;

/**
 * The caller's callback of an API request, handed on to a ResultListener.
 */
public interface ApiCallback {
}
