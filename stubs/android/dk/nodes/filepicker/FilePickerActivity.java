/*
 * Stand-in for the nodes file picker library, which no registry here serves: it hands the pick to
 * the system's content picker and returns the picked Uri as its own result.
 */
package dk.nodes.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FilePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data == null ? null : new Intent().setData(data.getData()));
        finish();
    }
}
