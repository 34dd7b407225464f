/*
 * Holds shared message strings as implicit public static final constants: errors for rejecting a
 * malformed request before it is sent, and user-facing texts for when a request fails, the network
 * is offline or a response cannot be read.
 */
package dorlelor.app.com.yesmadamservices.core.api;

public interface WebConstants {
    String ERROR_VOLLEY_NULL_REQUEST_QUEUE = "Volley RequestQueue is null";
    String ERROR_NULL_URL = "url is null";
    String ERROR_NULL_CALLBACK = "callback is null";
    String ERROR_NULL_PARAMS = "Parameters are null";
    String ERROR_UNABLE_TO_WRITE_PARAMS = "Unable to write param in body";
    String ERROR_NULL_KEY_VALUE = "key and value can't be null";
    String ERROR_NULL_KEY_FILENAME_FILEBYTES = "key, fileName and fileBytes can't be null";
    String ERROR_NULL_RESPONSE_MESSAGE = "Invalid Response";
    /**
     * Differs from ERROR_INTERNET_CONNECTION only by the trailing " !", so code that compares
     * message text must use the exact constant.
     */
    String ERROR_NO_INTERNET = "Internet connection appears to be offline !";
    String ERROR_INTERNET_CONNECTION = "Internet connection appears to be offline";
    String ERROR_NULL_RESPONSE = "Servers may be temporarily down. Please try after some time";
    String ERROR_PARSING_JSON = "Invalid data";
    String ERROR_UNEXPECTED = "Server may temporarily down or Network too slow. Please try again later";

}
