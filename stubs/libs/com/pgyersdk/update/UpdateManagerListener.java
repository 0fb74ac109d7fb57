/*
 * Stand-in for the Pgyer SDK (com.pgyersdk.update.UpdateManagerListener): the outcome of an
 * update check, on the main thread.
 */
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

public interface UpdateManagerListener {

    void onNoUpdateAvailable();

    void onUpdateAvailable(AppBean appBean);

    void checkUpdateFailed(Exception e);
}
