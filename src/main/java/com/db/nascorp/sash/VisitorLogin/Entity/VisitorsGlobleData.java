package com.db.nascorp.sash.VisitorLogin.Entity;

import android.graphics.Bitmap;

/**
 * What the check-in steps have stored for the visitor so far.
 */
public class VisitorsGlobleData {
    public static String contactNo, name, purpose, mAddress, mAttchment;
    public static Bitmap takenImage;
}
