/*
 * Gives access to a host activity, which may be null, and launches intents whose results return
 * under a request code.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActivityHost {
    @Nullable
    Activity getActivity();

    void startActivityForResult(@NonNull Intent intent, int requestCode);
}
