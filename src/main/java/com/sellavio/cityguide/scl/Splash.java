/*
 * Shows a splash screen while a background task initializes the hotel and places services. On
 * first run, the task also copies the bundled maps.zip asset to an osmdroid folder on external
 * storage, named after the package. Progress values go back to the UI thread: an Integer is shown
 * as status text and anything else as a toast. When the task ends, the home screen is marked
 * initialized and started, and the splash finishes.
 */
package com.sellavio.cityguide.scl;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import com.sellavio.cityguide.scl.service.HotelsService;
import com.sellavio.cityguide.scl.service.PlacesService;
import com.example.android.actionbarcompat.ActionBarActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Splash extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		defaultIcon = R.drawable.home_logo;
		setTitle("");

		setContentView(R.layout.splash);
		final TextView txMsg = (TextView) findViewById(R.id.msg);

		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onProgressUpdate(Object[] values) {
				// Integer values are string resource ids; other values, such as error text, become
				// toasts.
				Object msg = values[0];
				if (msg instanceof Integer) {
					txMsg.setText(((Integer) msg).intValue());
				} else {
					Toast.makeText(Splash.this, msg.toString(), Toast.LENGTH_LONG).show();
				}
			}

			@Override
			protected Object doInBackground(Object... params) {
				//init services
				HotelsService.init(Splash.this);
				PlacesService.init(Splash.this);
				
				//copy map
				File destinationDir = new File(Environment.getExternalStorageDirectory() + "/osmdroid/");
				File destinationFile = new File(destinationDir, getPackageName() + ".zip");
				// The zip's presence is the only record of a finished copy, so later launches skip
				// this block.
				if (!destinationFile.exists()) {
					publishProgress(R.string.completando_instalacion);
					System.out.println("copaindo maps a sdcard");
					final AssetManager assetManager = getAssets();
					destinationDir.mkdirs();
					// Both streams are closed on every path.
					try (InputStream in = assetManager.open("maps.zip");
							FileOutputStream fOut = new FileOutputStream(destinationFile)) {
						byte[] buf = new byte[1024];
						int len;
						// read returns -1 at end of stream, which ends the loop.
						while ((len = in.read(buf)) > 0) {
							fOut.write(buf, 0, len);
						}
					} catch (FileNotFoundException fnfe) {
						publishProgress(getString(R.string.noSdFoundError));
					} catch (Exception e) {
						// A partly written zip would pass for installed on the next launch.
						destinationFile.delete();
						publishProgress(e.toString());
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				// Runs whether the copy succeeded, failed or was skipped.
				HomeView.initialized = true;
				startActivity(new Intent(Splash.this, HomeView.class));
				finish();
			}
		}.execute();
	}
}
