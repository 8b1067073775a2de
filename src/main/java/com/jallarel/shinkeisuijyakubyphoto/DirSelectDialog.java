/*
 * Shows a folder browser as a chain of AlertDialogs. Each call to show lists the parent folder as
 * ".." and the sorted subfolders of the given path. Picking an entry calls show again for that
 * folder, which builds a new dialog. OK passes the folder now on screen to the listener and Cancel
 * passes null, so the listener must be set before either button is pressed.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ディレクトリ選択ダイアログ<br>
 * 
 * 表示中のフォルダのサブフォルダを一覧し、選んだフォルダへ移る。".." は親フォルダへ戻る。<br>
 * OK は表示中のフォルダを、Cancel は null をリスナーへ渡す。<br>
 */
public class DirSelectDialog {
	private Context context = null;
	private OnDirSelectDialogListener listener = null;

	public interface OnDirSelectDialogListener {
		public void onClickDirSelect(File file);
	}

	public DirSelectDialog(Context context) {
		this.context = context;
	}

	public void setOnDirSelectDialogListener(OnDirSelectDialogListener listener) {
		this.listener = listener;
	}

	public void show(String path) {
		// Final so the button handlers can capture it; OK reports this folder, not a list entry.
		final File dir = new File(path);
		// dirList and nameList stay index-aligned: row i of the dialog maps to dirList.get(i).
		// With a parent, row 0 is ".." and the subfolders start at 1.
		final List<File> dirList = new ArrayList<File>();
		List<String> nameList = new ArrayList<String>();

		// 親フォルダ
		if (dir.getParentFile() != null) {
			// A filesystem root has no parent, so its list has no ".." row.
			dirList.add(dir.getParentFile());
			nameList.add("..");
		}
		// サブフォルダ
		File fileTarget[] = dir.listFiles();
		// listFiles returns null when the path is not a readable directory; the dialog then lists
		// only "..".
		if (fileTarget != null) {
			// File compares by path name, so folders appear in name order.
			Arrays.sort(fileTarget);
			for (File file : fileTarget) {
				// Plain files are skipped, and the trailing "/" marks each row as a folder.
				if (file.isDirectory()) {
					dirList.add(file);
					nameList.add(file.getName() + "/");
				}
			}
		}

		// A list click closes this dialog, and the nested show call opens a new one titled with
		// the new path.
		new AlertDialog.Builder(context)
				.setTitle(dir.getPath())
				.setItems(nameList.toArray(new String[0]), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 選んだフォルダを表示
						show(dirList.get(which).getPath());
					}
				})
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickDirSelect(dir);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickDirSelect(null);
					}
				})
				.show();
	}
}
