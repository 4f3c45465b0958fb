/*
 * Sits between FirstVisitorFragment and ThirdVisitorFragment and collects the visitor's name plus
 * an optional photo, either taken with the camera or picked through FilePickerActivity. Both photo
 * sources end in onActivityResult. It reads the file's bytes, decodes them into the shared
 * takenImage bitmap and stores a Gson JSON Attachments object, made of the file name and Base64
 * content, in VisitorsGlobleData.mAttchment. Next requires a non-empty name, writes it to
 * VisitorsGlobleData.name and moves on, while Previous goes back. Every screen change replaces the
 * ll_parent container and is added to the back stack.
 */
package com.db.nascorp.sash.VisitorLogin.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.sash.R;
import com.db.nascorp.sash.StudentLogin.Entity.Downloads.Attachments;
import com.db.nascorp.sash.VisitorLogin.Entity.VisitorsGlobleData;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import dk.nodes.filepicker.FilePickerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SecondVisitorFragment extends Fragment {
    private CircularImageView iv_CircularImageViewProfile;
    private LinearLayout ll_change_DP, ll_parent;
    private TextInputEditText et_name;
    private Button btn_next, btn_previous;
    /**
     * Request code for the file picker; it differs from REQUEST_IMAGE_CAPTURE so that
     * onActivityResult can tell the two results apart.
     */
    private int MY_REQUEST_CODE1 = 1;
    private String mAttchment = "";
    private String mUsername = "", mPassword = "";
    /**
     * Shared by the camera intent and the camera permission request.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Set just before the camera starts and read when its result returns, because onActivityResult
     * builds the image URI from it.
     */
    private File photoFile = null;
    private SweetAlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_visitor, container, false);
        findViewBYId(view);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        // Refills the name when the user returns to this step; a null name leaves the field empty.
        et_name.setText(VisitorsGlobleData.name);
        if (VisitorsGlobleData.takenImage != null) {
            iv_CircularImageViewProfile.setImageBitmap(VisitorsGlobleData.takenImage);
        }

        ll_change_DP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenFileChooser();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the exact empty string is rejected, so a name made only of spaces
                    // passes this check.
                    if (et_name == null || et_name.getText().toString().equalsIgnoreCase("")) {
                        et_name.setError("Empty");
                        et_name.requestFocus();
                    } else {
                        VisitorsGlobleData.name = null;
                        // The name is stored only when moving forward; Previous keeps whatever
                        // value was stored before.
                        VisitorsGlobleData.name = et_name.getText().toString();
                        ThirdVisitorFragment thirdVisitorFragment = new ThirdVisitorFragment();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.ll_parent, thirdVisitorFragment, thirdVisitorFragment.getClass().getSimpleName());
                        fragmentTransaction.addToBackStack("Third");
                        fragmentTransaction.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FirstVisitorFragment firstVisitorFragment = new FirstVisitorFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.ll_parent, firstVisitorFragment, firstVisitorFragment.getClass().getSimpleName());
                    fragmentTransaction.addToBackStack("First");
                    fragmentTransaction.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Offers camera or file picker in a bottom sheet; each choice starts its own flow and then
     * closes the sheet.
     */
    private void mOpenFileChooser() {
        //DIALOG FOR FILE PICKER
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.layout_file_picker);
        // A touch outside the sheet does not close it.
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_close = dialog.findViewById(R.id.tv_close);
        ImageView iv_camera = dialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = dialog.findViewById(R.id.iv_choose_gallery);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTakePictureIntent();
                dialog.dismiss();
            }
        });
        iv_choose_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's result comes back with MY_REQUEST_CODE1.
                openFileChooserOrCamera(MY_REQUEST_CODE1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void openFileChooserOrCamera(int MyRequestCode) {
        try {
            Intent intent = new Intent(getActivity(), FilePickerActivity.class);
            intent.putExtra("FILE", true);
            startActivityForResult(intent, MyRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without the camera permission this only asks for it, and the camera does not start in the
     * same tap; it starts on a later tap once the permission is granted.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle the capture intent, nothing happens.
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // The camera starts only when photoFile holds a file.
                if (photoFile != null) {
                    // The authority passed is the app's package name, so the FileProvider has to
                    // be declared under that authority. The camera app writes the full-size photo
                    // to this URI rather than returning it in the intent.
                    Uri photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    private File createImageFile() throws IOException {
        // The timestamp, plus the generated part that createTempFile adds, keeps file names apart.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // If getExternalFilesDir returns null, createTempFile falls back to the default temporary
        // directory.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            // REQUEST_IMAGE_CAPTURE is reused as the permission request code; the answer goes to
            // the activity's permission callback, not to onActivityResult.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera's photo (photoFile) or the picked file becomes the visitor's image and attachment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results end here, and so does a picker result without a URI. A camera result
        // carries no URI because the photo was written to photoFile.
        if (resultCode != Activity.RESULT_OK || (requestCode == MY_REQUEST_CODE1 && (data == null || data.getData() == null))) return;
        // Any request code other than REQUEST_IMAGE_CAPTURE is treated as a picker result.
        Uri uri = requestCode == REQUEST_IMAGE_CAPTURE ? Uri.fromFile(photoFile) : data.getData();
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in chunks until read returns -1; a 20000-byte file arrives as 8192
            // + 8192 + 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) read.write(buffer, 0, n);
            byte[] bytes = read.toByteArray();
            // decodeByteArray returns null for bytes that are not an image; the profile view is
            // then cleared, but the attachment below is still stored.
            VisitorsGlobleData.takenImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            iv_CircularImageViewProfile.setImageBitmap(VisitorsGlobleData.takenImage);
            // The file name is the URI's last path segment, such as the JPEG_ temp name for a
            // camera photo. NO_WRAP keeps the Base64 text on one line inside the JSON.
            VisitorsGlobleData.mAttchment = getJsonFromObj(new Attachments(uri.getLastPathSegment(), Base64.encodeToString(bytes, Base64.NO_WRAP)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string if Gson throws, so mAttchment becomes empty rather than null.
     */
    private String getJsonFromObj(Attachments attachments) {
        String jsonInString = "";
        try {
            Gson gson = new Gson();
            jsonInString = gson.toJson(attachments);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonInString;
    }

    /**
     * Binds the views of fragment_second_visitor; it must run before any listener is set.
     */
    private void findViewBYId(View view) {
        iv_CircularImageViewProfile = view.findViewById(R.id.iv_CircularImageViewProfile);
        ll_change_DP = view.findViewById(R.id.ll_change_DP);
        et_name = view.findViewById(R.id.et_name);
        btn_next = view.findViewById(R.id.btn_next);
        btn_previous = view.findViewById(R.id.btn_previous);
    }
}
