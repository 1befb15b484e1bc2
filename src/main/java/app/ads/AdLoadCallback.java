/*
 * Receives a load's outcome: the loaded ad slot, or error text.
 */
package app.ads;

public interface AdLoadCallback {
    void onSuccess(AdSlot slot);

    void onError(String error);
}
