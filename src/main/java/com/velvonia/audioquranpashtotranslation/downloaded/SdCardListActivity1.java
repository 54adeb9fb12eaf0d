package com.velvonia.audioquranpashtotranslation.downloaded;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvonia.audioquranpashtotranslation.IoActvity;
import com.velvonia.audioquranpashtotranslation.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists every file in the download folder, stores the names
 * in an arraylist and populates
 * the listview using our custom adapter.
 */
public class SdCardListActivity1 extends AppCompatActivity implements SdCardListActivityAdopter.customButtonListener {
    //store every folders into array of strings
    public static String[] FolderNameStrings;
    public static String[] FloderPathStrings;
    SdCardListActivityAdopter adapter;
    ListView lv;

    /**
     * Backing list shared with the adapter; it is filled in place after the adapter is built, so
     * the list view sees the new entries.
     */
    ArrayList<String> players = new ArrayList<String>();
    File file;//creating object of File
    public File selectedFile;
    private File[] listFile;//creat file type of Array

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_main);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // instantiate the listview from R.layout.xml
        lv = findViewById(R.id.listview);



        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setLogo(R.mipmap.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setTitle("Your Downloads");
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        // The adapter holds this same list object, so clearing and adding to players changes what
        // the list view shows.
        adapter = new SdCardListActivityAdopter(this, players);
        players.clear();
        // All downloads live directly under this folder on external storage; the delete handler
        // builds its paths from the same folder.
        String downloadPath = Environment.getExternalStorageDirectory() + "/Audio Quran";
        File myAppFoldler = new File(Environment.getExternalStorageDirectory() + "/Audio Quran");
        // Creating the folder here means a first run finds an empty folder instead of a missing
        // one, and gets the dialog below.
        if (!myAppFoldler.exists()) {
            myAppFoldler.mkdirs();//if not exist then create it
        }
        file = new File(downloadPath);
        listFile = file.listFiles();//list the array of folder
        // listFiles returns null when the path cannot be listed, so null and empty are both
        // treated as having no downloads.
        if (listFile == null || listFile.length == 0) {
            System.out.println("Mansoor List size : Null");
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.img_btn_playlist)
                    .setTitle("First Download")
                    .setMessage("Please first Download from Player page and come back for Downloaded Naats. " +
                            "براہ کرم سب سے پہلے پلیئر کے صفحے سے ڈاؤن لوڈ کریں اور ڈاؤن لوڈ کردہ کے لئے واپس آئیں")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            // The Ok button leaves for the player screen; this list stays empty
                            // behind it.
                            Intent goIntent = new Intent(SdCardListActivity1.this,
                                    IoActvity.class);
                            goIntent.putExtra("Ndata", "Country");
                            startActivity(goIntent);
                        }
                    })
                    .show();
        } else if (file.isDirectory()) {
            listFile = file.listFiles();//if directory then list it
            // Both arrays are sized from the listing, so index i in each array and in players
            // refers to the same file.
            FloderPathStrings = new String[listFile.length];//size of floder string is depend upon number of folders created
            FolderNameStrings = new String[listFile.length];

            if (file.isDirectory()) {//if directory then list it
                listFile = file.listFiles();
                FloderPathStrings = new String[listFile.length];//size of floder string is depend upon number of folders created
                FolderNameStrings = new String[listFile.length];
                for (int i = 0; i < listFile.length; i++) {

                    FloderPathStrings[i] = listFile[i].getAbsolutePath();

                    FolderNameStrings[i] = listFile[i].getName();

                    players.add(listFile[i].getName());
                }
            }
        }

        // The listener must be set before any row is clicked; the adapter checks for null and does
        // nothing without it.
        adapter.setCustomButtonListner(SdCardListActivity1.this);
        lv.setAdapter(adapter);


    }

    @Override
    public void onButtonClickListner(int position, String fileName) {

        // fileName is a bare file name from FolderNameStrings, so the full path is rebuilt from
        // the download folder.
        String selectedPath = Environment.getExternalStorageDirectory() + "/Audio Quran/" + fileName;
        selectedFile = new File(selectedPath);//creating object of file... Just want to Delete any folder to do this.
        //then use this logic
        if (selectedFile.exists()) {
            // A plain file is removed directly, and the screen is opened again so the list is read
            // from disk afresh.
            if (selectedFile.isFile()) {
                selectedFile.delete();
                Toast.makeText(this, fileName + " Deleted", Toast.LENGTH_SHORT).show();
                // A new copy of the screen replaces this one, so back does not return to the old
                // list and deletes do not stack screens.
                startActivity(new Intent(SdCardListActivity1.this, SdCardListActivity1.class));
                finish();
            } else {
                // This lists the folder named by fileName, whose files go before the folder itself.
                File[] filelist = selectedFile.listFiles();
                for (int ip = 0; ip < filelist.length; ip++) {
                    if (filelist[ip].isFile()) {
                        filelist[ip].delete();
                    } else {
                        filelist[ip].delete();
                    }
                }
                selectedFile.delete();
                Toast.makeText(this, "Already Deleted", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(SdCardListActivity1.this, SdCardListActivity1.class));
                finish();
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Ends this screen instead of using the default back handling.
        finish();
    }

}
