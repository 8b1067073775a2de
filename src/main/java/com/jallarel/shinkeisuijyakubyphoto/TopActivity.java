/*
 * Sets up a photo card game before play starts. The user picks a value from each of three spinners
 * (mapX, card count, player count) and chooses an image directory, either through DirSelectDialog
 * or by editing the path field. On create, the spinner positions and the path are restored from
 * the default SharedPreferences. When Start is pressed, the chosen directory must hold at least
 * half as many images as cards. If it does, the selections are saved and CardGameActivity is
 * launched with the numeric values as extras. Otherwise an alert is shown and nothing is saved.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

public class TopActivity extends Activity implements DirSelectDialog.OnDirSelectDialogListener{

    /**
     * Spinner choices are kept as strings. Preferences store only the selected position, and the
     * text is parsed to an int when the game is started.
     */
    protected String[] mapXItems = {
            "1", "2", "3","4","5","6","7","8","9","10"
    };

    /**
     * Every entry is even, so the half-count check at start divides exactly: "6" needs 3 images.
     */
    protected String[] cardSizeItems = {
            "4","6", "8","10","12","16","20","24","28","32","36","40","50","60"
    };

    protected String[] playerNumberItems = {
            "1","2","3","4"
    };

    /**
     * Built once in onCreate and reused for every failed start; only its message is replaced each
     * time.
     */
    protected AlertDialog.Builder alertDlg = null;
    /**
     * Created in onCreate from the default preferences and kept here so the Start handler can
     * write through it.
     */
    protected SharedPreferences.Editor editor = null;
    /**
     * Any nonzero value makes the Start handler skip the image-count check.
     */
    protected int isTest=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top);

        // The settingButton created below is added to this layout.
        final RelativeLayout mLayout = (RelativeLayout)this.findViewById(R.id.activity_top);

        // Permissionの確認
        if (Build.VERSION.SDK_INT >= 23) {     //  API23:Android6.0(Marshmallow)
            // パーミッションの許可状態を確認する
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {
                //許可リクエストする
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.INTERNET,
                                Manifest.permission.MEDIA_CONTENT_CONTROL,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , 1
                );

            }
        }

        // 対象となるボタンオブジェクトを取得
        View dirSelectButton = this.findViewById(R.id.textView4);
        // リスナー登録
            dirSelectButton.setOnClickListener(new View.OnClickListener() {
                // The activity registered itself as listener, so the chosen folder comes back
                // through onClickDirSelect(File). Browsing starts at the external storage root.
                @Override
                public void onClick(final View v) {
                // ボタンが押された時の挙動
                    DirSelectDialog dsd = new DirSelectDialog(TopActivity.this);
                    dsd.setOnDirSelectDialogListener(TopActivity.this);
                dsd.show(Environment.getExternalStorageDirectory().getPath());
                }
        });



        //mapXのSpinner設定
        Spinner mapXSpinner = (Spinner) findViewById(R.id.mapX);
        //アダプターの設定
        ArrayAdapter adapter
            = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mapXItems);
        //アダプターを設定する
        mapXSpinner.setAdapter(adapter);

        //cardSize
        Spinner cardSizeSpinner = (Spinner) findViewById(R.id.cardSize);
        ArrayAdapter adapter2
                = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cardSizeItems);
        cardSizeSpinner.setAdapter(adapter2);

        //playerNumber
        Spinner playerNumberSpinner = (Spinner) findViewById(R.id.playerNumber);
        ArrayAdapter adapter3
                = new ArrayAdapter(this, android.R.layout.simple_spinner_item, playerNumberItems);
        playerNumberSpinner.setAdapter(adapter3);

        // Buttonを作成する
        final Button settingButton = new Button(this);
        // ボタンに文字を設定する
        settingButton.setText(getString(R.string.setting_button));
        // Buttonを画面に追加する
        mLayout.addView(settingButton);
        // リスナー登録します
        settingButton.setOnClickListener(new View.OnClickListener() {
            // Opens SettingActivity on top of this screen; nothing is passed to it.
            @Override
            public void onClick(final View v) {
                // インテントのインスタンス生成
                Intent intent = new Intent(TopActivity.this, SettingActivity.class);
                // 設定画面の起動
                startActivity(intent);
            }
        });

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // This is the editor that the Start handler later fills and commits.
        editor = pref.edit();

        //Spinner Select
        int mapX=pref.getInt("mapX", 0);
        // The stored int is an item position, not a value. With no saved preference, position 0
        // selects the first item: "1" for mapX, "4" for cards and "1" for players.
        mapXSpinner.setSelection(mapX);
        int cardSize=pref.getInt("cardSize", 0);
        cardSizeSpinner.setSelection(cardSize);
        int playerNumber=pref.getInt("playerNumber", 0);
        playerNumberSpinner.setSelection(playerNumber);

        //editText
        String dirPath=pref.getString("dirPath", "/sdcard/DCIM/100NCMDT/");
        ((TextView)this.findViewById(R.id.directorySetting)).setText(dirPath);

        //alertDialog
        alertDlg=new AlertDialog.Builder(this);
        // The title stays fixed; the Start handler sets a message naming the selected card count
        // before each show.
        alertDlg.setTitle("invalid image directory");
        // OKボタン
        alertDlg.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener(){
                    // The handler is empty, so OK only dismisses the dialog and leaves every
                    // setting as it was.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });



        View startGame = this.findViewById(R.id.startGame);

        //Start gameリスナー登録
        startGame.setOnClickListener(new View.OnClickListener() {
            // Reads the directory from the path field at click time, so both a typed path and a
            // dialog choice are used.
            public void onClick(final View v) {

                GetImageListFromDirPathByRandom getImageListFromDirPathByRandom
                        = new GetImageListFromDirPathByRandom();

                getImageListFromDirPathByRandom.setDirPath(((TextView)findViewById(R.id.directorySetting)).getText().toString());

                // Integer division halves the card count. With "10" selected, 5 images are needed,
                // so a folder with 4 images shows the alert. A nonzero isTest bypasses the check.
                if(getImageListFromDirPathByRandom.getImageSize() < Integer.parseInt(cardSizeSpinner.getSelectedItem().toString())/2 && isTest==0){

                    alertDlg.setMessage(
                            "Don't have image file more than TotalCardSize("
                            +cardSizeSpinner.getSelectedItem().toString()
                            +")/2.\r\nPlease reset \""+getString(R.string.image_directory)+"\".");
                    // 表示
                    alertDlg.create().show();

                }else {

                    // Positions are stored to match the setSelection calls in onCreate, which
                    // restore them on the next launch.
                    editor.putInt("mapX", mapXSpinner.getSelectedItemPosition());
                    editor.putInt("cardSize", cardSizeSpinner.getSelectedItemPosition());
                    editor.putInt("playerNumber",playerNumberSpinner.getSelectedItemPosition());
                    editor.putString("dirPath", ((TextView)findViewById(R.id.directorySetting)).getText().toString());
                    // commit writes synchronously, so the saved choices are on disk before the
                    // game activity starts.
                    editor.commit();

                    Intent intent = new Intent(TopActivity.this, CardGameActivity.class);
                    // Unlike the preferences, the extras carry the parsed values. For example,
                    // cardSize position 3 sends 10.
                    intent.putExtra("mapX", Integer.parseInt(mapXSpinner.getSelectedItem().toString()));
                    intent.putExtra("cardSize", Integer.parseInt(cardSizeSpinner.getSelectedItem().toString()));
                    intent.putExtra("playerNumber", Integer.parseInt(playerNumberSpinner.getSelectedItem().toString()));
                    intent.putExtra("dirPath", ((TextView)findViewById(R.id.directorySetting)).getText().toString());
                    startActivity(intent);

                }
            }

        });



    }



    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_top, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any action. Other items fall through to
            // the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the same directory dialog as the textView4 listener does, rooted at external storage,
     * with this activity receiving the result.
     */
    public void onClickDirSelect(final View v) {

        DirSelectDialog dsd = new DirSelectDialog(this);
        dsd.setOnDirSelectDialogListener(this);
        dsd.show(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * Receives the folder picked in DirSelectDialog. A null file leaves the current path text
     * unchanged.
     */
    @Override
    public void onClickDirSelect(final File file) {

        if (file != null) {
            ((EditText)findViewById(R.id.directorySetting)).setText(file.getPath());
        }
    }


}
