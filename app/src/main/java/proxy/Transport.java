/*
 * Lists the available transport protocols, of which there is only TCP.
 */
package proxy;

public enum Transport {
    TCP;
}
