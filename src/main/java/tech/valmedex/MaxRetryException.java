/*
 * Checked exception that DownloadRetryPolicy.retry throws once the retries are used up. It always
 * carries the same message.
 */
package tech.valmedex;

public final class MaxRetryException extends Exception{

    public MaxRetryException(){
        super("Maximum retry exceeded");
    }
}
