/*
 * Shows a summary of the visitor entry that the earlier steps left in the shared
 * VisitorsGlobleData fields, then sends it to the server as a new visitor entry. onCreateView
 * reads the stored login name and password, fills the labels and posts a delayed save on a
 * main-thread Handler. The next button cancels that pending run and saves at once, and
 * onDestroyView drops it. mSaveVisitorData shows a blocking progress dialog, checks connectivity
 * and enqueues the Retrofit call. On a status of 1 it clears the shared name, contact number,
 * attachment, purpose and address and swaps in WelcomeFragment; on any other status it shows the
 * server's error text.
 */
package com.db.nascorp.sash.VisitorLogin.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.sash.AndroidUtils.AndroidUtils;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.RestAPI.Api;
import com.db.nascorp.sash.RestAPI.ApiInterface;
import com.db.nascorp.sash.VisitorLogin.Entity.VisitorsGlobleData;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForthVisitorFragment extends Fragment {
    private TextView  tv_name, tv_Mobile_No, tv_purpose, tv_visitor_hrs, tv_checkIn_Time, tv_visitor_card_no;
    private CircularImageView iv_CircularImageViewProfile;
    /**
     * Used both for the visit date on screen and for the date string sent with the entry, so the
     * two always share the day-month-year pattern.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Hours in 24-hour form, minutes and an AM/PM marker in the device locale; used for both time
     * labels.
     */
    private SimpleDateFormat mTime = new SimpleDateFormat("HH:mm: aa", Locale.getDefault());
    /**
     * The callbacks read this field when they run, so they act on the most recently created
     * progress dialog.
     */
    private SweetAlertDialog dialog;
    /**
     * Read from the LoginDetails preferences in onCreateView and passed as the first two arguments
     * of every save; they stay empty strings when nothing is stored.
     */
    private String mUsername = "", mPassword = "";
    private Button btn_next;
    /**
     * Bound to the main looper so the delayed save runs on the UI thread, where it can create and
     * show a dialog; removeCallbacksAndMessages(null) cancels every pending post.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forth_visitor, container, false);
        findViewById(view);//initialise view
        // Same preference file and keys that SecondVisitorFragment reads.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        // The photo is optional; without one the view keeps the image set in the layout.
        if (VisitorsGlobleData.takenImage != null)
            iv_CircularImageViewProfile.setImageBitmap(VisitorsGlobleData.takenImage);

        tv_name.setText(VisitorsGlobleData.name);
        tv_Mobile_No.setText(VisitorsGlobleData.contactNo);
        tv_purpose.setText(VisitorsGlobleData.purpose);
        // Date and time are joined by a space, and both come from the moment the view is built,
        // not from when the entry is saved.
        tv_visitor_hrs.setText(mSimpleDateFormat.format(new Date()) + " " + mTime.format(new Date()));
        tv_checkIn_Time.setText("Check in Time : " + mTime.format(new Date()));
        // The card number shown is fixed text and is not taken from VisitorsGlobleData.
        tv_visitor_card_no.setText("VIS" + "00125875");

        // Manual submit, with entry type 0; it takes the place of the automatic save.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without this, a tap within the first five seconds would be followed by the
                    // delayed run, and the same entry would be submitted twice.
                    mHandler.removeCallbacksAndMessages(null);
                    mSaveVisitorData(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // save automatically after five seconds
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs only if neither the next button nor onDestroyView removed it first.
                    mSaveVisitorData(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000);

        return view;
    }

    // Once the summary is gone, its pending automatic save is dropped.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The only thing ever posted to this Handler is the automatic save, so clearing everything
        // cancels just that.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the entry from the shared visitor fields plus today's date and posts it
     * asynchronously, with entryType as the next-to-last argument. The dialog is shown before the
     * connectivity check, so every path (no network, an exception while setting up the call, a
     * response or a failure) has to dismiss it itself.
     */
    private void mSaveVisitorData(@NonNull final Integer entryType) {
        final String mVisitorName = VisitorsGlobleData.name;
        final String mVisitorContactNo = VisitorsGlobleData.contactNo;
        final String mAddress = VisitorsGlobleData.mAddress;
        // The request carries only this day-month-year string, not the time shown on screen.
        final String mDate = mSimpleDateFormat.format(new Date());

        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // A back press or an outside touch cannot close it; only the paths below dismiss it.
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(getActivity())) {
            try {
                // The arguments are positional, so their order must match the mAddVisitorEntry
                // declaration in ApiInterface; the literal values are sent exactly as written.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mAddVisitorEntry(mUsername,
                        mPassword,
                        null,
                        null,
                        VisitorsGlobleData.mAttchment,
                        mVisitorName,
                        mVisitorContactNo,
                        mDate,
                        1,
                        "",
                        1,
                        null,
                        "Test Company",
                        mAddress,
                        2,
                        "Remarks data here Remarks data here Remarks data here Remarks data here",
                        "Reason data for testing Reason data for testing Reason data for testing ",
                        1,
                        null,
                        1,
                        null,
                        entryType, null).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The dialog is dismissed before the isAdded check, so it closes even when
                        // the fragment has already left.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // The summary may be gone by the time the answer comes.
                        if (!isAdded()) return;
                        // Retrofit gives a null body for a non-2xx reply, and that case ends
                        // without any message.
                        if (response.body() != null) {
                            if (response.body() != null) {
                                // Expects a numeric status field; 1 means saved, and any other
                                // value shows the err string with " !" appended.
                                if (response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                    // Clearing these fields makes the next visitor start from
                                    // empty screens; takenImage is not cleared here.
                                    VisitorsGlobleData.name = null;
                                    VisitorsGlobleData.contactNo = null;
                                    VisitorsGlobleData.mAttchment = null;
                                    VisitorsGlobleData.purpose = null;
                                    VisitorsGlobleData.mAddress = null;
                                    WelcomeFragment welcomeFragment = new WelcomeFragment();
                                    FragmentTransaction fragmentTransaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.ll_parent, welcomeFragment, welcomeFragment.getClass().getSimpleName());
                                    fragmentTransaction.addToBackStack("First");
                                    fragmentTransaction.commit();
                                } else {
                                    Toast.makeText(getActivity(), response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // getResources would throw once the fragment is detached, so this uses the
                        // same guard as onResponse.
                        if (!isAdded()) return;
                        Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(getActivity(), Objects.requireNonNull(getActivity()).getResources().getString(R.string.errorInSaving), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Shows a dialog-style error in addition to the toast.
            AndroidUtils.errorDialogShow(getActivity());
        }

    }

    /**
     * Binds the views of fragment_forth_visitor; it must run before any label or button field is
     * used.
     */
    private void findViewById(View view) {
        btn_next = view.findViewById(R.id.btn_next);
        iv_CircularImageViewProfile = view.findViewById(R.id.iv_CircularImageViewProfile);

        tv_name = view.findViewById(R.id.tv_name);
        tv_Mobile_No = view.findViewById(R.id.tv_Mobile_No);
        tv_purpose = view.findViewById(R.id.tv_purpose);
        tv_visitor_hrs = view.findViewById(R.id.tv_visitor_hrs);
        tv_checkIn_Time = view.findViewById(R.id.tv_checkIn_Time);
        tv_visitor_card_no = view.findViewById(R.id.tv_visitor_card_no);
    }
}
