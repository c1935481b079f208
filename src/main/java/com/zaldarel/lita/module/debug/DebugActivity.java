/*
 * Debug screen with two buttons. One passes the app's lita.db path and the external storage
 * directory to FileUtils to export the database. The other hands logcat dumping to FileUtils.
 */
package com.zaldarel.lita.module.debug;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.util.FileUtils;
import com.zaldarel.lita.util.Logger;

import java.io.File;

public class DebugActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug);
		findViewById(R.id.dump_db).setOnClickListener(this);
		findViewById(R.id.dump_log).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dump_db:
				exportDatabase();
				break;
			case R.id.dump_log:
				FileUtils.dumpLogcat(this);
				break;
		}
	}

	public void exportDatabase() {
		// Derives the databases folder from the files dir by removing "/files"; for example
		// /data/data/pkg/files becomes /data/data/pkg/databases/lita.db.
		String currentDBPath = this.getFilesDir().getPath().replace("/files", "") + "/databases/lita.db";
		File exportDir = null;
		// External storage is used only when it is mounted; otherwise exportDir stays null and a
		// toast reports the failure.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			exportDir = Environment.getExternalStorageDirectory();
		}

		if (exportDir != null) {
			String exportDBName = "lita.db";
			FileUtils.copyDatabaseFile(this, currentDBPath, exportDBName, exportDir.toString());
			Logger.logInfo("DB", "export DB done!");
			return;
		}

		Toast.makeText(this, R.string.storage_init_failed, Toast.LENGTH_SHORT).show();
	}
}
