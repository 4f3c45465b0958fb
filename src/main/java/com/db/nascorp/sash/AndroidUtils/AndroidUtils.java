/*
 * Two static helpers for screens: one reports whether the device has a connected active network,
 * the other shows an error-styled SweetAlertDialog titled with the dataConnectionNO string.
 * BaseActivity.send calls both when it finds the device offline.
 */
package com.db.nascorp.sash.AndroidUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.sash.R;

public class AndroidUtils {

    /**
     * A missing connectivity service or no active network both yield false, so a device with no
     * network at all counts as offline instead of throwing.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void errorDialogShow(Context context) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(context.getString(R.string.dataConnectionNO));
        dialog.show();
    }
}
